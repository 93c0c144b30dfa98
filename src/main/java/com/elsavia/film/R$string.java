/*
 * Defines a table of 818 named int constants whose values run without gaps from 0x7f110000 to
 * 0x7f110331, one step per entry, in the same order as the names, which are sorted by character
 * code. There are no methods and no mutable state, so nothing has to be called in any order;
 * callers only read a field by name and get back a fixed int. Because each field is a static final
 * int set from a literal, it is a compile-time constant: javac copies the number into every class
 * that reads it, and those classes keep the old number until they are recompiled.
 */
package com.elsavia.film;

/**
 * Final, so no subclass can exist, and with the private constructor below there is no instance
 * either; the class is a namespace for constants only. Two invariants hold for every field here:
 * values rise by exactly one per declaration, and names are in ascending character-code order.
 * Together they make each value unique, so code that maps a value back to a name within this class
 * never finds two matches.
 */
public final class R$string {
  /**
   * Private and empty, so no code outside this class can create an instance. Nothing inside the
   * class calls it, so no instance exists at run time. All members are static, so an instance
   * would give access to nothing extra anyway.
   */
  private R$string() {}

  /**
   * First entry and the base of the sequence: its value 0x7f110000 is offset 0. Any other entry's
   * position is its value minus this base. For example, 0x7f11001b minus 0x7f110000 is 27, which
   * makes that entry the 28th field.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  public static final int abc_action_bar_up_description = 0x7f110001;

  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  public static final int abc_prepend_shortcut_label = 0x7f110011;

  public static final int abc_search_hint = 0x7f110012;

  public static final int abc_searchview_description_clear = 0x7f110013;

  public static final int abc_searchview_description_query = 0x7f110014;

  public static final int abc_searchview_description_search = 0x7f110015;

  public static final int abc_searchview_description_submit = 0x7f110016;

  public static final int abc_searchview_description_voice = 0x7f110017;

  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  /**
   * Offset 0x1b, which is 27, so this is the 28th constant. Names starting "acc" come after every
   * "abc_" name because 'c' (0x63) is greater than 'b' (0x62) at the second character.
   */
  public static final int account_error = 0x7f11001b;

  public static final int action_sign_in = 0x7f11001c;

  public static final int action_sign_in_short = 0x7f11001d;

  public static final int add_widget = 0x7f11001e;

  public static final int androidx_startup = 0x7f11001f;

  public static final int anti_clock_spin = 0x7f110020;

  public static final int app_force_update_title = 0x7f110021;

  /**
   * Offset 0x22, which is 34, so 34 fields come before this one. Like every field here it is a
   * plain int, not text; whatever it refers to has to be looked up elsewhere using this number.
   */
  public static final int app_name = 0x7f110022;

  public static final int appbar_scrolling_view_behavior = 0x7f110023;

  public static final int appwidget_text = 0x7f110024;

  public static final int audio_backup_tip = 0x7f110025;

  public static final int audio_beautity_title = 0x7f110026;

  public static final int audio_clear_tip = 0x7f110027;

  public static final int audio_enhance_tip = 0x7f110028;

  public static final int audio_gain_control_fail = 0x7f110029;

  public static final int audio_gain_control_success = 0x7f11002a;

  public static final int audio_voice_close_fail = 0x7f11002b;

  public static final int audio_voice_control_dev_disconnet = 0x7f11002c;

  public static final int audio_voice_control_fail = 0x7f11002d;

  public static final int audio_voice_control_rx_not_out = 0x7f11002e;

  public static final int audio_voice_control_tx_disconnetc = 0x7f11002f;

  public static final int audio_voice_frequence_tip = 0x7f110030;

  public static final int audio_voice_open_fail = 0x7f110031;

  public static final int audiobackup_control_fail = 0x7f110032;

  public static final int audiogain_in_charge = 0x7f110033;

  public static final int audiospace_clear_fail = 0x7f110034;

  public static final int audiospace_clear_success = 0x7f110035;

  public static final int audiospace_clear_tips = 0x7f110036;

  public static final int audiospace_clear_title = 0x7f110037;

  public static final int audiospace_not_in = 0x7f110038;

  public static final int bar_code = 0x7f110039;

  public static final int beauty_item_add = 0x7f11003a;

  public static final int beauty_item_not_add = 0x7f11003b;

  /**
   * Uppercase letters have lower character codes than lowercase ones. 'O' is 0x4F and 'c' is 0x63,
   * so this name sorts ahead of beauty_setting_cancle on the next field. Its value, 0x7f11003c, is
   * one less than the next one, 0x7f11003d, which keeps the value order matching the name order.
   */
  public static final int beauty_setting_OK = 0x7f11003c;

  public static final int beauty_setting_cancle = 0x7f11003d;

  public static final int beauty_setting_mani = 0x7f11003e;

  public static final int beauty_setting_tips = 0x7f11003f;

  public static final int beauty_using = 0x7f110040;

  public static final int blank_txt = 0x7f110041;

  public static final int blue_device_state_one_tip = 0x7f110042;

  public static final int blue_device_state_one_title = 0x7f110043;

  public static final int blue_device_state_two_tip = 0x7f110044;

  public static final int blue_device_state_two_title = 0x7f110045;

  public static final int bottom_sheet_behavior = 0x7f110046;

  public static final int bottomsheet_action_expand_halfway = 0x7f110047;

  /**
   * Offset 0x48, which is 72. The four brvah_ names that follow are in alphabetical order by their
   * suffixes (complete, end, failed, loading), and their values run 0x48 through 0x4b.
   */
  public static final int brvah_load_complete = 0x7f110048;

  public static final int brvah_load_end = 0x7f110049;

  public static final int brvah_load_failed = 0x7f11004a;

  public static final int brvah_loading = 0x7f11004b;

  public static final int btn_text_connect = 0x7f11004c;

  public static final int buy_card_rights_time = 0x7f11004d;

  public static final int camera_max_time_tip = 0x7f11004e;

  public static final int cant_find_device = 0x7f11004f;

  public static final int change_orientation = 0x7f110050;

  public static final int character_counter_content_description = 0x7f110051;

  public static final int character_counter_overflowed_content_description = 0x7f110052;

  public static final int character_counter_pattern = 0x7f110053;

  public static final int chip_text = 0x7f110054;

  public static final int clear_text_end_icon_content_description = 0x7f110055;

  public static final int clip_tips = 0x7f110056;

  public static final int clock_spin = 0x7f110057;

  public static final int connect_dialog_link_title = 0x7f110058;

  public static final int cube_in_depth = 0x7f110059;

  public static final int cube_in_rotate = 0x7f11005a;

  public static final int cube_in_scaling = 0x7f11005b;

  public static final int cube_out_depth = 0x7f11005c;

  public static final int cube_out_rotate = 0x7f11005d;

  public static final int cube_out_scaling = 0x7f11005e;

  public static final int depth = 0x7f11005f;

  public static final int depth_page = 0x7f110060;

  public static final int desc_qrcode_scan = 0x7f110061;

  /**
   * Offset 0x62, which is 98. Within the device_ names, "device_charge" sorts before
   * "device_connect_..." because at the eighth character 'h' (0x68) is less than 'o' (0x6f).
   */
  public static final int device_charge = 0x7f110062;

  public static final int device_connect_camera_pause_dialog_tips = 0x7f110063;

  public static final int device_connect_camera_pause_dialog_title = 0x7f110064;

  public static final int device_connect_disconnect = 0x7f110065;

  public static final int device_connect_error = 0x7f110066;

