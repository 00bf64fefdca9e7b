// Stand-in for the in-house kduck framework: an event for the message queue, a code and its content.
package com.calrenor.kduck.event;

public class Event {

    private final String eventCode;

    private final Object content;

    public Event(String eventCode, Object content) {
        this.eventCode = eventCode;
        this.content = content;
    }

    public String getEventCode() {
        return eventCode;
    }

    public Object getContent() {
        return content;
    }
}
