package com.calrenor.sync.handler;

import java.util.List;

/**
 * 数据接口处理器
 * @param <T>
 */
public interface DataInterfaceHandler<T> {

    /**
     * 直接入库后
     *
     * @param addData 新增数据
     */
    void addData(List<T> addData, String syncLogId);

    /**
     * 数据更新
     *
     * @param updateOriginData 更新前数据
     * @param updateData       更新数据数据
     */
    void updateData(List<T> updateOriginData, List<T> updateData, String syncLogId);

    /**
     * 数据删除
     *
     * @param deleteData 删除数据
     */
    void deleteData(List<T> deleteData, String syncLogId);
}
