/*
 * Reads the game's app id from application meta-data, giving null when the package, the meta-data
 * bundle or the key is absent.
 */
package com.dralato.release.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class SDKUtils {
    /**
     * 游戏的App标识：application的meta-data YG_APPID，没有时为null
     */
    public static String getAppId(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Uses get rather than getString because a numeric manifest value is stored as a
            // number, and getString would give null for it.
            Object appId = metaData == null ? null : metaData.get("YG_APPID");
            // For example, Integer 10001 becomes "10001".
            return appId == null ? null : String.valueOf(appId);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
