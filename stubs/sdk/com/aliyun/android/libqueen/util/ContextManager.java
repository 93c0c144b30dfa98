// Stand-in for the context holder of the Aliyun Queen beauty engine (an SDK that no registry serves).
package com.aliyun.android.libqueen.util;

import android.content.Context;

public class ContextManager {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }
}
