/*
 * Stand-in for OPPO's push SDK PushAdapter (com.coloros.mcssdk.callback), which no registry
 * serves: the push callbacks, each empty until overridden. onRegister gets 0 and the register id
 * when registration worked.
 */
package com.coloros.mcssdk.callback;

public class PushAdapter {
    public void onRegister(int responseCode, String registerId) {
    }
}
