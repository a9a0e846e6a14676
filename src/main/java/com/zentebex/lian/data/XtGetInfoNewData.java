/*
 * Serializable value holder for four strings and a list of strings, filled through one constructor
 * and read or replaced field by field. Nothing is validated or converted, so numeric-looking
 * values such as period_num stay as text.
 */
package com.zentebex.lian.data;

import java.io.Serializable;
import java.util.List;

public class XtGetInfoNewData implements Serializable {
    private String period;
    private String period_num;
    private String switchs;
    private String audio_status;
    /**
     * Kept as the caller's list reference, and getTimes returns that same object, so changes made
     * through either side are shared; serializing succeeds only if the concrete list class is
     * itself serializable.
     */
    private List<String> times;

    public XtGetInfoNewData(String period, String period_num, String switchs, String audio_status, List<String> times) {
        this.period = period;
        this.period_num = period_num;
        this.switchs = switchs;
        this.audio_status = audio_status;
        this.times = times;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPeriod_num() {
        return period_num;
    }

    public void setPeriod_num(String period_num) {
        this.period_num = period_num;
    }

    public String getSwitchs() {
        return switchs;
    }

    public String getAudio_status() {
        return audio_status;
    }

    public void setAudio_status(String audio_status) {
        this.audio_status = audio_status;
    }

    public void setSwitchs(String switchs) {
        this.switchs = switchs;
    }

    public List<String> getTimes() {
        return times;
    }

    public void setTimes(List<String> times) {
        this.times = times;
    }

    @Override
    public String toString() {
        // Prints times through the list's own toString without quotes, unlike the string fields.
        return "XtGetInfoNewData{" +
                "period='" + period + '\'' +
                ", period_num='" + period_num + '\'' +
                ", switchs='" + switchs + '\'' +
                ", audio_status='" + audio_status + '\'' +
                ", times=" + times +
                '}';
    }
}
