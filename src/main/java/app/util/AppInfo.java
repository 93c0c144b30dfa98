/*
 * Reads this app's own package entry through PackageManager and returns fallback values when the
 * lookup fails.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {
    public static int getUid(Context context){
        PackageManager pm = context.getPackageManager();
        try {
            // The uid comes from the installed package record looked up by this app's package
            // name.
            return pm.getApplicationInfo(context.getApplicationInfo().packageName, 0).uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // -1 marks a failed lookup.
        return -1;
    }

    public static String getVersionName(Context context){
        PackageManager pm = context.getPackageManager();
        // Stays empty when the package info cannot be found.
        String versionName = "";
        try {
            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
