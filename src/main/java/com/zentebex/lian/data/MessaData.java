/*
 * Holds one message entry: id, audio, type, read, create_time, conten and headimg, all strings set
 * once in the constructor.
 */
package com.zentebex.lian.data;

/**
 * 语音消息
 */
public class MessaData {
    private String id;
    /**
     * audio has no getter, so it is reachable only through toString.
     */
    private String audio;
    private String type;
    private String read;
    private String create_time;
    private String conten;
    private String headimg;

    /**
     * Seven strings in the order id, audio, type, read, create_time, conten, headimg, so a swap
     * still compiles.
     */
    public MessaData(String id, String audio, String type, String read, String create_time, String conten, String headimg) {
        this.id = id;
        this.audio = audio;
        this.type = type;
        this.read = read;
        this.create_time = create_time;
        this.conten = conten;
        this.headimg = headimg;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /**
     * read is a string, not a boolean, so callers compare its text rather than test it directly.
     */
    public String getRead() {
        return read;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getConten() {
        return conten;
    }

    public String getHeadimg() {
        return headimg;
    }

    @Override
    public String toString() {
        return "MessaData{" +
                "id='" + id + '\'' +
                ", audio='" + audio + '\'' +
                ", type='" + type + '\'' +
                ", read='" + read + '\'' +
                ", create_time='" + create_time + '\'' +
                ", conten='" + conten + '\'' +
                ", headimg='" + headimg + '\'' +
                '}';
    }
}
