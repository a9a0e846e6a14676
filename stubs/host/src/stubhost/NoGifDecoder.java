/*
 * Stand-in, for every Robolectric run of the app (registered in robolectric.properties), for
 * android-gif-drawable's native GIF decoder, which has no build for this host. Opening a GIF
 * fails as the library fails for a GIF that it cannot read, with an IOException, so the app's
 * own catch keeps its row and only the animation is lost.
 */
package stubhost;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class NoGifDecoder {
    @Implementation
    protected void __constructor__(AssetFileDescriptor picture) throws IOException {
        throw new IOException("no GIF decoder on this host");
    }
}
