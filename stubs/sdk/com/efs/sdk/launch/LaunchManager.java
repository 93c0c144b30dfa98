// Stand-in for the launch tracing of an app-performance SDK that no registry serves: the launcher reports its
// page lifecycle here; the stand-in records nothing and sends nothing.
package com.efs.sdk.launch;

import android.content.Context;

public class LaunchManager {

    public static void onTracePage(Context context, String page, boolean start) {
    }
}
