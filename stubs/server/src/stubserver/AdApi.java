/*
 * Part of stubs/server, the replacement for the app's backend: ads, from the seed table "ad",
 * chosen by position_id. An image given as a path is served by this server.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AdApi {
    private AdApi() {
    }

    static void register(Server server) {
        Store store = server.store;
        // the splash screen asks before anyone has logged in, so no token is needed
        server.route("ad/getAd", false, req -> {
            String position = req.get("position_id");
            if (position.isEmpty()) {
                return Server.fail(0, "缺少广告位");
            }
            List<Map<String, Object>> ads = new ArrayList<>();
            for (Map<String, Object> row : store.find("ad", r -> position.equals(r.get("position_id")))) {
                Map<String, Object> ad = new LinkedHashMap<>(row);
                String img = String.valueOf(ad.get("img"));
                if (img.startsWith("/")) {
                    ad.put("img", req.base + img);
                }
                ads.add(ad);
            }
            return Server.ok(ads);
        });
    }
}
