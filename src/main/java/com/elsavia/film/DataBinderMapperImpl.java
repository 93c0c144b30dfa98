/*
 * Resolves this module's data binding layouts to their generated binding classes and back. A
 * layout resource id is turned by resourceToIndex into a local index from 1 to 40; getDataBinder
 * switches on that index, checks the root view's tag against the one string expected for that
 * layout and constructs the matching binding. LayoutIdLookup holds the reverse table, from tag
 * string to resource id, for getLayoutId, and BrIdStringLookup serves convertBrIdToString. All
 * tables are filled in static initializers, and the methods here only read them. The index map,
 * the switch's tag strings and the tag map must list the same 40 layouts for the lookups to agree.
 */
package com.elsavia.film;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.databinding.ActivityFragmentDeviceInfoBindingImpl;
import com.elsavia.film.databinding.ActivityFragmentDeviceOtaBindingImpl;
import com.elsavia.film.databinding.ActivityFragmentDeviceRightBindingImpl;
import com.elsavia.film.databinding.ActivityFragmentEditBindingImpl;
import com.elsavia.film.databinding.ActivityFragmentProxyBindingImpl;
import com.elsavia.film.databinding.ActivityFragmentScanBindingImpl;
import com.elsavia.film.databinding.ActivityFragmentViewPagerBindingImpl;
import com.elsavia.film.databinding.ActivityWebviewBindingImpl;
import com.elsavia.film.databinding.DialogAccountOffLineBindingImpl;
import com.elsavia.film.databinding.DialogBlueDevicesStateBindingImpl;
import com.elsavia.film.databinding.DialogDtmicAutoConnectBottomBindingImpl;
import com.elsavia.film.databinding.DialogFeedbackImgPreviewBindingImpl;
import com.elsavia.film.databinding.DialogFilmSaveAndShareBindingImpl;
import com.elsavia.film.databinding.DialogHardwareUpdateBindingImpl;
import com.elsavia.film.databinding.DialogMultiDtmicConnectBottomBindingImpl;
import com.elsavia.film.databinding.DialogNeedUpdateBindingImpl;
import com.elsavia.film.databinding.DialogSendShareRightSmsBindingImpl;
import com.elsavia.film.databinding.DialogSingleDtmicConnectBottomBindingImpl;
import com.elsavia.film.databinding.DialogSingleImageBindingImpl;
import com.elsavia.film.databinding.DtmicBatteryViewBindingImpl;
import com.elsavia.film.databinding.FragmentAssignK1RightBindingImpl;
import com.elsavia.film.databinding.FragmentAudioBeautySettingBindingImpl;
import com.elsavia.film.databinding.FragmentBleOpenBindingImpl;
import com.elsavia.film.databinding.FragmentBleScanBindingImpl;
import com.elsavia.film.databinding.FragmentDeviceManagementBindingImpl;
import com.elsavia.film.databinding.FragmentFilmImportBindingImpl;
import com.elsavia.film.databinding.FragmentFilmSaveBindingImpl;
import com.elsavia.film.databinding.FragmentFirmwareVersionBindingImpl;
import com.elsavia.film.databinding.FragmentInfoAboutBindingImpl;
import com.elsavia.film.databinding.FragmentInfoCollectBindingImpl;
import com.elsavia.film.databinding.FragmentInfoDelBindingImpl;
import com.elsavia.film.databinding.FragmentInfoFeedbackBindingImpl;
import com.elsavia.film.databinding.FragmentInfoLoginOutBindingImpl;
import com.elsavia.film.databinding.FragmentInfoPwdBindingImpl;
import com.elsavia.film.databinding.FragmentMyK1RightBindingImpl;
import com.elsavia.film.databinding.FragmentRecordBindingImpl;
import com.elsavia.film.databinding.FragmentShareK1RightBindingImpl;
import com.elsavia.film.databinding.LayoutItemDeviceBindingImpl;
import com.elsavia.film.databinding.LayoutMultiConnectItemDeviceBindingImpl;
import com.elsavia.film.databinding.LayoutSettingFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends  DataBinderMapper{

  /**
   * Local indices for the 40 layouts, numbered 1 to 40 in alphabetical order of layout name. Zero
   * is not used and must not be, because SparseIntArray.get returns 0 for a missing key. Every
   * index must stay positive and distinct so that getDataBinder can tell a known layout from an
   * unknown one and land on exactly one case.
   */
  private static final int LAYOUT_ACTIVITYFRAGMENTDEVICEINFO = 1;
  private static final int LAYOUT_ACTIVITYFRAGMENTDEVICEOTA = 2;
  private static final int LAYOUT_ACTIVITYFRAGMENTDEVICERIGHT = 3;
  private static final int LAYOUT_ACTIVITYFRAGMENTEDIT = 4;
  private static final int LAYOUT_ACTIVITYFRAGMENTPROXY = 5;
  private static final int LAYOUT_ACTIVITYFRAGMENTSCAN = 6;
  private static final int LAYOUT_ACTIVITYFRAGMENTVIEWPAGER = 7;
  private static final int LAYOUT_ACTIVITYWEBVIEW = 8;
  private static final int LAYOUT_DIALOGACCOUNTOFFLINE = 9;
  private static final int LAYOUT_DIALOGBLUEDEVICESSTATE = 10;
  private static final int LAYOUT_DIALOGDTMICAUTOCONNECTBOTTOM = 11;
  private static final int LAYOUT_DIALOGFEEDBACKIMGPREVIEW = 12;
  private static final int LAYOUT_DIALOGFILMSAVEANDSHARE = 13;
  private static final int LAYOUT_DIALOGHARDWAREUPDATE = 14;
  private static final int LAYOUT_DIALOGMULTIDTMICCONNECTBOTTOM = 15;
  private static final int LAYOUT_DIALOGNEEDUPDATE = 16;
  private static final int LAYOUT_DIALOGSENDSHARERIGHTSMS = 17;
  private static final int LAYOUT_DIALOGSINGLEDTMICCONNECTBOTTOM = 18;
  private static final int LAYOUT_DIALOGSINGLEIMAGE = 19;
  private static final int LAYOUT_DTMICBATTERYVIEW = 20;
  private static final int LAYOUT_FRAGMENTASSIGNK1RIGHT = 21;
  private static final int LAYOUT_FRAGMENTAUDIOBEAUTYSETTING = 22;
  private static final int LAYOUT_FRAGMENTBLEOPEN = 23;
  private static final int LAYOUT_FRAGMENTBLESCAN = 24;
  private static final int LAYOUT_FRAGMENTDEVICEMANAGEMENT = 25;
  private static final int LAYOUT_FRAGMENTFILMIMPORT = 26;
  private static final int LAYOUT_FRAGMENTFILMSAVE = 27;
  private static final int LAYOUT_FRAGMENTFIRMWAREVERSION = 28;
  private static final int LAYOUT_FRAGMENTINFOABOUT = 29;
  private static final int LAYOUT_FRAGMENTINFOCOLLECT = 30;
  private static final int LAYOUT_FRAGMENTINFODEL = 31;
  private static final int LAYOUT_FRAGMENTINFOFEEDBACK = 32;
  private static final int LAYOUT_FRAGMENTINFOLOGINOUT = 33;
  private static final int LAYOUT_FRAGMENTINFOPWD = 34;
  private static final int LAYOUT_FRAGMENTMYK1RIGHT = 35;
  private static final int LAYOUT_FRAGMENTRECORD = 36;
  private static final int LAYOUT_FRAGMENTSHAREK1RIGHT = 37;
  private static final int LAYOUT_LAYOUTITEMDEVICE = 38;
  private static final int LAYOUT_LAYOUTMULTICONNECTITEMDEVICE = 39;
  /**
   * Highest index. Adding a layout takes four changes: a new constant here, a put in each of the
   * two static blocks, and a new case in the switch of getDataBinder.
   */
  private static final int LAYOUT_LAYOUTSETTINGFRAGMENT = 40;

  /**
   * Keyed by R.layout resource id, with the local index above as the value. The static block below
   * fills it once, when the class is initialized, so it is populated before any method of this
   * class can read it. SparseIntArray keeps the int keys and values unboxed, and its capacity of
   * 40 matches the number of puts.
   */
  public static final  SparseIntArray resourceToIndex = new SparseIntArray(40);

  static {
    // The order of these puts does not affect lookup. What matters is that each index appears once
    // and matches the case that builds the binding for the same layout; pairing an index with the
    // wrong resource id would make getDataBinder test the wrong tag string.
    resourceToIndex.put(com.elsavia.film.R.layout.activity_fragment_device_info, LAYOUT_ACTIVITYFRAGMENTDEVICEINFO);
    resourceToIndex.put(com.elsavia.film.R.layout.activity_fragment_device_ota, LAYOUT_ACTIVITYFRAGMENTDEVICEOTA);
    resourceToIndex.put(com.elsavia.film.R.layout.activity_fragment_device_right, LAYOUT_ACTIVITYFRAGMENTDEVICERIGHT);
    resourceToIndex.put(com.elsavia.film.R.layout.activity_fragment_edit, LAYOUT_ACTIVITYFRAGMENTEDIT);
    resourceToIndex.put(com.elsavia.film.R.layout.activity_fragment_proxy, LAYOUT_ACTIVITYFRAGMENTPROXY);
    resourceToIndex.put(com.elsavia.film.R.layout.activity_fragment_scan, LAYOUT_ACTIVITYFRAGMENTSCAN);
    resourceToIndex.put(com.elsavia.film.R.layout.activity_fragment_view_pager, LAYOUT_ACTIVITYFRAGMENTVIEWPAGER);
    resourceToIndex.put(com.elsavia.film.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    resourceToIndex.put(com.elsavia.film.R.layout.dialog_account_off_line, LAYOUT_DIALOGACCOUNTOFFLINE);
    resourceToIndex.put(com.elsavia.film.R.layout.dialog_blue_devices_state, LAYOUT_DIALOGBLUEDEVICESSTATE);
    resourceToIndex.put(com.elsavia.film.R.layout.dialog_dtmic_auto_connect_bottom, LAYOUT_DIALOGDTMICAUTOCONNECTBOTTOM);
    resourceToIndex.put(com.elsavia.film.R.layout.dialog_feedback_img_preview, LAYOUT_DIALOGFEEDBACKIMGPREVIEW);
    resourceToIndex.put(com.elsavia.film.R.layout.dialog_film_save_and_share, LAYOUT_DIALOGFILMSAVEANDSHARE);
    resourceToIndex.put(com.elsavia.film.R.layout.dialog_hardware_update, LAYOUT_DIALOGHARDWAREUPDATE);
    resourceToIndex.put(com.elsavia.film.R.layout.dialog_multi_dtmic_connect_bottom, LAYOUT_DIALOGMULTIDTMICCONNECTBOTTOM);
    resourceToIndex.put(com.elsavia.film.R.layout.dialog_need_update, LAYOUT_DIALOGNEEDUPDATE);
    resourceToIndex.put(com.elsavia.film.R.layout.dialog_send_share_right_sms, LAYOUT_DIALOGSENDSHARERIGHTSMS);
    resourceToIndex.put(com.elsavia.film.R.layout.dialog_single_dtmic_connect_bottom, LAYOUT_DIALOGSINGLEDTMICCONNECTBOTTOM);
    resourceToIndex.put(com.elsavia.film.R.layout.dialog_single_image, LAYOUT_DIALOGSINGLEIMAGE);
    resourceToIndex.put(com.elsavia.film.R.layout.dtmic_battery_view, LAYOUT_DTMICBATTERYVIEW);
    resourceToIndex.put(com.elsavia.film.R.layout.fragment_assign_k1_right, LAYOUT_FRAGMENTASSIGNK1RIGHT);
    resourceToIndex.put(com.elsavia.film.R.layout.fragment_audio_beauty_setting, LAYOUT_FRAGMENTAUDIOBEAUTYSETTING);
    resourceToIndex.put(com.elsavia.film.R.layout.fragment_ble_open, LAYOUT_FRAGMENTBLEOPEN);
    resourceToIndex.put(com.elsavia.film.R.layout.fragment_ble_scan, LAYOUT_FRAGMENTBLESCAN);
    resourceToIndex.put(com.elsavia.film.R.layout.fragment_device_management, LAYOUT_FRAGMENTDEVICEMANAGEMENT);
    resourceToIndex.put(com.elsavia.film.R.layout.fragment_film_import, LAYOUT_FRAGMENTFILMIMPORT);
    resourceToIndex.put(com.elsavia.film.R.layout.fragment_film_save, LAYOUT_FRAGMENTFILMSAVE);
    resourceToIndex.put(com.elsavia.film.R.layout.fragment_firmware_version, LAYOUT_FRAGMENTFIRMWAREVERSION);
    resourceToIndex.put(com.elsavia.film.R.layout.fragment_info_about, LAYOUT_FRAGMENTINFOABOUT);
    resourceToIndex.put(com.elsavia.film.R.layout.fragment_info_collect, LAYOUT_FRAGMENTINFOCOLLECT);
    resourceToIndex.put(com.elsavia.film.R.layout.fragment_info_del, LAYOUT_FRAGMENTINFODEL);
    resourceToIndex.put(com.elsavia.film.R.layout.fragment_info_feedback, LAYOUT_FRAGMENTINFOFEEDBACK);
    resourceToIndex.put(com.elsavia.film.R.layout.fragment_info_login_out, LAYOUT_FRAGMENTINFOLOGINOUT);
    resourceToIndex.put(com.elsavia.film.R.layout.fragment_info_pwd, LAYOUT_FRAGMENTINFOPWD);
    resourceToIndex.put(com.elsavia.film.R.layout.fragment_my_k1_right, LAYOUT_FRAGMENTMYK1RIGHT);
    resourceToIndex.put(com.elsavia.film.R.layout.fragment_record, LAYOUT_FRAGMENTRECORD);
    resourceToIndex.put(com.elsavia.film.R.layout.fragment_share_k1_right, LAYOUT_FRAGMENTSHAREK1RIGHT);
    resourceToIndex.put(com.elsavia.film.R.layout.layout_item_device, LAYOUT_LAYOUTITEMDEVICE);
    resourceToIndex.put(com.elsavia.film.R.layout.layout_multi_connect_item_device, LAYOUT_LAYOUTMULTICONNECTITEMDEVICE);
    // After this block the map holds exactly 40 entries, one per constant, so each index from 1 to
    // 40 is reached from exactly one resource id.
    resourceToIndex.put(com.elsavia.film.R.layout.layout_setting_fragment, LAYOUT_LAYOUTSETTINGFRAGMENT);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. It returns null when
   * layoutId is not one of this module's layouts, which leaves the request to another mapper. It
   * throws when the layout is known but the view's tag is missing or differs from the one expected
   * string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Translates the resource id into the local index. For example, R.layout.fragment_record
    // yields 36 and selects the LAYOUT_FRAGMENTRECORD case, while an id that belongs to another
    // module's mapper is absent from the map and yields 0.
    int localizedLayoutId = resourceToIndex.get(layoutId);
    // Zero means unknown, so the tag check and the switch are both skipped and control falls
    // through to the final return null.
    if(localizedLayoutId > 0) {
      // Every case compares against a tag of the form layout/<name>_0 on the root view, so the tag
      // is read once before the switch. A view with no tag at all cannot match any case and is
      // rejected here with one shared message.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is a plain RuntimeException, while a wrong tag below raises
        // IllegalArgumentException, so a missing tag and a mismatched tag can be told apart by
        // exception type.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every value the map can return is covered by one of the 40
      // cases, and each case either returns or throws, so for a known layout control never reaches
      // the return null at the end.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFRAGMENTDEVICEINFO: {
          // equals is called on the constant string. A tag that is not a String (any other Object
          // stored with setTag) simply compares false and reaches the throw below, instead of
          // failing on a cast. The comparison is exact and case-sensitive.
          if("layout/activity_fragment_device_info_0".equals(tag)) {
            return new ActivityFragmentDeviceInfoBindingImpl(bindingComponent, view);
          }
          // The message includes the tag that was actually received, so a mismatch such as a
          // different prefix or suffix can be read straight from the exception.
          throw new IllegalArgumentException("The tag for activity_fragment_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAGMENTDEVICEOTA: {
          if("layout/activity_fragment_device_ota_0".equals(tag)) {
            return new ActivityFragmentDeviceOtaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_device_ota is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAGMENTDEVICERIGHT: {
          if("layout/activity_fragment_device_right_0".equals(tag)) {
            return new ActivityFragmentDeviceRightBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_device_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAGMENTEDIT: {
          if("layout/activity_fragment_edit_0".equals(tag)) {
            return new ActivityFragmentEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAGMENTPROXY: {
          if("layout/activity_fragment_proxy_0".equals(tag)) {
            return new ActivityFragmentProxyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_proxy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAGMENTSCAN: {
          if("layout/activity_fragment_scan_0".equals(tag)) {
            return new ActivityFragmentScanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAGMENTVIEWPAGER: {
          if("layout/activity_fragment_view_pager_0".equals(tag)) {
            return new ActivityFragmentViewPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACCOUNTOFFLINE: {
          if("layout/dialog_account_off_line_0".equals(tag)) {
            return new DialogAccountOffLineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_account_off_line is invalid. Received: " + tag);
        }
        // Index 10. As in every case, one exact tag string is accepted and one binding class is
        // constructed. A view from dialog_blue_devices_state whose tag differs at all, even by a
        // trailing character, is rejected.
        case  LAYOUT_DIALOGBLUEDEVICESSTATE: {
          if("layout/dialog_blue_devices_state_0".equals(tag)) {
            return new DialogBlueDevicesStateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_blue_devices_state is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDTMICAUTOCONNECTBOTTOM: {
          if("layout/dialog_dtmic_auto_connect_bottom_0".equals(tag)) {
            return new DialogDtmicAutoConnectBottomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_dtmic_auto_connect_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFEEDBACKIMGPREVIEW: {
          if("layout/dialog_feedback_img_preview_0".equals(tag)) {
            return new DialogFeedbackImgPreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback_img_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILMSAVEANDSHARE: {
          if("layout/dialog_film_save_and_share_0".equals(tag)) {
            return new DialogFilmSaveAndShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_film_save_and_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHARDWAREUPDATE: {
          if("layout/dialog_hardware_update_0".equals(tag)) {
            return new DialogHardwareUpdateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hardware_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMULTIDTMICCONNECTBOTTOM: {
          if("layout/dialog_multi_dtmic_connect_bottom_0".equals(tag)) {
            return new DialogMultiDtmicConnectBottomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_multi_dtmic_connect_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEEDUPDATE: {
          if("layout/dialog_need_update_0".equals(tag)) {
            return new DialogNeedUpdateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_need_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSENDSHARERIGHTSMS: {
          if("layout/dialog_send_share_right_sms_0".equals(tag)) {
            return new DialogSendShareRightSmsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_send_share_right_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSINGLEDTMICCONNECTBOTTOM: {
          if("layout/dialog_single_dtmic_connect_bottom_0".equals(tag)) {
            return new DialogSingleDtmicConnectBottomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_single_dtmic_connect_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSINGLEIMAGE: {
          if("layout/dialog_single_image_0".equals(tag)) {
            return new DialogSingleImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_single_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DTMICBATTERYVIEW: {
          if("layout/dtmic_battery_view_0".equals(tag)) {
            return new DtmicBatteryViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dtmic_battery_view is invalid. Received: " + tag);
        }
        // Index 21. The accepted tag is the layout name with a layout/ prefix and a _0 suffix, the
        // same string that LayoutIdLookup maps back to R.layout.fragment_assign_k1_right.
        case  LAYOUT_FRAGMENTASSIGNK1RIGHT: {
          if("layout/fragment_assign_k1_right_0".equals(tag)) {
            return new FragmentAssignK1RightBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assign_k1_right is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOBEAUTYSETTING: {
          if("layout/fragment_audio_beauty_setting_0".equals(tag)) {
            return new FragmentAudioBeautySettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_beauty_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLEOPEN: {
          if("layout/fragment_ble_open_0".equals(tag)) {
            return new FragmentBleOpenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ble_open is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLESCAN: {
          if("layout/fragment_ble_scan_0".equals(tag)) {
            return new FragmentBleScanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ble_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEMANAGEMENT: {
          if("layout/fragment_device_management_0".equals(tag)) {
            return new FragmentDeviceManagementBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_management is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILMIMPORT: {
          if("layout/fragment_film_import_0".equals(tag)) {
            return new FragmentFilmImportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_film_import is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILMSAVE: {
          if("layout/fragment_film_save_0".equals(tag)) {
            return new FragmentFilmSaveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_film_save is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRMWAREVERSION: {
          if("layout/fragment_firmware_version_0".equals(tag)) {
            return new FragmentFirmwareVersionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_firmware_version is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOABOUT: {
          if("layout/fragment_info_about_0".equals(tag)) {
            return new FragmentInfoAboutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOCOLLECT: {
          if("layout/fragment_info_collect_0".equals(tag)) {
            return new FragmentInfoCollectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFODEL: {
          if("layout/fragment_info_del_0".equals(tag)) {
            return new FragmentInfoDelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_del is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOFEEDBACK: {
          if("layout/fragment_info_feedback_0".equals(tag)) {
            return new FragmentInfoFeedbackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOLOGINOUT: {
          if("layout/fragment_info_login_out_0".equals(tag)) {
            return new FragmentInfoLoginOutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_login_out is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOPWD: {
          if("layout/fragment_info_pwd_0".equals(tag)) {
            return new FragmentInfoPwdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYK1RIGHT: {
          if("layout/fragment_my_k1_right_0".equals(tag)) {
            return new FragmentMyK1RightBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_k1_right is invalid. Received: " + tag);
        }
        // Index 36, the example traced above. An id of R.layout.fragment_record arrives here, and
        // with the tag layout/fragment_record_0 it yields a FragmentRecordBindingImpl.
        case  LAYOUT_FRAGMENTRECORD: {
          if("layout/fragment_record_0".equals(tag)) {
            return new FragmentRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREK1RIGHT: {
          if("layout/fragment_share_k1_right_0".equals(tag)) {
            return new FragmentShareK1RightBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_k1_right is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMDEVICE: {
          if("layout/layout_item_device_0".equals(tag)) {
            return new LayoutItemDeviceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMULTICONNECTITEMDEVICE: {
          if("layout/layout_multi_connect_item_device_0".equals(tag)) {
            return new LayoutMultiConnectItemDeviceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_multi_connect_item_device is invalid. Received: " + tag);
        }
        // Last case, index 40. A new layout needs its case added with the same tag string that
        // LayoutIdLookup stores for it; otherwise getLayoutId and getDataBinder would disagree
        // about that tag.
        case  LAYOUT_LAYOUTSETTINGFRAGMENT: {
          if("layout/layout_setting_fragment_0".equals(tag)) {
            return new LayoutSettingFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the index is 0, that is, for a layout id this mapper does not know.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views. It returns null for a null or
   * empty array and for every other input too. The only other outcome is the exception raised for
   * a known layout whose first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Guards the views[0] access below; without this check an empty array would throw
    // ArrayIndexOutOfBoundsException instead of returning null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup and same rule that 0 means unknown as in the single-view method.
    int localizedLayoutId = resourceToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception type and message as the missing-tag case of the single-view method.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is constructed on this path for any layout in resourceToIndex, whether or not the
    // tag check ran.
    return null;
  }

  /**
   * Lists the mappers from other packages so that bindings for their layouts can be resolved
   * alongside this one. The list is created with a capacity of 3, which matches the three mappers
   * added to it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list and fresh mapper instances are created on every call; nothing is cached in this
    // class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The androidx base adapters mapper comes first, followed by the mappers from the
    // com.elsavia.media.recorder and com.elsavia.ztapp.unified packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elsavia.media.recorder.DataBinderMapperImpl());
    result.add(new com.elsavia.ztapp.unified.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the name of a BR id. Only id 0 has an entry, named _all, so any other id yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null when the key is absent, and that null goes straight back to the
    // caller unchanged.
    String tmpVal = BrIdStringLookup.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Returns the layout resource id for a root-view tag. It returns 0 when the tag is null or is
   * not one of this module's 40 tags, the same convention of 0 meaning missing that
   * resourceToIndex follows.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 here, the same answer an unknown tag gets below.
    if(tag == null) {
      return 0;
    }
    // The map holds boxed Integers, and a missing tag gives null. The next line turns that null
    // into 0 rather than letting auto-unboxing throw a NullPointerException.
    Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the BR id names in a nested class. By Java's class-initialization rules, its table is
   * built only when convertBrIdToString first touches it, not when the outer class loads.
   */
  public static class BrIdStringLookup {
    /**
     * A capacity of 1 matches its single entry.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      // Id 0 is the catch-all named _all; no other id is listed, so every other lookup misses.
      brIdNames.put(0, "_all");
    }
  }

  /**
   * Tag string to layout resource id, the reverse of resourceToIndex combined with the tag strings
   * in getDataBinder. Like BrIdStringLookup, it is a nested class, so its 40 puts run on the first
   * call to getLayoutId rather than when the outer class loads.
   */
  public static class LayoutIdLookup {
    /**
     * A requested capacity of 40 gives HashMap a table of 64 buckets. At the default load factor
     * of 0.75 the resize threshold is 48, so all 40 entries fit without rehashing.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(40);

    static {
      // Each key must be exactly the string that the matching case in getDataBinder accepts, and
      // each value must be the resource id put in resourceToIndex for that layout. For example,
      // layout/activity_fragment_device_info_0 maps to R.layout.activity_fragment_device_info,
      // which resourceToIndex maps to index 1.
      tagToLayoutId.put("layout/activity_fragment_device_info_0", com.elsavia.film.R.layout.activity_fragment_device_info);
      tagToLayoutId.put("layout/activity_fragment_device_ota_0", com.elsavia.film.R.layout.activity_fragment_device_ota);
      tagToLayoutId.put("layout/activity_fragment_device_right_0", com.elsavia.film.R.layout.activity_fragment_device_right);
      tagToLayoutId.put("layout/activity_fragment_edit_0", com.elsavia.film.R.layout.activity_fragment_edit);
      tagToLayoutId.put("layout/activity_fragment_proxy_0", com.elsavia.film.R.layout.activity_fragment_proxy);
      tagToLayoutId.put("layout/activity_fragment_scan_0", com.elsavia.film.R.layout.activity_fragment_scan);
      tagToLayoutId.put("layout/activity_fragment_view_pager_0", com.elsavia.film.R.layout.activity_fragment_view_pager);
      tagToLayoutId.put("layout/activity_webview_0", com.elsavia.film.R.layout.activity_webview);
      tagToLayoutId.put("layout/dialog_account_off_line_0", com.elsavia.film.R.layout.dialog_account_off_line);
      tagToLayoutId.put("layout/dialog_blue_devices_state_0", com.elsavia.film.R.layout.dialog_blue_devices_state);
      tagToLayoutId.put("layout/dialog_dtmic_auto_connect_bottom_0", com.elsavia.film.R.layout.dialog_dtmic_auto_connect_bottom);
      tagToLayoutId.put("layout/dialog_feedback_img_preview_0", com.elsavia.film.R.layout.dialog_feedback_img_preview);
      tagToLayoutId.put("layout/dialog_film_save_and_share_0", com.elsavia.film.R.layout.dialog_film_save_and_share);
      tagToLayoutId.put("layout/dialog_hardware_update_0", com.elsavia.film.R.layout.dialog_hardware_update);
      tagToLayoutId.put("layout/dialog_multi_dtmic_connect_bottom_0", com.elsavia.film.R.layout.dialog_multi_dtmic_connect_bottom);
      tagToLayoutId.put("layout/dialog_need_update_0", com.elsavia.film.R.layout.dialog_need_update);
      tagToLayoutId.put("layout/dialog_send_share_right_sms_0", com.elsavia.film.R.layout.dialog_send_share_right_sms);
      tagToLayoutId.put("layout/dialog_single_dtmic_connect_bottom_0", com.elsavia.film.R.layout.dialog_single_dtmic_connect_bottom);
      tagToLayoutId.put("layout/dialog_single_image_0", com.elsavia.film.R.layout.dialog_single_image);
      tagToLayoutId.put("layout/dtmic_battery_view_0", com.elsavia.film.R.layout.dtmic_battery_view);
      tagToLayoutId.put("layout/fragment_assign_k1_right_0", com.elsavia.film.R.layout.fragment_assign_k1_right);
      tagToLayoutId.put("layout/fragment_audio_beauty_setting_0", com.elsavia.film.R.layout.fragment_audio_beauty_setting);
      tagToLayoutId.put("layout/fragment_ble_open_0", com.elsavia.film.R.layout.fragment_ble_open);
      tagToLayoutId.put("layout/fragment_ble_scan_0", com.elsavia.film.R.layout.fragment_ble_scan);
      tagToLayoutId.put("layout/fragment_device_management_0", com.elsavia.film.R.layout.fragment_device_management);
      tagToLayoutId.put("layout/fragment_film_import_0", com.elsavia.film.R.layout.fragment_film_import);
      tagToLayoutId.put("layout/fragment_film_save_0", com.elsavia.film.R.layout.fragment_film_save);
      tagToLayoutId.put("layout/fragment_firmware_version_0", com.elsavia.film.R.layout.fragment_firmware_version);
      tagToLayoutId.put("layout/fragment_info_about_0", com.elsavia.film.R.layout.fragment_info_about);
      tagToLayoutId.put("layout/fragment_info_collect_0", com.elsavia.film.R.layout.fragment_info_collect);
      tagToLayoutId.put("layout/fragment_info_del_0", com.elsavia.film.R.layout.fragment_info_del);
      tagToLayoutId.put("layout/fragment_info_feedback_0", com.elsavia.film.R.layout.fragment_info_feedback);
      tagToLayoutId.put("layout/fragment_info_login_out_0", com.elsavia.film.R.layout.fragment_info_login_out);
      tagToLayoutId.put("layout/fragment_info_pwd_0", com.elsavia.film.R.layout.fragment_info_pwd);
      tagToLayoutId.put("layout/fragment_my_k1_right_0", com.elsavia.film.R.layout.fragment_my_k1_right);
      tagToLayoutId.put("layout/fragment_record_0", com.elsavia.film.R.layout.fragment_record);
      tagToLayoutId.put("layout/fragment_share_k1_right_0", com.elsavia.film.R.layout.fragment_share_k1_right);
      tagToLayoutId.put("layout/layout_item_device_0", com.elsavia.film.R.layout.layout_item_device);
      tagToLayoutId.put("layout/layout_multi_connect_item_device_0", com.elsavia.film.R.layout.layout_multi_connect_item_device);
      // Fortieth and last entry, matching LAYOUT_LAYOUTSETTINGFRAGMENT. All 40 keys are distinct,
      // so no put in this block overwrites another.
      tagToLayoutId.put("layout/layout_setting_fragment_0", com.elsavia.film.R.layout.layout_setting_fragment);
    }
  }
}
