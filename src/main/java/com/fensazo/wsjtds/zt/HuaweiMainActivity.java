/*
 * Home screen that routes each tap to a tool. Some taps open a screen directly, three pass a video
 * type code to VideoSelectActivity, and four open a photo picker whose pick returns through
 * onActivityResult, keyed by request code. Picks under 102 go to ImageProcessingActivity with the
 * page chosen at tap time, picks under 103 go to the puzzle screen, and picks under 105 go to
 * JigsawActivity. An EventBus subscription, held from onCreate to onDestroy, turns "event_jump"
 * events into the matching video screen, passing the carried path. Back must be pressed twice
 * within two seconds, and then it ends the whole process.
 */
package com.fensazo.wsjtds.zt;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.activity.MakeGifActivity;
import com.fensazo.wsjtds.add.activity.VideoBackRunActivity;
import com.fensazo.wsjtds.add.activity.VideoCutActivity;
import com.fensazo.wsjtds.add.activity.VideoSelectActivity;
import com.fensazo.wsjtds.add.activity.VideoSpeedActivity;
import com.fensazo.wsjtds.add.activity.WebScreenSetActivity;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.MsgEvent;
import com.fensazo.wsjtds.constant.FunctionCons;
import com.fensazo.wsjtds.easyphotos.EasyPhotos;
import com.fensazo.wsjtds.easyphotos.models.Setting;
import com.fensazo.wsjtds.easyphotos.utils.GlideEngine;
import com.fensazo.wsjtds.photos.activity.JigsawActivity;
import com.fensazo.wsjtds.picedit.marker.models.EventStrings;
import com.fensazo.wsjtds.store.Key;
import com.fensazo.wsjtds.ui.activity.other.QCodeActivity;
import com.fensazo.wsjtds.ui.activity.other.UpperCaseTransfromActivity;
import com.fensazo.wsjtds.ui.activity.other.caculater.CaculaterActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HuaweiMainActivity extends BaseActivity {
    /**
     * Filled by HuaweiMainActivity_ViewBinding during ButterKnife.bind and set back to null by its
     * unbind, so it is non-null only between those two calls.
     */
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    /**
     * This is sent as photos_edit_page when a picker started with request code 102 returns. Each
     * tap that starts 102 assigns it; ll_spjy opens the editor's plain start (0).
     */
    private int page;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_huawei_main;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks views up in the window's decor view, so it runs after
        // super.onCreate. Registering last means eventBus can fire only once the views are bound.
        ButterKnife.bind(this);
        initView();
        // The registration lasts until onDestroy, not onPause, so event_jump events posted while
        // another activity covers this one still reach eventBus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(mActivity, getResources().getColor(R.color.purple));
    }

    /**
     * One handler serves all thirteen ids in the annotation. The switch picks the action by the
     * tapped view's id; an id not listed does nothing.
     */
    @OnClick({R.id.iv_dxzh, R.id.iv_ewm, R.id.iv_jsq, R.id.iv_mine, R.id.ll_spbs, R.id.ll_spdf, R.id.ll_spjj, R.id.ll_spjy, R.id.ll_tppj, R.id.ll_tpsy, R.id.ll_tz, R.id.ll_wycjt, R.id.iv_ewmmh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mine:
                setActivity(SettingActivity.class);
                EventBus.getDefault().post(new MsgEvent("purple"));
                break;
            case R.id.iv_dxzh:
                startActivity(new Intent(this, UpperCaseTransfromActivity.class));
                break;
            case R.id.iv_ewm:
                startActivity(new Intent(this, QCodeActivity.class));
                break;
            case R.id.iv_ewmmh:
                // The only difference from the iv_ewm entry is the FunctionCons.QRCODE_TYPE extra,
                // set to true.
                Intent intent = new Intent(this, QCodeActivity.class);
                intent.putExtra(FunctionCons.QRCODE_TYPE,true);
                startActivity(intent);
                break;
            case R.id.iv_jsq:
                startActivity(new Intent(this, CaculaterActivity.class));
                break;

            case R.id.ll_spbs:
                // The last argument is the number eventBus switches on: ll_spbs passes 3
                // (VideoSpeedActivity), ll_spdf passes 4 (VideoBackRunActivity) and ll_spjj passes
                // 6 (VideoCutActivity).
                VideoSelectActivity.startJump(this, 1, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, 3);
                break;
            case R.id.ll_spdf:
                VideoSelectActivity.startJump(this, 1, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, 4);
                break;
            case R.id.ll_spjj:
                VideoSelectActivity.startJump(this, 1, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, 6);
                break;
            case R.id.ll_spjy:
                //视频
                page = 0;
                // ll_spjy, ll_tpsy and ll_tz share request code 102. The page set just before the
                // picker opens is all that tells them apart when the result returns. This call
                // alone passes false as the second argument.
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .setFileProviderAuthority(Key.FILE_PROVIDER)
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);

                break;
            // Capped at 9 picks and started under 103. page is left as it was because the 103
            // branch never reads it.
            case R.id.ll_tppj:
                //拼接
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority(Key.FILE_PROVIDER)
                        .setCount(9)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(103);
                break;
            case R.id.ll_tpsy:
                //图片
                page = 26;
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority(Key.FILE_PROVIDER)
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);
                break;
            case R.id.ll_tz:
                // Example: tapping ll_tz and then picking three photos sends those three with page
                // 22 to ImageProcessingActivity; ll_tpsy would send 26.
                page = 22;
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority(Key.FILE_PROVIDER)
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);
                break;
            case R.id.ll_wycjt:
                startActivity(new Intent(this, WebScreenSetActivity.class));
                EventBus.getDefault().post(new MsgEvent("purple"));
                break;
        }
    }
    /**
     * Runs on the main thread whatever thread posted. It acts only on events named "event_jump"; a
     * null event or name is skipped before equals. A type other than 1, 3, 4 or 6 leaves intent
     * null, so nothing starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventStrings event) {
        if (event != null && event.getEvent() != null && event.getEvent().equals("event_jump")) {
            String path = event.getValue();
            int type = event.getType();
            Intent intent = null;
            switch (type) {
                case 1:
                    intent = new Intent(this, MakeGifActivity.class);
                    break;
                case 3:
                    intent = new Intent(this, VideoSpeedActivity.class);
                    break;
                case 4:
                    // 倒放
                    intent = new Intent(this, VideoBackRunActivity.class);
                    break;
                case 6: //剪接
                    intent = new Intent(this, VideoCutActivity.class);
                    break;
            }
            if (intent != null) {
                // Example: type 6 with value v starts VideoCutActivity with extra path = v.
                intent.putExtra("path", path);
                startActivity(intent);
            }
        }
    }
    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * takes the toast branch.
     */
    long exittime;
    @Override
    public void onBackPressed() {
        // Example: a press at t shows the toast and stores t. Another press at t+1500 ms exits;
        // one at t+2500 ms shows the toast again and restarts the window. super.onBackPressed is
        // never called.
        if (System.currentTimeMillis() - exittime >= 2000) {
            exittime = System.currentTimeMillis();
            ToastUtils.showShortToast("再按一次退出");
        } else {
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Cancelled picks are ignored.
        if (RESULT_OK == resultCode) {
            ArrayList resultPhotos = resultIntent.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (requestCode == 102){
                //跳转编辑界面
                Intent intent = new Intent(this, ImageProcessingActivity.class);
                intent.putParcelableArrayListExtra(Key.BATCH_PHOTOS, resultPhotos);
                intent.putExtra(Key.PHOTOS_EDIT_PAGE,page);
                startActivity(intent);
            }
            else if (requestCode == 103) {
                // The puzzle step gets at least two photos: a single pick [a] becomes [a, a]. It
                // is started under 104, which no branch here handles.
                if (resultPhotos.size() == 1) {
                    resultPhotos.add(resultPhotos.get(0));
                }
                EasyPhotos.startPuzzleWithPhotos(this, resultPhotos, Key.SAVE_PATH, Key.PUZZLE_SAVE_NAME, 104, false, GlideEngine.getInstance());
            }else if (requestCode == 105){
                if (resultPhotos.size() == 1) {
                    resultPhotos.add(resultPhotos.get(0));
                }
                Log.e("TAGxx", "选择图片：" + resultPhotos.size());
                //跳转到拼接启动页
                Intent intent = new Intent(this,JigsawActivity.class);
                intent.putParcelableArrayListExtra(Key.PUZZLE_FILES, resultPhotos);
                // The engine is set on the static Setting before the start; the 103 path passes it
                // as an argument instead.
                Setting.imageEngine = GlideEngine.getInstance();
                startActivity(intent);
            }
        }
    }
}
