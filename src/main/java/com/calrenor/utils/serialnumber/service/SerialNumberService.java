package com.calrenor.utils.serialnumber.service;

import com.calrenor.kduck.remote.annotation.ProxyService;

import java.util.List;

/**
 * 流水号服务接口
 */
@ProxyService(serviceName = "serialNumberService")
public interface SerialNumberService {

    /**   新增配置 */
    String addConfig(SerialNumberConfig config);

    /**   修改配置 */
    void updateConfig(SerialNumberConfig config);

    /**   删除配置 */
    void deleteConfig(String[] ids);

    /**   获得配置 */
    SerialNumberConfig getConfig(String configId);

    /**   通过编码获得配置 */
    SerialNumberConfig getConfigByCode(String configCode);

    /**  配置列表 */
    List<SerialNumberConfig> listConfig();

    /** 生成一条流水号     @param configCode 流水号配置编码 */
    String generateSerialNumber(String configCode);

    /**   生成一条流水号    @return java.lang.String */
    String generateSerialNumber();
    /**
     * 通过流水号配置编码获得一组流水号
     * @param configCode 流水号配置编码
     * @param genNum 生成数量
     * @return 流水号数组
     */
    String[] generateSerialNumber(String configCode, int genNum);

    /** 待办流水号配置编码 */
    String TODO_CODE = "TODO";
    /** 党费流水号配置编码 */
    String CODE_PARTY_FEE_SERIAL_NUMBER = "PARTY_FEE_SERIAL_NUMBER";

}
