/*
 * Immutable carrier for an event name, a string value and an int type. All three are fixed at
 * construction and only read back through the getters.
 */
package com.fensazo.wsjtds.picedit.marker.models;

/**
 * EventBus message: an event name, a value (e.g. a chosen file's path) and a type.
 */
public class EventStrings {
    private final String event;
    private final String value;
    private final int type;

    public EventStrings(String event, String value, int type) {
        this.event = event;
        this.value = value;
        this.type = type;
    }

    public String getEvent() {
        return event;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
