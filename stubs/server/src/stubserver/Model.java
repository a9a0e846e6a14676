/*
 * Part of stubs/server, the replacement for the app's backend: the records that most areas
 * share, users, watches and who bound which (seed tables user, device, bind).
 */
package stubserver;

import java.util.List;
import java.util.Map;

public final class Model {
    private Model() {
    }

    /** now, in seconds, as the app's times are */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static List<Map<String, Object>> binds(Store store, Map<String, Object> user) {
        return store.find("bind", b -> String.valueOf(user.get("id")).equals(b.get("user_id")));
    }

    /** the user's current watch binding, or the first one, or null without any */
    public static Map<String, Object> currentBind(Store store, Map<String, Object> user) {
        List<Map<String, Object>> binds = binds(store, user);
        return binds.stream().filter(b -> "1".equals(b.get("current"))).findFirst()
                .orElse(binds.isEmpty() ? null : binds.get(0));
    }

    public static Map<String, Object> device(Store store, String imei) {
        return store.first("device", "imei", imei);
    }

    /** the user's binding of this watch, or null */
    public static Map<String, Object> bind(Store store, Map<String, Object> user, String imei) {
        return binds(store, user).stream().filter(b -> imei.equals(b.get("imei"))).findFirst().orElse(null);
    }
}
