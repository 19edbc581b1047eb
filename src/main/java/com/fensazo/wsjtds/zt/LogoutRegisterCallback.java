/*
 * Finishes an account cancellation once the device's re-registration reply comes back. If that
 * reply is a success, it also waits for the update request it starts. Every outcome of either
 * request leads to onEnd: failure, error, a null bean or a success. onEnd closes the progress
 * dialog and the dialog held by the given LogoutCallback, so that callback must still point at its
 * SettingActivity and dialog when the replies arrive.
 */
package com.fensazo.wsjtds.zt;

import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Registers the device again after a phone-code cancellation, then fetches the update, and when
 * that ends closes LogoutCallback's progress and dialog.
 */
class LogoutRegisterCallback extends BaseCallback<ResultBean> {
    final LogoutCallback callback;

    LogoutRegisterCallback(LogoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestBefore() {
    }

    @Override
    public void onFailure(Request request, Exception e) {
        onEnd();
    }

    @Override
    public void onSuccess(Response response, ResultBean bean) {
        // A null or unsuccessful register reply starts no update request and ends the flow at
        // once.
        if (bean == null || !bean.isIssucc()) {
            onEnd();
            return;
        }
        // The update result is not read here; the flow only waits for it to finish, whichever way
        // it ends.
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                onEnd();
            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                onEnd();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onEnd();
            }
        });
    }

    @Override
    public void onError(Response response, int errorCode, Exception e) {
        onEnd();
    }

    /**
     * Each path through the chain calls this exactly once, and only through the fields of
     * LogoutCallback.
     */
    private void onEnd() {
        SettingActivity activity = callback.activity;
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            // Clearing the field makes a later call skip this branch instead of dismissing a
            // dialog that is already gone.
            activity.progressDialog = null;
        }
        // When the activity is finishing, its dialog is left alone, but the toast below is still
        // shown.
        if (!activity.isFinishing())
            callback.dialog.dismiss();
        Toast.makeText(activity.mActivity, "注销账号成功", Toast.LENGTH_LONG).show();
    }
}
