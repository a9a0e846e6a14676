/*
 * A base class for recording states: enter runs on entry and does nothing by default, and
 * handleMessage reacts to AudioStateMessage events.
 */
package com.zentebex.lian.record.lqr;

public abstract class IAudioState {

    /**
     * 当进入该状态时执行此方法
     */
    void enter() {}

    /**
     * 响应状态改变的事件
     */
    abstract void handleMessage(AudioStateMessage msg);

}
