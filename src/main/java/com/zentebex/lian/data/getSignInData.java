/*
 * Serializable holder for three strings, gold_coin, sign_in and day, with private fields and a
 * getter and setter for each. It has the same field names as goldData but is a separate type, so
 * values must be copied field by field to move between them.
 */
package com.zentebex.lian.data;

import java.io.Serializable;

public class getSignInData implements Serializable {
    private String gold_coin;
    private String sign_in;
    private String day;

    public getSignInData(String gold_coin, String sign_in, String day) {
        this.gold_coin = gold_coin;
        this.sign_in = sign_in;
        this.day = day;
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

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    @Override
    public String toString() {
        return "getSignInData{" +
                "gold_coin='" + gold_coin + '\'' +
                ", sign_in='" + sign_in + '\'' +
                ", day='" + day + '\'' +
                '}';
    }
}
