// Stand-in for Google Play services tasks (device service, not rebuilt): a task's success callback.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
