package com.elsavia.film.base.tool;

import app.util.ActivityUtils2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

/**
 * A zero-width, full-height popup that never draws. Its visible frame shrinks when the keyboard
 * appears, and keyboard height is read from that change.
 */
@Deprecated
public class KeyboardHeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

  private int mHeightMax, mKeyboardHeight;
  private final Activity mActivity;
  private final View mRootView;
  private OnKeyboardHeightChangeListener mHeightChangeListener;

  public KeyboardHeightProvider(FragmentActivity activity) {
    super(activity);
    mActivity = activity;
    mRootView = new View(activity);
    setContentView(mRootView);
    mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    //set width to 0 and height to MATCH_PARENT as we want a full screen PopupWindow
    // but which does not draw anything
    setWidth(0);
    setHeight(MATCH_PARENT);

    // With resize mode and INPUT_METHOD_NEEDED, the popup is resized above the keyboard, which is
    // what moves r.bottom in onGlobalLayout.
    setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE);
    setInputMethodMode(INPUT_METHOD_NEEDED);
    // Dismissing on destroy keeps the popup window from outliving the activity.
    activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
      @Override
      public void onDestroy(LifecycleOwner owner) {
        KeyboardHeightProvider.this.dismiss();
      }
    });
  }

  /**
   * Start the KeyboardHeightProvider: shows the invisible popup once the decor view has been posted,
   * if the activity is still usable.
   */
  public KeyboardHeightProvider init() {
    if (!isShowing()) {
      final View view = mActivity.getWindow().getDecorView();
      // Showing waits until the decor view's queue runs. It is skipped if the activity is no
      // longer alive by then.
      view.post(() -> {
        if (ActivityUtils2.isActivityAlive(mActivity)) {
          showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        }
      });
    }
    return this;
  }

  @Override
  public void onGlobalLayout() {
    Rect r = new Rect();
    //r will be populated with the coordinates of your view that area still visible.
    mRootView.getWindowVisibleDisplayFrame(r);
    // mHeightMax only grows, so the tallest bottom seen serves as the keyboard-hidden baseline.
    // For example, with a max of 2200 and r.bottom at 1400, the height is 800.
    if (r.bottom > mHeightMax) {
      mHeightMax = r.bottom;
    }

    int newKeyboardHeight = mHeightMax - r.bottom;
    // The listener fires only on change. A first layout with no keyboard gives 0, which equals the
    // initial value, so no callback is made.
    if (newKeyboardHeight == mKeyboardHeight) {
      //keyboard height has not changed
      return;
    }
    //keyboard height has changed
    mKeyboardHeight = newKeyboardHeight;
    if (mHeightChangeListener != null) {
      // Any height above 300 px counts as shown. Smaller differences are reported with active
      // false.
      final boolean active = newKeyboardHeight > 300;
      mHeightChangeListener.onHeightChange(newKeyboardHeight, active);
    }
  }

  public void setOnKeyboardHeightChangeListener(OnKeyboardHeightChangeListener heightChangeListener) {
    mHeightChangeListener = heightChangeListener;
  }


}
