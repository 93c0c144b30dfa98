/*
 * Recycler view holder whose setters return this, so calls can be chained. Id-based setters
 * resolve the view with getViewOrNull, which may give null. They then either hand the result to a
 * View-taking overload or a ViewUtils helper, or check for null themselves before touching the
 * view.
 */
package com.android.elsavia.framework.ui.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ui.ViewUtils;

@Keep
public class BaseRvHolder extends BaseViewHolder {
  public BaseRvHolder(@NonNull View view) {
    super(view);
  }

  public BaseRvHolder setAlpha(View view, float value) {
    ViewUtils.setAlpha(view, value);
    return this;
  }

  public BaseRvHolder setAlphaOrNull(int viewId, float value) {
    return setAlpha(getViewOrNull(viewId), value);
  }

  public BaseRvHolder setBackgroundResource(View view, int resId) {
    ViewUtils.setBackgroundResource(view, resId);
    return this;
  }

  public BaseRvHolder setBackgroundResourceOrNull(int viewId, int resId) {
    return setBackgroundResource(getViewOrNull(viewId), resId);
  }

  public BaseRvHolder setCheckOrNull(int viewId, boolean value) {
    // The generic getViewOrNull result is cast to CompoundButton on assignment, so the id must
    // name such a view; a null result leaves the checked state untouched.
    CompoundButton view = getViewOrNull(viewId);
    if (view != null) {
      view.setChecked(value);
    }
    return this;
  }

  public BaseRvHolder setHintOrNull(int viewId, String hint) {
    ViewUtils.setHint((TextView) getViewOrNull(viewId), hint);
    return this;
  }

  public BaseRvHolder setImageResourceOrNull(int viewId, int imageResId) {
    ImageView imageView = (ImageView) getViewOrNull(viewId);
    // -1 means no image: the current drawable stays, just as when the id is not found.
    if (imageView != null && imageResId != -1) {
      imageView.setImageResource(imageResId);
    }
    return this;
  }

  public BaseRvHolder setInvisibleOrNull(int viewId, boolean value) {
    // true hides the view but keeps its layout space (INVISIBLE); setVisibleOrNull instead uses
    // GONE.
    ViewUtils.setVisibility(getViewOrNull(viewId), value ? View.INVISIBLE : View.VISIBLE);
    return this;
  }

  public BaseRvHolder setMargins(View view, int left, int top, int right, int bottom) {
    ViewUtils.setMargins(view, left, top, right, bottom);
    return this;
  }

  public BaseRvHolder setMarginsOrNull(int viewId, int left, int top, int right, int bottom) {
    return setMargins(getViewOrNull(viewId), left, top, right, bottom);
  }

  public BaseRvHolder setPaddingOrNull(int viewId, int left, int top, int right, int bottom) {
    View view = getViewOrNull(viewId);
    if (view != null) {
      view.setPadding(left, top, right, bottom);
    }
    return this;
  }

  public BaseRvHolder setSelected(View view, boolean value) {
    ViewUtils.setSelected(view, value);
    return this;
  }

  public BaseRvHolder setSelectedOrNull(int viewId, boolean selected) {
    return setSelected(getViewOrNull(viewId), selected);
  }

  public BaseRvHolder setText(TextView view, CharSequence text) {
    ViewUtils.setText(view, text);
    return this;
  }

  public BaseRvHolder setTextColorOrNull(int viewId, int textColor) {
    ViewUtils.setTextColor((TextView) getViewOrNull(viewId), textColor);
    return this;
  }

  /**
   * Fake bold thickens the strokes through the text paint rather than switching typeface.
   */
  public BaseRvHolder setTextFakeBold(TextView textView, boolean isBold) {
    if (textView != null) {
      textView.getPaint().setFakeBoldText(isBold);
    }
    return this;
  }

  /**
   * Looks the id up and applies setTextFakeBold; no text is set.
   */
  public BaseRvHolder setTextOrFakeBold(int viewId, boolean isBold) {
    return setTextFakeBold((TextView) getViewOrNull(viewId), isBold);
  }

  public BaseRvHolder setTextOrNull(int viewId, CharSequence text) {
    return setText((TextView) getViewOrNull(viewId), text);
  }

  public BaseRvHolder setVisibleOrNull(int viewId, boolean value) {
    // false uses GONE, so the view takes no layout space, unlike setInvisibleOrNull.
    ViewUtils.setVisibility(getViewOrNull(viewId), value ? View.VISIBLE : View.GONE);
    return this;
  }
}
