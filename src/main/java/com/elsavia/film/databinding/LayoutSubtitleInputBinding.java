package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the subtitle input panel's views. All twenty-five children are required, and bind returns
 * a complete binding or throws, so callers never see a null field.
 */
public final class LayoutSubtitleInputBinding implements ViewBinding {
  public final EditText etInput;

  public final ImageView ivClear;

  public final ImageView ivFontStyleType1;

  public final ImageView ivFontStyleType2;

  public final ImageView ivFontStyleType3;

  public final ImageView ivFontStyleType4;

  public final ImageView ivSave;

  public final ImageView ivStyleApplyGlobal;

  public final LinearLayout llBackgroundColor;

  public final LinearLayout llFontSizeParent;

  public final LinearLayout llFontStyleParent;

  public final LinearLayout llStyleApplyGlobal;

  public final LinearLayout llStyleApplyGlobalParent;

  /**
   * Root of the inflated layout, kept private and exposed through getRoot.
   */
  private final LinearLayout rootView;

  public final RadioButton rbBackground;

  public final RadioButton rbFont;

  public final RadioGroup rgColor;

  public final RecyclerView rvFontColor;

  public final RecyclerView rvTypeface;

  public final SeekBar seekBarBackgroundColor;

  public final SeekBar seekBarFontSize;

  public final TabLayout tabLayout;

  public final TextView tvBackgroundColorPercentage;

  public final TextView tvFontSize;

  public final TextView tvInputLanguageType;

