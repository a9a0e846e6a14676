/*
 * Four callbacks each receiving stime, etime and value strings; only getNewGaugeDataXya also
 * receives sdata.
 */
package com.zentebex.lian.Interfaces;

public interface getNewGaugeInterface {
    void getNewGaugeDataXya(String stime,String etime,String value,String sdata);
    void getNewGaugeDataXyang(String stime,String etime,String value);
    void getNewGaugeDataXl(String stime,String etime,String value);
    void getNewGaugeDatabs(String stime,String etime,String value);

}
