package com.zentebex.lian.Interfaces;

import org.json.JSONObject;

/**
 * 发送验证码接口
 */
public interface SendCodeInterface {

    /**
     * 发送验证码接口
     * @param Status 发送验证码是否成功
     */
    void Data(String Status, JSONObject jsonObject);
}
