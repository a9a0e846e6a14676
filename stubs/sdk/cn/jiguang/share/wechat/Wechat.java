/*
 * Stand-in for the JShare SDK's Wechat platform (cn.jiguang.share.wechat), which no registry serves:
 * its name for JShareInterface.share.
 */
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}
