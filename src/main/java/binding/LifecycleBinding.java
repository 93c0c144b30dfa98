package binding;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Objects;

/**
 * A callback bound to the lifecycle of its owner: the binding is itself a LifecycleOwner whose
 * lifecycle follows the owner's, so an observer of the binding gets the binding back on each
 * event. Two bindings of the same owner and target are equal.
 */
public class LifecycleBinding<T> implements LifecycleOwner, LifecycleEventObserver {
    private final LifecycleOwner owner;
    private final T target;
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    public LifecycleBinding(LifecycleOwner owner, T target) {
        this.owner = owner;
        this.target = target;
        owner.getLifecycle().addObserver(this);
    }

    public T getTarget() {
        return target;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        registry.handleLifecycleEvent(event);
        if (event == Lifecycle.Event.ON_DESTROY) {
            owner.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LifecycleBinding)) {
            return false;
        }
        LifecycleBinding<?> other = (LifecycleBinding<?>) o;
        return owner == other.owner && Objects.equals(target, other.target);
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(owner), target);
    }
}
