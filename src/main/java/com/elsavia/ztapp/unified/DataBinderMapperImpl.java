/*
 * Maps layout resource ids and view tags to the generated binding classes for fifteen layouts. A
 * static block first fills INTERNAL_LAYOUT_ID_LOOKUP, which turns each R.layout id into a local
 * constant from 1 to 15. getDataBinder looks up that constant, requires the view's tag to equal
 * the layout's "layout/<name>_0" string, and then constructs the matching binding class.
 * getLayoutId works the other way, using InnerLayoutIdLookup to turn a tag back into an R.layout
 * id. collectDependencies registers one further mapper, and the multi-view overload never returns
 * a binding.
 */
package com.elsavia.ztapp.unified;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavia.ztapp.unified.databinding.UnifiedActivityBindWxBindingImpl;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityChangePasswordBindingImpl;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityForgotPasswordBindingImpl;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityNormalLoginNewBindingImpl;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityOneKeyLoginBindingImpl;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityRegisterBindingImpl;
import com.elsavia.ztapp.unified.databinding.UnifiedActivityWxentryBindingImpl;
import com.elsavia.ztapp.unified.databinding.UnifiedCpnItemsOtherLoginBindingImpl;
import com.elsavia.ztapp.unified.databinding.UnifiedCpnLoginBtnBindingImpl;
import com.elsavia.ztapp.unified.databinding.UnifiedCpnPrivacyBindingImpl;
import com.elsavia.ztapp.unified.databinding.UnifiedCpnSimpleItemsOtherBindingImpl;
import com.elsavia.ztapp.unified.databinding.UnifiedCpnTitleBarBackBindingImpl;
import com.elsavia.ztapp.unified.databinding.UnifiedCustomEditTextBindingImpl;
import com.elsavia.ztapp.unified.databinding.UnifiedCustomLoadingBindingImpl;
import com.elsavia.ztapp.unified.databinding.UnifiedDialogCommonTipsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids start at 1 because SparseIntArray.get returns 0 for a missing key. Zero
   * therefore means "not a layout of this mapper", and the "> 0" checks in both getDataBinder
   * overloads depend on this, so no constant may be 0 or repeat.
   */
  private static final int LAYOUT_UNIFIEDACTIVITYBINDWX = 1;

  private static final int LAYOUT_UNIFIEDACTIVITYCHANGEPASSWORD = 2;

  private static final int LAYOUT_UNIFIEDACTIVITYFORGOTPASSWORD = 3;

  private static final int LAYOUT_UNIFIEDACTIVITYNORMALLOGINNEW = 4;

  private static final int LAYOUT_UNIFIEDACTIVITYONEKEYLOGIN = 5;

  private static final int LAYOUT_UNIFIEDACTIVITYREGISTER = 6;

  private static final int LAYOUT_UNIFIEDACTIVITYWXENTRY = 7;

  private static final int LAYOUT_UNIFIEDCPNITEMSOTHERLOGIN = 8;

  private static final int LAYOUT_UNIFIEDCPNLOGINBTN = 9;

  private static final int LAYOUT_UNIFIEDCPNPRIVACY = 10;

  private static final int LAYOUT_UNIFIEDCPNSIMPLEITEMSOTHER = 11;

  private static final int LAYOUT_UNIFIEDCPNTITLEBARBACK = 12;

  private static final int LAYOUT_UNIFIEDCUSTOMEDITTEXT = 13;

  private static final int LAYOUT_UNIFIEDCUSTOMLOADING = 14;

  private static final int LAYOUT_UNIFIEDDIALOGCOMMONTIPS = 15;

  /**
   * The capacity of 15 equals the number of entries put in the static block below. Adding a layout
   * means adding a constant, a put here, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each key is an R.layout id and each value is one of the constants above. Each value must
    // match a case label in getDataBinder, or a known layout falls through the switch and returns
    // null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unified_activity_bind_wx, LAYOUT_UNIFIEDACTIVITYBINDWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unified_activity_change_password, LAYOUT_UNIFIEDACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unified_activity_forgot_password, LAYOUT_UNIFIEDACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unified_activity_normal_login_new, LAYOUT_UNIFIEDACTIVITYNORMALLOGINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unified_activity_one_key_login, LAYOUT_UNIFIEDACTIVITYONEKEYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unified_activity_register, LAYOUT_UNIFIEDACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unified_activity_wxentry, LAYOUT_UNIFIEDACTIVITYWXENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unified_cpn_items_other_login_, LAYOUT_UNIFIEDCPNITEMSOTHERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unified_cpn_login_btn, LAYOUT_UNIFIEDCPNLOGINBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unified_cpn_privacy, LAYOUT_UNIFIEDCPNPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unified_cpn_simple_items_other, LAYOUT_UNIFIEDCPNSIMPLEITEMSOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unified_cpn_title_bar_back, LAYOUT_UNIFIEDCPNTITLEBARBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unified_custom_edit_text, LAYOUT_UNIFIEDCUSTOMEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unified_custom_loading, LAYOUT_UNIFIEDCUSTOMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unified_dialog_common_tips, LAYOUT_UNIFIEDDIALOGCOMMONTIPS);
  }

  /**
   * Returns the binding for a single-root layout, or null when layoutId is not one of the fifteen.
   * A known layout whose view has no tag, or the wrong tag, throws rather than returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.unified_custom_loading gives 14 and reaches the loading case. An id
    // missing from the table gives 0, skips the whole block and returns null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a null tag throws RuntimeException for every
      // known layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_UNIFIEDACTIVITYBINDWX: {
          // equals is called on the literal, so a tag that is not a String, or a String with any
          // other text, fails this test and reaches the throw below.
          if ("layout/unified_activity_bind_wx_0".equals(tag)) {
            return new UnifiedActivityBindWxBindingImpl(bindingComponent, view);
          }
          // The message carries the received tag, so the wrong value shows up in the exception.
          throw new IllegalArgumentException("The tag for unified_activity_bind_wx is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIFIEDACTIVITYCHANGEPASSWORD: {
          if ("layout/unified_activity_change_password_0".equals(tag)) {
            return new UnifiedActivityChangePasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unified_activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIFIEDACTIVITYFORGOTPASSWORD: {
          if ("layout/unified_activity_forgot_password_0".equals(tag)) {
            return new UnifiedActivityForgotPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unified_activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIFIEDACTIVITYNORMALLOGINNEW: {
          if ("layout/unified_activity_normal_login_new_0".equals(tag)) {
            return new UnifiedActivityNormalLoginNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unified_activity_normal_login_new is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIFIEDACTIVITYONEKEYLOGIN: {
          if ("layout/unified_activity_one_key_login_0".equals(tag)) {
            return new UnifiedActivityOneKeyLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unified_activity_one_key_login is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIFIEDACTIVITYREGISTER: {
          if ("layout/unified_activity_register_0".equals(tag)) {
            return new UnifiedActivityRegisterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unified_activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIFIEDACTIVITYWXENTRY: {
          if ("layout/unified_activity_wxentry_0".equals(tag)) {
            return new UnifiedActivityWxentryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unified_activity_wxentry is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIFIEDCPNITEMSOTHERLOGIN: {
          // The layout name already ends in an underscore, so its tag has two underscores before
          // the 0. It must match the key in InnerLayoutIdLookup character for character.
          if ("layout/unified_cpn_items_other_login__0".equals(tag)) {
            return new UnifiedCpnItemsOtherLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unified_cpn_items_other_login_ is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIFIEDCPNLOGINBTN: {
          if ("layout/unified_cpn_login_btn_0".equals(tag)) {
            return new UnifiedCpnLoginBtnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unified_cpn_login_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIFIEDCPNPRIVACY: {
          if ("layout/unified_cpn_privacy_0".equals(tag)) {
            return new UnifiedCpnPrivacyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unified_cpn_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIFIEDCPNSIMPLEITEMSOTHER: {
          if ("layout/unified_cpn_simple_items_other_0".equals(tag)) {
            return new UnifiedCpnSimpleItemsOtherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unified_cpn_simple_items_other is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIFIEDCPNTITLEBARBACK: {
          if ("layout/unified_cpn_title_bar_back_0".equals(tag)) {
            return new UnifiedCpnTitleBarBackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unified_cpn_title_bar_back is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIFIEDCUSTOMEDITTEXT: {
          if ("layout/unified_custom_edit_text_0".equals(tag)) {
            return new UnifiedCustomEditTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unified_custom_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIFIEDCUSTOMLOADING: {
          if ("layout/unified_custom_loading_0".equals(tag)) {
            return new UnifiedCustomLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unified_custom_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIFIEDDIALOGCOMMONTIPS: {
          if ("layout/unified_dialog_common_tips_0".equals(tag)) {
            return new UnifiedDialogCommonTipsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unified_dialog_common_tips is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0. Every case either returns a binding or throws.
    return null;
  }

  /**
   * Handles layouts inflated as several root views. It returns null for empty input and for
   * unknown ids, and for a known id it returns null once the tag check passes, because no layout
   * here has a branch that builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This guard comes first so that views[0] below cannot be read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag still throws as in the single-view
      // overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns one extra mapper, the data binding library's base adapters mapper, in a list sized for
   * that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a binding-variable id into its name. Id 0 gives "_all", and SparseArray.get returns null
   * for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverse lookup from a view tag to an R.layout id. For example,
   * "layout/unified_custom_loading_0" gives R.layout.unified_custom_loading.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup runs.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag finds no entry, so unboxing null is avoided and 0 is returned, which is the
    // same result as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Static holder for the names of binding-variable ids, with one entry put although the array is
   * sized for 2.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }

    /**
     * The private constructor keeps this holder from being instantiated, so its map is reached
     * only through the static field.
     */
    private InnerBrLookup() {
    }
  }

  /**
   * Holds the fifteen tag strings and their R.layout ids, which is the inverse of the tag tests in
   * getDataBinder. A tag must be spelled the same here and in its switch case for getLayoutId and
   * getDataBinder to agree.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/unified_activity_bind_wx_0", R.layout.unified_activity_bind_wx);
      sKeys.put("layout/unified_activity_change_password_0", R.layout.unified_activity_change_password);
      sKeys.put("layout/unified_activity_forgot_password_0", R.layout.unified_activity_forgot_password);
      sKeys.put("layout/unified_activity_normal_login_new_0", R.layout.unified_activity_normal_login_new);
      sKeys.put("layout/unified_activity_one_key_login_0", R.layout.unified_activity_one_key_login);
      sKeys.put("layout/unified_activity_register_0", R.layout.unified_activity_register);
      sKeys.put("layout/unified_activity_wxentry_0", R.layout.unified_activity_wxentry);
      sKeys.put("layout/unified_cpn_items_other_login__0", R.layout.unified_cpn_items_other_login_);
      sKeys.put("layout/unified_cpn_login_btn_0", R.layout.unified_cpn_login_btn);
      sKeys.put("layout/unified_cpn_privacy_0", R.layout.unified_cpn_privacy);
      sKeys.put("layout/unified_cpn_simple_items_other_0", R.layout.unified_cpn_simple_items_other);
      sKeys.put("layout/unified_cpn_title_bar_back_0", R.layout.unified_cpn_title_bar_back);
      sKeys.put("layout/unified_custom_edit_text_0", R.layout.unified_custom_edit_text);
      sKeys.put("layout/unified_custom_loading_0", R.layout.unified_custom_loading);
      sKeys.put("layout/unified_dialog_common_tips_0", R.layout.unified_dialog_common_tips);
    }

    /**
     * The private constructor keeps this holder static-only, like InnerBrLookup.
     */
    private InnerLayoutIdLookup() {
    }
  }
}
