/*
 * Passes failure and error of the register request back to the WxLogoutCallback, so they are
 * handled there as that callback's own. Success is the only path that moves on to the update step.
 */
package com.fensazo.wsjtds.zt;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Registers the device again after a WeChat cancellation, then fetches the update through
 * RegisterUpdateCallback, which closes the progress dialog.
 */
class PostRegisterCallback extends BaseCallback<ResultBean> {
    final WxLogoutCallback callback;

    PostRegisterCallback(WxLogoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestBefore() {
    }

    @Override
    public void onFailure(Request request, Exception e) {
        callback.onFailure(request, e);
    }

    @Override
    public void onSuccess(Response response, ResultBean bean) {
        // A null or unsuccessful reply starts no update and calls nothing else, not even the
        // WxLogoutCallback.
        if (bean != null && bean.isIssucc()) {
            HttpUtils.getInstance().postUpdate(new RegisterUpdateCallback(this));
        }
    }

    @Override
    public void onError(Response response, int errorCode, Exception e) {
        callback.onError(response, errorCode, e);
    }
}
