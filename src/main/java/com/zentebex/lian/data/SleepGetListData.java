/*
 * Holds one sleep record as three strings set once in the constructor, read back through getters,
 * with toString printing time, sleep and date.
 */
package com.zentebex.lian.data;

/**
 * 睡眠
 */
public class SleepGetListData {
    private String time;
    /**
     * Sleep is kept as the caller's string, not as a number.
     */
    private String sleep;
    private String date;

    public SleepGetListData(String time, String sleep, String date) {
        this.time = time;
        this.sleep = sleep;
        this.date = date;
    }

    public String getSleep() {
        return sleep;
    }

    public String getDate() {
        return date;
    }

    @Override
    public String toString() {
        return "SleepGetListData{" +
                "time='" + time + '\'' +
                ", sleep='" + sleep + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
