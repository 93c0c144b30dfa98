/*
 * Callback for a new soft-keyboard height in pixels plus an active flag.
 */
package com.elsavia.film.base.tool;

@Deprecated
public interface OnKeyboardHeightChangeListener {
    void onHeightChange(int heightPx, boolean active);
}
