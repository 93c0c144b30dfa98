/*
 * Wraps film_activity_update_pwd, giving typed access to its LinearLayout root, four input
 * containers and a TextView. Both inflate overloads build the tree and pass it to bind, the only
 * caller of the private constructor. bind walks the ids from container_password to do_login and
 * stops at the first absent one with a NullPointerException.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.LanraVexText;

/**
 * Binds film_activity_update_pwd. The four LanraVexText fields and doLogin are all required.
 */
public final class FilmActivityUpdatePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanraVexText containerPassword;

  @NonNull
  public final LanraVexText containerPasswordRepeat;

  @NonNull
  public final LanraVexText containerPhone;

  @NonNull
  public final LanraVexText containerVerifyCode;

  /**
   * Typed as TextView, so any TextView subclass under do_login passes the cast in bind.
   */
  @NonNull
  public final TextView doLogin;

  private FilmActivityUpdatePwdBinding(@NonNull LinearLayout rootView,
      @NonNull LanraVexText containerPassword, @NonNull LanraVexText containerPasswordRepeat,
      @NonNull LanraVexText containerPhone, @NonNull LanraVexText containerVerifyCode,
      @NonNull TextView doLogin) {
    this.rootView = rootView;
    this.containerPassword = containerPassword;
    this.containerPasswordRepeat = containerPasswordRepeat;
    this.containerPhone = containerPhone;
    this.containerVerifyCode = containerVerifyCode;
    this.doLogin = doLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilmActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root comes back without a parent, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilmActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the layout root rather than parent, which is
    // the view bind casts and searches.
    View root = inflater.inflate(R.layout.film_activity_update_pwd, parent, false);
    // A true flag requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilmActivityUpdatePwdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.container_password;
      // Each container id must hold a LanraVexText. Another view type under the id fails the
      // assignment with ClassCastException instead of being reported as missing.
      LanraVexText containerPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerPassword == null) {
        break missingId;
      }

      // Example: with container_phone absent, the message names container_phone even if
      // container_verify_code is also absent, because binding stops at the first null.
      id = R.id.container_password_repeat;
      LanraVexText containerPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (containerPasswordRepeat == null) {
        break missingId;
      }

      id = R.id.container_phone;
      LanraVexText containerPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerPhone == null) {
        break missingId;
      }

      id = R.id.container_verify_code;
      LanraVexText containerVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (containerVerifyCode == null) {
        break missingId;
      }

      id = R.id.do_login;
      TextView doLogin = ViewBindings.findChildViewById(rootView, id);
      if (doLogin == null) {
        break missingId;
      }

      // Reached only once all five views are found, and the root must be a LinearLayout for this
      // cast.
      return new FilmActivityUpdatePwdBinding((LinearLayout) rootView, containerPassword,
          containerPasswordRepeat, containerPhone, containerVerifyCode, doLogin);
    }
    // Converts the failing id to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
