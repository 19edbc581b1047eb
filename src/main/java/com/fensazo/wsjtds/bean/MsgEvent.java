/*
 * Immutable event carrying one text, fixed at construction.
 */
package com.fensazo.wsjtds.bean;

/**
 * EventBus message with one text.
 */
public class MsgEvent {
    private final String msg;

    public MsgEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
