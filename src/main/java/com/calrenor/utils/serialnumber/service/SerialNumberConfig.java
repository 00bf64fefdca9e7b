/*
 * Holds one serial-number configuration as a key-value record by extending ValueMap, so it can be
 * built from or passed as a plain map. Each typed getter and setter reads or writes the entry
 * under one of the public key constants. The sequence value is the last number issued for the
 * configuration, and the expression is the pattern used to format each new number.
 */
package com.calrenor.utils.serialnumber.service;

import com.calrenor.kduck.service.ValueMap;

import java.util.Map;

/**
 * 流水号生成配置
 */
@SuppressWarnings("unused")
public class SerialNumberConfig extends ValueMap {
    /*** 流水号配置id */
    public static final String CONFIG_ID = "configId";
    /** 配置名称 */
    public static final String CONFIG_NAME = "configName";
    /** 配置代码 */
    public static final String CONFIG_CODE = "configCode";
    /** 流水表达式 */
    public static final String CONFIG_EXPRESSION = "configExpression";
    /** 流水值 */
    public static final String SEQUENCE_VALUE = "sequenceValue";

    public SerialNumberConfig() {
        super();
    }

    /**
     * Wraps an existing map, such as a query row, so its entries become readable through the typed
     * getters below under the same key constants.
     */
    public SerialNumberConfig(Map<String, Object> map) {
        super(map);
    }

    public void setConfigId(String configId) {
        super.setValue(CONFIG_ID, configId);
    }

    public String getConfigId() {
        return super.getValueAsString(CONFIG_ID);
    }

    public void setConfigName(String configName) {
        super.setValue(CONFIG_NAME, configName);
    }

    public String getConfigName() {
        return super.getValueAsString(CONFIG_NAME);
    }

    public void setConfigCode(String configCode) {
        super.setValue(CONFIG_CODE, configCode);
    }

    public String getConfigCode() {
        return super.getValueAsString(CONFIG_CODE);
    }

    public void setSequenceValue(Long sequenceValue) {
        super.setValue(SEQUENCE_VALUE, sequenceValue);
    }

    /**
     * Read through getValueAsLong rather than as a string because the generator increments this
     * value before formatting each serial number.
     */
    public Long getSequenceValue() {
        return super.getValueAsLong(SEQUENCE_VALUE);
    }

    public void setConfigExpression(String configExpression) {
        super.setValue(CONFIG_EXPRESSION, configExpression);
    }

    public String getConfigExpression() {
        return super.getValueAsString(CONFIG_EXPRESSION);
    }


}