  public static final int device_connect_timeout = 0x7f110067;

  public static final int device_info_camera_pause_dialog_tips = 0x7f110068;

  public static final int device_info_camera_pause_dialog_title = 0x7f110069;

  public static final int device_ota_force_cancel = 0x7f11006a;

  public static final int device_ota_not = 0x7f11006b;

  public static final int device_ota_note_contents = 0x7f11006c;

  public static final int device_ota_note_items = 0x7f11006d;

  public static final int device_ota_note_title = 0x7f11006e;

  public static final int device_ota_tips1 = 0x7f11006f;

  public static final int device_ota_tips2 = 0x7f110070;

  public static final int device_ota_title = 0x7f110071;

  public static final int device_ota_yes = 0x7f110072;

  public static final int device_rx = 0x7f110073;

  /**
   * A name that is a prefix of another sorts first. device_tx (0x74) is followed by device_tx1
   * (0x75) and device_tx2 (0x76), because nothing sorts below the end of a string and '1' is less
   * than '2'.
   */
  public static final int device_tx = 0x7f110074;

  public static final int device_tx1 = 0x7f110075;

  public static final int device_tx2 = 0x7f110076;

  public static final int dialog_cancle = 0x7f110077;

  public static final int dialog_close_device_confirm = 0x7f110078;

  public static final int dialog_close_device_tip = 0x7f110079;

  public static final int dialog_close_device_title = 0x7f11007a;

  public static final int dialog_permission_content = 0x7f11007b;

  public static final int dialog_permission_content_new = 0x7f11007c;

  public static final int dialog_permission_title = 0x7f11007d;

  public static final int dual_track = 0x7f11007e;

  public static final int enjoy_packs_payment_agreement = 0x7f11007f;

  public static final int error_icon_content_description = 0x7f110080;

  public static final int error_tips_qrcode_scan = 0x7f110081;

  /**
   * Offset 0x82, which is 130. This begins a run of exo_ names that ends at offset 0xb6 (182), 53
   * consecutive values in all. Each name is still placed by ordinary character order and not by
   * topic.
   */
  public static final int exo_controls_cc_disabled_description = 0x7f110082;

  public static final int exo_controls_cc_enabled_description = 0x7f110083;

  public static final int exo_controls_custom_playback_speed = 0x7f110084;

  public static final int exo_controls_fastforward_description = 0x7f110085;

  public static final int exo_controls_fullscreen_enter_description = 0x7f110086;

  public static final int exo_controls_fullscreen_exit_description = 0x7f110087;

  public static final int exo_controls_hide = 0x7f110088;

  public static final int exo_controls_next_description = 0x7f110089;

  public static final int exo_controls_overflow_hide_description = 0x7f11008a;

  public static final int exo_controls_overflow_show_description = 0x7f11008b;

  public static final int exo_controls_pause_description = 0x7f11008c;

  public static final int exo_controls_play_description = 0x7f11008d;

  public static final int exo_controls_playback_speed = 0x7f11008e;

  public static final int exo_controls_previous_description = 0x7f11008f;

  public static final int exo_controls_repeat_all_description = 0x7f110090;

  public static final int exo_controls_repeat_off_description = 0x7f110091;

  public static final int exo_controls_repeat_one_description = 0x7f110092;

  public static final int exo_controls_rewind_description = 0x7f110093;

  public static final int exo_controls_seek_bar_description = 0x7f110094;

  public static final int exo_controls_settings_description = 0x7f110095;

  public static final int exo_controls_show = 0x7f110096;

  public static final int exo_controls_shuffle_off_description = 0x7f110097;

  public static final int exo_controls_shuffle_on_description = 0x7f110098;

  public static final int exo_controls_stop_description = 0x7f110099;

  public static final int exo_controls_time_placeholder = 0x7f11009a;

  public static final int exo_controls_vr_description = 0x7f11009b;

  public static final int exo_download_completed = 0x7f11009c;

  public static final int exo_download_description = 0x7f11009d;

  public static final int exo_download_downloading = 0x7f11009e;

  public static final int exo_download_failed = 0x7f11009f;

  public static final int exo_download_notification_channel_name = 0x7f1100a0;

  public static final int exo_download_paused = 0x7f1100a1;

  public static final int exo_download_paused_for_network = 0x7f1100a2;

  public static final int exo_download_paused_for_wifi = 0x7f1100a3;

  public static final int exo_download_removing = 0x7f1100a4;

  public static final int exo_item_list = 0x7f1100a5;

  public static final int exo_track_bitrate = 0x7f1100a6;

  public static final int exo_track_mono = 0x7f1100a7;

  public static final int exo_track_resolution = 0x7f1100a8;

  public static final int exo_track_role_alternate = 0x7f1100a9;

  public static final int exo_track_role_closed_captions = 0x7f1100aa;

  public static final int exo_track_role_commentary = 0x7f1100ab;

  public static final int exo_track_role_supplementary = 0x7f1100ac;

  public static final int exo_track_selection_auto = 0x7f1100ad;

  public static final int exo_track_selection_none = 0x7f1100ae;

  public static final int exo_track_selection_title_audio = 0x7f1100af;

  public static final int exo_track_selection_title_text = 0x7f1100b0;

  public static final int exo_track_selection_title_video = 0x7f1100b1;

  /**
   * exo_track_stereo (0xb2) sorts before exo_track_surround (0xb3) because 't' is less than 'u'.
   * Then exo_track_surround is followed by its longer forms _5_point_1 and _7_point_1, since a
   * string sorts before any extension of itself and '5' is less than '7'.
   */
  public static final int exo_track_stereo = 0x7f1100b2;

  public static final int exo_track_surround = 0x7f1100b3;

  public static final int exo_track_surround_5_point_1 = 0x7f1100b4;

  public static final int exo_track_surround_7_point_1 = 0x7f1100b5;

  public static final int exo_track_unknown = 0x7f1100b6;

  public static final int exposed_dropdown_menu_content_description = 0x7f1100b7;

  public static final int fab_transformation_scrim_behavior = 0x7f1100b8;

  public static final int fab_transformation_sheet_behavior = 0x7f1100b9;

  public static final int fade_out = 0x7f1100ba;

  public static final int fan = 0x7f1100bb;

  public static final int fidget_spin = 0x7f1100bc;

  /**
   * Offset 0xbd, which is 189, is the first film_ name. The film_ names run to offset 0x17d (381),
   * 193 constants in all. Their order inside that block follows the characters after the shared
   * "film_" prefix, so "film_about" comes before "film_dialog", which comes before "film_mine".
   */
  public static final int film_about_function_collect_person_info = 0x7f1100bd;

  public static final int film_about_function_export_person_info = 0x7f1100be;

  public static final int film_about_function_open_source_software = 0x7f1100bf;

  public static final int film_dialog_video_export_share_doc = 0x7f1100c0;

  public static final int film_mine_about_us = 0x7f1100c1;

  public static final int film_mine_available_time_remaining_format = 0x7f1100c2;

  public static final int film_mine_benefit_description1 = 0x7f1100c3;

  public static final int film_mine_benefit_description2 = 0x7f1100c4;

  public static final int film_mine_benefit_description3 = 0x7f1100c5;

  public static final int film_mine_benefit_upgrades = 0x7f1100c6;

  public static final int film_mine_business_benefit_available_time_format = 0x7f1100c7;

  public static final int film_mine_click_login_or_register = 0x7f1100c8;

  public static final int film_mine_enjoy_bag = 0x7f1100c9;

