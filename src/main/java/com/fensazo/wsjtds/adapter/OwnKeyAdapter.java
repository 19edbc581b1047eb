/*
 * Binds CDKey items (CditemBean) to rows, showing the key text and a state drawn from st. A value
 * of 1 means available, with a share label. A value of 2 means used. Every other value, including
 * 0, is shown as expired, with the same unavailable background as used keys.
 */
package com.fensazo.wsjtds.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.zt.bean.CditemBean;

import java.util.List;

public class OwnKeyAdapter extends BaseQuickAdapter<CditemBean, BaseViewHolder> {

    public OwnKeyAdapter(int layoutResId, List<CditemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CditemBean item) {
        // The empty-string concatenation makes the key always display as text, even when cd is not
        // a String.
        helper.setText(R.id.tv_key, ""+item.getCd());
        if (item.getSt()==1){//有效
            helper.setBackgroundRes(R.id.root, R.mipmap.bg_key_available)
                    .setText(R.id.tv_state,"立即分享");
        }else if (item.getSt()==2){//已使用

            helper.setBackgroundRes(R.id.root, R.mipmap.bg_key_unavailable)
                    .setText(R.id.tv_state,"已使用");

        }else {//过期
            helper.setBackgroundRes(R.id.root, R.mipmap.bg_key_unavailable)
                    .setText(R.id.tv_state,"已过期");
        }
    }
}
