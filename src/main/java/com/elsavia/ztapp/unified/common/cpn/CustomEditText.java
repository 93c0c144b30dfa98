/*
 * Extends the app-compat edit text with a clear button. The right compound drawable, taken from
 * the layout or else a default delete icon, is shown only while the text is non-empty. The widget
 * registers itself as its own text watcher and touch listener. Each edit therefore re-evaluates
 * the icon and moves the cursor to the end. A touch released over the icon empties the text, which
 * fires afterTextChanged again and hides the icon.
 */
package com.elsavia.ztapp.unified.common.cpn;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.utils.ui.ResourceUtils;

/**
 * 自定义的输入框，可有输入内容的清空功能
 */
public class CustomEditText extends AppCompatEditText implements TextWatcher, View.OnTouchListener {

  private Context context;

  private Drawable _clear;

  private TypedArray typedArray;

  /**
   * Places the cursor after the last character, or at 0 when there is no text; for example, text
   * "abc" gives selection 3.
   */
  public void resetEditTextSeek() {
    Editable editable = getText();
    if (editable == null) {
      setSelection(0);
    } else {
      setSelection(editable.toString().length());
    }
  }

  public void resetEditTextSeek(int position) {
    setSelection(position);
  }

  public void resetPadding(float startPadding) {

  }


  public CustomEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
    addTextChangedListener(this);
    setOnTouchListener(this);
    release();
  }

  private void init(Context context, AttributeSet attrs) {
    this.context = context;
    typedArray = context.obtainStyledAttributes(attrs, R.styleable.unified_CustomEditText);
    //edittext光标位置
    resetEditTextSeek();
    initClear();
    resetPadding(121);
  }


  private void initClear() {
    // Index 2 is the right drawable, so an icon set in the layout takes precedence over the
    // default one.
    _clear = getCompoundDrawables()[2];
    if (_clear == null) {
      _clear = getResources().getDrawable(R.mipmap.unified_icon_text_delete);
    }

    // setCompoundDrawables draws with the drawable's own bounds, so they are set to the intrinsic
    // size here or the icon would have no area to draw in.
    _clear.setBounds(0, 0, _clear.getIntrinsicWidth(), _clear.getIntrinsicHeight());

    setCompoundDrawablePadding(
            ResourceUtils.getDimensionPixelSize(R.dimen.unified_edittext_clear_default_padding));

    setClearIconVisible();
  }

  private void release() {
    typedArray.recycle();
  }

  private void setClearIconVisible() {
    Drawable right = TextUtils.isEmpty(getText()) ? null : _clear;
    Drawable[] drawables = getCompoundDrawables();
    setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    setClearIconVisible();
    resetEditTextSeek();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {

    // Touches in the right padding strip are consumed and do nothing.
    if (event.getX() > getWidth() - getPaddingRight()) {
      return true;
    }
    if (getCompoundDrawables()[2] != null) {
      // The hit zone is the icon's intrinsic width just left of the right padding. DOWN and MOVE
      // events there are consumed too, so the field's own touch handling never sees them.
      boolean tap = event.getX() > (getWidth() - getPaddingRight() - _clear.getIntrinsicWidth());
      if (tap) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          setText("");
        }
        return true;
      }
    }
    return false;
  }
}
