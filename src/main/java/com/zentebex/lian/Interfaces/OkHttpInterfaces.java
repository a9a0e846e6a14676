package com.zentebex.lian.Interfaces;

/**
 * 与接口交互接口
 */
public interface OkHttpInterfaces {
    /**
     * 接口请求成功
     * @param data 返回的数据
     */
    void SucceedData(String data);

    /**
     * 接口请求失败
     */
    void FailedData();
}
