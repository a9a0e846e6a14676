package com.zentebex.lian.Interfaces;

/**
 * 发送验证码
 */
public interface PhoneInterface {

    /**
     * 发送校验码接口
     */
    void PhoneCode();
}
