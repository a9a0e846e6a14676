/*
 * Holds one message entry: avatar, name, type, msg_type, conten and create_time, all strings set
 * once in the constructor.
 */
package com.zentebex.lian.data;

/**
 * 图文消息
 */
public class GraphicData {
    private String avatar;
    /**
     * name has no getter, so it is seen only in toString.
     */
    private String name;
    private String type;
    private String msg_type;
    private String conten;
    private String create_time;

    /**
     * The order is avatar, name, type, msg_type, conten, create_time. Swapped strings still
     * compile.
     */
    public GraphicData(String avatar, String name, String type, String msg_type, String conten, String create_time) {
        this.avatar = avatar;
        this.name = name;
        this.type = type;
        this.msg_type = msg_type;
        this.conten = conten;
        this.create_time = create_time;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * type and msg_type are separate fields; this returns type only.
     */
    public String getType() {
        return type;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getConten() {
        return conten;
    }

    public String getCreate_time() {
        return create_time;
    }

    @Override
    public String toString() {
        return "GraphicData{" +
                "avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", msg_type='" + msg_type + '\'' +
                ", conten='" + conten + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
