/*
 * Builds a home screen of four fragment pages in a ViewPager, with a MagicIndicator tab strip
 * whose titles come from a list kept in the same order as the fragments. initView wires the pager,
 * the navigator and the binding between them. initData runs a settings step guarded by a stored
 * flag, then asks the server whether a newer build exists and shows DownloadApkDialog if so. The
 * back key must be pressed twice within two seconds to finish, and three header views share one
 * click handler that opens VipActivity or SettingActivity.
 */
package com.fensazo.wsjtds.zt;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.adapter.ExamplePagerAdapter;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.store.Key;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;
import com.fensazo.wsjtds.ui.fragment.AlipayFragment;
import com.fensazo.wsjtds.ui.fragment.OtherToolsFragment;
import com.fensazo.wsjtds.ui.fragment.QQFragment;
import com.fensazo.wsjtds.ui.fragment.WeChatFragment;
import com.fensazo.wsjtds.widget.DownloadApkDialog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Request;
import okhttp3.Response;

public class MainNewActivity extends BaseActivity {

    @BindView(R.id.mn_vip)
    ImageView mnVip;
    @BindView(R.id.mn_mine)
    ImageView mnMine;
    @BindView(R.id.mn_title)
    RelativeLayout mnTitle;
    @BindView(R.id.mn_banner)
    ImageView mnBanner;
    @BindView(R.id.mn_magic)
    MagicIndicator mnMagic;
    @BindView(R.id.mn_view_pager)
    ViewPager mnViewPager;


    /**
     * Tab titles; entry i must match fragment i, because the adapter pairs them by position and
     * the navigator uses this list's size as the tab count.
     */
    private List<String> mDataList = new ArrayList<>();
    /**
     * Pages in display order, filled in initView before the adapter is created.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ExamplePagerAdapter mExamplePagerAdapter;

    //微信
    private WeChatFragment weChatFragment;
    //支付宝
    private AlipayFragment alipayFragment;
    //QQ
    private QQFragment qqFragment;
    // 其他工具
    private OtherToolsFragment otherToolsFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_new_main;
    }

    @Override
    protected void initView() {

        weChatFragment = new WeChatFragment();
        alipayFragment = new AlipayFragment();
        qqFragment = new QQFragment();
        otherToolsFragment = new OtherToolsFragment();
        fragments.add(weChatFragment);
        fragments.add(alipayFragment);
        fragments.add(qqFragment);
        fragments.add(otherToolsFragment);
        mDataList.add("微信");
        mDataList.add("支付宝");
        mDataList.add("QQ");
        mDataList.add("其它工具");

        // Both lists are passed together, so the pager and the tab strip each show the four
        // entries added above.
        mExamplePagerAdapter = new ExamplePagerAdapter(getSupportFragmentManager(), mDataList, fragments);
        mnViewPager.setAdapter(mExamplePagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        //设置即将选中的tab距离父容器的比例，范围在[0,1]
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 4 once initView has filled the list.
                return mDataList == null ? 0 : mDataList.size();
            }

            // The final index is captured by each title's listener, so tapping a title jumps to
            // its own page; tapping "QQ", at index 2, calls setCurrentItem(2).
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                //设置title的文字
                simplePagerTitleView.setText(mDataList.get(index));
                //文字大小
                simplePagerTitleView.setTextSize(16);
                //设置正常状态下的字体颜色，r，g,b，一定要设置颜色，不然看不到字
                simplePagerTitleView.setNormalColor(Color.BLACK);
                //点中状态下的字体颜色
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击的时候切换到对应的viewpager页面
                        mnViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a filled shape behind the selected title; white selected text sits on the
                // purple fill, and black normal text is used for the other tabs.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                //背景颜色
                indicator.setFillColor(Color.parseColor("#732CE8"));
                return indicator;
            }
        });
        mnMagic.setNavigator(commonNavigator);
        // Forwards pager scroll and selection to the indicator so swiping moves the highlight;
        // title clicks drive the pager the other way.
        ViewPagerHelper.bind(mnMagic, mnViewPager);
    }

    @Override
    protected void initData() {
        // The block runs only while the stored "log_in_first" flag still reads its default of
        // true.
        List<Swt> swt = DataSaveUtils.getInstance().getSwt();
        if (swt != null && !swt.equals("") && SpUtils.getInstance().getBoolean("log_in_first", true)) {
            // An entry matching both the code and the val2 string has its val1 stored under
            // "log_in_first_status"; if several match, the last one wins, and with no match the
            // key is not written.
            for (Swt item : swt) {
                if (item.getCode().equals("S0740588") && item.getVal2().equals("4.0.1")) {
                    int val1 = item.getVal1();
                    SpUtils.getInstance().putInt("log_in_first_status", val1);
                }
            }
            // Cleared after the loop whether or not anything matched, so the scan is skipped on
            // later calls.
            SpUtils.getInstance().putBoolean("log_in_first", false);
        }

        // The version check runs on every initData call, whatever the branch above did.
        checkNews();
    }

    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * show it, since the elapsed time is far above 2000 ms.
     */
    private long mExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press at t=10000 sets mExitTime; a second press at 11500 (1500 ms later) finishes
            // the activity, while one at 12500 (2500 ms later) shows the toast again and restarts
            // the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consuming the event keeps the default back handling from closing the screen on the
            // first press; other keys go to super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The vip icon and the banner share one case and open the same screen.
     */
    @OnClick({R.id.mn_vip, R.id.mn_mine, R.id.mn_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mn_vip:
            case R.id.mn_banner:
                setActivity(VipActivity.class);
                break;
            case R.id.mn_mine:
                setActivity(SettingActivity.class);
                break;
        }
    }


    /**
     * 检测是否有新版本
     */
    public void checkNews() {
        // The request is sent only when the network is reported available; otherwise a long toast
        // is shown and nothing else happens.
        if (Utils.isNetworkAvailable(this)) {
            HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onSuccess(Response response, GetNewBean getNewBean) {
                    // The dialog appears only when the HTTP response succeeded and the bean
                    // reports a new build; errors, failures and the before-hook do nothing.
                    if (response.isSuccessful()) {
                        if (getNewBean.isHasnew()) {
                            new DownloadApkDialog(MainNewActivity.this, getNewBean, Key.FILE_PROVIDER).show();
                        }
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }

                @Override
                public void onFailure(Request request, Exception e) {

                }
            });
        } else {
            ToastUtils.showLongToast("请检查网络链接");
        }

    }
}
