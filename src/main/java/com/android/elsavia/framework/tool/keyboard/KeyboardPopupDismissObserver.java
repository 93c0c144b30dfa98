/*
 * Dismisses the held popup when the observed owner is destroyed; popup must be set before then.
 */
package com.android.elsavia.framework.tool.keyboard;

import androidx.lifecycle.LifecycleOwner;

/*default*/ class KeyboardPopupDismissObserver implements androidx.lifecycle.DefaultLifecycleObserver {
  public KeyboardHeightPopupWindow popup;

  @Override
  public void onDestroy(@androidx.annotation.NonNull LifecycleOwner owner) {
    // 解注册
    popup.dismiss();
  }
}
