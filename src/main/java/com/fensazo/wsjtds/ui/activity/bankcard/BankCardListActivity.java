/*
 * Lists the stored bank cards and opens BankCardAddActivity in one of two ways: blank to add a
 * card, or with the tapped card's _id as the "bank_card_id" string extra to edit it. The list is
 * reloaded from BankCardModel in onResume, so returning from that screen shows any additions,
 * edits or deletions.
 */
package com.fensazo.wsjtds.ui.activity.bankcard;

import android.content.Intent;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.BankCardBean;
import com.fensazo.wsjtds.model.BankCardModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行卡列表：点一张卡编辑，添加新卡
 */
public class BankCardListActivity extends BaseActivity {

    private ListView lv_cards;
    /**
     * The same list the adapter rows were built from, so a click position indexes the tapped card
     * directly. It is replaced on every resume.
     */
    private List<BankCardBean> cards;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    protected void initView() {
        initStatuBar();
        lv_cards = findViewById(R.id.lv_bank_card);
        lv_cards.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mContext, BankCardAddActivity.class);
            // Sent as a string; BankCardModel parses it back with Long.valueOf.
            intent.putExtra("bank_card_id", String.valueOf(cards.get(position).get_id()));
            startActivity(intent);
        });
        findViewById(R.id.bt_card_add).setOnClickListener(view -> startActivity(new Intent(mContext, BankCardAddActivity.class)));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        cards = BankCardModel.getInstance(mContext).getAllCards();
        List<Map<String, String>> data = new ArrayList<>();
        for (BankCardBean card : cards) {
            Map<String, String> map = new HashMap<>();
            // SimpleAdapter binds this string to the ImageView, reading it as a resource id when
            // it parses as an integer and otherwise as a URI.
            map.put("icon", card.getIcon());
            map.put("name", card.getName());
            map.put("last4", card.getLast4());
            data.add(map);
        }
        lv_cards.setAdapter(new SimpleAdapter(mContext, data, R.layout.item_bank_card_layout,
                new String[]{"icon", "name", "last4"},
                new int[]{R.id.iv_item_bank_icon, R.id.tv_item_bank_name, R.id.tv_item_bank_last4}));
    }
}
