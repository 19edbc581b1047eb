/*
 * One stored message row as SQLdaoManager builds it from msg_group; only _id can change after
 * construction, and insertMsg sets it.
 */
package com.fensazo.wsjtds.bean;

/**
 * 截图中的一条消息：说话的角色(uid)、类型(mold，如"[文本]")和内容
 */
public class MsgGroupBean {
    private Long _id;
    /**
     * Nullable: queryMsgByFunId gives null when the stored uid column is empty.
     */
    private Long uid;
    private String mold;
    private String text;

    public MsgGroupBean(Long _id, Long uid, String mold, String text) {
        this._id = _id;
        this.uid = uid;
        this.mold = mold;
        this.text = text;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getUid() {
        return uid;
    }

    public String getMold() {
        return mold;
    }

    public String getText() {
        return text;
    }
}
