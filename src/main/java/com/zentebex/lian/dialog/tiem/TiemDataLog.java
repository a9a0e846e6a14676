/*
 * Shows a full-screen date picker with three wheels (year, month, day) and delivers the confirmed
 * date as a yyyy-MM-dd string through TiemInterface. The wheels start on today and offer years
 * from 1960 to the current year. In the current year they stop at the current month, and in that
 * month they stop at today. years, months, days and calDays build the option lists. months and
 * days clear and refill the shared fields month and day and return them, so any list taken from
 * them changes whenever either method runs again, and turning the year or month wheel reloads the
 * lower wheels through calDays.
 */
package com.zentebex.lian.dialog.tiem;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentebex.lian.Interfaces.TiemInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.mywheel.ArrayWheelAdapters;
import com.zentebex.lian.mywheel.OnWheelChangedListener;
import com.zentebex.lian.mywheel.WheelView;
import com.zentebex.lian.util.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间选择
 */
public class TiemDataLog {

    private Activity activity;
    /**
     * Holds the day list from the latest calDays call. It stays null until the year or month wheel
     * fires a change on this instance, and the confirm handler uses that null to pick its source
     * list.
     */
    private List<String> dayOptions;
    /**
     * These hold the parts of the confirmed date and are overwritten on each confirm; selectedDay
     * keeps its old value if both day lookups fail.
     */
    private String selectedYear = "";
    private String selectedMonth = "";
    private String selectedDay = "";


    /**
     * Field initializers, including those of day and month further down, run before this body, so
     * both fields are still null here and each instance gets two new lists.
     */
    public TiemDataLog(Activity activity) {
        this.activity = activity;
        if (day == null) {
            day = new ArrayList<>();
        }
        if (month == null) {
            month = new ArrayList<>();
        }
    }


