/*
 * Home screen: an ad banner built from Constants.updateBean, a grid of six tool entries that each
 * open an activity, and buttons for settings and two screenshot lists. onCreate also asks the
 * server for a newer app version and shows a download dialog when there is one. It then sets
 * vipInt from an expiry time stored in a file under the external storage path, deleting that file
 * once the time has passed. Certain device identifiers set vipInt to 1 whatever the file says.
 */
package com.fensazo.wsjtds.zt;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.jaeger.library.StatusBarUtil;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.adapter.FunctionMainAdapter;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.model.FunctionModel;
import com.fensazo.wsjtds.store.Key;
import com.fensazo.wsjtds.ui.activity.bankcard.BankCardListActivity;
import com.fensazo.wsjtds.ui.activity.main.OtherShotListActivity;
import com.fensazo.wsjtds.ui.activity.main.WxShotListActivity;
import com.fensazo.wsjtds.ui.activity.other.QCodeActivity;
import com.fensazo.wsjtds.ui.activity.other.UpperCaseTransfromActivity;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;
import com.fensazo.wsjtds.ui.activity.other.caculater.CaculaterActivity;
import com.fensazo.wsjtds.ui.activity.person.PersonListActivity;
import com.fensazo.wsjtds.util.ClientInfo;
import com.fensazo.wsjtds.util.GlideImageLoader;
import com.fensazo.wsjtds.widget.DownloadApkDialog;
import com.fensazo.wsjtds.widget.MaxGridView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Request;
import okhttp3.Response;

/*
 * activity_main4主页面
 */
public class MainActiviy extends BaseActivity implements View.OnClickListener {
    private FunctionModel functionModel;
    private ArrayList<String> headPicture = new ArrayList<>();

    /**
     * 控件需要使用的tab菜单Gridview
     */
    private MaxGridView gv_main_oftenuse;
    private Banner main_banner;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main4;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        initFragment();

        try {
            String splash = getIntent().getStringExtra("splash");
            if (splash.equals("splash")){
            }
        } catch (Exception e) {
        }
        checkNews();

        MemoryManager mem = new MemoryManager();//VIP会员到期信息存储文件
        // The stored expiry is kept in this hidden file, which the same path is used to read and
        // to delete below.
        String strPath = mem.getPhoneInSDCardPath() + "/data/" + ".vipPathWSJT01.txt";
        new VIPDataToFile(strPath);


        // Both values are compared as milliseconds. The comparison is strict, so when the current
        // time equals the stored time, vipInt stays 1; one millisecond later, the file is deleted
        // and vipInt becomes 0.
        long dqsj = new Date().getTime();//系统当前时间
        long exexTime = VIPDataToFile.readTZsj(strPath);

        Log.e("时间：",""+dqsj);
        Log.e("时间：",""+exexTime);
        Log.e("文件：",""+strPath);
        if (dqsj > exexTime) {
            new File(strPath).delete();//删除VIP信息文件
            vipInt = 0;
        } else {
            vipInt = 1;
        }

        // A match on any listed device identifier overrides the file check above. Each comparison
        // builds a new ClientInfo to read the identifier.
        if  ( new ClientInfo(this).getDeviceId().equals("866656034875064") || new ClientInfo(this).getDeviceId().equals("866656034875072")){
            vipInt = 1;
         }

        if  ( new ClientInfo(this).getDeviceId().equals("866522030926972") || new ClientInfo(this).getDeviceId().equals("866522030926964")){
            vipInt = 1;
        }



    }

    @Override
    public void initView() {
        // Tints the translucent status bar with the main title colour.
        StatusBarUtil.setTranslucent(this, getResources().getColor(R.color.main_title));
        gv_main_oftenuse = findViewById(R.id.gv_main_often);
        main_banner = findViewById(R.id.main_banner);

        findViewById(R.id.main_setting).setOnClickListener(this);
        findViewById(R.id.main_wxjt).setOnClickListener(this);
        findViewById(R.id.main_qtjt).setOnClickListener(this);
    }

    @Override
    public void initData() {

        functionModel = FunctionModel.getInstance(mContext);
        initBanner();

        initMainFunGrid();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.main_wxjt:
                startActivity(new Intent(this, WxShotListActivity.class));
                break;
            case R.id.main_qtjt:
                Intent otherIt = new Intent(this, OtherShotListActivity.class);
                otherIt.putExtra("leixin", "qt");
                startActivity(otherIt);
                break;
        }
    }



    private void initBanner() {
        // Constants.updateBean and its ads list must already be set when this screen opens. Each
        // ad contributes its image URL in list order.
        int size = Constants.updateBean.getAds().size();
        for (int i = 0; i < size; i++) {
            String img = Constants.updateBean.getAds().get(i).getImg();
            headPicture.add(img);
        }


        // The banner is made visible only when there is at least one image; otherwise it keeps the
        // visibility given in the layout.
        if (headPicture != null && headPicture.size() > 0) {
            main_banner.setVisibility(View.VISIBLE);
        }
        main_banner.setImageLoader(new GlideImageLoader());
        main_banner.setImages(headPicture);
        // Each slide stays 2000 ms before the banner moves on.
        main_banner.setDelayTime(2000);
        main_banner.start();
        // Banner clicks are received but do nothing.
        main_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    /**
     * 初始化功能调用
     */
    private void initMainFunGrid() {
        FunctionMainAdapter gv_new_adapter = new FunctionMainAdapter(mContext);
        gv_main_oftenuse.setAdapter(gv_new_adapter);
        // The positions in the switch below index the list returned for this selection string, so
        // changing the string means changing the switch to match.
        gv_new_adapter.setDatas(functionModel.getFunctionList("3&4&6&7&5&8"));
        gv_new_adapter.notifyDataSetChanged();
        gv_main_oftenuse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Any position past 5 falls through the switch and opens nothing.
                switch (position) {
                    case 0://人员名单

                        startActivity(new Intent(mActivity, PersonListActivity.class));
                        break;
                    case 1://银行卡
                        startActivity(new Intent(mActivity, BankCardListActivity.class));
                        break;
                    case 2://计算器
                        startActivity(new Intent(mActivity, CaculaterActivity.class));
                        break;
                    case 3://汉字大小转换
                        startActivity(new Intent(mActivity, UpperCaseTransfromActivity.class));
                        break;
                    case 4://二维码查看
                        startActivity(new Intent(mActivity, QCodeActivity.class));
                        break;
                    case 5://vip开通
                        startActivity(new Intent(mActivity, VipActivity.class));
                        break;
                }
            }
        });


    }

    private void initFragment() {
    }
    /**
     * 检查版本更新
     */
    public void checkNews() {
        // Request failures and server errors are ignored here. The download dialog appears only
        // when the HTTP response succeeded and the server reports a new version.
        HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, GetNewBean userBean) {
                if (response.isSuccessful() && userBean.isHasnew()) {
                    new DownloadApkDialog(MainActiviy.this, userBean, Key.FILE_PROVIDER).show();

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

        });
    }
}
