/*
 * Handles the reply to the phone-and-code account deletion request that SettingActivity.logout3
 * sends, working through the activity's shared progressDialog field. onRequestBefore swaps any
 * dialog still showing for a new progress dialog, and the failure and error paths dismiss it and
 * null the field. A successful reply clears the activity's login state, wipes the local database
 * through SQLdaoManager.deleteAll, and posts a fresh registration handled by
 * LogoutRegisterCallback. That success branch does not dismiss the progress dialog itself.
 */
package com.fensazo.wsjtds.zt;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.fensazo.wsjtds.dao.SQLdaoManager;

import okhttp3.Request;
import okhttp3.Response;

class LogoutCallback extends BaseCallback<ResultBean> {
    final SettingActivity activity;
    final CenterDialog dialog;

    LogoutCallback(SettingActivity activity, CenterDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onRequestBefore() {
        // A dialog left from an earlier request is dismissed and dropped first, so the activity
        // only references the newest one.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        activity.progressDialog = new ProgressDialog(activity.mContext);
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

    /**
     * A refused or empty reply dismisses the progress dialog and shows the reply's message; on
     * success LogoutRegisterCallback takes over.
     */
    @Override
    public void onSuccess(Response response, ResultBean bean) {
        if (bean == null || !bean.isIssucc()) {
            // onError is reused only to dismiss the progress dialog, because the override below
            // ignores all of its arguments.
            onError(response, 0, null);
            if (bean != null && !TextUtils.isEmpty(bean.getMsg()))
                ToastUtils.showShortToast(bean.getMsg());
        } else {
            // Login data is cleared before the database wipe and the re-registration, and
            // onLogoutSucees also reruns onResume so the screen redraws as logged out.
            activity.onLogoutSucees();
            //清除缓存信息
            SQLdaoManager.deleteAll();
            //重新注册用户
            HttpUtils.getInstance().postRegister(new LogoutRegisterCallback(LogoutCallback.this));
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
