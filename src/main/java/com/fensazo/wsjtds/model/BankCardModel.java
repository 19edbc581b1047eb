/*
 * Thin singleton over SQLdaoManager for bank cards. Ids arrive as strings and are parsed to long
 * before each lookup or delete.
 */
package com.fensazo.wsjtds.model;

import android.content.Context;

import com.fensazo.wsjtds.bean.BankCardBean;
import com.fensazo.wsjtds.dao.SQLdaoManager;

import java.util.List;

/**
 * 银行卡数据，保存在本地数据库(SQLdaoManager)中，按_id(页面间传的"bank_card_id")查找和删除
 */
public class BankCardModel {

    private static BankCardModel instance;

    /**
     * The context argument is not used, and the lazy null check is not synchronized.
     */
    public static BankCardModel getInstance(Context context) {
        if (instance == null) {
            instance = new BankCardModel();
        }
        return instance;
    }

    public List<BankCardBean> getAllCards() {
        return SQLdaoManager.queryBankCards(null);
    }

    public BankCardBean getCardById(String id) {
        // Long.valueOf throws NumberFormatException on a null or non-numeric id. An id with no
        // matching row gives null instead of throwing.
        List<BankCardBean> list = SQLdaoManager.queryBankCards(Long.valueOf(id));
        return list.isEmpty() ? null : list.get(0);
    }

    public void addCard(BankCardBean bean) {
        SQLdaoManager.insertBankCard(bean);
    }

    public void updateCard(BankCardBean bean) {
        SQLdaoManager.updateBankCard(bean);
    }

    public void deleteCardById(String id) {
        SQLdaoManager.deleteBankCardById(Long.valueOf(id));
    }
}
