/*
 * Converts health-profile fields between the labels shown to users and numeric codes held as
 * strings: ownerBloodType, maritalStatus and fertilityStatus go from label to code, and the
 * methods ending in an extra s go back. Each is a chain of exact string matches that starts from
 * "0", so an unknown input returns "0" in both directions, and a null input throws a
 * NullPointerException.
 */
package com.zentebex.lian.util;

public class HealthUtil {

    //格式化血型
    public static String ownerBloodType(String src) {
        // Stripping the suffix first lets both "A型" and "A" map to "1", and turns "AB型" into "AB",
        // which maps to "3".
        src = src.replace("型", "");    // 档案页显示的是 "A型"，编辑时原样传回
        String ownerBlood = "0";
        if (src.equals("保密")) {
            ownerBlood = "0";
        } else if (src.equals("A")) {
            ownerBlood = "1";
        } else if (src.equals("B")) {
            ownerBlood = "2";
        } else if (src.equals("AB")) {
            ownerBlood = "3";
        } else if (src.equals("O")) {
            ownerBlood = "4";
        }

        return ownerBlood;
    }

    //婚姻
    public static String maritalStatus(String src) {
        String marital = "0";
        if (src.equals("保密")) {
            marital = "0";
        } else if (src.equals("未婚")) {
            marital = "1";
        } else if (src.equals("已婚")) {
            marital = "2";
        } else if (src.equals("丧偶")) {
            marital = "3";
        } else if (src.equals("离婚")) {
            marital = "4";
        }
        return marital;
    }


    //生育
    public static String fertilityStatus(String src) {
        // Only three labels are recognised here; any other text, including a marital label,
        // returns "0".
        String marital = "0";
        if (src.equals("保密")) {
            marital = "0";
        } else if (src.equals("未育")) {
            marital = "1";
        } else if (src.equals("已育")) {
            marital = "2";
        }
        return marital;
    }


    //格式化血型
    public static String ownerBloodTypes(String src) {
        // The fallback is the code "0", not the label "保密", so an unknown code such as "7" comes
        // back as "0".
        String ownerBlood = "0";
        if (src.equals("0")) {
            ownerBlood = "保密";
        } else if (src.equals("1")) {
            ownerBlood = "A型";
        } else if (src.equals("2")) {
            ownerBlood = "B型";
        } else if (src.equals("3")) {
            ownerBlood = "AB型";
        } else if (src.equals("4")) {
            ownerBlood = "O型";
        }

        return ownerBlood;
    }

    //婚姻
    public static String maritalStatuss(String src) {
        // Same fallback as above: an unrecognised code returns "0" rather than a label.
        String marital = "0";
        if (src.equals("0")) {
            marital = "保密";
        } else if (src.equals("1")) {
            marital = "未婚";
        } else if (src.equals("2")) {
            marital = "已婚";
        } else if (src.equals("3")) {
            marital = "丧偶";
        } else if (src.equals("4")) {
            marital = "离婚";
        }
        return marital;
    }


    //生育
    public static String fertilityStatuss(String src) {
        String marital = "0";
        if (src.equals("0")) {
            marital = "保密";
        } else if (src.equals("1")) {
            marital = "未育";
        } else if (src.equals("2")) {
            marital = "已育";
        }
        return marital;
    }


}
