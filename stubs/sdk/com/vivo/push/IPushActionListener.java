/*
 * Stand-in for vivo's push SDK IPushActionListener (com.vivo.push), which no registry serves: the
 * answer to a push call, 0 when it worked.
 */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
