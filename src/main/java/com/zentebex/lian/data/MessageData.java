/*
 * The class has no constructor or setters. The implicit no-argument constructor leaves timer and
 * data null, and nothing in this class assigns them.
 */
package com.zentebex.lian.data;

/**
 * 消息
 */
public class MessageData {
    private String timer;
    private String data;

    public String getTimer() {
        return timer;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MessageData{" +
                "timer='" + timer + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
