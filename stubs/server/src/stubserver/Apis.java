/*
 * Part of stubs/server, the replacement for the app's backend: every area's paths, registered
 * once at start.
 */
package stubserver;

final class Apis {
    private Apis() {
    }

    static void registerAll(Server server) {
        AdApi.register(server);
        UserApi.register(server);
        DeviceApi.register(server);
        ContentApi.register(server);
        ReadingApi.register(server);
        GaugeApi.register(server);
        ReportApi.register(server);
    }
}
