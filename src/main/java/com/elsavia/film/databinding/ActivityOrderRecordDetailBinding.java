/*
 * Holds the nineteen views of the activity_order_record_detail layout, plus its LinearLayout root,
 * as public final fields, and only bind creates the holder. The two inflate overloads inflate that
 * layout, optionally add it to a parent, and call bind on the result. bind checks the ids one
 * after another in alphabetical field order, each check nested in the previous one, and calls the
 * private constructor only when all nineteen are found. On the first miss it stops, turns the
 * remembered id into a resource name and throws NullPointerException, so a constructed instance
 * never holds a null view.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ActivityOrderRecordDetailBinding implements ViewBinding {

  /**
   * This is the LinearLayout that bind was called on; getRoot returns it.
   */
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is fixed at construction and non-null, because bind refuses
   * to build the holder if any view is missing.
   */
  public final ConstraintLayout clContentParent;

  public final ImageView ivCopyOrderNumber;

  public final LinearLayout llDiscountParent;

  public final LinearLayout llPayInfoParent;

  public final LinearLayout llTaskNameParent;

  public final LinearLayout llTaskNumberParent;

  public final TextView tvDeductionTime;

  public final TextView tvDeductionTimeName;

  public final TextView tvDeleteOrder;

  public final TextView tvDiscountTime;

  public final TextView tvDiscountTypeName;

  public final TextView tvDuration;

  public final TextView tvOrderNumber;

  public final TextView tvPaymentNow;

  public final TextView tvPaymentTime;

  public final TextView tvPaymentType;

  public final TextView tvTaskName;

  public final TextView tvTransliterationLanguage;

  public final TextView tvViewDetail;

  /**
   * Takes twenty arguments: the root first, then the views in field order. bind passes them in
   * that same order, so any change to one list has to be mirrored in the other.
   */
  private ActivityOrderRecordDetailBinding(LinearLayout rootView,
      ConstraintLayout clContentParent, ImageView ivCopyOrderNumber,
      LinearLayout llDiscountParent, LinearLayout llPayInfoParent, LinearLayout llTaskNameParent,
      LinearLayout llTaskNumberParent, TextView tvDeductionTime, TextView tvDeductionTimeName,
      TextView tvDeleteOrder, TextView tvDiscountTime, TextView tvDiscountTypeName,
      TextView tvDuration, TextView tvOrderNumber, TextView tvPaymentNow, TextView tvPaymentTime,
      TextView tvPaymentType, TextView tvTaskName, TextView tvTransliterationLanguage,
      TextView tvViewDetail) {
    // The root is kept private and is exposed only through getRoot.
    this.rootView = rootView;
    this.clContentParent = clContentParent;
    this.ivCopyOrderNumber = ivCopyOrderNumber;
    this.llDiscountParent = llDiscountParent;
    this.llPayInfoParent = llPayInfoParent;
    this.llTaskNameParent = llTaskNameParent;
    this.llTaskNumberParent = llTaskNumberParent;
    this.tvDeductionTime = tvDeductionTime;
    this.tvDeductionTimeName = tvDeductionTimeName;
    this.tvDeleteOrder = tvDeleteOrder;
    this.tvDiscountTime = tvDiscountTime;
    this.tvDiscountTypeName = tvDiscountTypeName;
    this.tvDuration = tvDuration;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPaymentNow = tvPaymentNow;
    this.tvPaymentTime = tvPaymentTime;
    this.tvPaymentType = tvPaymentType;
    this.tvTaskName = tvTaskName;
    this.tvTransliterationLanguage = tvTransliterationLanguage;
    this.tvViewDetail = tvViewDetail;
  }

  public static ActivityOrderRecordDetailBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ActivityOrderRecordDetailBinding inflate(LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToViewGroup) {
    // With attach set to false, the inflater returns the layout's own root even when a parent is
    // given, and the parent still supplies layout params; bind needs that root.
    View view = inflater.inflate(R.layout.activity_order_record_detail, viewGroup, false);
    if (attachToViewGroup) {
      // If attachToViewGroup is true and viewGroup is null, this line throws NullPointerException.
      viewGroup.addView(view);
    }
    return bind(view);
  }

  public static ActivityOrderRecordDetailBinding bind(View view) {
    // Set to each id just before its lookup, so after a failed lookup it still holds the id that
    // was missing.
    int id;

    // Lookups stop at the first miss, so a layout missing several views reports only the earliest
    // one in this order. Example: if tvDuration (the twelfth) and tvViewDetail (the nineteenth)
    // are both absent, id is R.id.tvDuration at the break and tvViewDetail is never searched.
    missingId: {
      // clContentParent is checked first, so it is reported whenever it is absent, whatever else
      // is missing.
      id = R.id.clContentParent;
      // findChildViewById searches the children of view and their descendants, not view itself; a
      // view that is not a ViewGroup yields null.
      ConstraintLayout clContentParent = ViewBindings.findChildViewById(view, R.id.clContentParent);
      if (clContentParent != null) {
        id = R.id.ivCopyOrderNumber;
        // Assigning the generic lookup result to a typed local inserts a cast, so a view of the
        // wrong class throws ClassCastException during bind.
        ImageView ivCopyOrderNumber = ViewBindings.findChildViewById(view, R.id.ivCopyOrderNumber);
        if (ivCopyOrderNumber != null) {
          id = R.id.llDiscountParent;
          LinearLayout llDiscountParent = ViewBindings.findChildViewById(view, R.id.llDiscountParent);
          if (llDiscountParent != null) {
            id = R.id.llPayInfoParent;
            LinearLayout llPayInfoParent = ViewBindings.findChildViewById(view, R.id.llPayInfoParent);
            if (llPayInfoParent != null) {
              id = R.id.llTaskNameParent;
              LinearLayout llTaskNameParent = ViewBindings.findChildViewById(view, R.id.llTaskNameParent);
              if (llTaskNameParent != null) {
                id = R.id.llTaskNumberParent;
                LinearLayout llTaskNumberParent = ViewBindings.findChildViewById(view, R.id.llTaskNumberParent);
                if (llTaskNumberParent != null) {
                  id = R.id.tvDeductionTime;
                  TextView tvDeductionTime = ViewBindings.findChildViewById(view, R.id.tvDeductionTime);
                  if (tvDeductionTime != null) {
                    id = R.id.tvDeductionTimeName;
                    TextView tvDeductionTimeName = ViewBindings.findChildViewById(view, R.id.tvDeductionTimeName);
                    if (tvDeductionTimeName != null) {
                      id = R.id.tvDeleteOrder;
                      TextView tvDeleteOrder = ViewBindings.findChildViewById(view, R.id.tvDeleteOrder);
                      if (tvDeleteOrder != null) {
                        id = R.id.tvDiscountTime;
                        TextView tvDiscountTime = ViewBindings.findChildViewById(view, R.id.tvDiscountTime);
                        if (tvDiscountTime != null) {
                          id = R.id.tvDiscountTypeName;
                          TextView tvDiscountTypeName = ViewBindings.findChildViewById(view, R.id.tvDiscountTypeName);
                          if (tvDiscountTypeName != null) {
                            id = R.id.tvDuration;
                            TextView tvDuration = ViewBindings.findChildViewById(view, R.id.tvDuration);
                            if (tvDuration != null) {
                              id = R.id.tvOrderNumber;
                              TextView tvOrderNumber = ViewBindings.findChildViewById(view, R.id.tvOrderNumber);
                              if (tvOrderNumber != null) {
                                id = R.id.tvPaymentNow;
                                TextView tvPaymentNow = ViewBindings.findChildViewById(view, R.id.tvPaymentNow);
                                if (tvPaymentNow != null) {
                                  id = R.id.tvPaymentTime;
                                  TextView tvPaymentTime = ViewBindings.findChildViewById(view, R.id.tvPaymentTime);
                                  if (tvPaymentTime != null) {
                                    id = R.id.tvPaymentType;
                                    TextView tvPaymentType = ViewBindings.findChildViewById(view, R.id.tvPaymentType);
                                    if (tvPaymentType != null) {
                                      id = R.id.tvTaskName;
                                      TextView tvTaskName = ViewBindings.findChildViewById(view, R.id.tvTaskName);
                                      if (tvTaskName != null) {
                                        id = R.id.tvTransliterationLanguage;
                                        TextView tvTransliterationLanguage = ViewBindings.findChildViewById(view, R.id.tvTransliterationLanguage);
                                        if (tvTransliterationLanguage != null) {
                                          id = R.id.tvViewDetail;
                                          TextView tvViewDetail = ViewBindings.findChildViewById(view, R.id.tvViewDetail);
                                          if (tvViewDetail != null) {
                                            // Reached only when all nineteen views are found.
                                            // Casting view to LinearLayout throws
                                            // ClassCastException if the root is of another type.
                                            return new ActivityOrderRecordDetailBinding((LinearLayout) view, clContentParent, ivCopyOrderNumber, llDiscountParent, llPayInfoParent, llTaskNameParent, llTaskNumberParent, tvDeductionTime, tvDeductionTimeName, tvDeleteOrder, tvDiscountTime, tvDiscountTypeName, tvDuration, tvOrderNumber, tvPaymentNow, tvPaymentTime, tvPaymentType, tvTaskName, tvTransliterationLanguage, tvViewDetail);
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
      // Runs only when some lookup returned null; the break jumps to the code after the block.
      break missingId;
    }

    // getResourceName gives "package:type/entry", e.g. "com.elsavia.film:id/tvViewDetail". An id
    // missing from the resources would raise Resources.NotFoundException here instead.
    String missingId = view.getResources().getResourceName(id);
    // concat appends the resource name to the fixed message, and the exception type is
    // NullPointerException even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    // Returns the same instance on every call.
    return rootView;
  }
}
