package app.account;

import androidx.lifecycle.LifecycleOwner;

/**
 * A screen waiting for a login: UnifiedLoginManager hands it the value of its login request and
 * drops it when its lifecycle ends.
 */
@Deprecated
public interface SessionListener extends LifecycleOwner {
    void onSessionChanged(Object session);
}
