package app.account;

import androidx.lifecycle.LifecycleObserver;

/**
 * Extends LifecycleObserver, so an implementation can also be registered on a Lifecycle.
 */
@Deprecated
public interface SessionListener extends LifecycleObserver {
    void onSessionChanged(Object session);
}
