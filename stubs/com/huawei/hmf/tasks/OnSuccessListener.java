// Stand-in for the Huawei HMF tasks (device service, not rebuilt): a task's success callback.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
