/*
 * A LifecycleOwner whose own registry mirrors another lifecycle: construction copies the source's
 * current state, then an observer forwards each later source event through handleEvent.
 */
package lifecycle.owner;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class LifecycleOwnerBase implements LifecycleOwner {

    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public LifecycleOwnerBase(LifecycleOwner lifecycleOwner) {
        this(lifecycleOwner.getLifecycle());
    }

    public LifecycleOwnerBase(Lifecycle lifecycle) {
        lifecycleRegistry.setCurrentState(lifecycle.getCurrentState());
        lifecycle.addObserver((LifecycleEventObserver) this::dispatchEvent);
    }

    private void dispatchEvent(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        handleEvent(event);
    }

    public final void handleEvent(Lifecycle.Event event) {
        // Exceptions from the registry are printed and swallowed, so a rejected transition does
        // not propagate into the source lifecycle's event dispatch.
        try {
            lifecycleRegistry.handleLifecycleEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Empty hooks for subclasses; nothing here calls them.
     */
    public void onEnter() {
    }

    public void onExit() {
    }


}
