/*
 * Part of stubs/server, the replacement for the app's backend: every area's paths, registered
 * once at start.
 */
package stubserver;

/**
 * Has only a private constructor and one static method, so it is never instantiated and just
 * groups the calls below.
 */
final class Apis {
    private Apis() {
    }

    /**
     * Passes the same Server to each area in turn; the shown areas copy server.store into a local
     * that their route handlers capture, so the store must be in place before this runs.
     */
    static void registerAll(Server server) {
        AdApi.register(server);
        UserApi.register(server);
        DeviceApi.register(server);
        ContentApi.register(server);
        ArticleApi.register(server);
        GoldApi.register(server);
        PushApi.register(server);
        ChatApi.register(server);
        ServiceApi.register(server);
        BindApi.register(server);
        ContactApi.register(server);
        RecordApi.register(server);
        CaseApi.register(server);
        ReminderApi.register(server);
        AccountApi.register(server);
        FeedbackApi.register(server);
        HealthTabApi.register(server);
        GuardianApi.register(server);
        MapApi.register(server);
        ReadingApi.register(server);
        ReportApi.register(server);
        VersionApi.register(server);
    }
}
