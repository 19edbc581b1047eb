/*
 * Receives the UpdateBean reply at the end of the registration chain and reaches the settings
 * activity through outer.callback.activity. It never reads the reply body. onSuccess, onFailure
 * and onError each dismiss and null the shared progressDialog field. onRequestBefore does nothing,
 * so this request adds no dialog of its own.
 */
package com.fensazo.wsjtds.zt;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import okhttp3.Request;
import okhttp3.Response;

class RegisterUpdateCallback extends BaseCallback<UpdateBean> {
    /**
     * This is the link back to the callback that issued the request, and every handler walks
     * through it to find the activity.
     */
    final PostRegisterCallback outer;

    RegisterUpdateCallback(PostRegisterCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onRequestBefore() {

    }

    @Override
    public void onFailure(Request request, Exception e) {
        if (outer.callback.activity.progressDialog != null && outer.callback.activity.progressDialog.isShowing()) {
            outer.callback.activity.progressDialog.dismiss();
            outer.callback.activity.progressDialog = null;
        }
    }

    @Override
    public void onSuccess(Response response, UpdateBean bean) {
        // Any reply, like a failure or an error, dismisses the progress dialog.
        if (outer.callback.activity.progressDialog != null && outer.callback.activity.progressDialog.isShowing()) {
            outer.callback.activity.progressDialog.dismiss();
            outer.callback.activity.progressDialog = null;
        }
    }

    @Override
    public void onError(Response response, int errorCode, Exception e) {
        if (outer.callback.activity.progressDialog != null && outer.callback.activity.progressDialog.isShowing()) {
            outer.callback.activity.progressDialog.dismiss();
            outer.callback.activity.progressDialog = null;
        }
    }
}