  public static final int film_mine_enterprise_edition = 0x7f1100ca;

  public static final int film_mine_hearing_impaired_authentication = 0x7f1100cb;

  public static final int film_mine_help_and_feedback = 0x7f1100cc;

  public static final int film_mine_invoicing = 0x7f1100cd;

  public static final int film_mine_microphone_benefits = 0x7f1100ce;

  public static final int film_mine_mine_order = 0x7f1100cf;

  public static final int film_mine_no_time_limit = 0x7f1100d0;

  public static final int film_mine_personal_account_available_time_format = 0x7f1100d1;

  public static final int film_mine_purchase_enjoy_bag = 0x7f1100d2;

  public static final int film_mine_purchase_enjoy_bag_description = 0x7f1100d3;

  public static final int film_mine_value_default = 0x7f1100d4;

  public static final int film_order_create_ai_subtitle_language_format = 0x7f1100d5;

  /**
   * The three ..._business_benefit_payment names show prefix-first ordering. The bare name is
   * 0x7f1100d6, then "_insufficient_master_description" is 0x7f1100d7, then
   * "_insufficient_sub_account_description" is 0x7f1100d8, because 'm' sorts before 's'.
   */
  public static final int film_order_create_business_benefit_payment = 0x7f1100d6;

  public static final int film_order_create_business_benefit_payment_insufficient_master_description = 0x7f1100d7;

  public static final int film_order_create_business_benefit_payment_insufficient_sub_account_description = 0x7f1100d8;

  public static final int film_order_create_deduction_money_format = 0x7f1100d9;

  public static final int film_order_create_money_format = 0x7f1100da;

  public static final int film_order_create_no_time_limit = 0x7f1100db;

  public static final int film_order_create_order_money = 0x7f1100dc;

  public static final int film_order_create_payment_methods = 0x7f1100dd;

  public static final int film_order_create_personal_account_payment = 0x7f1100de;

  public static final int film_order_create_title = 0x7f1100df;

  public static final int film_order_create_translate_unit_price_format = 0x7f1100e0;

  public static final int film_order_create_unit_price = 0x7f1100e1;

  public static final int film_order_create_video_duration = 0x7f1100e2;

  public static final int film_order_detail_actually_deduction_time = 0x7f1100e3;

  public static final int film_order_detail_ai_subtitle_language_format = 0x7f1100e4;

  public static final int film_order_detail_copy_success = 0x7f1100e5;

  public static final int film_order_detail_deducted_business_benefit = 0x7f1100e6;

  public static final int film_order_detail_deducted_personal_account = 0x7f1100e7;

  public static final int film_order_detail_default = 0x7f1100e8;

  public static final int film_order_detail_delete = 0x7f1100e9;

  public static final int film_order_detail_delete_failure = 0x7f1100ea;

  public static final int film_order_detail_delete_order_content = 0x7f1100eb;

  public static final int film_order_detail_delete_order_title = 0x7f1100ec;

  public static final int film_order_detail_delete_success = 0x7f1100ed;

  public static final int film_order_detail_has_deducted_business_benefit = 0x7f1100ee;

  public static final int film_order_detail_has_deducted_personal_account = 0x7f1100ef;

  public static final int film_order_detail_order_money = 0x7f1100f0;

  public static final int film_order_detail_order_no = 0x7f1100f1;

  public static final int film_order_detail_order_no_longer_exists = 0x7f1100f2;

  public static final int film_order_detail_order_si_deleted = 0x7f1100f3;

  public static final int film_order_detail_order_subtitles_cleared = 0x7f1100f4;

  public static final int film_order_detail_payment_time = 0x7f1100f5;

  public static final int film_order_detail_payment_type = 0x7f1100f6;

  public static final int film_order_detail_should_deduction_time = 0x7f1100f7;

  public static final int film_order_detail_task_duration_format = 0x7f1100f8;

  public static final int film_order_detail_title = 0x7f1100f9;

  public static final int film_order_detail_unit_price = 0x7f1100fa;

  public static final int film_order_payment_methods_business_benefit_payment = 0x7f1100fb;

  public static final int film_order_payment_methods_personal_account_payment = 0x7f1100fc;

  public static final int film_order_payment_methods_title = 0x7f1100fd;

  /**
   * Offset 0xfe, which is 254. The next two entries show the carry in hexadecimal: 0x7f1100ff plus
   * 1 is 0x7f110100, or offset 256. Values still rise by exactly one even though the last two hex
   * digits roll over.
   */
  public static final int film_order_record_all = 0x7f1100fe;

  public static final int film_order_record_closed = 0x7f1100ff;

  /**
   * Offset 0x100, which is 256, so this is the 257th constant. A maintainer comparing values by
   * eye should note that this entry and 0x7f1100ff differ by only one.
   */
  public static final int film_order_record_completed = 0x7f110100;

  public static final int film_order_record_delete_order = 0x7f110101;

  public static final int film_order_record_empty_all = 0x7f110102;

  public static final int film_order_record_empty_closed = 0x7f110103;

  public static final int film_order_record_empty_completed = 0x7f110104;

  public static final int film_order_record_empty_wait_payment = 0x7f110105;

  public static final int film_order_record_mine_order = 0x7f110106;

  public static final int film_order_record_order_no_longer_exists = 0x7f110107;

  public static final int film_order_record_order_si_deleted = 0x7f110108;

  public static final int film_order_record_order_subtitles_cleared = 0x7f110109;

  public static final int film_order_record_payment_now = 0x7f11010a;

  public static final int film_order_record_see_detail = 0x7f11010b;

  public static final int film_order_record_wait_payment = 0x7f11010c;

  public static final int film_person_info_export_account = 0x7f11010d;

  public static final int film_person_info_export_cancel = 0x7f11010e;

  public static final int film_person_info_export_copy_info = 0x7f11010f;

  public static final int film_person_info_export_copy_success = 0x7f110110;

  public static final int film_person_info_export_export = 0x7f110111;

  public static final int film_person_info_export_export_info = 0x7f110112;

  public static final int film_person_info_export_know = 0x7f110113;

  public static final int film_person_info_export_please_input_email = 0x7f110114;

  public static final int film_person_info_export_register_time = 0x7f110115;

  public static final int film_person_info_export_send_email_success_format = 0x7f110116;

  public static final int film_person_info_export_title = 0x7f110117;

  public static final int film_precision_all_txt = 0x7f110118;

  public static final int film_precision_audio_failed_toast = 0x7f110119;

  public static final int film_precision_audio_share_unable_toast = 0x7f11011a;

  public static final int film_precision_dialog_status_information_recognition_failure = 0x7f11011b;

  public static final int film_precision_item_click_toast = 0x7f11011c;

  public static final int film_precision_item_status_in_translate = 0x7f11011d;

  public static final int film_precision_origin_txt = 0x7f11011e;

  public static final int film_precision_share_initial_file = 0x7f11011f;

  public static final int film_precision_translate_audio_is_going_toast = 0x7f110120;

  public static final int film_precision_translate_txt = 0x7f110121;

  public static final int film_save_background = 0x7f110122;

  public static final int film_save_filter = 0x7f110123;

  public static final int film_save_subtitle = 0x7f110124;

  public static final int film_save_video = 0x7f110125;

  public static final int film_save_video_info = 0x7f110126;

  public static final int film_setting_business_benefit_payment = 0x7f110127;

  public static final int film_setting_payment_methods_for_orders = 0x7f110128;

  public static final int film_setting_personal_account_payment = 0x7f110129;

