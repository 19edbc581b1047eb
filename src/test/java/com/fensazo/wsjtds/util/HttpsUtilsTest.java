package com.fensazo.wsjtds.util;

import static org.junit.Assert.*;

import com.fensazo.wsjtds.TestBackend;
import com.fensazo.wsjtds.base.Addresss;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.bean.CdkeyGoods;
import com.fensazo.wsjtds.zt.bean.BaseActivationBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpsUtilsTest {
    @Rule
    public TestBackend server = new TestBackend();

    /** One call's outcome; create it as an anonymous subclass so T reaches BaseCallback. */
    static class Got<T> extends BaseCallback<T> {
        T bean;
        Exception failure;
        int error;
        boolean done;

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

        public void onError(Response response, int errorCode, Exception e) {
            error = errorCode;
            done = true;
        }

        T await() {
            TestBackend.awaitMain(() -> done);
            return bean;
        }
    }

    @Test
    public void registerThenUpdateFillsDataSaveUtils() {
        Got<ResultBean> register = new Got<ResultBean>() {};
        HttpUtils.getInstance().postRegister(register);
        assertTrue(register.await().isIssucc());
        Got<UpdateBean> update = new Got<UpdateBean>() {};
        HttpUtils.getInstance().postUpdate(update);
        assertTrue(update.await().getIssucc());

        DataSaveUtils saved = DataSaveUtils.getInstance();
        assertTrue(saved.getSwt().stream().anyMatch(s -> s.getCode().equals("S4153872") && s.getVal1() == 1));
        assertEquals("永久会员", saved.getAllGds().get(0).getName());
        assertFalse(saved.isVip());
    }

    @Test
    public void keyGoodsAreParsedIntoTheirBeans() {
        Got<BaseActivationDataBean<List<CdkeyGoods>>> goods = new Got<BaseActivationDataBean<List<CdkeyGoods>>>() {};
        HttpsUtils.cdkeyGoods(goods);
        CdkeyGoods first = goods.await().getData().get(0);
        assertEquals(1, first.getId());
        assertEquals(48, (int) first.getOl());
        assertTrue(first.getPw().contains("2"));
    }

    @Test
    public void wrongKeyIsRefusedWithAMessage() {
        Got<BaseActivationBean> act = new Got<BaseActivationBean>() {};
        HttpsUtils.cdkeyAct("NOSUCHKEY", act);
        assertFalse(act.await().isIssucc());
        assertFalse(act.bean.getMsg().isEmpty());
    }

    @Test
    public void stoppedServerGivesOnFailure() {
        server.backend.stop();
        Got<BaseActivationBean> used = new Got<BaseActivationBean>() {};
        HttpsUtils.cdkeyUsecd(used);
        assertNull(used.await());
        assertNotNull(used.failure);
    }

    @Test
    public void outsideIpLookupGoesToTheStandIn() {
        Got<Addresss> got = new Got<Addresss>() {};
        MyHttpUtils.getInstance().post("https://api.jisuapi.com/ip/location", Map.of("appkey", "k", "ip", "127.0.0.1"), got);
        assertEquals(0, got.await().getStatus());
        assertEquals("广东", got.bean.getResult().getProvince());
    }
}
