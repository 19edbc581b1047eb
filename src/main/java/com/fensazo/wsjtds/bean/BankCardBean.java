/*
 * Mutable row holder for one saved card, filled by SQLdaoManager from the bank_card columns of the
 * same names and written back through its setters.
 */
package com.fensazo.wsjtds.bean;

/**
 * 银行卡：银行名称、图标(资源id)、卡号后四位和备注
 */
public class BankCardBean {
    /**
     * Row key; null until SQLdaoManager.insertBankCard sets it from the insert result, and
     * updateBankCard uses it to pick the row.
     */
    private Long _id;
    private String uuid;
    private String name;
    private String icon;
    private String last4;
    private String tip;

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
