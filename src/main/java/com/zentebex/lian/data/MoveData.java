/*
 * Carries one range from start_date to end_date plus a year_week value, all kept as unparsed
 * Strings set by the constructor and exposed through getters and setters.
 */
package com.zentebex.lian.data;

import java.io.Serializable;

public class MoveData implements Serializable {

    /**
     * These fields have package access, so any class in com.zentebex.lian.data can change them
     * directly without going through the setters.
     */
    String start_date;
    String end_date;
    String year_week;

    public MoveData(String start_date, String end_date, String year_week) {
        this.start_date = start_date;
        this.end_date = end_date;
        this.year_week = year_week;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getYear_week() {
        return year_week;
    }

    public void setYear_week(String year_week) {
        this.year_week = year_week;
    }

    @Override
    public String toString() {
        return "MoveData{" +
                "start_date='" + start_date + '\'' +
                ", end_date='" + end_date + '\'' +
                ", year_week='" + year_week + '\'' +
                '}';
    }
}
