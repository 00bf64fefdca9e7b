/*
 * Turns a batch of changed records into events and hands them to the EventPublisher, one event per
 * configured target code. Subclasses supply the object-type label. publishAdd, publishUpdate and
 * publishDelete differ only in the change kind they set, and all events from one call share a
 * single EventObject.
 */
package com.calrenor.sync.publish;

import com.calrenor.kduck.event.Event;
import com.calrenor.kduck.event.EventPublisher;
import com.calrenor.kduck.service.ValueMap;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

public abstract class ChangeEventPublisher<T extends ValueMap> {

    /**
     * Prefix of every event name: for a code "crm" the event is named "diffChangeEvent.crm".
     */
    String DIFF_CHANGE_EVENT = "diffChangeEvent.";

    /**
     * Target codes come from the property pd.mq.event, whose default is empty, so with nothing
     * configured no events are built or published.
     */
    @Value("${pd.mq.event:}")
    private String[] eventCodes;

    @Autowired
    private EventPublisher eventPublisher;

    /**
     * 为每个配置的业务系统构建差异数据事件
     *
     * @param datas 差异数据
     */
    public List<Event> buildEvents(List<T> datas, EventObject.DataEventType eventType) {
        List<Event> events = new ArrayList<>();

        // Built once before the loop, so every target receives the same payload object.
        EventObject eventObject = getEventObject(datas, eventType);
        for (String mqTaget : eventCodes) {
            Event event = new Event(DIFF_CHANGE_EVENT + mqTaget, eventObject);
            events.add(event);
        }
        return events;
    }

    protected EventObject getEventObject(List<T> datas, EventObject.DataEventType eventType) {
        return new EventObject<>(getObjectType(), datas, eventType);
    }

    protected abstract String getObjectType();

    public void publishAdd(List<T> addDatas) {
        List<Event> events = this.buildEvents(addDatas, EventObject.DataEventType.ADD);
        for (Event event : events) {
            eventPublisher.publish(event);
        }
    }

    public void publishUpdate(List<T> updateDatas) {
        List<Event> events = this.buildEvents(updateDatas, EventObject.DataEventType.UPDATE);
        for (Event event : events) {
            eventPublisher.publish(event);
        }
    }

    public void publishDelete(List<T> deleteDatas) {
        List<Event> events = this.buildEvents(deleteDatas, EventObject.DataEventType.DELETE);
        for (Event event : events) {
            eventPublisher.publish(event);
        }
    }
}
