/*
 * Holds the user's user_id, username, nickname, avatar, token and isbind as six strings. Every
 * field has a getter and none has a setter, so changing a value needs a new instance.
 */
package com.zentebex.lian.data;

/**
 * 登录用户
 */
public class MyData {
    private String user_id;
    private String username;
    private String nickname;
    private String avatar;
    private String token;
    private String isbind;

    /**
     * Six strings in the order user_id, username, nickname, avatar, token, isbind, so a swap still
     * compiles.
     */
    public MyData(String user_id, String username, String nickname, String avatar, String token, String isbind) {
        this.user_id = user_id;
        this.username = username;
        this.nickname = nickname;
        this.avatar = avatar;
        this.token = token;
        this.isbind = isbind;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getToken() {
        return token;
    }

    /**
     * isbind is text, not a boolean, so callers compare its string value rather than test it.
     */
    public String getIsbind() {
        return isbind;
    }

    @Override
    public String toString() {
        return "MyData{" +
                "user_id='" + user_id + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", token='" + token + '\'' +
                ", isbind='" + isbind + '\'' +
                '}';
    }
}
