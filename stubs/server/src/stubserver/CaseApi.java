/*
 * Part of stubs/server, the replacement for the app's backend: the wearer's cases (table
 * "case_history": imei, type 1 outpatient or 2 inpatient, seek_time, hospital, department,
 * describe, result, images as /img/ paths separated by commas). Pictures come as data URIs and
 * are kept in the store's files, served at /img/<name>.
 */
package stubserver;

import static stubserver.Server.map;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class CaseApi {
    private CaseApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        // imei, page, limit: the latest visit first
        server.route("CaseHistory/getCaseHistoryList", true, req -> {
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            List<Map<String, Object>> all = store.find("case_history", c -> req.get("imei").equals(c.get("imei")));
            all.sort(Comparator.comparing((Map<String, Object> c) -> String.valueOf(c.get("seek_time")))
                    .thenComparing(c -> Store.parse(c.get("id"))).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : Store.page(all, req.getInt("page", 1), req.getInt("limit", 10))) {
                rows.add(map("id", c.get("id"), "hospital", c.get("hospital"), "type", c.get("type"),
                        "seek_time", c.get("seek_time"), "typeVal", "1".equals(c.get("type")) ? "门诊" : "住院"));
            }
            return Server.ok(rows);
        });

        server.route("CaseHistory/getCaseHistoryInfo", true, req -> {
            Map<String, Object> c = own(store, req);
            if (c == null) {
                return Server.fail(0, "病历不存在");
            }
            List<String> images = new ArrayList<>();
            for (String path : String.valueOf(c.get("images")).split(",")) {
                if (!path.isEmpty()) {
                    images.add(req.base + path);
                }
            }
            return Server.ok(map("id", c.get("id"), "imei", c.get("imei"), "type", c.get("type"),
                    "hospital", c.get("hospital"), "department", c.get("department"), "describe", c.get("describe"),
                    "result", c.get("result"), "seek_time", c.get("seek_time"), "images", images));
        });

        // id "" adds a case, another id rewrites that one; images[0], images[1] ... are data URIs
        server.route("CaseHistory/sendCaseHistory", true, req -> {
            String imei = req.get("imei");
            if (Model.bind(store, req.user, imei) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            Map<String, Object> c = req.get("id").isEmpty() ? null : own(store, req);
            if (c == null && !req.get("id").isEmpty()) {
                return Server.fail(0, "病历不存在");
            }
            if (req.get("hospital").isEmpty() || req.get("seek_time").isEmpty()) {
                return Server.fail(0, "请填写完整的病历");
            }
            List<String> images = new ArrayList<>();
            for (int i = 0; req.form.containsKey("images[" + i + "]"); i++) {
                String data = req.get("images[" + i + "]");
                String name = "case_" + UUID.randomUUID() + ".png";
                store.files.put("/img/" + name, Base64.getDecoder().decode(data.substring(data.indexOf(',') + 1)));
                images.add("/img/" + name);
            }
            Map<String, Object> fields = map("imei", imei, "type", req.get("type"), "seek_time", req.get("seek_time"),
                    "hospital", req.get("hospital"), "department", req.get("department"), "describe", req.get("describe"),
                    "result", req.get("result"), "images", String.join(",", images));
            if (c == null) {
                store.insert("case_history", fields);
                return Server.ok("添加成功", "");
            }
            c.putAll(fields);
            return Server.ok("修改成功", "");
        });

        server.route("CaseHistory/delCaseHistory", true, req -> {
            Map<String, Object> c = own(store, req);
            if (c == null) {
                return Server.fail(0, "病历不存在");
            }
            store.table("case_history").remove(c);
            return Server.ok("删除成功", "");
        });
    }

    /** the case of the request's id, when it is of a watch the user has bound */
    private static Map<String, Object> own(Store store, Req req) {
        Map<String, Object> c = store.first("case_history", "id", req.get("id"));
        return c == null || Model.bind(store, req.user, String.valueOf(c.get("imei"))) == null ? null : c;
    }
}
