package com.android.elsavia.framework.permission;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import dispose.DisposableContainer;

/**
 * Disposes the held container when the observed lifecycle is destroyed. A null container means
 * there is nothing to release.
 */
class PermissionsRequest implements DefaultLifecycleObserver {
  public DisposableContainer disposables;

  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {
    if (disposables != null) {
      disposables.dispose();
    }
  }
}