  public static final int film_setting_sensitive_word_filtering = 0x7f11012a;

  public static final int film_setting_setting_title = 0x7f11012b;

  public static final int film_setting_sms_alerts = 0x7f11012c;

  public static final int film_setting_system_notifications = 0x7f11012d;

  public static final int film_setting_system_permission_settings = 0x7f11012e;

  /**
   * Offset 0x12f, which is 303, is the first film_si_ name. "film_setting_..." sorts just before
   * this because at the seventh character 'e' (0x65) is less than 'i' (0x69).
   */
  public static final int film_si_audio_processing_failed = 0x7f11012f;

  public static final int film_si_audio_processing_please_try_again_later = 0x7f110130;

  public static final int film_si_buy_enterprise_tip_content_format = 0x7f110131;

  public static final int film_si_buy_enterprise_tip_deepseek = 0x7f110132;

  public static final int film_si_buy_now = 0x7f110133;

  public static final int film_si_cancel = 0x7f110134;

  public static final int film_si_copy_the_link = 0x7f110135;

  public static final int film_si_delete = 0x7f110136;

  public static final int film_si_detected_that_the_phone_is_playing = 0x7f110137;

  public static final int film_si_empty_record = 0x7f110138;

  public static final int film_si_ended_and_auto_save_recorded = 0x7f110139;

  public static final int film_si_ensure = 0x7f11013a;

  public static final int film_si_enterprise_master_time_limit_description_tip = 0x7f11013b;

  public static final int film_si_enterprise_sub_time_limit_description_tip = 0x7f11013c;

  public static final int film_si_enterprise_time_limit_description_tip = 0x7f11013d;

  public static final int film_si_experience = 0x7f11013e;

  public static final int film_si_export_the_original_audio = 0x7f11013f;

  public static final int film_si_export_the_synthesized_audio = 0x7f110140;

  public static final int film_si_external_device_and_set_source = 0x7f110141;

  public static final int film_si_face2face = 0x7f110142;

  public static final int film_si_go_to_settings = 0x7f110143;

  public static final int film_si_high_precision_is_running = 0x7f110144;

  public static final int film_si_internal_radio_on_the_phone = 0x7f110145;

  public static final int film_si_internal_radio_on_the_phone_content = 0x7f110146;

  public static final int film_si_internal_radio_on_the_phone_description = 0x7f110147;

  public static final int film_si_know = 0x7f110148;

  public static final int film_si_large = 0x7f110149;

  public static final int film_si_listen_to_the_qr_code = 0x7f11014a;

  public static final int film_si_listening_address = 0x7f11014b;

  public static final int film_si_more = 0x7f11014c;

  public static final int film_si_no_audio_or_video_is_detected_on_the_phone = 0x7f11014d;

  public static final int film_si_open_voice_and_listen = 0x7f11014e;

  public static final int film_si_order_now = 0x7f11014f;

  public static final int film_si_order_payment_error_default = 0x7f110150;

  public static final int film_si_order_payment_error_penterprise_master_time_limit = 0x7f110151;

  public static final int film_si_order_payment_error_penterprise_sub_time_limit = 0x7f110152;

  public static final int film_si_order_payment_error_personal_time_limit = 0x7f110153;

  public static final int film_si_please_speak_waiting_listen = 0x7f110154;

  public static final int film_si_precision_audio_failed = 0x7f110155;

  public static final int film_si_precision_audio_failed_btn = 0x7f110156;

  public static final int film_si_precision_audio_recreate = 0x7f110157;

  public static final int film_si_precision_btn_status_empty_audio = 0x7f110158;

  public static final int film_si_precision_btn_status_failure = 0x7f110159;

  public static final int film_si_precision_dialog_retry = 0x7f11015a;

  public static final int film_si_precision_dialog_status_success = 0x7f11015b;

  public static final int film_si_precision_dialog_switch_show_speaker = 0x7f11015c;

  public static final int film_si_precision_dialog_switch_show_timer = 0x7f11015d;

  public static final int film_si_precision_dialog_tips1 = 0x7f11015e;

  public static final int film_si_precision_dialog_tips2 = 0x7f11015f;

  public static final int film_si_precision_dialog_tips3 = 0x7f110160;

  public static final int film_si_precision_item_status_in_precision = 0x7f110161;

  public static final int film_si_precision_share_txt = 0x7f110162;

  public static final int film_si_precision_share_txt_hint_format = 0x7f110163;

  public static final int film_si_precision_toast_status_empty_audio = 0x7f110164;

  public static final int film_si_precision_toast_status_failure = 0x7f110165;

  public static final int film_si_precision_translate_audio_is_going = 0x7f110166;

  public static final int film_si_rename = 0x7f110167;

  public static final int film_si_resume = 0x7f110168;

  public static final int film_si_select_microphone = 0x7f110169;

  public static final int film_si_select_the_speaker = 0x7f11016a;

  public static final int film_si_setting_speaker = 0x7f11016b;

  public static final int film_si_share_bilingual_transcripts = 0x7f11016c;

  public static final int film_si_share_failed = 0x7f11016d;

  public static final int film_si_share_realtime_si = 0x7f11016e;

  public static final int film_si_share_the_document_file = 0x7f11016f;

  public static final int film_si_share_the_original_manuscript = 0x7f110170;

  public static final int film_si_share_the_translation = 0x7f110171;

  public static final int film_si_small = 0x7f110172;

  public static final int film_si_standard = 0x7f110173;

  public static final int film_si_start_high_precision = 0x7f110174;

  public static final int film_si_start_high_precision_tips = 0x7f110175;

  public static final int film_si_subtitle_original = 0x7f110176;

  public static final int film_si_switch_payment_tip_content_format = 0x7f110177;

  public static final int film_si_the_network_service_is_abnormal = 0x7f110178;

  public static final int film_si_think_again = 0x7f110179;

  public static final int film_si_toggle_microphone_settings = 0x7f11017a;

  public static final int film_si_try_it_now = 0x7f11017b;

  public static final int film_si_user_time_limit_description_tip = 0x7f11017c;

  public static final int film_si_wait_payment = 0x7f11017d;

  /**
   * Offset 0x17e, which is 382, and the first name after the film_ block. "fragment" follows
   * "film" because 'r' (0x72) is greater than 'i' (0x69) at the second character.
   */
  public static final int fragment_link_fail_title = 0x7f11017e;

  public static final int fragment_link_fail_title1 = 0x7f11017f;

  public static final int fragment_link_retry = 0x7f110180;

  public static final int fragment_open_ble_title = 0x7f110181;

  public static final int fragment_open_ble_title1 = 0x7f110182;

  public static final int fragment_open_ble_title2 = 0x7f110183;

  public static final int fragment_scan_ble_title = 0x7f110184;

  public static final int fragment_scan_ble_title1 = 0x7f110185;

  public static final int fragment_scan_btn_join = 0x7f110186;

  public static final int fragment_scan_connected = 0x7f110187;

  public static final int fragment_scan_fail_more = 0x7f110188;

  public static final int fragment_scan_fail_title = 0x7f110189;

  public static final int fragment_scan_fail_title1 = 0x7f11018a;

  public static final int fragment_scan_frequence = 0x7f11018b;

  public static final int fragment_scan_help = 0x7f11018c;

  public static final int fragment_scan_retry = 0x7f11018d;

  public static final int gate = 0x7f11018e;

  public static final int hardware_not_connected_reminder = 0x7f11018f;

  public static final int hardware_update_tips = 0x7f110190;

