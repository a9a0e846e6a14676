/*
 * Part of stubs/server, the replacement for the app's backend: the newest version of the app, the
 * one row of the seed table "version", which the main screen's update check compares with the
 * installed one.
 */
package stubserver;

import static stubserver.Server.map;

final class VersionApi {
    private VersionApi() {
    }

    static void register(Server server) {
        Store store = server.store;
        // the same for every user, so no token is needed
        server.route("common/getVersion", false, req -> Server.ok(map("version", store.table("version").get(0).get("version"))));
    }
}
