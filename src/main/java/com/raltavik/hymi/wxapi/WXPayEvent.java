/*
 * Bus event posted after a successful WeChat payment, identified by tag 111.
 */
package com.raltavik.hymi.wxapi;

import cn.droidlover.xdroidmvp.event.IBus;

public class WXPayEvent extends IBus.AbsEvent {

    @Override
    public int getTag() {
        return 111;
    }
}
