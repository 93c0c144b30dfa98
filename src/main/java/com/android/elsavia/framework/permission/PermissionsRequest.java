/*
 * Lifecycle observer that disposes its disposables container, if one was set, when the observed
 * owner is destroyed.
 */
package com.android.elsavia.framework.permission;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
class PermissionsRequest implements DefaultLifecycleObserver {
  public CompositeDisposable disposables;

  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {
    if (disposables != null) {
      disposables.dispose();
    }
  }
}
