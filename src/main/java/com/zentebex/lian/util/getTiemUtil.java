/*
 * Formats the current date in the default time zone as yyyy-MM-dd when timer is "1" or yyyy-MM
 * when it is "2", returning an empty string for any other value.
 */
package com.zentebex.lian.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class getTiemUtil {
    public static String Dbs(String timer){
        String db="";
        if (timer.equals("1")){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(System.currentTimeMillis());
            db=simpleDateFormat.format(date);
        }else if (timer.equals("2")){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            Date date = new Date(System.currentTimeMillis());
            db=simpleDateFormat.format(date);
        }
        return db;
    }
}
