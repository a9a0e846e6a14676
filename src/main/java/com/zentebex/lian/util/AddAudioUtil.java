package com.zentebex.lian.util;

public class AddAudioUtil {

	/**
	 * 转剂型单位
	 * 
	 * @param drug_unit
	 *            1[ STATUS, 1,  片] 2[ STATUS, 1,  颗] 3[ STATUS, 1,  粒] 4[ STATUS, 1,  杯]
	 *            5[ STATUS, 1,   克] 6[ STATUS, 1,   毫克] 7[ STATUS, 1,   升] 8[ STATUS, 1,  毫升]
	 *            9[ STATUS, 1,  U]
	 * @return 字符串 1、片 2、颗 3、粒 4、杯 5、克（g） 6、毫克（mg） 7、升（L） 8、毫升（ml）
	 *         9、U
	 */
	public static String GetDrugUnitDatas(String drug_unit) {
		// Unknown codes return an empty string. A null argument throws NullPointerException
		// because equals is called on it.
		String res = "";
		if (drug_unit.equals("1")) {
			res = "片";

		} else if (drug_unit.equals("2")) {
			res = "颗";

		} else if (drug_unit.equals("3")) {
			res = "粒";

		} else if (drug_unit.equals("4")) {
			res = "杯";

		} else if (drug_unit.equals("5")) {
			res = "克（g）";

		} else if (drug_unit.equals("6")) {
			res = "毫克（mg）";

		} else if (drug_unit.equals("7")) {
			res = "升（L）";

		} else if (drug_unit.equals("8")) {
			res = "毫升（ml）";

		} else if (drug_unit.equals("9")) {
			res = "U";
		}
		return res;
	}

	/**
	 * 转剂型单位
	 * 
	 * 1、片 2、颗 3、粒 4、杯 5、克（g） 6、毫克（mg） 7、升（L） 8、毫升（ml） 9、U
	 * 
	 * @param drug_unit
	 * @return 字符串 1 片 ， 2 颗， 3 粒， 4 杯， 5 克，g， 6 毫克，mg， 7 升，L， 8 毫升，ml 9 U
	 */
	public static String GetDrugUnitData(String drug_unit) {
		// Inverse of GetDrugUnitDatas. Labels must match exactly, including full-width brackets:
		// "克（g）" gives "5", but "克(g)" gives "".
		String res = "";
		if (drug_unit.equals("片")) {
			res = "1";

		} else if (drug_unit.equals("颗")) {
			res = "2";

		} else if (drug_unit.equals("粒")) {
			res = "3";

		} else if (drug_unit.equals("杯")) {
			res = "4";

		} else if (drug_unit.equals("克（g）")) {
			res = "5";

		} else if (drug_unit.equals("毫克（mg）")) {
			res = "6";

		} else if (drug_unit.equals("升（L）")) {
			res = "7";

		} else if (drug_unit.equals("毫升（ml）")) {
			res = "8";

		} else if (drug_unit.equals("U")) {
			res = "9";
		}

		return res;
	}

	/**
	 * 1、饭前服 2、饭中服 3、饭后服 4、睡前服
	 * 
	 * @param Meal
	 * @return 返回字符串 1：饭前服； 2：饭中服； 3：饭后服； 4：睡前服；
	 */
	public static String GetMeal(String Meal) {
		// Codes other than "1" to "4" yield an empty string. Null input throws.
		String res = "";
		if (Meal.equals("1")) {
			res = "饭前服";

		} else if (Meal.equals("2")) {
			res = "饭中服";

		} else if (Meal.equals("3")) {
			res = "饭后服";

		} else if (Meal.equals("4")) {
			res = "睡前服";

		}
		return res;
	}

	/**
	 * 转变用药日期
	 * 
	 * @param day
	 * @return 返回字符串 长期，1天，2天，3天
	 */
	public static String GetDay(String day) {
		// Only "0" to "7" and "30" are recognised. "0" means 长期, and "14" returns "".
		String res = "";
		if (day.equals("0")) {
			res = "长期";
		} else if (day.equals("1")) {
			res = "1天";
		} else if (day.equals("2")) {
			res = "2天";
		} else if (day.equals("3")) {
			res = "3天";
		} else if (day.equals("4")) {
			res = "4天";
		} else if (day.equals("5")) {
			res = "5天";
		} else if (day.equals("6")) {
			res = "6天";
		} else if (day.equals("7")) {
			res = "7天";
		} else if (day.equals("30")) {
			res = "30天";
		}
		return res;
	}

}
