/*
 * Part of stubs/server, the replacement for the app's backend: the newest reading of a kind and
 * the options of the calibration pickers, as the reading and calibration screens ask for them.
 * The health tab's area (issue 6) answers the same two paths; keep one of them.
 */
package stubserver;

import static stubserver.Server.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GaugeApi {
    private GaugeApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        // imei, type (1 heart, 2 pressure, 3 oxygen, 4 glucose, 5 steps): the newest upload of
        // that kind; without one the content is empty
        server.route("device/getNewGauge", true, req -> {
            String imei = req.get("imei");
            if (Model.bind(store, req.user, imei) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            String[] kinds = {"heart", "bp", "oxygen", "sugar", "step"};
            int type = req.getInt("type", 0);
            Map<String, Object> r = type < 1 || type > 5 ? null : Watch.latest(store, imei, kinds[type - 1]);
            if (r == null) {
                return Server.ok("");
            }
            return Server.ok(type <= 3 ? ReadingApi.reading(store, kinds[type - 1], r) : map("id", store.table("watch").indexOf(r) + 1,
                    type == 4 ? "bloodSugar" : "num", r.get("value"), "create_time", r.get("time")));
        });

        // type: the options of a picker (19 ages, 20 high pressures, 21 low pressures)
        server.route("device/getConfigData", true, req -> {
            int[][] ranges = {{19, 1, 120}, {20, 60, 250}, {21, 30, 150}};
            List<String> options = new ArrayList<>();
            for (int[] range : ranges) {
                for (int v = range[1]; range[0] == req.getInt("type", 0) && v <= range[2]; v++) {
                    options.add(String.valueOf(v));
                }
            }
            return Server.ok(options);
        });
    }
}
