/*
 * Stand-in for the JShare SDK's WechatMoments platform (cn.jiguang.share.wechat), which no registry serves:
 * its name for JShareInterface.share.
 */
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}