  public final TextView tvSubtitleNumber;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   * Parameter order is the order bind passes them, and swapping two views of the same type, such
   * as the four font style images, would compile but bind the wrong view.
   */
  private LayoutSubtitleInputBinding(LinearLayout rootView, EditText etInput, ImageView ivClear, ImageView ivFontStyleType1, ImageView ivFontStyleType2, ImageView ivFontStyleType3, ImageView ivFontStyleType4, ImageView ivSave, ImageView ivStyleApplyGlobal, LinearLayout llBackgroundColor, LinearLayout llFontSizeParent, LinearLayout llFontStyleParent, LinearLayout llStyleApplyGlobal, LinearLayout llStyleApplyGlobalParent, RadioButton rbBackground, RadioButton rbFont, RadioGroup rgColor, RecyclerView rvFontColor, RecyclerView rvTypeface, SeekBar seekBarBackgroundColor, SeekBar seekBarFontSize, TabLayout tabLayout, TextView tvBackgroundColorPercentage, TextView tvFontSize, TextView tvInputLanguageType, TextView tvSubtitleNumber) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivFontStyleType1 = ivFontStyleType1;
    this.ivFontStyleType2 = ivFontStyleType2;
    this.ivFontStyleType3 = ivFontStyleType3;
    this.ivFontStyleType4 = ivFontStyleType4;
    this.ivSave = ivSave;
    this.ivStyleApplyGlobal = ivStyleApplyGlobal;
    this.llBackgroundColor = llBackgroundColor;
    this.llFontSizeParent = llFontSizeParent;
    this.llFontStyleParent = llFontStyleParent;
    this.llStyleApplyGlobal = llStyleApplyGlobal;
    this.llStyleApplyGlobalParent = llStyleApplyGlobalParent;
    this.rbBackground = rbBackground;
    this.rbFont = rbFont;
    this.rgColor = rgColor;
    this.rvFontColor = rvFontColor;
    this.rvTypeface = rvTypeface;
    this.seekBarBackgroundColor = seekBarBackgroundColor;
    this.seekBarFontSize = seekBarFontSize;
    this.tabLayout = tabLayout;
    this.tvBackgroundColorPercentage = tvBackgroundColorPercentage;
    this.tvFontSize = tvFontSize;
    this.tvInputLanguageType = tvInputLanguageType;
    this.tvSubtitleNumber = tvSubtitleNumber;
  }

  /**
   * Inflates unattached with no parent, so the caller must add the root to a hierarchy.
   */
  public static LayoutSubtitleInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSubtitleInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false to inflate so it returns the panel's own LinearLayout root, which bind needs.
    // Attaching is done by addView afterwards, so attachToParent true with a null parent throws a
    // NullPointerException.
    View view = inflater.inflate(2131558731, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  /**
   * Finds each required child among the descendants of view, in field order. The first lookup that
   * returns null ends the chain and is reported. Later views are not checked, so one error message
   * names only one missing view.
   */
  public static LayoutSubtitleInputBinding bind(View view) {
    // id of the view being looked up, reported if it is missing
    int id = 2131362171;
    // If etInput is missing, id still holds its value and the error names it.
    EditText etInput = (EditText) ViewBindings.findChildViewById(view, 2131362171);
    if (etInput != null) {
      id = 2131362391;
      ImageView ivClear = (ImageView) ViewBindings.findChildViewById(view, 2131362391);
      if (ivClear != null) {
        id = 2131362410;
        ImageView ivFontStyleType1 = (ImageView) ViewBindings.findChildViewById(view, 2131362410);
        if (ivFontStyleType1 != null) {
          id = 2131362411;
          ImageView ivFontStyleType2 = (ImageView) ViewBindings.findChildViewById(view, 2131362411);
          if (ivFontStyleType2 != null) {
            id = 2131362412;
            ImageView ivFontStyleType3 = (ImageView) ViewBindings.findChildViewById(view, 2131362412);
            if (ivFontStyleType3 != null) {
              id = 2131362413;
              ImageView ivFontStyleType4 = (ImageView) ViewBindings.findChildViewById(view, 2131362413);
              if (ivFontStyleType4 != null) {
                id = 2131362452;
                ImageView ivSave = (ImageView) ViewBindings.findChildViewById(view, 2131362452);
                if (ivSave != null) {
                  id = 2131362472;
                  ImageView ivStyleApplyGlobal = (ImageView) ViewBindings.findChildViewById(view, 2131362472);
                  if (ivStyleApplyGlobal != null) {
                    id = 2131362554;
                    LinearLayout llBackgroundColor = (LinearLayout) ViewBindings.findChildViewById(view, 2131362554);
                    if (llBackgroundColor != null) {
                      id = 2131362581;
                      LinearLayout llFontSizeParent = (LinearLayout) ViewBindings.findChildViewById(view, 2131362581);
                      if (llFontSizeParent != null) {
                        id = 2131362582;
                        LinearLayout llFontStyleParent = (LinearLayout) ViewBindings.findChildViewById(view, 2131362582);
                        if (llFontStyleParent != null) {
                          id = 2131362624;
                          LinearLayout llStyleApplyGlobal = (LinearLayout) ViewBindings.findChildViewById(view, 2131362624);
                          if (llStyleApplyGlobal != null) {
                            id = 2131362625;
                            LinearLayout llStyleApplyGlobalParent = (LinearLayout) ViewBindings.findChildViewById(view, 2131362625);
                            if (llStyleApplyGlobalParent != null) {
                              id = 2131362811;
                              RadioButton rbBackground = (RadioButton) ViewBindings.findChildViewById(view, 2131362811);
                              if (rbBackground != null) {
                                id = 2131362813;
                                RadioButton rbFont = (RadioButton) ViewBindings.findChildViewById(view, 2131362813);
                                if (rbFont != null) {
                                  id = 2131362858;
                                  RadioGroup rgColor = (RadioGroup) ViewBindings.findChildViewById(view, 2131362858);
                                  if (rgColor != null) {
                                    id = 2131362905;
                                    RecyclerView rvFontColor = (RecyclerView) ViewBindings.findChildViewById(view, 2131362905);
                                    if (rvFontColor != null) {
                                      id = 2131362908;
                                      RecyclerView rvTypeface = (RecyclerView) ViewBindings.findChildViewById(view, 2131362908);
                                      if (rvTypeface != null) {
                                        id = 2131362945;
                                        SeekBar seekBarBackgroundColor = (SeekBar) ViewBindings.findChildViewById(view, 2131362945);
                                        if (seekBarBackgroundColor != null) {
                                          id = 2131362946;
                                          SeekBar seekBarFontSize = (SeekBar) ViewBindings.findChildViewById(view, 2131362946);
                                          if (seekBarFontSize != null) {
                                            id = 2131363062;
                                            // TabLayout comes from the Material Components
                                            // library, and the layout must declare that class or a
                                            // subclass for the cast to succeed.
                                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, 2131363062);
                                            if (tabLayout != null) {
                                              id = 2131363142;
                                              TextView tvBackgroundColorPercentage = (TextView) ViewBindings.findChildViewById(view, 2131363142);
                                              if (tvBackgroundColorPercentage != null) {
                                                id = 2131363235;
                                                TextView tvFontSize = (TextView) ViewBindings.findChildViewById(view, 2131363235);
                                                if (tvFontSize != null) {
                                                  id = 2131363251;
                                                  TextView tvInputLanguageType = (TextView) ViewBindings.findChildViewById(view, 2131363251);
                                                  if (tvInputLanguageType != null) {
                                                    id = 2131363336;
                                                    TextView tvSubtitleNumber = (TextView) ViewBindings.findChildViewById(view, 2131363336);
                                                    if (tvSubtitleNumber != null) {
                                                      // Reached only when all twenty-five lookups
                                                      // succeeded. The root cast requires the layout's top
                                                      // element to be a LinearLayout, and any other root
                                                      // raises ClassCastException here rather than the
                                                      // missing-view error.
                                                      return new LayoutSubtitleInputBinding((LinearLayout) view,
                                                          etInput, ivClear, ivFontStyleType1, ivFontStyleType2,
                                                          ivFontStyleType3, ivFontStyleType4, ivSave, ivStyleApplyGlobal,
                                                          llBackgroundColor, llFontSizeParent, llFontStyleParent,
                                                          llStyleApplyGlobal, llStyleApplyGlobalParent, rbBackground,
                                                          rbFont, rgColor, rvFontColor, rvTypeface, seekBarBackgroundColor,
                                                          seekBarFontSize, tabLayout, tvBackgroundColorPercentage,
                                                          tvFontSize, tvInputLanguageType, tvSubtitleNumber);
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Builds the message from the id of the first missing view. A NullPointerException, never a
    // null return, is the only way bind reports a missing child.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
