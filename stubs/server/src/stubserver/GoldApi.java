/*
 * Part of stubs/server, the replacement for the app's backend: the coin tasks (seed table "task":
 * coins "num" for each of "count" times a day), what each user did of them today (table
 * "task_record": the app reports its shares here, the server counts a read article, a saved
 * calibration and a saved health record where they are made) and the user's coin records (table
 * "gold_record", written by ContentApi.earn).
 */
package stubserver;

import static stubserver.Server.map;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class GoldApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private GoldApi() {
    }

    static void register(Server server) {
        Store store = server.store;

        server.route("Gold/getTaskList", true, req -> {
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Map<String, Object> task : store.table("task")) {
                int done = doneToday(store, req, task);
                tasks.add(map("id", task.get("id"), "title", task.get("title"), "img", task.get("img"),
                        "num", task.get("num"), "count", task.get("count"), "okcount", String.valueOf(done),
                        "status", done < Store.parse(task.get("count")) ? "0" : "1"));
            }
            return Server.ok(tasks);
        });

        // id: the task done once more; the app ignores the reply, so a task already done today
        // is answered plainly and earns nothing
        server.route("Gold/sendTask", true, req -> {
            Map<String, Object> task = store.first("task", "id", req.get("id"));
            if (task == null) {
                return Server.fail(0, "任务不存在");
            }
            if (!advance(store, req, task)) {
                return Server.ok("今日任务已完成", "");
            }
            return Server.ok("任务完成", map("gold_coin", String.valueOf(Store.parse(task.get("num")))));
        });

        // page, limit: newest first
        server.route("Gold/getRecordList", true, req -> {
            List<Map<String, Object>> all = store.find("gold_record", r -> req.userId().equals(r.get("user_id")));
            all.sort(Comparator.comparing((Map<String, Object> r) -> Store.parse(r.get("create_time"))).thenComparing(r -> Store.parse(r.get("id"))).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : Store.page(all, req.getInt("page", 1), req.getInt("limit", 10))) {
                String time = TIME.format(Instant.ofEpochSecond(Store.parse(r.get("create_time"))).atZone(ZoneId.systemDefault()));
                rows.add(map("id", r.get("id"), "describe", r.get("describe"), "num", r.get("num"), "create_time", time));
            }
            return Server.ok(rows);
        });
    }

    /**
     * the task done once more today by the request's user, as Gold/sendTask and the paths where
     * the user does a task count it: recorded, and its coins earned; false when today's count was
     * already done
     */
    static boolean advance(Store store, Req req, Map<String, Object> task) {
        if (doneToday(store, req, task) >= Store.parse(task.get("count"))) {
            return false;
        }
        store.insert("task_record", map("task_id", task.get("id"), "user_id", req.userId(),
                "day", store.today.format(Store.DAY)));
        ContentApi.earn(store, req.user, Store.parse(task.get("num")), String.valueOf(task.get("title")));
        return true;
    }

    static int doneToday(Store store, Req req, Map<String, Object> task) {
        String day = store.today.format(Store.DAY);
        return store.find("task_record", t -> task.get("id").equals(t.get("task_id")) && req.userId().equals(t.get("user_id"))
                && day.equals(t.get("day"))).size();
    }
}
