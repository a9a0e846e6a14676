/*
 * Stand-in for the JMessage SDK's BasicCallback (cn.jpush.im.api), which no registry serves: the
 * answer to a call, with 0 for success and a description.
 */
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
