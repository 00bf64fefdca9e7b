/*
 * Gives every DataInterfaceHandler method an empty default and makes each log-id variant forward
 * to a simpler overload. The update that carries origin data forwards through updateData(list,
 * logId) to updateData(list). Subclasses override only the level they need.
 */
package com.calrenor.sync.handler;

import java.util.List;

/**
 * 所有处理器的默认实现，只需要关注重要的处理实现就可以了
 */
public abstract class AbsDataAfterHandler<T> implements DataInterfaceHandler<T> {

    public void addData(List<T> addData) {
    }

    public void deleteData(List<T> deleteData) {
    }

    public void updateData(List<T> updateData) {
    }

    @Override
    public void addData(List<T> addData, String syncLogId) {
        addData(addData);
    }

    @Override
    public void deleteData(List<T> deleteData, String syncLogId) {
        deleteData(deleteData);
    }

    @Override
    public void updateData(List<T> updateOriginData, List<T> updateData, String syncLogId) {
        updateData(updateData, syncLogId);
    }

    public void updateData(List<T> updateData, String syncLogId) {
        updateData(updateData);
    }
}
