/*
 * Seeds and maintains sample roles for two lists and sample bank cards in SQLdaoManager. Each
 * sample keeps its picture as a resource id written as digit text and is found again by its name.
 * The has methods report whether samples exist, the set methods insert them, and the update
 * methods rewrite the stored ids from the arrays.
 */
package com.fensazo.wsjtds.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.bean.BankCardBean;
import com.fensazo.wsjtds.bean.ShopUserBean;
import com.fensazo.wsjtds.dao.SQLdaoManager;

import java.util.Arrays;

/**
 * 首次启动写入示例角色(微信、支付宝)和十家银行的示例银行卡；之后每次启动把它们的图标改指向本次构建的资源id
 */
public class UserDataUtils {

    /**
     * Each name array and its icon array must keep the same length and order, since index i pairs
     * a name with its icon.
     */
    private static final String[] WX_NAMES = {"小明", "小红", "阿强", "老王"};
    private static final int[] WX_ICONS = {R.mipmap.wx_role_1, R.mipmap.wx_role_2, R.mipmap.wx_role_3, R.mipmap.wx_role_4};
    private static final String[] ZFB_NAMES = {"张三", "李四", "王五"};
    private static final int[] ZFB_ICONS = {R.mipmap.zfb_role_1, R.mipmap.zfb_role_2, R.mipmap.zfb_role_3};
    private static final String[] BANK_NAMES = {"中国银行", "农业银行", "工商银行", "建设银行", "民生银行", "招商银行", "交通银行", "邮政储蓄", "浦发银行", "农村信用社"};
    private static final int[] BANK_ICONS = {R.mipmap.zgyh, R.mipmap.nyyh, R.mipmap.gsyh, R.mipmap.jians, R.mipmap.msyh,
            R.mipmap.zsyh, R.mipmap.jtyh, R.mipmap.yzcx, R.mipmap.pfyh, R.mipmap.ncxys};

    public static boolean hasWxUsers() {
        return hasUsers(WX_NAMES);
    }

    public static void setWxUsers(Context context) {
        // Inserts every sample without checking; hasWxUsers tells whether they are already there.
        setUsers(WX_NAMES, WX_ICONS);
    }

    public static void updateWxUserIcon() {
        updateUserIcon(WX_NAMES, WX_ICONS);
    }

    public static boolean hasZfbUsers() {
        return hasUsers(ZFB_NAMES);
    }

    public static void setZfbUsers(Context context) {
        setUsers(ZFB_NAMES, ZFB_ICONS);
    }

    public static void updateZfbUserIcon() {
        updateUserIcon(ZFB_NAMES, ZFB_ICONS);
    }

    public static boolean hasBankDatas() {
        // True when queryBankCards(null) returns any card at all, whether sample or not.
        return !SQLdaoManager.queryBankCards(null).isEmpty();
    }

    public static void setBankCards(Context context) {
        for (int i = 0; i < BANK_NAMES.length; i++) {
            BankCardBean bean = new BankCardBean();
            bean.setUuid(DeviceUtils.getUUID());
            bean.setName(BANK_NAMES[i]);
            bean.setIcon(String.valueOf(BANK_ICONS[i]));
            // Made-up last four digits, zero-padded: i = 0 gives 4321, and i = 5 gives 10506 %
            // 10000, written as 0506.
            bean.setLast4(String.format("%04d", (i * 1237 + 4321) % 10000));
            SQLdaoManager.insertBankCard(bean);
        }
    }

    /**
     * 银行卡图标按银行名称改指向本次构建的资源id
     */
    public static void updateBankData() {
        for (BankCardBean bean : SQLdaoManager.queryBankCards(null)) {
            // Cards under other names keep their icons.
            int i = Arrays.asList(BANK_NAMES).indexOf(bean.getName());
            if (i >= 0) {
                bean.setIcon(String.valueOf(BANK_ICONS[i]));
                SQLdaoManager.updateBankCard(bean);
            }
        }
    }

    private static boolean hasUsers(String[] names) {
        for (ShopUserBean user : SQLdaoManager.queryAllShopUser()) {
            // Any stored role with a sample name counts, even one the user added.
            if (Arrays.asList(names).contains(user.getName())) {
                return true;
            }
        }
        return false;
    }

    private static void setUsers(String[] names, int[] icons) {
        for (int i = 0; i < names.length; i++) {
            SQLdaoManager.insertShopUser(new ShopUserBean(null, names[i], String.valueOf(icons[i])));
        }
    }

    /**
     * 示例角色中头像仍为资源的，按名称改指向本次构建的资源id；用户换成图片的不动
     */
    private static void updateUserIcon(String[] names, int[] icons) {
        for (ShopUserBean user : SQLdaoManager.queryAllShopUser()) {
            int i = Arrays.asList(names).indexOf(user.getName());
            // Rows are matched by name, so a user-added role with a sample name and a resource
            // icon is also repointed.
            if (i >= 0 && isResource(user.getImage())) {
                SQLdaoManager.updateShopUserImage(user.get_id(), String.valueOf(icons[i]));
            }
        }
    }

    public static boolean isResource(String image) {
        // Null or empty text counts as no resource.
        return !TextUtils.isEmpty(image) && TextUtils.isDigitsOnly(image);
    }

    /**
     * 显示角色头像：资源id、本地文件路径或网址
     */
    public static void setImgUrl(Context context, ImageView imageView, String image) {
        if (isResource(image)) {
            // Digit text is parsed to an int so that Glide loads a resource, not a path named by
            // digits.
            Glide.with(context).load(Integer.parseInt(image)).into(imageView);
        } else {
            Glide.with(context).load(image).into(imageView);
        }
    }
}
