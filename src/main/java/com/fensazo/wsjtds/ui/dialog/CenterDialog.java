/*
 * Builds a dialog with no title from any layout, where chosen views close it and a list inside can
 * report item taps to a caller.
 */
package com.fensazo.wsjtds.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 居中显示的对话框；clickIds 中的控件点击后关闭对话框，列表由 initListView 填入
 */
public class CenterDialog extends Dialog {

    public interface OnListItemClickListener {
        void onItemClick(int position, long id);
    }

    public CenterDialog(Context context, int layoutId, int[] clickIds) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        if (clickIds != null) {
            for (int id : clickIds) {
                // Every id must exist in layoutId, since the listener is set on whatever
                // findViewById returns.
                findViewById(id).setOnClickListener(view -> dismiss());
            }
        }
    }

    public void initListView(int listViewId, ListAdapter adapter, OnListItemClickListener listener) {
        ListView listView = findViewById(listViewId);
        listView.setAdapter(adapter);
        // A tap only reports the position and id; the dialog stays open.
        listView.setOnItemClickListener((parent, view, position, id) -> listener.onItemClick(position, id));
    }
}
