// Stand-in for Google Play services tasks (device service, not rebuilt): a task's failure callback.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
