/*
 * Holds one medication reminder: an int id, a name and a time string, set once in the constructor.
 */
package com.zentebex.lian.data;

/**
 * 用药提醒
 */
public class MedicationToRemindData {
    /**
     * Has no getter; it appears only in toString.
     */
    private int id;
    private String name;
    private String time;

    public MedicationToRemindData(int id, String name, String time) {
        this.id = id;
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    /**
     * Returned as the stored text, not parsed.
     */
    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "MedicationToRemindData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
