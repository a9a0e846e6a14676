/*
 * Stand-in, for every Robolectric run of the app (registered in robolectric.properties), for the
 * phone's input method. A phone's is active once a text field of the window has been typed in;
 * the host has no input method and always answers inactive, so this one answers active.
 */
package stubhost;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

@Implements(InputMethodManager.class)
public class TypingInputMethod extends ShadowInputMethodManager {
    @Implementation
    @Override
    protected boolean isActive() {
        return true;
    }
}
