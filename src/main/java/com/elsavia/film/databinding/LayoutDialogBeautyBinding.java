/*
 * Binds the beauty dialog layout to typed references for its SeekBar and BeautyRadioGroup. Both
 * inflate overloads build the view tree and pass it to bind. bind is the only place an instance is
 * created, so every field of a returned binding is non-null.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.BeautyRadioGroup;

public final class LayoutDialogBeautyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar beautyAdjustProgress;

  @NonNull
  public final BeautyRadioGroup beautyAdjustStepNum;

  private LayoutDialogBeautyBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar beautyAdjustProgress, @NonNull BeautyRadioGroup beautyAdjustStepNum) {
    this.rootView = rootView;
    this.beautyAdjustProgress = beautyAdjustProgress;
    this.beautyAdjustStepNum = beautyAdjustStepNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent set to false lets it supply layout parameters without
    // adding the view. The view is added just below instead, so a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_dialog_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogBeautyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks to the error path with id still holding the view that was not
    // found. For example, if the SeekBar is found but the step view is not, id is
    // R.id.beauty_adjust_step_num when the break runs.
    missingId: {
      id = R.id.beauty_adjust_progress;
      SeekBar beautyAdjustProgress = ViewBindings.findChildViewById(rootView, id);
      if (beautyAdjustProgress == null) {
        break missingId;
      }

      id = R.id.beauty_adjust_step_num;
      BeautyRadioGroup beautyAdjustStepNum = ViewBindings.findChildViewById(rootView, id);
      if (beautyAdjustStepNum == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new LayoutDialogBeautyBinding((LinearLayout) rootView, beautyAdjustProgress,
          beautyAdjustStepNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
