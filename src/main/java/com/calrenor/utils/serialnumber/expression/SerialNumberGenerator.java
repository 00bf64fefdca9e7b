package com.calrenor.utils.serialnumber.expression;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Fills a serial number expression: each ${name} or ${name:format} is replaced by the value of the
 * ExpressionArgValue of that name. A placeholder that no ExpressionArgValue names stays as written.
 */
public class SerialNumberGenerator {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{(\\w+)(?::([^}]*))?}");

    private final Map<String, ExpressionArgValue> argValues;

    public SerialNumberGenerator(List<ExpressionArgValue> expressionArgValueList) {
        argValues = expressionArgValueList.stream().collect(Collectors.toMap(ExpressionArgValue::getName, Function.identity()));
    }

    public String generate(String expression, Long sequenceValue) {
        Matcher matcher = PLACEHOLDER.matcher(expression);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            ExpressionArgValue argValue = argValues.get(matcher.group(1));
            String value = argValue == null ? matcher.group() : argValue.getValue(matcher.group(2), sequenceValue);
            matcher.appendReplacement(result, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
