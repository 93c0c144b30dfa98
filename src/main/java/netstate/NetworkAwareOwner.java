package netstate;

import androidx.lifecycle.LifecycleOwner;

/** A screen told of connectivity changes until it is destroyed (framework NetworkManager.register). */
public interface NetworkAwareOwner extends LifecycleOwner, NetworkChangeListener {
}