  public static final int hello_blank_fragment = 0x7f110191;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f110192;

  public static final int hinge = 0x7f110193;

  public static final int hint_register_password = 0x7f110194;

  public static final int hint_repeat_password = 0x7f110195;

  public static final int horizontal_flip = 0x7f110196;

  public static final int icon_content_description = 0x7f110197;

  public static final int info_account_del_content1 = 0x7f110198;

  public static final int info_account_del_content2 = 0x7f110199;

  public static final int info_account_del_content3 = 0x7f11019a;

  public static final int info_account_del_content4 = 0x7f11019b;

  public static final int info_account_del_email = 0x7f11019c;

  public static final int info_account_del_tel = 0x7f11019d;

  public static final int info_account_del_title = 0x7f11019e;

  public static final int info_name_hardware = 0x7f11019f;

  /**
   * The name is used exactly as declared, including the double underscore. An underscore is 0x5F,
   * which is lower than any lowercase letter, so "info_title__" would sort before any
   * "info_title_x" name. Here it simply follows "info_name_hardware" because 't' is greater than
   * 'n'.
   */
  public static final int info_title__hardware_help = 0x7f1101a0;

  public static final int invalid_password = 0x7f1101a1;

  public static final int invalid_username = 0x7f1101a2;

  public static final int item_view_role_description = 0x7f1101a3;

  public static final int login_failed = 0x7f1101a4;

  /**
   * Offset 0x1a5, which is 421. Names starting "m3_" come before "mainpager_..." at offset 0x1be
   * because the digit '3' (0x33) has a lower code than the letter 'a' (0x61). Digits sort ahead of
   * all letters in this order.
   */
  public static final int m3_ref_typeface_brand_display_regular = 0x7f1101a5;

  public static final int m3_ref_typeface_brand_medium = 0x7f1101a6;

  public static final int m3_ref_typeface_brand_regular = 0x7f1101a7;

  public static final int m3_ref_typeface_plain_medium = 0x7f1101a8;

  public static final int m3_ref_typeface_plain_regular = 0x7f1101a9;

  public static final int m3_sys_motion_easing_accelerated = 0x7f1101aa;

  public static final int m3_sys_motion_easing_decelerated = 0x7f1101ab;

  public static final int m3_sys_motion_easing_emphasized = 0x7f1101ac;

  public static final int m3_sys_motion_easing_linear = 0x7f1101ad;

  public static final int m3_sys_motion_easing_standard = 0x7f1101ae;

  public static final int m3_sys_typescale_body_large_font = 0x7f1101af;

  public static final int m3_sys_typescale_body_medium_font = 0x7f1101b0;

  public static final int m3_sys_typescale_body_small_font = 0x7f1101b1;

  public static final int m3_sys_typescale_display_large_font = 0x7f1101b2;

  public static final int m3_sys_typescale_display_medium_font = 0x7f1101b3;

  public static final int m3_sys_typescale_display_small_font = 0x7f1101b4;

  public static final int m3_sys_typescale_headline_large_font = 0x7f1101b5;

  public static final int m3_sys_typescale_headline_medium_font = 0x7f1101b6;

  public static final int m3_sys_typescale_headline_small_font = 0x7f1101b7;

  public static final int m3_sys_typescale_label_large_font = 0x7f1101b8;

  public static final int m3_sys_typescale_label_medium_font = 0x7f1101b9;

  public static final int m3_sys_typescale_label_small_font = 0x7f1101ba;

  public static final int m3_sys_typescale_title_large_font = 0x7f1101bb;

  public static final int m3_sys_typescale_title_medium_font = 0x7f1101bc;

  public static final int m3_sys_typescale_title_small_font = 0x7f1101bd;

  /**
   * Offset 0x1be, which is 446, comes right after the last m3_ name at 0x1bd. It also comes before
   * the "material_" names because, after the shared "ma", the character 'i' (0x69) is less than
   * 't' (0x74).
   */
  public static final int mainpager_ota_dialog_tips = 0x7f1101be;

  public static final int material_clock_display_divider = 0x7f1101bf;

  public static final int material_clock_toggle_content_description = 0x7f1101c0;

  public static final int material_hour_selection = 0x7f1101c1;

  public static final int material_hour_suffix = 0x7f1101c2;

  public static final int material_minute_selection = 0x7f1101c3;

  public static final int material_minute_suffix = 0x7f1101c4;

  public static final int material_motion_easing_accelerated = 0x7f1101c5;

  public static final int material_motion_easing_decelerated = 0x7f1101c6;

  public static final int material_motion_easing_emphasized = 0x7f1101c7;

  public static final int material_motion_easing_linear = 0x7f1101c8;

  public static final int material_motion_easing_standard = 0x7f1101c9;

  public static final int material_slider_range_end = 0x7f1101ca;

  public static final int material_slider_range_start = 0x7f1101cb;

  public static final int material_timepicker_am = 0x7f1101cc;

  public static final int material_timepicker_clock_mode_description = 0x7f1101cd;

  public static final int material_timepicker_hour = 0x7f1101ce;

  public static final int material_timepicker_minute = 0x7f1101cf;

  public static final int material_timepicker_pm = 0x7f1101d0;

  public static final int material_timepicker_select_time = 0x7f1101d1;

  public static final int material_timepicker_text_input_mode_description = 0x7f1101d2;

  public static final int mono_track = 0x7f1101d3;

  public static final int mtrl_badge_numberless_content_description = 0x7f1101d4;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1101d5;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1101d6;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1101d7;

  public static final int mtrl_picker_a11y_next_month = 0x7f1101d8;

  public static final int mtrl_picker_a11y_prev_month = 0x7f1101d9;

  public static final int mtrl_picker_announce_current_selection = 0x7f1101da;

  public static final int mtrl_picker_cancel = 0x7f1101db;

  public static final int mtrl_picker_confirm = 0x7f1101dc;

  public static final int mtrl_picker_date_header_selected = 0x7f1101dd;

  public static final int mtrl_picker_date_header_title = 0x7f1101de;

  public static final int mtrl_picker_date_header_unselected = 0x7f1101df;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f1101e0;

  public static final int mtrl_picker_invalid_format = 0x7f1101e1;

  public static final int mtrl_picker_invalid_format_example = 0x7f1101e2;

  public static final int mtrl_picker_invalid_format_use = 0x7f1101e3;

  public static final int mtrl_picker_invalid_range = 0x7f1101e4;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f1101e5;

  public static final int mtrl_picker_out_of_range = 0x7f1101e6;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1101e7;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1101e8;

  public static final int mtrl_picker_range_header_selected = 0x7f1101e9;

  public static final int mtrl_picker_range_header_title = 0x7f1101ea;

  public static final int mtrl_picker_range_header_unselected = 0x7f1101eb;

  public static final int mtrl_picker_save = 0x7f1101ec;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1101ed;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1101ee;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1101ef;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f1101f0;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f1101f1;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f1101f2;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1101f3;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1101f4;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1101f5;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1101f6;

  public static final int mtrl_timepicker_confirm = 0x7f1101f7;

  /**
   * Offset 0x1f8, which is 504. The values cross another hex boundary a few entries later:
   * nav_film_export at 0x7f110200 is offset 512, eight steps after this one.
   */
  public static final int name_nav_film = 0x7f1101f8;

  public static final int name_nav_info = 0x7f1101f9;

  public static final int name_nav_rec = 0x7f1101fa;

  public static final int nav_collect_base_info = 0x7f1101fb;

  public static final int nav_collect_hardware_info = 0x7f1101fc;