    /**
     * Builds and shows the picker. tiemInterface receives a date only when the confirm label is
     * tapped; the li backdrop and the cancel label close the picker with no callback.
     */
    public void TiemAlertDialog(TiemInterface tiemInterface) {
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog).create();
        if (activity.isFinishing()) {
            //销毁中
        } else {
            dialog.show();
        }
        StatusBarUtil.setTranslucentStatus(dialog);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        // Layout is set after show() so the content that AlertDialog installs on first show does
        // not replace it; the view lookups below need this layout.
        dialog.getWindow().setContentView(R.layout.nyditem);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        LinearLayout li=dialog.findViewById(R.id.li);
        li.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(activity));

        TextView qxtv = dialog.findViewById(R.id.qxtv);
        final TextView qrtv = dialog.findViewById(R.id.qrtv);

        li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        qxtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        final WheelView id_province = dialog.findViewById(R.id.id_province);
        final WheelView id_city = dialog.findViewById(R.id.id_city);
        final WheelView id_district = dialog.findViewById(R.id.id_district);
        // All three wheels show five rows and wrap around, so scrolling past the last entry comes
        // back to the first.
        id_province.setVisibleItems(5);
        id_province.setCyclic(true);
        id_city.setVisibleItems(5);
        id_city.setCyclic(true);
        id_district.setVisibleItems(5);
        id_district.setCyclic(true);

        // yearList ends at the current year, so its last entry makes months() stop at the current
        // month. That month's last entry makes days() stop at today; for example, on day 15 the
        // day list is 1..15.
        final List<String> yearList = years();
        final List<String> monthList = months(yearList.get(yearList.size() - 1));
        // monthList and dayList are the month and day fields themselves, returned directly, so
        // later months(), days() or calDays calls refill them in place.
        final List<String> dayList = days(monthList.get(monthList.size() - 1));

        // 年份
        ArrayWheelAdapters<String> yearAdapter = new ArrayWheelAdapters<>(activity, yearList);
        id_province.setViewAdapter(yearAdapter);
        // 月份
        ArrayWheelAdapters<String> monthAdapter = new ArrayWheelAdapters<>(activity, monthList);
        id_city.setViewAdapter(monthAdapter);
        // 日
        ArrayWheelAdapters<String> dayAdapter = new ArrayWheelAdapters<>(activity, dayList);
        id_district.setViewAdapter(dayAdapter);

        // Selecting the last index of each list puts the wheels on today's date.
        id_province.setCurrentItem(yearList.size() - 1);
        id_city.setCurrentItem(monthList.size() - 1);
        id_district.setCurrentItem(dayList.size() - 1);

        id_province.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // months() refills the shared list for the newly chosen year, and the month index
                // is clamped to that list. Moving from an earlier year with month 11 (index 10) to
                // the current year when only 3 months exist puts the wheel on index 2.
                int monthCount = months(yearList.get(id_province.getCurrentItem())).size();
                id_city.setCurrentItem(Math.min(id_city.getCurrentItem(), monthCount - 1));
                // calDays resets the month and day wheels' adapters and returns the day list for
                // the chosen year and month; the result is kept in dayOptions for the confirm
                // handler.
                dayOptions = calDays(yearList.get(id_province.getCurrentItem()), monthList.get(id_city.getCurrentItem()), id_city, id_district);
                // 刷新日列表
                ArrayWheelAdapters<String> dayAdapter = new ArrayWheelAdapters<String>(activity, dayOptions);
                id_district.setViewAdapter(dayAdapter);
            }
        });
        id_city.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The year has not changed, so the month list keeps the same entries and the month
                // index needs no clamp; only the day list is rebuilt.
                dayOptions = calDays(yearList.get(id_province.getCurrentItem()), monthList.get(id_city.getCurrentItem()), id_city, id_district);
                // 刷新日列表
                ArrayWheelAdapters<String> dayAdapter = new ArrayWheelAdapters<String>(activity, dayOptions);
                id_district.setViewAdapter(dayAdapter);
            }
        });
        final WheelView finalId_district = id_district;
        qrtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This branch runs while neither wheel has fired a change on this instance, so the
                // day is read from the initial dayList.
                if (dayOptions == null) {
                    selectedYear = yearList.get(id_province.getCurrentItem()); // 年
                    selectedMonth = monthList.get(id_city.getCurrentItem()); // 月
                    try {
                        selectedDay = dayList.get(finalId_district.getCurrentItem());//日
                    } catch (Exception c) {
                        int day = finalId_district.getCurrentItem() - dayOptions.size();
                        selectedDay = dayOptions.get(day);//日
                        c.printStackTrace();
                    }
                } else {
                    selectedYear = yearList.get(id_province.getCurrentItem()); // 年
                    selectedMonth = monthList.get(id_city.getCurrentItem()); // 月

                    try {
                        // Normally the day wheel index maps straight into dayOptions.
                        selectedDay = dayOptions.get(finalId_district.getCurrentItem());//日
                    } catch (Exception c) {
                        // An index past the end is shifted back by the list length: index 30 with
                        // 28 entries reads index 2, which is day 3. If that lookup also fails, the
                        // exception is printed and selectedDay keeps its previous value.
                        try {
                            int day = finalId_district.getCurrentItem() - dayOptions.size();
                            selectedDay = dayOptions.get(day);//日
                            c.printStackTrace();
                        } catch (Exception cx) {
                            cx.printStackTrace();
                        }

                    }
                }
                // A single-digit month or day gets a leading zero, so year 1996, month 2 and day 9
                // become 1996-02-09 before the string goes to tiemFace.
                String monthText;
                if (selectedMonth.length() == 1) {
                    monthText = "0" + selectedMonth;
                } else {
                    monthText = selectedMonth;
                }
                String dayText;
                if (selectedDay.length() == 1) {
                    dayText = "0" + selectedDay;
                } else {
                    dayText = selectedDay;
                }
                String city = (selectedYear + "-" + monthText + "-" + dayText);
                tiemInterface.tiemFace(city);
            }
        });
    }

    private List<String> years() {
        // The list runs from 1960 through the current year, inclusive and ascending, so its last
        // index is always this year.
        String naow = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        int db = Integer.parseInt(naow);
        List<String> year = new ArrayList<>();
        for (int a = 1960; a <= db; a++) {
            year.add(String.valueOf(a));
        }
        return year;
    }

    /**
     * These are the backing lists for days() and months(). Each call clears and refills the same
     * object and returns it, so every holder of the list sees its newest contents.
     */
    private List<String> day = null;
    private List<String> month = null;

    /**
     * Returns "1".."12" for any year other than the current one, and "1" up to the current month
     * for the current year. nian is compared as text, so it must match the plain decimal year
     * string.
     */
    private List<String> months(String nian) {
        month.clear();
        Date curDate = new Date(System.currentTimeMillis());
        // The patterns carry a trailing space; Double.parseDouble ignores surrounding whitespace,
        // so a formatted value such as "03 " parses to 3.
        SimpleDateFormat formatter_year = new SimpleDateFormat("yyyy ");
        String year_str = formatter_year.format(curDate);
        int year_int = (int) Double.parseDouble(year_str);

        SimpleDateFormat formatter_mouth = new SimpleDateFormat("MM ");
        String mouth_str = formatter_mouth.format(curDate);
        int mouth_int = (int) Double.parseDouble(mouth_str);
        if (!nian.equals(String.valueOf(year_int))) {
            for (int a = 1; a <= 12; a++) {
                month.add(String.valueOf(a));
            }
        } else {
            for (int a = 1; a <= mouth_int; a++) {
                month.add(String.valueOf(a));
            }
        }
        return month;
    }

    /**
     * Only the month number is compared, not the year. A yue equal to the current month gives
     * 1..today, and any other month gives 1..31 regardless of its real length; calDays trims that
     * length afterwards.
     */
    private List<String> days(String yue) {
        day.clear();
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter_mouth = new SimpleDateFormat("MM ");
        String mouth_str = formatter_mouth.format(curDate);
        int mouth_int = (int) Double.parseDouble(mouth_str);
        SimpleDateFormat formatter_day = new SimpleDateFormat("dd ");
        String day_str = formatter_day.format(curDate);
        int day_int = (int) Double.parseDouble(day_str);
        if (!yue.equals(String.valueOf(mouth_int))) {
            for (int a = 1; a <= 31; a++) {
                day.add(String.valueOf(a));
            }
        } else {
            for (int a = 1; a <= day_int; a++) {
                day.add(String.valueOf(a));
            }
        }
        return day;
    }

    /**
     * The parameters hide the fields selectedYear and selectedMonth, and the local day hides the
     * list field, which is why the list is reached as this.day below.
     */
    public List<String> calDays(String selectedYear, String selectedMonth, WheelView id_city, WheelView id_district) {
        String day = "";
        boolean islepyear = false;

        // Divisible by 4 but not by 100, or by 400: 1996 and 2000 count as leap, 1900 does not.
        if ((Integer.parseInt(selectedYear) % 4 == 0 && Integer.parseInt(selectedYear) % 100 != 0)
                || Integer.parseInt(selectedYear) % 400 == 0) {
            islepyear = true;
        }

        try {
            // Reloads the month and day wheels for the chosen year and month; if this throws, the
            // exception is printed and the method goes on to build the day list.
            id_city.setViewAdapter(new ArrayWheelAdapters<>(activity, months(selectedYear)));
            id_district.setViewAdapter(new ArrayWheelAdapters<>(activity, days(selectedMonth)));

        } catch (Exception w) {
            w.printStackTrace();
        }

        // 判断大小month
        for (int i = 1; i <= 12; i++) {
            // Sets day to the month's length: 31, 30, or 28 or 29 for February depending on the
            // leap flag. For example, month 4 gives "30" and month 2 of 2000 gives "29".
            switch (Integer.parseInt(selectedMonth)) {
                case 1:// in this year, have 31 days
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    day = "31";
                    break;
                case 2: // leap year contain 29 days
                    if (islepyear) {
                        day = "29";
                    } else {
                        day = "28";
                    }
                    break;
                case 4: // in this year, have 30 days
                case 6:
                case 9:
                case 11:
                    day = "30";
                    break;
            }
        }
        // Today's year, month and day are parsed the same way as in months() and days().
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter_year = new SimpleDateFormat("yyyy ");
        String year_str = formatter_year.format(curDate);
        int year_int = (int) Double.parseDouble(year_str);

        SimpleDateFormat formatter_mouth = new SimpleDateFormat("MM ");
        String mouth_str = formatter_mouth.format(curDate);
        int mouth_int = (int) Double.parseDouble(mouth_str);
        SimpleDateFormat formatter_day = new SimpleDateFormat("dd ");
        String day_str = formatter_day.format(curDate);
        int day_int = (int) Double.parseDouble(day_str);

        // The current year and month stop at today. Any other month gets its full length, e.g.
        // month 2 of 1996 gives 29 days. days() above filled the list already, so it starts again.
        this.day.clear();
        // Both year and month are compared as plain decimal strings against today's values, so
        // only the current month of the current year is cut short.
        if (selectedYear.equals(String.valueOf(year_int)) && selectedMonth.equals(String.valueOf(mouth_int))) {
            for (int a = 1; a <= day_int; a++) {
                this.day.add(String.valueOf(a));
            }
        } else {
            // day holds a number from the switch, so this loop adds between 28 and 31 entries.
            int db = Integer.parseInt(day);
            for (int a = 1; a <= db; a++) {
                this.day.add(String.valueOf(a));
            }
        }
        // The returned list is the same object as the day field and dayList, so dayOptions and
        // dayList end up referring to one list.
        return this.day;
    }
}
