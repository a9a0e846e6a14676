/*
 * Holds one sub-account with id, username, nickname, a location flag and creation time, set once
 * in the constructor and read through getters. Implementing Serializable lets it be written with
 * Java serialization, for instance into an Intent extra or a Bundle.
 */
package com.zentebex.lian.data;

import java.io.Serializable;

/**
 * 子账号
 */
public class subAccountData implements Serializable {
    private int id;
    private String username;
    private String nickname;
    /**
     * An int flag; this class gives no meaning to its values.
     */
    private int islocation;
    /**
     * A long here, unlike the string time in getLocationData, so callers format it themselves.
     */
    private long create_time;

    public subAccountData(int id, String username, String nickname, int islocation, long create_time) {
        this.id = id;
        this.username = username;
        this.nickname = nickname;
        this.islocation = islocation;
        this.create_time = create_time;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIslocation() {
        return islocation;
    }

    public long getCreate_time() {
        return create_time;
    }

    @Override
    public String toString() {
        return "subAccountData{" +
                "id=" + id +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", islocation=" + islocation +
                ", create_time=" + create_time +
                '}';
    }
}
