/*
 * Serializable holder for a user's profile values together with a list of goldData entries, all
 * passed in one constructor. gold_coin, sign_in and the other values are held as strings with no
 * checks, so any arithmetic on them needs parsing first. toString nests each goldData's own text
 * inside its output.
 */
package com.zentebex.lian.data;

import java.io.Serializable;
import java.util.List;

/**
 * Fields have package access rather than private, so other classes in com.zentebex.lian.data can read
 * or write them directly, bypassing the setters. No serialVersionUID is declared, so changing the
 * field set changes the derived one and breaks earlier serialised copies.
 */
public class getPersonalData implements Serializable {
    String user_id;
    String username;
    String nickname;
    String avatar;
    String status;
    /**
     * Stored as text; a numeric value such as 12 must be parsed before adding to it, and null or
     * empty input is kept unchanged.
     */
    String gold_coin;
    String sign_in;
    String no_finish;
    String no_receive;
    /**
     * Elements are goldData, which implements Serializable, but the list object itself must also
     * be of a serializable class for this holder to serialize; the reference is stored and
     * returned as is.
     */
    List<goldData> signin_list;

    /**
     * Ten positional arguments, nine of them Strings, so an order slip compiles and mislabels
     * values; the order matches the field declarations.
     */
    public getPersonalData(String user_id, String username, String nickname, String avatar, String status, String gold_coin, String sign_in, String no_finish, String no_receive, List<goldData> signin_list) {
        this.user_id = user_id;
        this.username = username;
        this.nickname = nickname;
        this.avatar = avatar;
        this.status = status;
        this.gold_coin = gold_coin;
        this.sign_in = sign_in;
        this.no_finish = no_finish;
        this.no_receive = no_receive;
        this.signin_list = signin_list;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGold_coin() {
        return gold_coin;
    }

    public void setGold_coin(String gold_coin) {
        this.gold_coin = gold_coin;
    }

    public String getSign_in() {
        return sign_in;
    }

    public void setSign_in(String sign_in) {
        this.sign_in = sign_in;
    }

    public String getNo_finish() {
        return no_finish;
    }

    public void setNo_finish(String no_finish) {
        this.no_finish = no_finish;
    }

    public String getNo_receive() {
        return no_receive;
    }

    public void setNo_receive(String no_receive) {
        this.no_receive = no_receive;
    }

    public List<goldData> getSignin_list() {
        return signin_list;
    }

    public void setSignin_list(List<goldData> signin_list) {
        this.signin_list = signin_list;
    }

    @Override
    public String toString() {
        // signin_list is printed through each goldData's toString, so one entry yields
        // signin_list=[goldData{gold_coin='…', sign_in='…', day='…'}].
        return "getPersonalData{" +
                "user_id='" + user_id + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", status='" + status + '\'' +
                ", gold_coin='" + gold_coin + '\'' +
                ", sign_in='" + sign_in + '\'' +
                ", no_finish='" + no_finish + '\'' +
                ", no_receive='" + no_receive + '\'' +
                ", signin_list=" + signin_list +
                '}';
    }
}
