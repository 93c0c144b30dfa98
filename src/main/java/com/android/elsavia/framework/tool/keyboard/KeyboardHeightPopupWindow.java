/*
 * Estimates the on-screen keyboard height from global layout passes. The tallest visible-frame
 * bottom seen so far is taken as the keyboard-free height, and the gap to the current bottom is
 * reported to the listener whenever it changes.
 */
package com.android.elsavia.framework.tool.keyboard;

import app.util.Logger;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public class KeyboardHeightPopupWindow extends PopupWindow
    implements ViewTreeObserver.OnGlobalLayoutListener {
  public KeyboardHeightListener heightListener;
  public int maxHeight;
  public int keyboardHeight;

  public View contentView;

  @Override
  public void onGlobalLayout() {
    Rect rect = new Rect();
    contentView.getWindowVisibleDisplayFrame(rect);
    int visibleHeight = rect.bottom;
    if (visibleHeight > maxHeight) {
      maxHeight = visibleHeight;
    }
    Logger.info("Jasper", "mHeightMax=" + maxHeight);
    // Example: with maxHeight 2000 and a bottom of 1200, the height is 800 and is reported as
    // visible; returning to 2000 gives 0 and false.
    int newKeyboardHeight = maxHeight - rect.bottom;
    if (newKeyboardHeight == keyboardHeight) {
      return;
    }
    keyboardHeight = newKeyboardHeight;
    Logger.info("Jasper", "mKeyboardHeight=" + keyboardHeight);
    if (heightListener != null) {
      // 高度超过300视为键盘弹出
      heightListener.onHeightChange(keyboardHeight, keyboardHeight > 300);
    }
  }

  public void setOnKeyboardHeightChangeListener(KeyboardHeightListener listener) {
    this.heightListener = listener;
  }
}
