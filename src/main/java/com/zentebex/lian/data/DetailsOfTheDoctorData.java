/*
 * Holds a doctor's profile in twelve string fields fixed at construction. Getters cover eight of
 * them; id, idcard, img and work_time are visible only through toString.
 */
package com.zentebex.lian.data;

/**
 * 医生信息
 */
public class DetailsOfTheDoctorData {
    private String id;
    private String realname;
    private String avatar;
    private String idcard;
    private String hospital;
    private String position;
    private String department;
    private String img;
    private String work_time;
    private String speciality;
    private String synopsis;
    private String userid;

    /**
     * Twelve String parameters in a row means a misplaced argument still compiles. Keep the order
     * id, realname, avatar, idcard, hospital, position, department, img, work_time, speciality,
     * synopsis, userid.
     */
    public DetailsOfTheDoctorData(String id, String realname, String avatar, String idcard, String hospital, String position, String department, String img, String work_time, String speciality, String synopsis, String userid) {
        this.id = id;
        this.realname = realname;
        this.avatar = avatar;
        this.idcard = idcard;
        this.hospital = hospital;
        this.position = position;
        this.department = department;
        this.img = img;
        this.work_time = work_time;
        this.speciality = speciality;
        this.synopsis = synopsis;
        this.userid = userid;
    }

    public String getRealname() {
        return realname;
    }

    /**
     * Returns the avatar string as given; loading it is left to the caller.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getHospital() {
        return hospital;
    }

    public String getPosition() {
        return position;
    }

    public String getDepartment() {
        return department;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getSynopsis() {
        return synopsis;
    }

    /**
     * Returns userid, not id. The class keeps the two as separate fields and exposes only this
     * one.
     */
    public String getUserid() {
        return userid;
    }

    @Override
    public String toString() {
        // The text includes every field, including those without getters.
        return "DetailsOfTheDoctorData{" +
                "id='" + id + '\'' +
                ", realname='" + realname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", idcard='" + idcard + '\'' +
                ", hospital='" + hospital + '\'' +
                ", position='" + position + '\'' +
                ", department='" + department + '\'' +
                ", img='" + img + '\'' +
                ", work_time='" + work_time + '\'' +
                ", speciality='" + speciality + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", userid='" + userid + '\'' +
                '}';
    }
}
