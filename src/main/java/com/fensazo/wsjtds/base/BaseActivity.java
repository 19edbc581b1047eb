package com.fensazo.wsjtds.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.StatusBarUtil;

/**
 * Base of the app's screens: sets the layout of getLayoutID(), binds the views, then runs
 * initView() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Key of the signed-in phone number. "user_name" itself holds the signed-in flag (a boolean).
     */
    protected static final String USER_NAME = "login_user_name";

    /**
     * Set by the splash from the IP location: true when the address lies in a listed region.
     */
    public static boolean showWebPageByIpAddesss;
    public static int vipInt;

    public Context mContext;
    public Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(getLayoutID());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayoutID();

    protected abstract void initView();

    protected abstract void initData();

    protected void initStatuBar() {
        initStatuBar(R.color.colorPrimary);
    }

    protected void initStatuBar(int colorRes) {
        StatusBarUtil.setStatusBarColor(this, colorRes);
    }

    public void showToastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void setActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    // Payment (pay, wxPay, payAC, wxPayAC, setPayListener, PaysuccessListener, updataVip) comes
    // with the membership screens.
}
