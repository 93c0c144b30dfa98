/*
 * Binds the layout_bottom_control layout, whose ConstraintLayout root holds ten required children:
 * two CircleButtons, two TextViews, an ImageView, a LinearLayout, a RelativeLayout, a
 * RoundedGigImageView, a RedImageView and a RingProgress. Callers either inflate through one of
 * the overloads or bind an existing view, and both paths end in bind. bind resolves each child in
 * field order and builds the binding only after all ten are found. A missing child stops the
 * search and raises a NullPointerException that names that child's resource, and the public final
 * fields fix the set of views for the binding's lifetime.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b2.ViewBinding;
import b2.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.CircleButton;
import com.elsavia.film.ui.widget.RedImageView;
import com.elsavia.film.ui.widget.RingProgress;
import com.elsavia.film.ui.widget.RoundedGigImageView;

public final class LayoutBottomControlBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CircleButton controlAudioBeautifyBtn;

  public final ImageView controlSubtextTips;

  public final CircleButton controlSubtitleBtn;

  public final LinearLayout groupFinishSubtext;

  public final TextView recordBtn;

  /**
   * Bound to the id record_btn_1. It is a separate view from the TextView recordBtn, and both must
   * exist.
   */
  public final RoundedGigImageView recordBtn1;

  public final TextView recordBtnBg;

  public final RelativeLayout recordContainer;

  public final RedImageView recordFinish;

  public final RingProgress recordProgress;

  public static LayoutBottomControlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBottomControlBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so a parent only supplies layout params unless
    // attachToParent is true. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_bottom_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LayoutBottomControlBinding(ConstraintLayout rootView,
      CircleButton controlAudioBeautifyBtn, ImageView controlSubtextTips,
      CircleButton controlSubtitleBtn, LinearLayout groupFinishSubtext,
      TextView recordBtn, RoundedGigImageView recordBtn1,
      TextView recordBtnBg, RelativeLayout recordContainer,
      RedImageView recordFinish, RingProgress recordProgress) {
    this.rootView = rootView;
    this.controlAudioBeautifyBtn = controlAudioBeautifyBtn;
    this.controlSubtextTips = controlSubtextTips;
    this.controlSubtitleBtn = controlSubtitleBtn;
    this.groupFinishSubtext = groupFinishSubtext;
    this.recordBtn = recordBtn;
    this.recordBtn1 = recordBtn1;
    this.recordBtnBg = recordBtnBg;
    this.recordContainer = recordContainer;
    this.recordFinish = recordFinish;
    this.recordProgress = recordProgress;
  }

  /**
   * Ids use underscore names such as control_audio_beautify_btn while the fields use camelCase,
   * and each lookup pairs one id with one field. The failing id is whichever was assigned last:
   * with the first four children present and record_btn absent, the message names record_btn and
   * the five later lookups are skipped.
   */
  public static LayoutBottomControlBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.control_audio_beautify_btn;
      CircleButton controlAudioBeautifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlAudioBeautifyBtn == null) {
        break missingId;
      }

      id = R.id.control_subtext_tips;
      ImageView controlSubtextTips = ViewBindings.findChildViewById(rootView, id);
      if (controlSubtextTips == null) {
        break missingId;
      }

      id = R.id.control_subtitle_btn;
      CircleButton controlSubtitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlSubtitleBtn == null) {
        break missingId;
      }

      id = R.id.group_finish_subtext;
      LinearLayout groupFinishSubtext = ViewBindings.findChildViewById(rootView, id);
      if (groupFinishSubtext == null) {
        break missingId;
      }

      id = R.id.record_btn;
      TextView recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.record_btn_1;
      RoundedGigImageView recordBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn1 == null) {
        break missingId;
      }

      id = R.id.record_btn_bg;
      TextView recordBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (recordBtnBg == null) {
        break missingId;
      }

      id = R.id.record_container;
      RelativeLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordContainer == null) {
        break missingId;
      }

      id = R.id.record_finish;
      RedImageView recordFinish = ViewBindings.findChildViewById(rootView, id);
      if (recordFinish == null) {
        break missingId;
      }

      id = R.id.record_progress;
      RingProgress recordProgress = ViewBindings.findChildViewById(rootView, id);
      if (recordProgress == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The ConstraintLayout cast can still throw
      // ClassCastException if the root is another view type.
      return new LayoutBottomControlBinding((ConstraintLayout) rootView, controlAudioBeautifyBtn,
          controlSubtextTips, controlSubtitleBtn, groupFinishSubtext, recordBtn, recordBtn1,
          recordBtnBg, recordContainer, recordFinish, recordProgress);
    }
    // getResourceName gives the id's full package:type/entry name, which concat appends to the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
