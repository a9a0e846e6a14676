/*
 * Holds one system message: id, type, content, create_time and small_type_val, all strings fixed
 * at construction.
 */
package com.zentebex.lian.data;

/**
 * 系统消息
 */
public class MessageSyData {
    /**
     * id and type have no getters and show up only in toString.
     */
    private String id;
    private String type;
    private String content;
    private String create_time;
    private String small_type_val;

    /**
     * Five strings in the order id, type, content, create_time, small_type_val, so swapped
     * arguments still compile.
     */
    public MessageSyData(String id, String type, String content, String create_time, String small_type_val) {
        this.id = id;
        this.type = type;
        this.content = content;
        this.create_time = create_time;
        this.small_type_val = small_type_val;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSmall_type_val() {
        return small_type_val;
    }

    @Override
    public String toString() {
        return "MessageSyData{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", create_time='" + create_time + '\'' +
                ", small_type_val='" + small_type_val + '\'' +
                '}';
    }
}
