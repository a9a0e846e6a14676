/*
 * Holds one blood sugar reading: id, bloodSugar, create_time, seat and bg_color, all strings set
 * once in the constructor.
 */
package com.zentebex.lian.data;

/**
 * 血糖
 */
public class NewBloodGlucoseData {
    /**
     * Has no getter; it appears only in toString.
     */
    private String id;
    private String bloodSugar;
    private String create_time;
    private String seat;
    private String bg_color;

    public NewBloodGlucoseData(String id, String bloodSugar, String create_time, String seat, String bg_color) {
        this.id = id;
        this.bloodSugar = bloodSugar;
        this.create_time = create_time;
        this.seat = seat;
        this.bg_color = bg_color;
    }

    /**
     * The reading is text, so parse it before any numeric comparison or charting.
     */
    public String getBloodSugar() {
        return bloodSugar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSeat() {
        return seat;
    }

    /**
     * Returned exactly as stored; this class does not parse or check its format.
     */
    public String getBg_color() {
        return bg_color;
    }

    @Override
    public String toString() {
        return "NewBloodGlucoseData{" +
                "id='" + id + '\'' +
                ", bloodSugar='" + bloodSugar + '\'' +
                ", create_time='" + create_time + '\'' +
                ", seat='" + seat + '\'' +
                ", bg_color='" + bg_color + '\'' +
                '}';
    }
}
