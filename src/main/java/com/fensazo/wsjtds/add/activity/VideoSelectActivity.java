/*
 * Lists the device's videos, newest first, or its pictures when mediaType names another type, once
 * storage may be read. The paths and the names shown keep the same indices, so a tapped row maps
 * straight to its file. initData either loads at once or leaves loading to
 * onRequestPermissionsResult. That method loads on a grant and closes the screen on a refusal.
 */
package com.fensazo.wsjtds.add.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.MediaUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.picedit.marker.models.EventStrings;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's videos (media type 3) or else pictures. A tap posts
 * EventStrings("event_jump", path, jumpType) and closes; the home screen opens the tool.
 */
public class VideoSelectActivity extends BaseActivity {
    private final List<String> paths = new ArrayList<>();
    private ListView lvVideo;

    public static void startJump(Activity activity, int count, int mediaType, int jumpType) {
        Intent intent = new Intent(activity, VideoSelectActivity.class);
        intent.putExtra("mediaType", mediaType);
        intent.putExtra("jumpType", jumpType);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_video_select;
    }

    @Override
    protected void initView() {
        lvVideo = findViewById(R.id.lv_video);
        lvVideo.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes paths, which load fills in the same order as the adapter's names. A
            // missing jumpType is sent as 0.
            EventBus.getDefault().post(new EventStrings("event_jump", paths.get(position),
                    getIntent().getIntExtra("jumpType", 0)));
            finish();
        });
    }

    @Override
    protected void initData() {
        // ask returns false when the permission is already held, so the list loads now; otherwise
        // loading waits for the permission answer.
        if (!MediaUtils.ask(this, Manifest.permission.READ_EXTERNAL_STORAGE)) load();
    }

    private void load() {
        List<String> names = new ArrayList<>();
        // A missing mediaType counts as video.
        boolean video = getIntent().getIntExtra("mediaType", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        // Only the DATA column is asked for, so column 0 below is the file path. A null cursor
        // leaves both lists empty.
        Cursor c = getContentResolver().query(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        while (c != null && c.moveToNext()) {
            paths.add(c.getString(0));
            names.add(new File(c.getString(0)).getName());
        }
        if (c != null) c.close();
        // An empty result still gets an empty adapter after the toast, so the screen stays open
        // with no rows.
        if (paths.isEmpty()) showToastShort("没有找到文件");
        lvVideo.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any answer but a grant closes the screen, since it has nothing to list without read
        // access.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) load();
        else finish();
    }
}
