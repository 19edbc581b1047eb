/*
 * Builds, once, a table from function id to MenuBase (name, icon resource, id). It answers three
 * questions: the entry for one id, the entries for an "&"-joined id list in list order, and which
 * activity class opens an id. The ids are sparse (10 and 35–39 are absent), so looking up an
 * unregistered id yields null. The list screens pass their id strings here and then start the
 * class that getIntent returns.
 */
package com.fensazo.wsjtds.model;

import android.content.Context;
import android.util.SparseArray;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.MenuBase;
import com.fensazo.wsjtds.ui.activity.bankcard.BankCardListActivity;
import com.fensazo.wsjtds.ui.activity.main.ShotEditActivity;
import com.fensazo.wsjtds.ui.activity.other.QCodeActivity;
import com.fensazo.wsjtds.ui.activity.other.UpperCaseTransfromActivity;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;
import com.fensazo.wsjtds.ui.activity.other.caculater.CaculaterActivity;
import com.fensazo.wsjtds.ui.activity.person.PersonListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能表：功能id对应的名称、图标和页面。3–8 为小工具，9–41 为截图功能(ShotEditActivity)
 */
public class FunctionModel {

    private static FunctionModel instance;
    /**
     * Keyed by function id and filled only in the constructor, so the table never changes after
     * getInstance has created it.
     */
    private final SparseArray<MenuBase> functions = new SparseArray<>();

    private FunctionModel() {
        add(3, "角色库", R.mipmap.jueseku);
        add(4, "银行卡", R.mipmap.yinghangka);
        add(5, "二维码", R.mipmap.erweima_1);
        add(6, "计算器", R.mipmap.jisuanqi);
        add(7, "大写转换", R.mipmap.daxie_zhuanhuan);
        add(8, "VIP", R.mipmap.kaitong_vip);
        add(9, "微信单聊", R.mipmap.weixin_danliao);
        add(11, "微信群聊", R.mipmap.weixin_qunliao);
        add(12, "微信首页", R.mipmap.weixin_shouye);
        add(13, "微信朋友圈", R.mipmap.pengyouquan);
        add(14, "语音通话", R.mipmap.yuying_liaotian);
        add(15, "群语音", R.mipmap.qun_yuying);
        add(16, "微信视频", R.mipmap.weixin_shiping);
        add(17, "新朋友", R.mipmap.xinpengyou);
        add(18, "微信红包", R.mipmap.weixin_hongbao);
        add(19, "微信转账", R.mipmap.weixin_zhuanzhang);
        add(20, "微信零钱", R.mipmap.weixin_lingqian);
        add(21, "零钱明细", R.mipmap.lingqian_mingxi);
        add(22, "微信提现", R.mipmap.weixin_tixian);
        add(23, "微信支付", R.mipmap.weixin_zhifu);
        add(24, "支付成功", R.mipmap.zfb_zhifuzhangdan);
        add(25, "交易记录", R.mipmap.weixin_zhangdan);
        add(26, "支付宝红包", R.mipmap.zfb_hongbao);
        add(27, "支付宝余额", R.mipmap.zfb_yue);
        add(28, "余额宝", R.mipmap.yue_bao);
        add(29, "支付宝账单", R.mipmap.zfb_zhangdan);
        add(30, "支付宝收款", R.mipmap.zfb_shoukuan);
        add(31, "QQ红包", R.mipmap.qq_hongbao);
        add(32, "QQ账户", R.mipmap.qq_zhanghu);
        add(33, "QQ提现", R.mipmap.qq_tixian);
        add(34, "QQ转账", R.mipmap.qq_zhuanzhang);
        add(40, "支付宝提现", R.mipmap.zfb_tixian);
        add(41, "支付宝转账", R.mipmap.zfb_zhuanzhang);
    }

    /**
     * The id serves both as the key and as a field inside the MenuBase, so getF_id on an entry
     * always equals its key.
     */
    private void add(int f_id, String name, int imgId) {
        functions.put(f_id, new MenuBase(name, imgId, f_id));
    }

    /**
     * The context is not used, and the lazy creation is not synchronized.
     */
    public static FunctionModel getInstance(Context context) {
        if (instance == null) {
            instance = new FunctionModel();
        }
        return instance;
    }

    /**
     * Returns null for an id that was never registered, for example 10.
     */
    public MenuBase getFunction(int f_id) {
        return functions.get(f_id);
    }

    /**
     * @param ids 功能id，以"&"分隔，如"3&4&6"
     */
    public List<MenuBase> getFunctionList(String ids) {
        List<MenuBase> list = new ArrayList<>();
        // Order follows the string, not the id, so "9&11&13&12" keeps 13 before 12. An
        // unregistered id adds a null element. An empty or non-numeric piece, as in "3&&4", makes
        // parseInt throw NumberFormatException.
        for (String id : ids.split("&")) {
            list.add(functions.get(Integer.parseInt(id)));
        }
        return list;
    }

    public Class<?> getIntent(int f_id) {
        switch (f_id) {
            case 3:
                return PersonListActivity.class;
            case 4:
                return BankCardListActivity.class;
            case 5:
                return QCodeActivity.class;
            case 6:
                return CaculaterActivity.class;
            case 7:
                return UpperCaseTransfromActivity.class;
            case 8:
                return VipActivity.class;
            default:
                // Every id from 9 to 41 maps to ShotEditActivity, including unregistered ones such
                // as 10 or 35. Any other id, such as 0 or 42, gives null.
                return f_id >= 9 && f_id <= 41 ? ShotEditActivity.class : null;
        }
    }
}
