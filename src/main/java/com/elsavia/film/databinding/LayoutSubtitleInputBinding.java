/*
 * Binds the subtitle input panel layout, whose LinearLayout root holds twenty-five required views:
 * a text field, image buttons, layout groups, radio controls, two recycler lists, two seek bars, a
 * tab bar and text labels. inflate builds the tree and passes it to bind, which looks up each
 * child by id in a fixed order, nesting every step under the previous null check. The first
 * missing view stops the chain, and the id variable, updated before each lookup, names it in the
 * thrown exception. On success, views go into public final fields; this class sets no text,
 * listeners, adapters or ranges on them.
 */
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

import com.elsavia.film.R;
import com.google.android.material.tabs.TabLayout;

public final class LayoutSubtitleInputBinding implements ViewBinding {
  public final EditText etInput;

  public final ImageView ivClear;

  /**
   * The four font style image views are separate required fields, and bind fails if any one of
   * them is absent.
   */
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
   * Private root, read through getRoot; it is the same view that was passed to bind.
   */
  private final LinearLayout rootView;

  /**
   * The two radio buttons and their group are looked up independently by id. The binding therefore
   * does not require the buttons to be direct children of rg_color.
   */
  public final RadioButton rbBackground;

  public final RadioButton rbFont;

  public final RadioGroup rgColor;

  /**
   * Neither list is given an adapter or layout manager by this class.
   */
  public final RecyclerView rvFontColor;

  public final RecyclerView rvTypeface;

  /**
   * This class sets no range, progress or listener on either seek bar; it only holds the
   * references.
   */
  public final SeekBar seekBarBackgroundColor;

  public final SeekBar seekBarFontSize;

  /**
   * Material Components TabLayout. It is bound like the other views, and no tabs are added here.
   */
  public final TabLayout tabLayout;

  public final TextView tvBackgroundColorPercentage;

  public final TextView tvFontSize;

  public final TextView tvInputLanguageType;

  public final TextView tvSubtitleNumber;

