/*
 * Keeps serial-number configurations as rows of the PARTY_FEE_SERIAL_NUMBER entity through the
 * inherited DefaultService add, update, delete and query calls. Generation looks a configuration
 * up by its code, advances its stored sequence once per requested number, formats each value with
 * the expression-driven generator, and writes the final value back. The lookup, increment and
 * write-back all run under one static write lock shared by every instance, so callers in the same
 * JVM never read the same starting value.
 */
package com.calrenor.utils.serialnumber.service.impl;

import com.calrenor.kduck.dao.ParamMap;
import com.calrenor.kduck.dao.definition.BeanEntityDef;
import com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder;
import com.calrenor.kduck.dao.sqlbuilder.SelectBuilder;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.utils.serialnumber.expression.ExpressionArgValue;
import com.calrenor.utils.serialnumber.expression.SerialNumberGenerator;
import com.calrenor.utils.serialnumber.service.SerialNumberConfig;
import com.calrenor.utils.serialnumber.service.SerialNumberService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.springframework.stereotype.Service;

/**
 * 流水号服务接口实现
 */
@Service
public class SerialNumberServiceImpl extends DefaultService implements SerialNumberService {

    private SerialNumberGenerator serialNumberGenerator;
    private static ReentrantReadWriteLock rwl = new ReentrantReadWriteLock();
    @Override
    public String addConfig(SerialNumberConfig config) {
        return super.add("PARTY_FEE_SERIAL_NUMBER", config).toString();
    }

    @Override
    public void updateConfig(SerialNumberConfig config) {
        super.update("PARTY_FEE_SERIAL_NUMBER", config);
    }

    @Override
    public void deleteConfig(String[] ids) {
        super.delete("PARTY_FEE_SERIAL_NUMBER", ids);
    }

    @Override
    public SerialNumberConfig getConfig(String configId) {
        return super.getForBean("PARTY_FEE_SERIAL_NUMBER", configId, SerialNumberConfig::new);
    }

    @Override
    public SerialNumberConfig getConfigByCode(String configCode) {
        // The key "configCode" in this parameter map is the name that the EQUALS condition below
        // binds against the CONFIG_CODE column.
        Map<String, Object> param = ParamMap.create("configCode", configCode).toMap();
        BeanEntityDef entityDef = super.getEntityDef("PARTY_FEE_SERIAL_NUMBER");
        SelectBuilder selectBuilder = new SelectBuilder(entityDef, param);
        selectBuilder.where().and("CONFIG_CODE", ConditionBuilder.ConditionType.EQUALS,"configCode");
        return super.getForBean(selectBuilder.build(), SerialNumberConfig::new);
    }

    @Override
    public List<SerialNumberConfig> listConfig() {
        // Built with an empty parameter map and no where clause, so every configuration row is
        // returned.
        SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef("PARTY_FEE_SERIAL_NUMBER"), ParamMap.create().toMap());
        return super.listForBean(selectBuilder.build(), SerialNumberConfig::new);
    }

    @Override
    public String generateSerialNumber(String configCode) {
        // Delegates to the batch form with a count of one and returns its only element.
        String[] serialNumbers = generateSerialNumber(configCode, 1);
        return serialNumbers[0];
    }

    @Override
    public String generateSerialNumber() {
        return generateSerialNumber(TODO_CODE);
    }

    @Override
    public String[] generateSerialNumber(String configCode, int genNum) {
        // A write lock is needed because this is a read-modify-write of the stored sequence; two
        // overlapping calls could otherwise read the same value and issue duplicate numbers.
        rwl.writeLock().lock();
        try {
            SerialNumberConfig config = getConfigByCode(configCode);
            return generateSerialNumber(config, genNum);
        } finally {
            rwl.writeLock().unlock();
        }
    }

    /**
     * For example, a stored sequence of 41 and genNum 3 formats 42, 43 and 44, then stores 44. A
     * genNum of 0 returns an empty array and writes back the unchanged value.
     */
    private String[] generateSerialNumber(SerialNumberConfig config, int genNum) {
        String configId = config.getConfigId();
        Long sequenceValue = config.getSequenceValue();
        String[] serialNumbers = new String[genNum];
        for (int i = 0; i < genNum; i++) {
            sequenceValue++;
            serialNumbers[i] = serialNumberGenerator.generate(config.getConfigExpression(), sequenceValue);
        }
        // A single write after the loop stores only the last value issued, instead of one update
        // per number.
        updateSerialNumber(configId, sequenceValue);
        return serialNumbers;
    }

    private void updateSerialNumber(String configId, long newNumber) {
        // The parameter map carries only the row id and the new sequence value.
        Map<String, Object> paramMap = ParamMap.create().set(SerialNumberConfig.CONFIG_ID, configId)
                .set(SerialNumberConfig.SEQUENCE_VALUE, newNumber).toMap();
        super.update("PARTY_FEE_SERIAL_NUMBER", paramMap);
    }

    public SerialNumberServiceImpl(List<ExpressionArgValue> expressionArgValueList) {
        // The generator is built once from the injected argument-value list and then reused by
        // every generation call.
        serialNumberGenerator = new SerialNumberGenerator(expressionArgValueList);
    }
}
