/*
 * Drives the start screen's network chain. A subclass calls initData to register the device and
 * then fetch update info, or calls getUpdateInfo directly. Success, failure and error each lead on
 * to the next step, so whichever callback the library reports, the chain ends in jumpToNext.
 * mActivity and mContext both hold this activity for subclasses.
 */
package com.fensazo.wsjtds.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the start screen: sets the layout of getLayoutID(). The subclass starts initData()
 * (register this device, then getUpdateInfo()) or getUpdateInfo() (fetch and store the update,
 * then jumpToNext()). A failed request still moves on, with what is stored.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {

    protected Activity mActivity;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // Set here, inside onCreate, so subclass code that runs after super.onCreate can find its
        // views at once.
        setContentView(getLayoutID());
    }

    protected abstract int getLayoutID();

    protected abstract void jumpToNext();

    protected void initData() {
        // The register result itself is ignored; only its completion matters, as the trigger for
        // getUpdateInfo.
        HttpUtils.getInstance().postRegister(new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                getUpdateInfo();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                getUpdateInfo();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                getUpdateInfo();
            }
        });
    }

    /**
     * HttpUtils.postUpdate stores a successful answer in DataSaveUtils before onSuccess.
     */
    protected void getUpdateInfo() {
        // onRequestBefore is left empty here and in initData, so nothing is shown while a request
        // is waiting.
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                jumpToNext();
            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                jumpToNext();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                jumpToNext();
            }
        });
    }
}
