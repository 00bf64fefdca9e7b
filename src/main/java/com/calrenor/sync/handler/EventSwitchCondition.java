/*
 * Keeps one global on/off flag for change-event publishing in the shared cache. The
 * event-publishing handlers check it before each publish.
 */
package com.calrenor.sync.handler;

import com.calrenor.kduck.cache.CacheHelper;

/**
 * 事件开关状态，修改此状态后，所有基础库组织人员同步只走代码流程，其余不进行事件推送
 */
public class EventSwitchCondition {

    static String KEY = "EventSwitch";

    /**
     * 关闭事件开关
     */
    public static void disableEvent() {
        CacheHelper.put(KEY, Boolean.FALSE);
    }

    /**
     * 开启事件开关
     */
    public static void enableEvent() {
        CacheHelper.put(KEY, Boolean.TRUE);
    }

    /**
     * 获取事件开关状态
     */
    public static boolean getEventStatus() {
        Boolean status = CacheHelper.get(KEY, Boolean.class);
        // With no cached entry yet, events count as enabled until disableEvent is called.
        if (status == null) {
            return true;
        }
        return status;
    }
}
