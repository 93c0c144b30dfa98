/*
 * Holds typed references to the views of the fragment_info_feedback layout and supplies static
 * factories that either inflate that layout or bind to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and
 * the concrete subclass supplies the located views to the constructor. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent(). The eight view fields are
 * final, so they keep the same views for the life of the binding.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.FeedbackEditText;

public abstract class FragmentInfoFeedbackBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView containerImg;

  @NonNull
  public final EditText containerPhone;

  @NonNull
  public final FeedbackEditText containerSuggestion;

  @NonNull
  public final TextView doLogin;

  @NonNull
  public final RadioGroup radioGroupContainer;

  @NonNull
  public final RadioButton radioTypeException;

  @NonNull
  public final RadioButton radioTypeOther;

  @NonNull
  public final RadioButton radioTypeSuggestion;

  /**
   * Receives views already found and cast by the concrete subclass; the base class keeps the root
   * and the local field count, which sets how many observable fields it can track.
   */
  public FragmentInfoFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView containerImg, EditText containerPhone, FeedbackEditText containerSuggestion,
      TextView doLogin, RadioGroup radioGroupContainer, RadioButton radioTypeException,
      RadioButton radioTypeOther, RadioButton radioTypeSuggestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerImg = containerImg;
    this.containerPhone = containerPhone;
    this.containerSuggestion = containerSuggestion;
    this.doLogin = doLogin;
    this.radioGroupContainer = radioGroupContainer;
    this.radioTypeException = radioTypeException;
    this.radioTypeOther = radioTypeOther;
    this.radioTypeSuggestion = radioTypeSuggestion;
  }

  @NonNull
  public static FragmentInfoFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, since the delegate passes null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInfoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller must add
    // the returned getRoot() to a parent itself.
    return ViewDataBinding.<FragmentInfoFeedbackBinding>inflateInternal(inflater, R.layout.fragment_info_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInfoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInfoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInfoFeedbackBinding>inflateInternal(inflater, R.layout.fragment_info_feedback, null, false, component);
  }

  @NonNull
  public static FragmentInfoFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static FragmentInfoFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Declared nullable, unlike the bind(View) overload that wraps this same call.
    return (FragmentInfoFeedbackBinding)bind(component, view, R.layout.fragment_info_feedback);
  }
}
