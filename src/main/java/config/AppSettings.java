/*
 * Process-wide holder of two flags, enabled (initially true) and running (initially false),
 * reached through one lazily created instance.
 */
package config;

public class AppSettings {
    public boolean enabled = true;
    public boolean running;
    public static volatile AppSettings instance;

    /**
     * The volatile field lets callers skip the lock once the instance exists, and the second null
     * check inside the lock stops two threads from each creating one.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRunning() {
        return running;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public void setRunning(boolean running) {
        this.running = running;
    }
}
