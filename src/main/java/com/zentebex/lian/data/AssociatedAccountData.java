/*
 * Holds one associated account as plain values: code, phone, tiem, nickname and an int islocation.
 * All five are set together by the constructor and can be read or replaced through the getters and
 * setters. toString prints every field.
 */
package com.zentebex.lian.data;

import java.io.Serializable;

public class AssociatedAccountData implements Serializable {
    private String code;
    private String phone;
    private String tiem;
    /**
     * nickname and islocation are package-private rather than private, so classes in the same
     * package can read and write them without the accessors.
     */
    String nickname;
    int islocation;

    /**
     * Argument order is code, phone, tiem, nickname, islocation. The four strings share one type,
     * so swapping two of them compiles and stores values under the wrong field.
     */
    public AssociatedAccountData(String code, String phone, String tiem, String nickname, int islocation) {
        this.code=code;
        this.phone = phone;
        this.tiem = tiem;
        this.nickname = nickname;
        this.islocation = islocation;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTiem() {
        return tiem;
    }

    public void setTiem(String tiem) {
        this.tiem = tiem;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIslocation() {
        return islocation;
    }

    public void setIslocation(int islocation) {
        this.islocation = islocation;
    }

    @Override
    public String toString() {
        return "AssociatedAccountData{" +
                "code='" + code + '\'' +
                ", phone='" + phone + '\'' +
                ", tiem='" + tiem + '\'' +
                ", nickname='" + nickname + '\'' +
                ", islocation=" + islocation +
                '}';
    }
}
