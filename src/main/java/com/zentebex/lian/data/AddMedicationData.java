/*
 * Supplies fixed option lists for a medication form as display strings: dosage units, a 1–8
 * period, a 1–8 count, hours, minutes and durations. The constructor fills all six lists once
 * through the private helpers. Getters return the live lists, and setters replace a whole list,
 * discarding the built-in entries. The class is Serializable, so the lists are written along with
 * the object.
 */
package com.zentebex.lian.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddMedicationData implements Serializable {

    private List<String> drug_unit=new ArrayList<>();//药品单位
    private List<String> period=new ArrayList<>();//期
    private List<String> period_num=new ArrayList<>();//次数
    private List<String> timess=new ArrayList<>();//小时
    private List<String> timesf=new ArrayList<>();//分钟
    private List<String> day=new ArrayList<>();//天

    /**
     * Each helper appends to the list it is given, so calling a helper a second time on the same
     * lists would duplicate every entry.
     */
    public AddMedicationData() {
        setDrug_UnitData(drug_unit);
        setPeriodData(period,period_num);
        setTimessData(timess,timesf);
        setDayData(day);
    }

    /**
     * Nine entries in order: 1 to 7 days, then 30 days, then the long-term option last.
     */
    private void setDayData(List<String> day) {
        day.add("1天");
        day.add("2天");
        day.add("3天");
        day.add("4天");
        day.add("5天");
        day.add("6天");
        day.add("7天");
        day.add("30天");
        day.add("长期");
    }

    /**
     * Hours and minutes are zero-padded to two digits, e.g. i=7 gives "07时" and i=15 gives "15时".
     * The hour list gets 24 entries and the minute list 60, so each list index equals its numeric
     * value.
     */
    private void setTimessData(List<String> timess, List<String> timesf) {
        for (int i=0;i<24;i++){
            if(i<10){
                timess.add("0"+String.valueOf(i)+"时");
            }else {
                timess.add(String.valueOf(i)+"时");
            }
        }
        for (int i=0;i<60;i++){
            if(i<10){
                timesf.add("0"+String.valueOf(i)+"分");
            }else {
                timesf.add(String.valueOf(i)+"分");
            }
        }
    }

    /**
     * Both lists are filled in step with eight entries each, so index k holds "k+1日" in period and
     * "k+1次" in period_num; for example, index 2 gives "3日" and "3次".
     */
    private void setPeriodData( List<String> period, List<String> period_num) {
        period.add("1日");
        period.add("2日");
        period.add("3日");
        period.add("4日");
        period.add("5日");
        period.add("6日");
        period.add("7日");
        period.add("8日");

        period_num.add("1次");
        period_num.add("2次");
        period_num.add("3次");
        period_num.add("4次");
        period_num.add("5次");
        period_num.add("6次");
        period_num.add("7次");
        period_num.add("8次");
    }

    /**
     * Nine unit labels; their list position is the only index any selection can map back to.
     */
    private void setDrug_UnitData(List<String> drug_unit) {
        drug_unit.add("片");
        drug_unit.add("颗");
        drug_unit.add("粒");
        drug_unit.add("杯");
        drug_unit.add("克（g）");
        drug_unit.add("毫克（mg）");
        drug_unit.add("升（L）");
        drug_unit.add("毫升（ml）");
        drug_unit.add("U");
    }

    public List<String> getDrug_unit() {
        return drug_unit;
    }

    /**
     * Replaces the list reference itself; the caller's list is stored without copying, and later
     * changes to it show here.
     */
    public void setDrug_unit(List<String> drug_unit) {
        this.drug_unit = drug_unit;
    }

    public List<String> getPeriod() {
        return period;
    }

    public void setPeriod(List<String> period) {
        this.period = period;
    }

    public List<String> getPeriod_num() {
        return period_num;
    }

    public void setPeriod_num(List<String> period_num) {
        this.period_num = period_num;
    }

    public List<String> getDay() {
        return day;
    }

    public void setDay(List<String> day) {
        this.day = day;
    }

    public List<String> getTimess() {
        return timess;
    }

    public void setTimess(List<String> timess) {
        this.timess = timess;
    }

    public List<String> getTimesf() {
        return timesf;
    }

    public void setTimesf(List<String> timesf) {
        this.timesf = timesf;
    }

    @Override
    public String toString() {
        return "AddMedicationData{" +
                "drug_unit=" + drug_unit +
                ", period=" + period +
                ", period_num=" + period_num +
                ", timess=" + timess +
                ", timesf=" + timesf +
                ", day=" + day +
                '}';
    }
}
