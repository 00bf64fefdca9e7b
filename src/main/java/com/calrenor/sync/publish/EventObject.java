/*
 * Payload carried by change events: an object-type label, the kind of change, and the list of
 * affected records.
 */
package com.calrenor.sync.publish;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据变化事件对象
 */
public class EventObject<T> {

    private String objectType;
    private DataEventType eventType;
    private List<T> objectList;

    /**
     * Only this constructor starts with an empty list; the two-argument one also leaves eventType
     * null.
     */
    public EventObject() {
        objectList = new ArrayList<>();
    }

    public EventObject(String objectType, List<T> objectList) {
        this.objectType = objectType;
        this.objectList = objectList;
    }

    /**
     * Stores the list reference as given, without copying, so later changes to the caller's list
     * show in the event, and a null list stays null.
     */
    public EventObject(String objectType, List<T> objectList, DataEventType eventType) {
        this.objectType = objectType;
        this.objectList = objectList;
        this.eventType = eventType;
    }

    public List<T> getObjectList() {
        return objectList;
    }

    public void setObjectList(List<T> objectList) {
        this.objectList = objectList;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public DataEventType getEventType() {
        return eventType;
    }

    public void setEventType(DataEventType eventType) {
        this.eventType = eventType;
    }

    /**
     * 数据发生变化的行为
     */
    public enum DataEventType {
        ADD,
        UPDATE,
        DELETE
    }
}
