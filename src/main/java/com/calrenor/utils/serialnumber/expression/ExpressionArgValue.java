package com.calrenor.utils.serialnumber.expression;

/**
 * The value of one placeholder of a serial number expression, ${name} or ${name:format}. Each
 * implementation is a bean, found by its name.
 */
public interface ExpressionArgValue {

    /**
     * @return the name the placeholder uses
     */
    String getName();

    /**
     * @param format what follows the colon in the placeholder, or null
     * @param sequenceValue the sequence value of the serial number being made
     */
    String getValue(String format, Long sequenceValue);
}
