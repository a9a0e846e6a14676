/*
 * Runs the app under Robolectric against the stub server in a child JVM. It picks a free port,
 * starts the server and points the app at it, then opens the launcher activity and idles the main
 * looper, following each activity the app starts. Once no new screen has opened for 6 seconds, or
 * after 30 seconds in all, report collects the last screen's visible texts and draws it to a PNG.
 * The finally block destroys the server process.
 */
package com.zentebex.lian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zentebex.lian.util.OkhttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.time.Duration;

/**
 * The start command's launcher (README): starts stubs/server as its own process, then does only
 * the host's part: launches the manifest's launcher activity, lets its timers and the main looper
 * run, follows the screens that the app opens itself, prints the screen it lands on with its
 * visible texts, and saves a screenshot of it (target/screen.png, or -Dscreenshot=FILE).
 * Not a test: run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        int port;
        // Binding port 0 lets the OS choose a free port. The socket is then closed so the child
        // server can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The server runs from the test classes, taking the port and the seed directory as
        // arguments. Its stderr is merged into its stdout.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                "target/test-classes", "stubserver.Server", String.valueOf(port), "stubs/server/seed")
                .redirectErrorStream(true).start();
        try {
            // Blocks until the server prints its first line, and echoes that line before the app
            // is launched.
            String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            System.out.println(line);
            System.setProperty(OkhttpUtil.SERVER_PROPERTY, "http://127.0.0.1:" + port);
            // a phone's runtime always names its agent; some screens send it as a header
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");

            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = start(launch);
            long quietSince = System.currentTimeMillis();
            // quietSince restarts at each new screen. For example, screens that open at 2 s and 5
            // s end the loop at about 11 s.
            long end = quietSince + 30000;
            while (System.currentTimeMillis() - quietSince < 6000 && System.currentTimeMillis() < end) {
                // Advances the looper clock by 100 ms so that delayed messages fire. The real
                // sleep gives network threads time to answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                // At most one started intent is taken per pass. It is built as a new activity and
                // becomes the screen that gets reported.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    screen = start(next);
                    quietSince = System.currentTimeMillis();
                }
            }
            report(screen);
        } finally {
            server.destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Expects an explicit intent. The component's class is loaded by name, and setup then
        // creates, starts and resumes it.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("opening " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void report(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("screen: " + screen.getClass().getSimpleName());
        System.out.println("texts:" + texts);

        // Falls back to 720x1480, which is 360x740dp at xhdpi's factor of 2, when the decor view
        // has no laid-out size.
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1480;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screenshot", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder texts) {
        // Skips hidden views together with their whole subtree, because isShown checks every
        // ancestor's visibility.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty EditText reports its hint instead, so placeholder fields still appear in
            // the text list.
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.length() > 0) {
                texts.append(" [").append(text).append(']');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