  /**
   * Called only from bind. The arguments are positional and many share a type, for example five
   * LinearLayouts in a row, so swapping two of them still compiles but fills the wrong fields.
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

  public static LayoutSubtitleInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then adds the view if asked, so the inflated root, not parent, reaches
   * bind. A null parent with attachToParent set to true throws at addView.
   */
  public static LayoutSubtitleInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_subtitle_input, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches beneath each direct child of
   * the root in order. The root's own id never matches, a root that is not a ViewGroup fails the
   * first lookup, and if an id occurs more than once the match under the earliest child wins.
   */
  public static LayoutSubtitleInputBinding bind(View view) {
    // id of the view being looked up, reported if it is missing
    int id = R.id.et_input;
    // A view found under this id but of a different class throws ClassCastException at the cast,
    // not the missing-view exception below.
    EditText etInput = (EditText) ViewBindings.findChildViewById(view, R.id.et_input);
    if (etInput != null) {
      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_clear);
      if (ivClear != null) {
        id = R.id.iv_font_style_type1;
        ImageView ivFontStyleType1 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_font_style_type1);
        if (ivFontStyleType1 != null) {
          id = R.id.iv_font_style_type2;
          ImageView ivFontStyleType2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_font_style_type2);
          if (ivFontStyleType2 != null) {
            id = R.id.iv_font_style_type3;
            ImageView ivFontStyleType3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_font_style_type3);
            if (ivFontStyleType3 != null) {
              id = R.id.iv_font_style_type4;
              ImageView ivFontStyleType4 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_font_style_type4);
              // The four font style lookups come one after another. If iv_font_style_type3 is
              // missing, for instance, id stays at R.id.iv_font_style_type3 and no later view is
              // searched.
              if (ivFontStyleType4 != null) {
                id = R.id.iv_save;
                ImageView ivSave = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_save);
                if (ivSave != null) {
                  id = R.id.iv_style_apply_global;
                  ImageView ivStyleApplyGlobal = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_style_apply_global);
                  if (ivStyleApplyGlobal != null) {
                    id = R.id.ll_background_color;
                    LinearLayout llBackgroundColor = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_background_color);
                    if (llBackgroundColor != null) {
                      id = R.id.ll_font_size_parent;
                      LinearLayout llFontSizeParent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_font_size_parent);
                      if (llFontSizeParent != null) {
                        id = R.id.ll_font_style_parent;
                        LinearLayout llFontStyleParent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_font_style_parent);
                        if (llFontStyleParent != null) {
                          id = R.id.ll_style_apply_global;
                          LinearLayout llStyleApplyGlobal = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_style_apply_global);
                          if (llStyleApplyGlobal != null) {
                            id = R.id.ll_style_apply_global_parent;
                            LinearLayout llStyleApplyGlobalParent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_style_apply_global_parent);
                            if (llStyleApplyGlobalParent != null) {
                              id = R.id.rb_background;
                              RadioButton rbBackground = (RadioButton) ViewBindings.findChildViewById(view, R.id.rb_background);
                              if (rbBackground != null) {
                                id = R.id.rb_font;
                                RadioButton rbFont = (RadioButton) ViewBindings.findChildViewById(view, R.id.rb_font);
                                if (rbFont != null) {
                                  id = R.id.rg_color;
                                  // The group is looked up after its two buttons and checked for
                                  // null in its own right, even though both buttons were already
                                  // found.
                                  RadioGroup rgColor = (RadioGroup) ViewBindings.findChildViewById(view, R.id.rg_color);
                                  if (rgColor != null) {
                                    id = R.id.rv_font_color;
                                    RecyclerView rvFontColor = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_font_color);
                                    if (rvFontColor != null) {
                                      id = R.id.rv_typeface;
                                      RecyclerView rvTypeface = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_typeface);
                                      if (rvTypeface != null) {
                                        id = R.id.seek_bar_background_color;
                                        SeekBar seekBarBackgroundColor = (SeekBar) ViewBindings.findChildViewById(view, R.id.seek_bar_background_color);
                                        if (seekBarBackgroundColor != null) {
                                          id = R.id.seek_bar_font_size;
                                          SeekBar seekBarFontSize = (SeekBar) ViewBindings.findChildViewById(view, R.id.seek_bar_font_size);
                                          if (seekBarFontSize != null) {
                                            id = R.id.tab_layout;
                                            // The cast targets the Material TabLayout, so a tab
                                            // bar of any other class under tab_layout fails here.
                                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
                                            if (tabLayout != null) {
                                              id = R.id.tv_background_color_percentage;
                                              TextView tvBackgroundColorPercentage = (TextView) ViewBindings.findChildViewById(view, R.id.tv_background_color_percentage);
                                              if (tvBackgroundColorPercentage != null) {
                                                id = R.id.tv_font_size;
                                                TextView tvFontSize = (TextView) ViewBindings.findChildViewById(view, R.id.tv_font_size);
                                                if (tvFontSize != null) {
                                                  id = R.id.tv_input_language_type;
                                                  TextView tvInputLanguageType = (TextView) ViewBindings.findChildViewById(view, R.id.tv_input_language_type);
                                                  if (tvInputLanguageType != null) {
                                                    id = R.id.tv_subtitle_number;
                                                    // Last lookup. Only when it succeeds is a binding
                                                    // constructed.
                                                    TextView tvSubtitleNumber = (TextView) ViewBindings.findChildViewById(view, R.id.tv_subtitle_number);
                                                    if (tvSubtitleNumber != null) {
                                                      // The arguments follow the same order as both the
                                                      // lookups and the constructor parameters. The root
                                                      // is cast to LinearLayout, so a root of another
                                                      // class throws ClassCastException.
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
    // For example, if every view up to iv_save is found but iv_style_apply_global is missing, id
    // holds R.id.iv_style_apply_global. The message is then "Missing required view with ID: "
    // followed by that resource's full name.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout and returns the root given to bind.
   */
  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
