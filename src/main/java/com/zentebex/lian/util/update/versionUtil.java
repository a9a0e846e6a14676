package com.zentebex.lian.util.update;

import android.content.Context;

/**
 * 版本更新检查。UrlData 里没有版本接口，没有远端版本可比，所以当前安装的版本即最新，不打开 UpdateActivity
 */
public class versionUtil {

    public versionUtil(Context context) {
    }
}
