/*
 * Stand-in for the JShare SDK's Platform (cn.jiguang.share.android.api), which no registry
 * serves: the platform a share went to, named as in QQ.Name, Wechat.Name and the like.
 */
package cn.jiguang.share.android.api;

public class Platform {
    public static final int ACTION_SHARE = 9;
    private final String name;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
