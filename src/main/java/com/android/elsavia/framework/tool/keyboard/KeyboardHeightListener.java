/*
 * Callback receiving the keyboard height and whether it counts as shown.
 */
package com.android.elsavia.framework.tool.keyboard;

public interface KeyboardHeightListener {
  void onHeightChange(int height, boolean visible);
}
