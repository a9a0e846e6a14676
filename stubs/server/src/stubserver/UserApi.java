/*
 * Part of stubs/server, the replacement for the app's backend: the logged-in user's profile,
 * with the week's sign-in strip (table "signin": user_id, day), the day's tasks left with their
 * coins (GoldApi's tables) and the notices (table "broadcast").
 */
package stubserver;

import static stubserver.Server.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UserApi {
    /** the coins for the 1st to 7th day signed in a row */
    static final int[] SIGN_IN_COINS = {5, 5, 10, 10, 15, 15, 20};

    private UserApi() {
    }

    static void register(Server server) {
        Store store = server.store;
        server.route("user/getPersonal", true, req -> {
            Map<String, Object> u = req.user;
            int streak = streak(store, u);
            boolean today = signedOn(store, u, store.today);
            List<Map<String, Object>> strip = new ArrayList<>();
            for (int i = 0; i < SIGN_IN_COINS.length; i++) {
                strip.add(map("gold_coin", String.valueOf(SIGN_IN_COINS[i]), "sign_in", i < streak ? "1" : "0", "day", String.valueOf(i + 1)));
            }
            // the tasks not yet done to their count today, and the coins that they would still give
            int toDo = 0, coins = 0;
            for (Map<String, Object> task : store.table("task")) {
                int left = Store.parse(task.get("count")) - GoldApi.doneToday(store, req, task);
                if (left > 0) {
                    toDo++;
                    coins += left * Store.parse(task.get("num"));
                }
            }
            return Server.ok(map("user_id", u.get("id"), "username", u.get("username"), "nickname", u.get("nickname"),
                    "avatar", u.get("avatar"), "status", u.get("status"), "gold_coin", u.get("gold_coin"),
                    "sign_in", today ? "1" : "0", "no_finish", String.valueOf(toDo), "no_receive", String.valueOf(coins),
                    "signin_list", strip, "broadcast", store.table("broadcast")));
        });
    }

    static boolean signedOn(Store store, Map<String, Object> user, java.time.LocalDate day) {
        String d = day.format(Store.DAY);
        return !store.find("signin", s -> String.valueOf(user.get("id")).equals(s.get("user_id")) && d.equals(s.get("day"))).isEmpty();
    }

    /** days signed in a row up to today (or up to yesterday when not yet today), at most 7 */
    static int streak(Store store, Map<String, Object> user) {
        java.time.LocalDate day = signedOn(store, user, store.today) ? store.today : store.today.minusDays(1);
        int n = 0;
        while (n < SIGN_IN_COINS.length && signedOn(store, user, day.minusDays(n))) {
            n++;
        }
        return n;
    }
}
