/*
 * Manages the role list kept by SQLdaoManager. The adapter always holds a fresh query result,
 * reloaded by refresh after every insert or delete. Picking a picture copies it into app storage
 * and keeps its path in image. addPerson then stores that path with the typed name and resets the
 * form.
 */
package com.fensazo.wsjtds.ui.activity.person;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.ShopUserBean;
import com.fensazo.wsjtds.dao.SQLdaoManager;
import com.fensazo.wsjtds.util.UserDataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 角色库：列出全部角色，输入名称并选一张头像添加角色，删除角色
 */
public class PersonListActivity extends BaseActivity {

    private static final int REQUEST_PICTURE = 1;

    private ImageView iv_pic;
    private EditText et_name;
    private ArrayAdapter<ShopUserBean> adapter;
    /**
     * Path of the last copied picture; it is null until a picture is picked and again after each
     * add.
     */
    private String image;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_person_list;
    }

    @Override
    protected void initView() {
        initStatuBar();
        iv_pic = findViewById(R.id.iv_person_pic);
        et_name = findViewById(R.id.et_person_name);
        iv_pic.setOnClickListener(view -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE));
        findViewById(R.id.bt_person_add).setOnClickListener(view -> addPerson());
        adapter = new ArrayAdapter<ShopUserBean>(mContext, R.layout.item_person_layout) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so every binding sets the picture, the name and the delete
                // listener anew, and the listener captures this row's user.
                View view = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.item_person_layout, parent, false);
                ShopUserBean user = getItem(position);
                // setImgUrl accepts either a resource id written as digits or a path, so sample
                // roles and picked pictures display the same way.
                UserDataUtils.setImgUrl(mContext, view.findViewById(R.id.iv_item_person_icon), user.getImage());
                ((TextView) view.findViewById(R.id.tv_item_person_name)).setText(user.getName());
                view.findViewById(R.id.tv_item_person_delete).setOnClickListener(v -> {
                    SQLdaoManager.deleteShopUser(user.get_id());
                    refresh();
                });
                return view;
            }
        };
        ((ListView) findViewById(R.id.lv_person)).setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refresh();
    }

    private void refresh() {
        // clear followed by addAll replaces the whole list; ArrayAdapter notifies the ListView on
        // each change by default.
        adapter.clear();
        adapter.addAll(SQLdaoManager.queryAllShopUser());
    }

    /**
     * 没选头像时用默认图标
     */
    private void addPerson() {
        String name = et_name.getText().toString().trim();
        if (name.isEmpty()) {
            showToastShort(getString(R.string.person_name_notnull));
            return;
        }
        SQLdaoManager.insertShopUser(new ShopUserBean(null, name,
                image != null ? image : String.valueOf(R.mipmap.ic_launcher)));
        et_name.setText("");
        image = null;
        iv_pic.setImageResource(R.mipmap.ic_launcher);
        refresh();
    }

    /**
     * 选中的图片复制到应用目录，角色保存它的路径
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no uri, leaves the current choice as it is.
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The time in the file name gives each copy its own file, so earlier roles keep their
        // pictures.
        File file = new File(getFilesDir(), "role_" + System.currentTimeMillis());
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            image = file.getAbsolutePath();
            UserDataUtils.setImgUrl(mContext, iv_pic, image);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
