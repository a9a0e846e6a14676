/*
 * Part of stubs/server, the replacement for the app's backend: what the health screens ask
 * besides the current watch: the newest reading of one kind (from the watch's uploads), the
 * option lists of the health record and calibration forms (seed table "config": type, value;
 * "a..b" stands for the whole numbers from a to b), and the chat registration of the user
 * (table "im_user").
 */
package stubserver;

import static stubserver.Server.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HealthTabApi {
    /** the watch's upload kind of each type the app asks for: 1 heart ... 5 steps */
    private static final String[] KINDS = {"heart", "bp", "oxygen", "sugar", "step"};

    private HealthTabApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        // imei, type: the newest reading of that kind (steps: today's count)
        server.route("device/getNewGauge", true, req -> {
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            int type = req.getInt("type", 0);
            if (type < 1 || type > KINDS.length) {
                return Server.fail(0, "类型错误");
            }
            Map<String, Object> r;
            if (type == 5) {
                List<Map<String, Object>> today = Watch.rows(store, req.get("imei"), "step", store.today, store.today);
                r = today.isEmpty() ? null : today.get(today.size() - 1);
            } else {
                r = Watch.latest(store, req.get("imei"), KINDS[type - 1]);
            }
            if (r == null) {
                return Server.fail(0, "暂无数据");
            }
            Map<String, Object> reply = map("id", store.table("watch").indexOf(r) + 1);
            switch (type) {
                case 1 -> reply.put("heartRate", r.get("value"));
                case 2 -> {
                    reply.put("sdp", r.get("value"));
                    reply.put("dbp", r.get("value2"));
                }
                case 3 -> reply.put("oxygen", r.get("value"));
                case 4 -> reply.put("bloodSugar", r.get("value"));
                default -> reply.put("num", r.get("value"));
            }
            reply.put("create_time", String.valueOf(r.get("time")).substring(0, 16));
            return Server.ok(reply);
        });

        // type: one option list of the forms
        server.route("device/getConfigData", true, req -> {
            List<String> values = new ArrayList<>();
            for (Map<String, Object> row : store.find("config", c -> req.get("type").equals(c.get("type")))) {
                String v = String.valueOf(row.get("value"));
                int dots = v.indexOf("..");
                if (dots > 0) {
                    for (int i = Integer.parseInt(v.substring(0, dots)); i <= Integer.parseInt(v.substring(dots + 2)); i++) {
                        values.add(String.valueOf(i));
                    }
                } else {
                    values.add(v);
                }
            }
            return Server.ok(values);
        });

        // platform, param (the doctor to chat with): one registration per user, the newest kept
        server.route("common/registerJgIm", true, req -> {
            store.table("im_user").removeIf(r -> req.userId().equals(r.get("user_id")));
            store.insert("im_user", map("user_id", req.userId(), "platform", req.get("platform"),
                    "doctor_uid", req.get("param"), "create_time", String.valueOf(Model.now())));
            return Server.ok("注册成功", "");
        });
    }
}
