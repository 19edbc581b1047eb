/*
 * Handles the reply to the account deletion request for a user who has a stored open id, sent from
 * SettingActivity.wxLogout2. It shows the activity's shared progress dialog before the request and
 * dismisses and nulls it on every outcome, success included. A successful reply clears login state
 * through onLogoutSucees, shows a toast and posts a new registration handled by
 * PostRegisterCallback.
 */
package com.fensazo.wsjtds.zt;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;

import okhttp3.Request;
import okhttp3.Response;

class WxLogoutCallback extends BaseCallback<ResultBean> {
    final SettingActivity activity;

    WxLogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestBefore() {
        // Any progress dialog still showing from an earlier request is replaced so that only one
        // is referenced.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        activity.progressDialog = new ProgressDialog(activity.mActivity);
        activity.progressDialog.setMessage("注销账号中...");
        activity.progressDialog.show();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }

    @Override
    public void onSuccess(Response response, ResultBean bean) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        // A null or refused reply ends silently, with only the progress dialog cleared above.
        if (bean == null)
            return;
        if (bean.isIssucc()) {
            activity.onLogoutSucees();
            Toast.makeText(activity.mActivity, "注销账号成功", Toast.LENGTH_LONG).show();
            HttpUtils.getInstance().postRegister(new PostRegisterCallback(WxLogoutCallback.this));
        }
    }

    @Override
    public void onError(Response response, int errorCode, Exception e) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }
}