  public static final int nav_collect_operation_info = 0x7f1101fd;

  public static final int nav_collect_useprocess_info = 0x7f1101fe;

  public static final int nav_film_edit = 0x7f1101ff;

  public static final int nav_film_export = 0x7f110200;

  public static final int nav_film_import = 0x7f110201;

  public static final int nav_film_preview = 0x7f110202;

  public static final int nav_film_save = 0x7f110203;

  public static final int nav_film_srt_share = 0x7f110204;

  public static final int nav_film_word_share = 0x7f110205;

  public static final int nav_info_account_user_agreement = 0x7f110206;

  public static final int nav_info_custom_service_phone = 0x7f110207;

  public static final int nav_info_date_del = 0x7f110208;

  public static final int nav_info_privacy_abstract = 0x7f110209;

  public static final int nav_info_title_about = 0x7f11020a;

  public static final int nav_info_title_account = 0x7f11020b;

  public static final int nav_info_title_custom_service = 0x7f11020c;

  public static final int nav_info_title_del = 0x7f11020d;

  public static final int nav_info_title_feedback = 0x7f11020e;

  public static final int nav_info_title_help = 0x7f11020f;

  public static final int nav_info_title_login_off = 0x7f110210;

  public static final int nav_info_title_personal = 0x7f110211;

  public static final int nav_info_title_pwd = 0x7f110212;

  public static final int nav_info_title_right = 0x7f110213;

  public static final int nav_info_title_setting = 0x7f110214;

  public static final int nav_info_title_third = 0x7f110215;

  public static final int nav_info_title_update = 0x7f110216;

  public static final int nav_info_title_user = 0x7f110217;

  public static final int nav_privacy_child_info = 0x7f110218;

  public static final int nav_privacy_xf_info = 0x7f110219;

  public static final int nav_privacy_xfzm_info = 0x7f11021a;

  public static final int network_error = 0x7f11021b;

  public static final int next = 0x7f11021c;

  public static final int no_ai_subtitle_benefits_or_duration_cards_available = 0x7f11021d;

  public static final int no_update_dialog_btn_txt = 0x7f11021e;

  public static final int notification_ota_type = 0x7f11021f;

  public static final int order_create_tips_only_app_use = 0x7f110220;

  public static final int ota_fail = 0x7f110221;

  public static final int ota_fail_background_error = 0x7f110222;

  public static final int ota_fail_ble_error = 0x7f110223;

  public static final int ota_fail_device_out = 0x7f110224;

  public static final int ota_fail_service_error = 0x7f110225;

  public static final int ota_retry_btn = 0x7f110226;

  public static final int ota_succ = 0x7f110227;

  public static final int ota_succ_ok_btn = 0x7f110228;

  /**
   * path_password_eye (0x229) comes before its two "_mask_" extensions (0x22a and 0x22b), and all
   * three come before path_password_strike_through (0x22d). After "path_password_" the characters
   * compared are 'e' and 's'.
   */
  public static final int password_toggle_content_description = 0x7f110229;

  public static final int path_password_eye = 0x7f11022a;

  public static final int path_password_eye_mask_strike_through = 0x7f11022b;

  public static final int path_password_eye_mask_visible = 0x7f11022c;

  public static final int path_password_strike_through = 0x7f11022d;

  public static final int permission_camera = 0x7f11022e;

  public static final int permission_external_storage = 0x7f11022f;

  public static final int policy_agree = 0x7f110230;

  public static final int policy_disagree = 0x7f110231;

  public static final int policy_granted_content = 0x7f110232;

  public static final int policy_granted_content1 = 0x7f110233;

  public static final int policy_granted_content2 = 0x7f110234;

  public static final int policy_granted_content3 = 0x7f110235;

  public static final int policy_granted_email = 0x7f110236;

  public static final int policy_note = 0x7f110237;

  public static final int policy_xf_right = 0x7f110238;

  public static final int policy_xf_user = 0x7f110239;

  public static final int policy_xfzm_child = 0x7f11023a;

  public static final int policy_xfzm_collect = 0x7f11023b;

  public static final int policy_xfzm_right = 0x7f11023c;

  public static final int policy_xfzm_third_share = 0x7f11023d;

  public static final int policy_xfzm_user = 0x7f11023e;

  public static final int pop = 0x7f11023f;

  public static final int previous = 0x7f110240;

  public static final int qr_code = 0x7f110241;

  /**
   * Offset 0x242, which is 578. In this queen_log_license_verify_feature_msg_ run, the suffixes 0
   * through 4 come before "max". Digits 0x30 to 0x34 all sort below 'm' (0x6d), so "max" closes
   * the run at 0x7f110247.
   */
  public static final int queen_log_license_verify_feature_msg_0 = 0x7f110242;

  public static final int queen_log_license_verify_feature_msg_1 = 0x7f110243;

  public static final int queen_log_license_verify_feature_msg_2 = 0x7f110244;

  public static final int queen_log_license_verify_feature_msg_3 = 0x7f110245;

  public static final int queen_log_license_verify_feature_msg_4 = 0x7f110246;

  public static final int queen_log_license_verify_feature_msg_max = 0x7f110247;

  /**
   * This run goes through suffixes 0 to 8 and then "max". Its values run 0x7f110248 through
   * 0x7f110251, ten entries in all, which matches nine single-digit suffixes plus one "max".
   */
  public static final int queen_log_license_verify_msg_0 = 0x7f110248;

  public static final int queen_log_license_verify_msg_1 = 0x7f110249;

  public static final int queen_log_license_verify_msg_2 = 0x7f11024a;

  public static final int queen_log_license_verify_msg_3 = 0x7f11024b;

  public static final int queen_log_license_verify_msg_4 = 0x7f11024c;

  public static final int queen_log_license_verify_msg_5 = 0x7f11024d;

  public static final int queen_log_license_verify_msg_6 = 0x7f11024e;

  public static final int queen_log_license_verify_msg_7 = 0x7f11024f;

  public static final int queen_log_license_verify_msg_8 = 0x7f110250;

  public static final int queen_log_license_verify_msg_max = 0x7f110251;

  public static final int queen_log_result_detect_face_none = 0x7f110252;

  public static final int queen_log_result_detect_face_num = 0x7f110253;

  public static final int queen_log_result_failed = 0x7f110254;

  public static final int queen_log_result_file_error = 0x7f110255;

  public static final int queen_log_result_file_not_exist = 0x7f110256;

  public static final int queen_log_result_file_unzip_error = 0x7f110257;

  public static final int queen_log_result_invalid_handle = 0x7f110258;

  public static final int queen_log_result_invalid_params = 0x7f110259;

  public static final int queen_log_result_net_error = 0x7f11025a;

  public static final int queen_log_result_no_effect = 0x7f11025b;

  public static final int queen_log_result_timeout = 0x7f11025c;

  public static final int record_device_connect_name = 0x7f11025d;

  public static final int refueling_packs_payment_agreement = 0x7f11025e;

  public static final int rescan = 0x7f11025f;

  public static final int rights_dialog_link_title1 = 0x7f110260;

  public static final int rights_dialog_link_title2 = 0x7f110261;

  public static final int safety_track = 0x7f110262;

  public static final int scan_my_devices = 0x7f110263;

  public static final int search_menu_title = 0x7f110264;

  public static final int setting_video_fps = 0x7f110265;

  public static final int setting_video_ratio = 0x7f110266;

  public static final int setting_video_size = 0x7f110267;

  public static final int simple_transformation = 0x7f110268;

