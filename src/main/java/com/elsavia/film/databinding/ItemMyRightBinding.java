/*
 * Wraps the item_my_right layout so callers reach its fifteen named child views through final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up every child by resource id in a fixed order and constructs the binding only
 * once all are found. The first absent child stops the lookups and throws a NullPointerException
 * naming that id, so a constructed binding never holds a null field.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;

public final class ItemMyRightBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts it to LinearLayout, so a layout whose root is
   * another type fails there with a ClassCastException.
   */
  private final LinearLayout rootView;

  /**
   * Child fields are set once in the constructor and never reassigned, and bind has checked each
   * one for null before that.
   */
  public final RelativeLayout k1RightItem;

  public final TextView labelAssignRight;

  public final TextView labelCurrentMonthRemain;

  public final TextView labelFooterRightUseRange;

  public final TextView labelMyRightSn;

  public final TextView labelPreMonth;

  public final TextView labelPreMonthTips;

  public final TextView labelShareRight;

  public final TextView labelSharedName;

  public final TextView labelSnTitle;

  public final TextView labelTotalDuration;

  public final TextView labelTotalRemain;

  public final TextView labelTotalTips;

  public final LinearLayout myRightAction;

  public final LinearLayout viewMainContent;

  /**
   * Private, so bind, which has already verified every view, is the only way to build an instance.
   */
  private ItemMyRightBinding(LinearLayout rootView,
      RelativeLayout k1RightItem, TextView labelAssignRight,
      TextView labelCurrentMonthRemain, TextView labelFooterRightUseRange,
      TextView labelMyRightSn, TextView labelPreMonth,
      TextView labelPreMonthTips, TextView labelShareRight,
      TextView labelSharedName, TextView labelSnTitle,
      TextView labelTotalDuration, TextView labelTotalRemain,
      TextView labelTotalTips, LinearLayout myRightAction,
      LinearLayout viewMainContent) {
    this.rootView = rootView;
    this.k1RightItem = k1RightItem;
    this.labelAssignRight = labelAssignRight;
    this.labelCurrentMonthRemain = labelCurrentMonthRemain;
    this.labelFooterRightUseRange = labelFooterRightUseRange;
    this.labelMyRightSn = labelMyRightSn;
    this.labelPreMonth = labelPreMonth;
    this.labelPreMonthTips = labelPreMonthTips;
    this.labelShareRight = labelShareRight;
    this.labelSharedName = labelSharedName;
    this.labelSnTitle = labelSnTitle;
    this.labelTotalDuration = labelTotalDuration;
    this.labelTotalRemain = labelTotalRemain;
    this.labelTotalTips = labelTotalTips;
    this.myRightAction = myRightAction;
    this.viewMainContent = viewMainContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached.
   */
  public static ItemMyRightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMyRightBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when attachToParent is false, so LayoutInflater can build layout
    // parameters that match it; attaching is done separately below. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_my_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all fifteen ids. ViewBindings.findChildViewById searches
   * below rootView, not rootView itself.
   */
  public static ItemMyRightBinding bind(View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Each lookup stores its id first, then breaks out of this block on null. Control passes the
    // block's end only through such a break, because the block's last statement returns.
    missingId: {
      id = R.id.k1RightItem;
      RelativeLayout k1RightItem = ViewBindings.findChildViewById(rootView, id);
      if (k1RightItem == null) {
        break missingId;
      }

      id = R.id.labelAssignRight;
      TextView labelAssignRight = ViewBindings.findChildViewById(rootView, id);
      if (labelAssignRight == null) {
        break missingId;
      }

      id = R.id.labelCurrentMonthRemain;
      TextView labelCurrentMonthRemain = ViewBindings.findChildViewById(rootView, id);
      if (labelCurrentMonthRemain == null) {
        break missingId;
      }

      id = R.id.labelFooterRightUseRange;
      TextView labelFooterRightUseRange = ViewBindings.findChildViewById(rootView, id);
      if (labelFooterRightUseRange == null) {
        break missingId;
      }

      id = R.id.labelMyRightSn;
      TextView labelMyRightSn = ViewBindings.findChildViewById(rootView, id);
      if (labelMyRightSn == null) {
        break missingId;
      }

      id = R.id.labelPreMonth;
      TextView labelPreMonth = ViewBindings.findChildViewById(rootView, id);
      if (labelPreMonth == null) {
        break missingId;
      }

      id = R.id.labelPreMonthTips;
      TextView labelPreMonthTips = ViewBindings.findChildViewById(rootView, id);
      if (labelPreMonthTips == null) {
        break missingId;
      }

      id = R.id.labelShareRight;
      TextView labelShareRight = ViewBindings.findChildViewById(rootView, id);
      if (labelShareRight == null) {
        break missingId;
      }

      id = R.id.labelSharedName;
      TextView labelSharedName = ViewBindings.findChildViewById(rootView, id);
      if (labelSharedName == null) {
        break missingId;
      }

      id = R.id.labelSnTitle;
      TextView labelSnTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSnTitle == null) {
        break missingId;
      }

      id = R.id.labelTotalDuration;
      TextView labelTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalDuration == null) {
        break missingId;
      }

      id = R.id.labelTotalRemain;
      TextView labelTotalRemain = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalRemain == null) {
        break missingId;
      }

      id = R.id.labelTotalTips;
      TextView labelTotalTips = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalTips == null) {
        break missingId;
      }

      id = R.id.myRightAction;
      LinearLayout myRightAction = ViewBindings.findChildViewById(rootView, id);
      if (myRightAction == null) {
        break missingId;
      }

      id = R.id.viewMainContent;
      LinearLayout viewMainContent = ViewBindings.findChildViewById(rootView, id);
      if (viewMainContent == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found views. The root cast comes last, so a missing
      // child is reported before a wrong root type.
      return new ItemMyRightBinding((LinearLayout) rootView, k1RightItem, labelAssignRight,
          labelCurrentMonthRemain, labelFooterRightUseRange, labelMyRightSn, labelPreMonth,
          labelPreMonthTips, labelShareRight, labelSharedName, labelSnTitle, labelTotalDuration,
          labelTotalRemain, labelTotalTips, myRightAction, viewMainContent);
    }
    // Example: if labelPreMonth is absent, id still holds R.id.labelPreMonth, and getResourceName
    // turns it into a package:id/labelPreMonth style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
