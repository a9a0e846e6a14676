/*
 * Part of stubs/server, the replacement for the app's backend: what several screens list, the
 * articles and their categories (seed tables article_category, article), the messages about a
 * watch (table "message": type 1 system messages, type 2 messages with the watch) and the daily
 * sign-in that earns coins (table "signin", coins kept in "gold_record").
 */
package stubserver;

import static stubserver.Server.map;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ContentApi {
    private static final java.time.format.DateTimeFormatter TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private ContentApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        server.route("articles/getArticlesCategory", true, req -> Server.ok(store.table("article_category")));

        // type: the category id; pages of limit rows, newest first
        server.route("articles/getList", true, req -> {
            List<Map<String, Object>> all = store.find("article", a -> req.get("type").isEmpty() || req.get("type").equals(a.get("type")));
            all.sort(Comparator.comparing((Map<String, Object> a) -> Store.parse(a.get("create_time"))).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : Store.page(all, req.getInt("page", 1), req.getInt("limit", 10))) {
                Map<String, Object> row = new LinkedHashMap<>(a);
                row.remove("content");
                if (String.valueOf(row.get("picture")).startsWith("/")) {
                    row.put("picture", req.base + row.get("picture"));
                }
                rows.add(row);
            }
            return Server.ok(map("total", all.size(), "data", rows));
        });

        // imei, type, page, limit: newest first
        server.route("Message/getList", true, req -> {
            if (Model.bind(store, req.user, req.get("imei")) == null) {
                return Server.fail(0, "未绑定该设备");
            }
            List<Map<String, Object>> all = store.find("message", m -> req.get("imei").equals(m.get("imei")) && req.get("type").equals(m.get("type")));
            all.sort(Comparator.comparing((Map<String, Object> m) -> time(m.get("create_time"))).thenComparing(m -> Store.parse(m.get("id"))).reversed());
            // the lists show create_time as it comes, beside times the app writes as yyyy-MM-dd HH:mm:ss
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : Store.page(all, req.getInt("page", 1), req.getInt("limit", 10))) {
                Map<String, Object> row = new LinkedHashMap<>(ChatApi.shown(m, req));
                row.put("create_time", time(m.get("create_time")));
                rows.add(row);
            }
            return Server.ok(rows);
        });

        // once a day; the coins grow with the days signed in a row
        server.route("Gold/sendSignIn", true, req -> {
            if (UserApi.signedOn(store, req.user, store.today)) {
                return Server.fail(0, "今日已签到，明日再来！");
            }
            store.insert("signin", map("user_id", req.userId(), "day", store.today.format(Store.DAY)));
            int streak = UserApi.streak(store, req.user);
            int coins = UserApi.SIGN_IN_COINS[streak - 1];
            earn(store, req.user, coins, "每日签到");
            int tomorrow = UserApi.SIGN_IN_COINS[Math.min(streak, UserApi.SIGN_IN_COINS.length - 1)];
            return Server.ok("签到成功", map("gold_coin", String.valueOf(coins), "tomorrow_gold_coin", String.valueOf(tomorrow)));
        });
    }

    /** a time kept in seconds (system messages, as the health tab reads them) as yyyy-MM-dd HH:mm:ss; text as it is */
    private static String time(Object value) {
        String text = String.valueOf(value);
        return text.matches("\\d+") ? java.time.Instant.ofEpochSecond(Long.parseLong(text))
                .atZone(java.time.ZoneId.systemDefault()).format(TIME) : text;
    }

    /** adds coins to the user and keeps the record of it */
    static void earn(Store store, Map<String, Object> user, int coins, String describe) {
        user.put("gold_coin", String.valueOf(Store.parse(user.get("gold_coin")) + coins));
        store.insert("gold_record", map("user_id", String.valueOf(user.get("id")), "num", "+" + coins,
                "describe", describe, "create_time", String.valueOf(Model.now())));
    }
}
