/*
 * Edits the message rows stored for one function id and renders them to a PNG. The "fun_id" extra
 * picks both the title and the rows that SQLdaoManager returns. Each add writes a MsgGroupBean to
 * the database and the list, and each delete in the list removes the row by its id. The role and
 * type chosen through the list dialog decide the next row's uid and label. Saving first checks the
 * "fun_vip_name" list from SPUtil, then draws a fixed-width page view into a bitmap.
 */
package com.fensazo.wsjtds.ui.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.adapter.GroupAdapter;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.MsgGroupBean;
import com.fensazo.wsjtds.bean.ShopUserBean;
import com.fensazo.wsjtds.dao.SQLdaoManager;
import com.fensazo.wsjtds.emoji.CommentBuilder;
import com.fensazo.wsjtds.model.FunctionModel;
import com.fensazo.wsjtds.store.Key;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;
import com.fensazo.wsjtds.ui.dialog.CenterDialog;
import com.fensazo.wsjtds.util.SPUtil;
import com.fensazo.wsjtds.util.UserDataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 截图编辑(fun_id 9–41)：按功能保存消息行，选角色、类型和内容添加一行，保存为聊天样式的截图。
 * "fun_vip_name" 中列出的功能只有会员可以保存
 */
public class ShotEditActivity extends BaseActivity {

    /**
     * Row types. Indexes 1 and 2 are drawn centred with no role. Index 0 shows the text alone, and
     * the others put their label in front of the text.
     */
    private static final String[] MOLDS = {"[文本]", "[时间]", "[系统提示]", "[视频聊天]"};
    /**
     * Pixel width of the rendered image. The height follows from the measured content.
     */
    private static final int SHOT_WIDTH = 720;

