/*
 * An empty subclass of the JPush JCommonService that adds no behaviour of its own.
 */
package com.zentebex.lian.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService{
    public PushService(){

    }
}
