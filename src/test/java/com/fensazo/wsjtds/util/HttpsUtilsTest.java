/*
 * Calls the network helpers against TestBackend and waits on Answer callbacks, each created as an
 * anonymous subclass, which keeps its type argument at run time. Registration followed by update
 * fills DataSaveUtils with switches and goods. Key goods and key activation parse into their
 * beans. A stopped server ends in a failure with no bean, and an IP lookup aimed at an outside
 * host still returns a parsed result.
 */
package com.fensazo.wsjtds.util;

import static org.junit.Assert.*;

import com.fensazo.wsjtds.Answer;
import com.fensazo.wsjtds.TestBackend;
import com.fensazo.wsjtds.base.Addresss;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.bean.CdkeyGoods;
import com.fensazo.wsjtds.zt.bean.BaseActivationBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpsUtilsTest {
    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void registerThenUpdateFillsDataSaveUtils() {
        Answer<ResultBean> register = new Answer<ResultBean>() {};
        HttpUtils.getInstance().postRegister(register);
        // Update is called only after register has completed and succeeded.
        assertTrue(register.await().isIssucc());
        Answer<UpdateBean> update = new Answer<UpdateBean>() {};
        HttpUtils.getInstance().postUpdate(update);
        assertTrue(update.await().getIssucc());

        DataSaveUtils saved = DataSaveUtils.getInstance();
        // Among the stored switches, the one coded S4153872 must have val1 of 1, the first goods
        // entry is the permanent membership, and the device is not yet VIP.
        assertTrue(saved.getSwt().stream().anyMatch(s -> s.getCode().equals("S4153872") && s.getVal1() == 1));
        assertEquals("永久会员", saved.getAllGds().get(0).getName());
        assertFalse(saved.isVip());
    }

    @Test
    public void keyGoodsAreParsedIntoTheirBeans() {
        Answer<BaseActivationDataBean<List<CdkeyGoods>>> goods = new Answer<BaseActivationDataBean<List<CdkeyGoods>>>() {};
        HttpsUtils.cdkeyGoods(goods);
        CdkeyGoods first = goods.await().getData().get(0);
        assertEquals(1, first.getId());
        // ol is boxed, hence the cast to int before comparing with 48.
        assertEquals(48, (int) first.getOl());
        assertTrue(first.getPw().contains("2"));
    }

    @Test
    public void wrongKeyIsRefusedWithAMessage() {
        Answer<BaseActivationBean> act = new Answer<BaseActivationBean>() {};
        HttpsUtils.cdkeyAct("NOSUCHKEY", act);
        // An unknown key gives issucc false and a non-empty message in the bean.
        assertFalse(act.await().isIssucc());
        assertFalse(act.bean.getMsg().isEmpty());
    }

    @Test
    public void stoppedServerGivesOnFailure() {
        server.backend.stop();
        Answer<BaseActivationBean> used = new Answer<BaseActivationBean>() {};
        HttpsUtils.cdkeyUsecd(used);
        // With the server stopped, await returns null and failure holds the error.
        assertNull(used.await());
        assertNotNull(used.failure);
    }

    @Test
    public void outsideIpLookupGoesToTheStandIn() {
        Answer<Addresss> got = new Answer<Addresss>() {};
        MyHttpUtils.getInstance().post("https://api.jisuapi.com/ip/location", Map.of("appkey", "k", "ip", "127.0.0.1"), got);
        // The result must parse as status 0 with province 广东.
        assertEquals(0, got.await().getStatus());
        assertEquals("广东", got.bean.getResult().getProvince());
    }
}
