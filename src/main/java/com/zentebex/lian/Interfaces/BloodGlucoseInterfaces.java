/*
 * Single callback receiving three strings and an int type code.
 */
package com.zentebex.lian.Interfaces;

public interface BloodGlucoseInterfaces {
    void BloodGlucose(String stime,String etime,String demo,int type);
}
