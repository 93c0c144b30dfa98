package lifecycle;

import androidx.lifecycle.LifecycleOwner;

import lifecycle.owner.LifecycleOwnerBase;

/**
 * Told when the login fails or expires (LoginFailureManager reports that through onExit), for as
 * long as the screen it is bound to lives.
 */
public abstract class LifecycleLoginFailureListener extends LifecycleOwnerBase {
    public LifecycleLoginFailureListener(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void onExit() {
        onLoginFailure();
    }

    public abstract void onLoginFailure();
}
