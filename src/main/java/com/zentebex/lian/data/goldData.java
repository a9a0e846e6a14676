/*
 * Serializable holder for the three strings gold_coin, sign_in and day, serving as the element
 * type of getPersonalData's signin_list.
 */
package com.zentebex.lian.data;

import java.io.Serializable;

public class goldData implements Serializable {
    /**
     * Package access lets other classes in this package read and write these fields without the
     * getters, so setters are not the only way values change.
     */
    String gold_coin;
    String sign_in;
    String day;

    public goldData(String gold_coin, String sign_in, String day) {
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
        return "goldData{" +
                "gold_coin='" + gold_coin + '\'' +
                ", sign_in='" + sign_in + '\'' +
                ", day='" + day + '\'' +
                '}';
    }
}
