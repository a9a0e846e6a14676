/*
 * Part of stubs/server, the replacement for the app's backend: reads the watch's uploads (seed
 * table "watch": imei, time, kind, value, value2, value3). Kinds: heart (bpm), bp (value high,
 * value2 low), oxygen (%), sugar (mmol/L, value2 the meal slot), step (steps, km, kcal), sleep
 * (value 1 deep, 2 light, 3 awake, from that time on), location (value lng, value2 lat).
 */
package stubserver;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public final class Watch {
    private Watch() {
    }

    /** the uploads of one kind between two days (inclusive), oldest first */
    public static List<Map<String, Object>> rows(Store store, String imei, String kind, LocalDate from, LocalDate to) {
        String start = from.format(Store.DAY);
        String end = to.format(Store.DAY) + " 99";
        return store.find("watch", r -> imei.equals(r.get("imei")) && kind.equals(r.get("kind"))
                && String.valueOf(r.get("time")).compareTo(start) >= 0 && String.valueOf(r.get("time")).compareTo(end) <= 0);
    }

    /** the newest upload of one kind, or null */
    public static Map<String, Object> latest(Store store, String imei, String kind) {
        Map<String, Object> newest = null;
        for (Map<String, Object> r : store.table("watch")) {
            if (imei.equals(r.get("imei")) && kind.equals(r.get("kind"))
                    && (newest == null || String.valueOf(r.get("time")).compareTo(String.valueOf(newest.get("time"))) > 0)) {
                newest = r;
            }
        }
        return newest;
    }

    /** a value of the newest upload of one kind, or the fallback without any */
    public static String latestValue(Store store, String imei, String kind, String column, String fallback) {
        Map<String, Object> r = latest(store, imei, kind);
        return r == null ? fallback : String.valueOf(r.get(column));
    }

    /** "yyyy-MM-dd HH:mm:ss" as seconds since 1970, in this machine's zone */
    public static long seconds(Object time) {
        return java.time.LocalDateTime.parse(String.valueOf(time).replace(' ', 'T'))
                .atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
    }
}
