/*
 * Records the bean or failure of one library request and lets a test wait on the main looper until
 * any of the three outcomes arrives.
 */
package com.fensazo.wsjtds;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;

import okhttp3.Request;
import okhttp3.Response;

/** A test's callback (create it as an anonymous subclass so T reaches BaseCallback). */
public class Answer<T> extends BaseCallback<T> {
    public T bean;
    public Exception failure;
    /**
     * All three outcomes set this, so await also returns after an error, with bean left null.
     */
    private boolean done;

    public void onRequestBefore() {
    }

    public void onFailure(Request request, Exception e) {
        failure = e;
        done = true;
    }

    public void onSuccess(Response response, T t) {
        bean = t;
        done = true;
    }

    public void onError(Response response, int code, Exception e) {
        done = true;
    }

    /**
     * Returns null after a failure or an error; it times out through awaitMain if no callback ever
     * runs.
     */
    public T await() {
        TestBackend.awaitMain(() -> done);
        return bean;
    }

    /** Registers this device and saves its update, as the start does. */
    public static UpdateBean start() {
        Answer<ResultBean> register = new Answer<ResultBean>() {};
        HttpUtils.getInstance().postRegister(register);
        register.await();
        // The update is only requested after register.await returns, so the two requests never
        // overlap.
        Answer<UpdateBean> update = new Answer<UpdateBean>() {};
        HttpUtils.getInstance().postUpdate(update);
        return update.await();
    }
}
