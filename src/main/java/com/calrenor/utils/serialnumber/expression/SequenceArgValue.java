package com.calrenor.utils.serialnumber.expression;

import org.springframework.stereotype.Component;

/**
 * ${seq}: the sequence value; ${seq:4} pads it with zeros to four digits, so 7 gives 0007.
 */
@Component
public class SequenceArgValue implements ExpressionArgValue {

    @Override
    public String getName() {
        return "seq";
    }

    @Override
    public String getValue(String format, Long sequenceValue) {
        return format == null ? sequenceValue.toString() : String.format("%0" + Integer.parseInt(format) + "d", sequenceValue);
    }
}