  public static final int single_connect_dialog_link_title = 0x7f110269;

  public static final int single_join_btn_link_title = 0x7f11026a;

  public static final int single_joining_btn_link_title = 0x7f11026b;

  public static final int skip = 0x7f11026c;

  public static final int slide_1_desc = 0x7f11026d;

  public static final int slide_1_title = 0x7f11026e;

  public static final int slide_2_desc = 0x7f11026f;

  public static final int slide_2_title = 0x7f110270;

  public static final int slide_3_desc = 0x7f110271;

  public static final int slide_3_title = 0x7f110272;

  public static final int slide_4_desc = 0x7f110273;

  public static final int slide_4_title = 0x7f110274;

  public static final int slides_ended = 0x7f110275;

  public static final int spinner_transformation = 0x7f110276;

  /**
   * Offset 0x277, which is 631. The srl_ names here are ordered by their next word, so "component"
   * and "content" come before "footer", which comes before "header". Within each group the
   * suffixes follow the same character rule.
   */
  public static final int srl_component_falsify = 0x7f110277;

  public static final int srl_content_empty = 0x7f110278;

  public static final int srl_footer_failed = 0x7f110279;

  public static final int srl_footer_finish = 0x7f11027a;

  public static final int srl_footer_loading = 0x7f11027b;

  public static final int srl_footer_nothing = 0x7f11027c;

  public static final int srl_footer_pulling = 0x7f11027d;

  public static final int srl_footer_refreshing = 0x7f11027e;

  public static final int srl_footer_release = 0x7f11027f;

  public static final int srl_header_failed = 0x7f110280;

  public static final int srl_header_finish = 0x7f110281;

  public static final int srl_header_loading = 0x7f110282;

  public static final int srl_header_pulling = 0x7f110283;

  public static final int srl_header_refreshing = 0x7f110284;

  public static final int srl_header_release = 0x7f110285;

  /**
   * srl_header_secondary (0x286) sorts before srl_header_update (0x287) because 's' is less than
   * 'u'. This is character order, not any order in which the values might be used.
   */
  public static final int srl_header_secondary = 0x7f110286;

  public static final int srl_header_update = 0x7f110287;

  public static final int start = 0x7f110288;

  public static final int status_bar_notification_info_overflow = 0x7f110289;

  public static final int string_battery_permission_content = 0x7f11028a;

  public static final int string_battery_permission_title = 0x7f11028b;

  public static final int string_ble_permission_content = 0x7f11028c;

  public static final int string_ble_permission_title = 0x7f11028d;

  public static final int string_bluetooth_permission_content = 0x7f11028e;

  public static final int string_bluetooth_permission_title = 0x7f11028f;

  public static final int string_camera_mike_permission_content = 0x7f110290;

  public static final int string_camera_mike_permission_title = 0x7f110291;

  public static final int string_camera_permission_content = 0x7f110292;

  public static final int string_camera_permission_title = 0x7f110293;

  public static final int string_camera_setting_non_able = 0x7f110294;

  public static final int string_contact_permission_content = 0x7f110295;

  public static final int string_contact_permission_title = 0x7f110296;

  public static final int string_dialog_acc_off_line = 0x7f110297;

  public static final int string_mike_permission_content = 0x7f110298;

  public static final int string_mike_permission_title = 0x7f110299;

  public static final int string_no_equity_tip = 0x7f11029a;

  public static final int string_photo_permission_content = 0x7f11029b;

  public static final int string_photo_permission_title = 0x7f11029c;

  public static final int string_photo_update_permission_content = 0x7f11029d;

  public static final int string_store_permission_content = 0x7f11029e;

  public static final int string_store_permission_title = 0x7f11029f;

  public static final int subscription_monthly_agreement_format2 = 0x7f1102a0;

  public static final int subscription_monthly_auto_renewal_greement = 0x7f1102a1;

  public static final int subscription_monthly_auto_renewal_service_greement = 0x7f1102a2;

  public static final int subscription_monthly_service_notice = 0x7f1102a3;

  public static final int tel = 0x7f1102a4;

  public static final int textview_ble_reconn_link_title = 0x7f1102a5;

  public static final int tips_scan_code = 0x7f1102a6;

  public static final int title_activity_login = 0x7f1102a7;

  public static final int title_activity_views_slider = 0x7f1102a8;

  public static final int title_fragment_slider = 0x7f1102a9;

  public static final int title_person_info_collect = 0x7f1102aa;

  /**
   * Offset 0x2ab, which is 683, is the first toast_ name. toast_ names run through offset 0x2c3
   * (707), 25 consecutive values.
   */
  public static final int toast_film_incomplete = 0x7f1102ab;

  public static final int toast_film_inoperable = 0x7f1102ac;

  public static final int toast_film_inoperable_current_subtitle = 0x7f1102ad;

  public static final int toast_film_inoperable_subtitle = 0x7f1102ae;

  public static final int toast_film_processing = 0x7f1102af;

  public static final int toast_real_subtitle_close = 0x7f1102b0;

  public static final int toast_real_subtitle_open = 0x7f1102b1;

  public static final int toast_record_first = 0x7f1102b2;

  public static final int toast_record_quick_click = 0x7f1102b3;

  public static final int toast_save_mem_failure = 0x7f1102b4;

  public static final int toast_save_mem_not_enough = 0x7f1102b5;

  public static final int toast_video_failure_audio_opr = 0x7f1102b6;

  public static final int toast_video_failure_subtitle = 0x7f1102b7;

  public static final int toast_video_network_error = 0x7f1102b8;

  public static final int toast_video_network_failure = 0x7f1102b9;

  public static final int toast_video_pause_subtitle = 0x7f1102ba;

  public static final int toast_video_processing_subtitle = 0x7f1102bb;

  public static final int toast_video_save_failure = 0x7f1102bc;

  public static final int toast_video_server_failure = 0x7f1102bd;

  public static final int toast_video_signature_expired = 0x7f1102be;

  public static final int toast_video_success_opr = 0x7f1102bf;

  public static final int toast_video_success_subtitle = 0x7f1102c0;

  public static final int toast_video_time_not_enough = 0x7f1102c1;

  public static final int toast_word_no_has_initialWord = 0x7f1102c2;

  public static final int toast_word_success_subtitle = 0x7f1102c3;

  public static final int toss_transformation = 0x7f1102c4;

  public static final int tv_i_know = 0x7f1102c5;

  public static final int tv_video_guide_content = 0x7f1102c6;

  public static final int tv_video_guide_content_use = 0x7f1102c7;

  public static final int tv_welcome_use = 0x7f1102c8;

  public static final int txt_already_latest_version = 0x7f1102c9;

  public static final int txt_assign_right = 0x7f1102ca;

  public static final int txt_assign_right_notice = 0x7f1102cb;

  public static final int txt_audio_backup = 0x7f1102cc;

  public static final int txt_audio_space = 0x7f1102cd;

  public static final int txt_device_name = 0x7f1102ce;

  public static final int txt_find_latest_version = 0x7f1102cf;

  public static final int txt_firmware_version = 0x7f1102d0;

  public static final int txt_greater_than = 0x7f1102d1;

  public static final int txt_management_device = 0x7f1102d2;

  /**
   * txt_my_history_k1_right (0x2d3) comes before txt_my_k1_right (0x2d4) because 'h' is less than
   * 'k'. That name is in turn a prefix of txt_my_k1_rights (0x2d5), so it sorts ahead of it.
   */
  public static final int txt_my_history_k1_right = 0x7f1102d3;

