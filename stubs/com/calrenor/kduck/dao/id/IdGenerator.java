// Stand-in for the in-house kduck framework: new primary keys, rising from the start time in milliseconds.
package com.calrenor.kduck.dao.id;

import java.util.concurrent.atomic.AtomicLong;

import org.springframework.stereotype.Component;

@Component
public class IdGenerator {

    private final AtomicLong lastId = new AtomicLong(System.currentTimeMillis() * 1000);

    public Long nextId() {
        return lastId.incrementAndGet();
    }
}
