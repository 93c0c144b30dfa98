// Stand-in for the options of the Aliyun Queen beauty engine (an SDK that no registry serves, a renderer
// with a licence check): the fields that QueenEngine and the app's QueenRenderer set.
package com.aliyun.android.libqueen;

public class QueenConfig {
    public boolean toScreen;
    public boolean withContext;
    public boolean enableStats;
    public boolean enableCrashReport;
    public String cachePath;
}
