/*
 * Shows a list of message entries (MsgGroupBean) in a ListView, and rows can be deleted. getView
 * reuses row views through a tagged ViewHolder. It picks the avatar from the stored shop user for
 * the entry's uid, and when no user is found it picks an icon based on the entry's mold. The row
 * text goes through CommentBuilder so that emoji markup is rendered. The delete button shows only
 * while an ItemDeleteListener is set. A tap removes the entry from the backing list, reports its
 * position and id, and refreshes the list. remove and insert change the same list and refresh it
 * as well.
 */
package com.fensazo.wsjtds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.bean.MsgGroupBean;
import com.fensazo.wsjtds.bean.ShopUserBean;
import com.fensazo.wsjtds.dao.SQLdaoManager;
import com.fensazo.wsjtds.emoji.CommentBuilder;
import com.fensazo.wsjtds.util.UserDataUtils;

import java.util.List;

public class GroupAdapter extends BaseAdapter {
    private Context context;
    private List<MsgGroupBean> aloneItems;
    private LayoutInflater inflater;

    /**
     * Replaces the list reference without refreshing; a notifyDataSetChanged call is still needed
     * for the change to appear.
     */
    public void setAloneItems(List<MsgGroupBean> aloneItems) {
        this.aloneItems = aloneItems;
    }

    public GroupAdapter(Context context, List<MsgGroupBean> aloneItems) {
        this.context = context;
        this.aloneItems = aloneItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return aloneItems.size();
    }

    @Override
    public Object getItem(int position) {
        return aloneItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so it changes when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MsgGroupBean item = aloneItems.get(position);
        final ViewHolder holder;
        // New rows are inflated once and their views stored in the tag; recycled rows read them
        // back from it.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_msg_adapter_layout, null);
            holder.text = convertView.findViewById(R.id.tv_item_text);
            holder.image = convertView.findViewById(R.id.iv_item_wxmin_icon);
            holder.delete = convertView.findViewById(R.id.iv_item_wxmain_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A stored shop user wins over the mold-based icons below.
        ShopUserBean userBean = SQLdaoManager.queryShopUserById(item.getUid());
        if (userBean != null) {
            UserDataUtils.setImgUrl(context, holder.image, userBean.getImage());
        }else {
            // With no matching user, "[时间]" and "[系统提示]" entries get their own icons and all
            // others get the launcher icon.
            if (item.getMold().equals("[时间]")) {
                Glide.with(context).load(R.mipmap.timex).into(holder.image);
            } else if (item.getMold().equals("[系统提示]")) {
                Glide.with(context).load(R.mipmap.promptx).into(holder.image);
            } else {
                Glide.with(context).load(R.mipmap.ic_launcher).into(holder.image);
            }
        }

        String mold = item.getMold();
        // For these four molds the label is followed by the entry's text, so a "[文本]" entry with
        // text "hi" shows "[文本]hi"; other molds show only their label.
        if (mold.equals("[时间]") || mold.equals("[视频聊天]") || mold.equals("[文本]") || mold.equals("[系统提示]")) {
            holder.text.setText(CommentBuilder.setEmotionContent(holder.text, item.getMold() + item.getText()));
        } else {
            holder.text.setText(CommentBuilder.setEmotionContent(holder.text, item.getMold()));
        }
        // Each bind sets the button both visible and hidden, so recycled rows match the current
        // listener state.
        if (itemDeleteListener != null) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(view -> {
                // The entry is removed locally before the listener is told, using the position
                // captured at bind time; notifyDataSetChanged then rebinds every row with its new
                // position.
                aloneItems.remove(position);
                itemDeleteListener.DeleteOnClick(position, item.get_id());
                notifyDataSetChanged();
            });
        } else {
            holder.delete.setVisibility(View.GONE);
        }

        return convertView;

    }


    ItemDeleteListener itemDeleteListener;

    public void setItemDeleteListener(ItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

    public interface ItemDeleteListener {
        void DeleteOnClick(int position, Long id);
    }

    /**
     * Removes by index and refreshes; the index must be within the list size.
     */
    public void remove(int i) {
        aloneItems.remove(i);
        notifyDataSetChanged();
    }

    public void insert(MsgGroupBean msgGroupBean, int i) {
        // Inserts at index i, which can range from 0 to the list size, and shifts later entries
        // down.
        aloneItems.add(i, msgGroupBean);
        notifyDataSetChanged();
    }


    class ViewHolder {
        TextView text;
        ImageView image;
        TextView delete;
    }

}