    /**
     * Kept as long for the database calls. The title lookup casts it back to int.
     */
    private long funId;
    private String funName;
    private List<MsgGroupBean> msgs;
    private GroupAdapter adapter;
    private ShopUserBean role;
    private String mold = MOLDS[0];
    private TextView tv_role;
    private TextView tv_mold;
    private EditText et_text;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_shot_edit;
    }

    @Override
    protected void initView() {
        initStatuBar();
        funId = getIntent().getLongExtra("fun_id", 0);
        // getFunction returns null for an unregistered id, so the extra must carry an id that
        // FunctionModel lists.
        funName = FunctionModel.getInstance(mContext).getFunction((int) funId).getName();
        ((TextView) findViewById(R.id.tv_shot_title)).setText(funName);
        tv_role = findViewById(R.id.tv_shot_role);
        tv_mold = findViewById(R.id.tv_shot_mold);
        et_text = findViewById(R.id.et_shot_text);
        tv_mold.setText(mold);
        tv_role.setOnClickListener(view -> chooseRole());
        tv_mold.setOnClickListener(view -> showChooseDialog(Arrays.asList(MOLDS), position -> {
            mold = MOLDS[position];
            tv_mold.setText(mold);
        }));
        findViewById(R.id.bt_shot_add).setOnClickListener(view -> addRow());
        findViewById(R.id.bt_shot_save).setOnClickListener(view -> saveShot());
    }

    @Override
    protected void initData() {
        // The first stored role becomes the default. With no roles, role stays null and added rows
        // get no uid.
        List<ShopUserBean> users = SQLdaoManager.queryAllShopUser();
        if (!users.isEmpty()) {
            setRole(users.get(0));
        }
        // msgs is handed to the adapter, and addRow later inserts at msgs.size(), the end of this
        // list.
        msgs = SQLdaoManager.queryMsgByFunId(funId);
        adapter = new GroupAdapter(mContext, msgs);
        adapter.setItemDeleteListener((position, id) -> SQLdaoManager.deleteMsgById(id));
        ((ListView) findViewById(R.id.lv_shot_msg)).setAdapter(adapter);
    }

    private void setRole(ShopUserBean user) {
        role = user;
        tv_role.setText(user.getName());
    }

    private void chooseRole() {
        // Names are read fresh on every tap. users is captured by the listener, so a picked
        // position maps back to the bean at the same index.
        List<ShopUserBean> users = SQLdaoManager.queryAllShopUser();
        List<String> names = new ArrayList<>();
        for (ShopUserBean user : users) {
            names.add(user.getName());
        }
        showChooseDialog(names, position -> setRole(users.get(position)));
    }

    private void showChooseDialog(List<String> items, OnChooseListener listener) {
        CenterDialog dialog = new CenterDialog(mContext, R.layout.dialog_onlylistview_layout, null);
        dialog.show();
        dialog.initListView(R.id.lv_dialog_list,
                new ArrayAdapter<>(mContext, R.layout.item_onlyname_layout, R.id.tv_item_text, items), (position, id) -> {
                    listener.onChoose(position);
                    dialog.dismiss();
                });
    }

    private interface OnChooseListener {
        void onChoose(int position);
    }

    /**
     * 时间和系统提示居中显示，不属于任何角色
     */
    private static boolean isCentred(String mold) {
        // Compares by label text, so changing a MOLDS entry changes which stored rows count as
        // centred.
        return mold.equals(MOLDS[1]) || mold.equals(MOLDS[2]);
    }

    private void addRow() {
        // Centred rows, and rows added while no role exists, store a null uid.
        Long uid = isCentred(mold) || role == null ? null : role.get_id();
        MsgGroupBean bean = new MsgGroupBean(null, uid, mold, et_text.getText().toString());
        SQLdaoManager.insertMsg(funId, bean);
        // The row reaches the list only after the database insert.
        adapter.insert(bean, msgs.size());
        et_text.setText("");
    }

    private void saveShot() {
        String vipFuns = (String) SPUtil.get(mContext, "fun_vip_name", "");
        // Membership is by exact piece. With "9&18", funId 18 matches but 180 does not, and a
        // non-member is sent to VipActivity instead of saving.
        if (Arrays.asList(vipFuns.split("&")).contains(String.valueOf(funId)) && !DataSaveUtils.getInstance().isVip()) {
            startActivity(new Intent(mContext, VipActivity.class));
            return;
        }
        // The timestamped name keeps repeated saves apart unless two fall in the same millisecond.
        File file = new File(Key.SAVE_PATH, "shot_" + System.currentTimeMillis() + ".png");
        // The result of mkdirs is not checked. A directory that could not be made surfaces as the
        // IOException below.
        file.getParentFile().mkdirs();
        Bitmap bitmap = drawShot();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            showToastShort(getString(R.string.shot_saved, file.getAbsolutePath()));
        } catch (IOException e) {
            showToastShort(getString(R.string.shot_save_fail));
        }
    }

    /**
     * 标题栏加每一行(头像、名称、内容；时间和系统提示居中)，按固定宽度排版后画到图片上
     */
    private Bitmap drawShot() {
        // Inflated with no parent and never attached to the window, so it is measured and laid out
        // by hand below.
        View page = getLayoutInflater().inflate(R.layout.layout_shot_page, null);
        ((TextView) page.findViewById(R.id.tv_shot_page_title)).setText(funName);
        LinearLayout rows = page.findViewById(R.id.ll_shot_page_rows);
        for (MsgGroupBean msg : msgs) {
            boolean centred = isCentred(msg.getMold());
            // attachToRoot false takes the layout params from rows, while addView below does the
            // attaching.
            View row = getLayoutInflater().inflate(centred ? R.layout.item_shot_center : R.layout.item_shot_row, rows, false);
            TextView text = row.findViewById(R.id.tv_shot_row_text);
            // Text rows and centred rows show only the text. Other types get their label in front,
            // so a video row with "05:12" shows "[视频聊天]05:12".
            String content = centred || msg.getMold().equals(MOLDS[0]) ? msg.getText() : msg.getMold() + msg.getText();
            text.setText(CommentBuilder.setEmotionContent(text, content));
            // The user is looked up for every row, centred ones included, but is used only for the
            // others.
            ShopUserBean user = SQLdaoManager.queryShopUserById(msg.getUid());
            if (!centred && user != null) {
                ((TextView) row.findViewById(R.id.tv_shot_row_name)).setText(user.getName());
                ImageView icon = row.findViewById(R.id.iv_shot_row_icon);
                // The stored image is either a resource id, parsed to int, or a file path decoded
                // from disk.
                if (UserDataUtils.isResource(user.getImage())) {
                    icon.setImageResource(Integer.parseInt(user.getImage()));
                } else {
                    icon.setImageBitmap(BitmapFactory.decodeFile(user.getImage()));
                }
            }
            rows.addView(row);
        }
        // An exact width with an unspecified height lets the page grow to fit every row. Layout
        // has to follow measure before draw, or the views have no size to draw into.
        page.measure(View.MeasureSpec.makeMeasureSpec(SHOT_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        page.layout(0, 0, SHOT_WIDTH, page.getMeasuredHeight());
        // The bitmap is as tall as the measured page, so a long conversation gives a tall image.
        Bitmap bitmap = Bitmap.createBitmap(SHOT_WIDTH, page.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        return bitmap;
    }
}
