// Stand-in for the in-house kduck framework's event publisher. The message queue is a host not rebuilt
// here: each event is written to the log, its code and its content as JSON.
package com.calrenor.kduck.event;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Component;

@Component
public class EventPublisher {

    private final Log log = LogFactory.getLog(EventPublisher.class);

    private final ObjectMapper objectMapper;

    public EventPublisher(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    public void publish(Event event) {
        try {
            log.info("发布事件 " + event.getEventCode() + "：" + objectMapper.writeValueAsString(event.getContent()));
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }
}
