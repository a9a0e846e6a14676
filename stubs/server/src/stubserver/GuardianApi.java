/*
 * Part of stubs/server, the replacement for the app's backend: the watch's function menu of the
 * guardian tab (seed table "watch_menu": id, name, icon), in the table's order.
 */
package stubserver;

import static stubserver.Server.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GuardianApi {
    private GuardianApi() {
    }

    static void register(Server server) {
        Store store = server.store;
        server.route("device/getWatchMenus", true, req -> {
            List<Map<String, Object>> menus = new ArrayList<>();
            for (Map<String, Object> m : store.table("watch_menu")) {
                String icon = String.valueOf(m.get("icon"));
                menus.add(map("id", m.get("id"), "name", m.get("name"), "icon", icon.startsWith("/") ? req.base + icon : icon));
            }
            return Server.ok(menus);
        });
    }
}