  public static final int txt_my_k1_right = 0x7f1102d4;

  public static final int txt_my_k1_rights = 0x7f1102d5;

  public static final int txt_point = 0x7f1102d6;

  public static final int txt_share_right = 0x7f1102d7;

  public static final int txt_srt_delete = 0x7f1102d8;

  public static final int txt_srt_read = 0x7f1102d9;

  public static final int txt_tx_name = 0x7f1102da;

  public static final int txt_weaken_beauty = 0x7f1102db;

  /**
   * Offset 0x2dc, which is 732, is the first of the unified_ names. They continue through offset
   * 0x322 (802), 71 consecutive constants.
   */
  public static final int unified_btn_one_key_login = 0x7f1102dc;

  public static final int unified_clickable_label_privacy_policy = 0x7f1102dd;

  public static final int unified_clickable_label_user_agreement = 0x7f1102de;

  public static final int unified_dialog_sure = 0x7f1102df;

  public static final int unified_error_password = 0x7f1102e0;

  public static final int unified_error_tip_login_limit = 0x7f1102e1;

  public static final int unified_error_tip_password_login = 0x7f1102e2;

  public static final int unified_error_tip_password_register = 0x7f1102e3;

  public static final int unified_error_tip_phone = 0x7f1102e4;

  public static final int unified_error_tip_verify_code = 0x7f1102e5;

  public static final int unified_error_wx_isbind = 0x7f1102e6;

  public static final int unified_hint_graphic_verify_code = 0x7f1102e7;

  public static final int unified_hint_password = 0x7f1102e8;

  public static final int unified_hint_password_tip = 0x7f1102e9;

  /**
   * unified_hint_phone (0x2ea) comes before unified_hint_phone_number (0x2eb), which comes before
   * unified_hint_phone_number_2 (0x2ec). Each is a prefix of the next, and a shorter prefix always
   * sorts first.
   */
  public static final int unified_hint_phone = 0x7f1102ea;

  public static final int unified_hint_phone_number = 0x7f1102eb;

  public static final int unified_hint_phone_number_2 = 0x7f1102ec;

  public static final int unified_hint_register_password = 0x7f1102ed;

  public static final int unified_hint_register_reference = 0x7f1102ee;

  public static final int unified_hint_user_account = 0x7f1102ef;

  public static final int unified_hint_verify_code = 0x7f1102f0;

  public static final int unified_hint_verify_code_2 = 0x7f1102f1;

  public static final int unified_hint_verify_code_tip = 0x7f1102f2;

  public static final int unified_input_pwd_again = 0x7f1102f3;

  public static final int unified_invalid_code = 0x7f1102f4;

  public static final int unified_length_max_password = 0x7f1102f5;

  public static final int unified_length_max_phone = 0x7f1102f6;

  /**
   * The mixed-case suffix does not change the order here. After "unified_length_max_", 'p' in
   * "phone" is less than 'r' in "recommendInfo", so this name follows the _phone entry with value
   * 0x7f1102f7.
   */
  public static final int unified_length_max_recommendInfo = 0x7f1102f7;

  public static final int unified_login_code_get_code = 0x7f1102f8;

  public static final int unified_login_code_time = 0x7f1102f9;

  public static final int unified_login_text_other = 0x7f1102fa;

  public static final int unified_login_text_wechat = 0x7f1102fb;

  public static final int unified_milliseconds_gradually = 0x7f1102fc;

  public static final int unified_milliseconds_toggle_anim = 0x7f1102fd;

  public static final int unified_net_error = 0x7f1102fe;

  public static final int unified_page_title_bind_phone = 0x7f1102ff;

  public static final int unified_page_title_forgot_password = 0x7f110300;

  public static final int unified_page_title_register = 0x7f110301;

  public static final int unified_phone_no_register = 0x7f110302;

  public static final int unified_privacy_text_and = 0x7f110303;

  public static final int unified_privacy_text_dunhao = 0x7f110304;

  public static final int unified_privacy_text_granting_to_elsavia = 0x7f110305;

  public static final int unified_privacy_text_granting_to_elsavia_andthree = 0x7f110306;

  public static final int unified_pwd_reset_success = 0x7f110307;

  public static final int unified_pwd_un_same = 0x7f110308;

  public static final int unified_region_dialog_title = 0x7f110309;

  public static final int unified_register_password_tps = 0x7f11030a;

  public static final int unified_reset_pwd_error = 0x7f11030b;

  public static final int unified_resetpassword_success = 0x7f11030c;

  /**
   * Offset 0x30d, which is 781. Because these are compile-time constants, any of them, this one
   * included, can be used directly as a case label in a switch on an int. No two labels taken from
   * this class can clash, because all values are distinct.
   */
  public static final int unified_text_agree = 0x7f11030d;

  public static final int unified_text_cancel = 0x7f11030e;

  public static final int unified_text_direct_login = 0x7f11030f;

  public static final int unified_text_do_login = 0x7f110310;

  public static final int unified_text_forget_password = 0x7f110311;

  public static final int unified_text_get_verify_code = 0x7f110312;

  public static final int unified_text_goto_register = 0x7f110313;

  public static final int unified_text_logging = 0x7f110314;

  public static final int unified_text_onekey_login = 0x7f110315;

  public static final int unified_text_password_login = 0x7f110316;

  public static final int unified_text_phone_registered = 0x7f110317;

  public static final int unified_text_phone_unregister = 0x7f110318;

  public static final int unified_text_register = 0x7f110319;

  public static final int unified_text_resend_verify_code = 0x7f11031a;

  public static final int unified_text_verify_code_login = 0x7f11031b;

  public static final int unified_toast_aware_failed_wechat = 0x7f11031c;

  public static final int unified_toast_login_failed = 0x7f11031d;

  public static final int unified_toast_login_failed_auto_change = 0x7f11031e;

  public static final int unified_toast_one_key_login_failed = 0x7f11031f;

  public static final int unified_toast_please_agree_privacy = 0x7f110320;

  public static final int unified_user_center_reset = 0x7f110321;

  public static final int unified_user_name_formatter_invalid = 0x7f110322;

  /**
   * Offset 0x323, which is 803. The update_dialog_ names order by their next word: "btn", "not",
   * "quit", then "version", with values 0x323 through 0x326.
   */
  public static final int update_dialog_btn_txt = 0x7f110323;

  public static final int update_dialog_not_btn_txt = 0x7f110324;

  public static final int update_dialog_quit_btn_txt = 0x7f110325;

  public static final int update_dialog_version_tip = 0x7f110326;

  public static final int use_camera = 0x7f110327;

  public static final int use_location = 0x7f110328;

  public static final int use_permiss = 0x7f110329;

  public static final int use_storage_in = 0x7f11032a;

  public static final int use_storage_out = 0x7f11032b;

  public static final int vertical_flip = 0x7f11032c;

  public static final int vertical_shut = 0x7f11032d;

  public static final int welcome = 0x7f11032e;

  public static final int worth_buy_enjoy_packs = 0x7f11032f;

  public static final int worth_buy_refueling_packs = 0x7f110330;

  /**
   * Last entry, at offset 0x331, which is 817, so the class holds 818 constants. Every value is
   * positive as a Java int: the top byte 0x7f leaves the sign bit clear, and the largest value
   * here is still below Integer.MAX_VALUE (0x7fffffff). Because the values are contiguous and in
   * name order, any entry placed by name would need every later value moved up by one to keep both
   * properties.
   */
  public static final int zoom_out = 0x7f110331;
}
