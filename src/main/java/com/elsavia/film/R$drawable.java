/*
 * Gives each drawable resource of the app a named int identifier, so Java code can pass a drawable
 * to platform lookups such as Resources.getDrawable(int) or ContextCompat.getDrawable(Context,
 * int) by name instead of by a raw number. The type holds only public static final int constants
 * and a private constructor, with no methods, no instances and no state that changes. Each value
 * is exactly one above the value declared before it, so every identifier is distinct, and all of
 * them share the upper half 0x7f08. Code compiled against a constant embeds its literal, so an
 * edited value reaches only callers that are compiled again.
 */
package com.elsavia.film;

/**
 * The dollar sign belongs to this top-level class's own name, so references must be written
 * R$drawable. The form R.drawable would denote a member type named drawable inside a class R,
 * which is a different type altogether. Because the class is final, no subclass can declare fields
 * that hide these constants.
 */
public final class R$drawable {
    /**
     * Private, so no code outside the class can create an instance; since every member is static,
     * an instance would hold nothing.
     */
    private R$drawable() {}

    /**
     * Lowest value in the class, with low 16 bits 0x0020 (32). Each later declaration is one above
     * the one before it, so a constant equals 0x7f080020 plus its zero-based position. For
     * example, abc_btn_borderless_material is third in line, so its value is 0x7f080020 + 2 =
     * 0x7f080022. In decimal this first value is 2130706432 + 524320 = 2131230752, which is how an
     * id usually appears when it is logged as a plain int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080020;

    /**
     * Because the value is a compile-time constant, it can serve as a case label in a switch on a
     * drawable id. No two constants here are equal, so any set of them can share one switch
     * without a duplicate-label error.
     */
    public static final int abc_action_bar_item_background_material = 0x7f080021;

    public static final int abc_btn_borderless_material = 0x7f080022;

    public static final int abc_btn_check_material = 0x7f080023;

    public static final int abc_btn_check_material_anim = 0x7f080024;

    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080025;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080026;

    public static final int abc_btn_colored_material = 0x7f080027;

    public static final int abc_btn_default_mtrl_shape = 0x7f080028;

    public static final int abc_btn_radio_material = 0x7f080029;

    public static final int abc_btn_radio_material_anim = 0x7f08002a;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08002b;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08002c;

    /**
     * Order follows a character-by-character comparison of the names, so _00001 comes before
     * _00012, and both come after the radio entries because 's' sorts after 'r'. This value,
     * 0x7f08002d, is 0x2d − 0x20 = 13 positions after the first constant.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08002d;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08002e;

    public static final int abc_cab_background_internal_bg = 0x7f08002f;

    public static final int abc_cab_background_top_material = 0x7f080030;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080031;

    public static final int abc_control_background_material = 0x7f080032;

    public static final int abc_dialog_material_background = 0x7f080033;

    public static final int abc_edit_text_material = 0x7f080034;

    public static final int abc_ic_ab_back_material = 0x7f080035;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080036;

    public static final int abc_ic_clear_material = 0x7f080037;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080038;

    public static final int abc_ic_go_search_api_material = 0x7f080039;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08003a;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08003b;

    public static final int abc_ic_menu_overflow_material = 0x7f08003c;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08003d;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08003e;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08003f;

    public static final int abc_ic_search_api_material = 0x7f080040;

    public static final int abc_ic_voice_search_api_material = 0x7f080041;

    /**
     * Names that differ only in a _dark or _light ending hold separate values one apart, here
     * 0x7f080042 and 0x7f080043. Nothing in this class ties one to the other, so code that
     * switches between them must name each field itself.
     */
    public static final int abc_item_background_holo_dark = 0x7f080042;

    public static final int abc_item_background_holo_light = 0x7f080043;

    public static final int abc_list_divider_material = 0x7f080044;

    public static final int abc_list_divider_mtrl_alpha = 0x7f080045;

    public static final int abc_list_focused_holo = 0x7f080046;

    public static final int abc_list_longpressed_holo = 0x7f080047;

    public static final int abc_list_pressed_holo_dark = 0x7f080048;

    public static final int abc_list_pressed_holo_light = 0x7f080049;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08004a;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f08004b;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f08004c;

    public static final int abc_list_selector_disabled_holo_light = 0x7f08004d;

    public static final int abc_list_selector_holo_dark = 0x7f08004e;

    public static final int abc_list_selector_holo_light = 0x7f08004f;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080050;

    public static final int abc_popup_background_mtrl_mult = 0x7f080051;

    public static final int abc_ratingbar_indicator_material = 0x7f080052;

    public static final int abc_ratingbar_material = 0x7f080053;

    public static final int abc_ratingbar_small_material = 0x7f080054;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080055;

    /**
     * Frame-numbered names keep their zero padding, so text order matches numeric order here: _000
     * is 0x7f080056 and _005 is 0x7f080057.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080056;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080057;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080058;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080059;

    public static final int abc_seekbar_thumb_material = 0x7f08005a;

    public static final int abc_seekbar_tick_mark_material = 0x7f08005b;

    public static final int abc_seekbar_track_material = 0x7f08005c;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f08005d;

    public static final int abc_spinner_textfield_background_material = 0x7f08005e;

    public static final int abc_star_black_48dp = 0x7f08005f;

    public static final int abc_star_half_black_48dp = 0x7f080060;

    public static final int abc_switch_thumb_material = 0x7f080061;

    public static final int abc_switch_track_mtrl_alpha = 0x7f080062;

    public static final int abc_tab_indicator_material = 0x7f080063;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080064;

    public static final int abc_text_cursor_material = 0x7f080065;

    public static final int abc_text_select_handle_left_mtrl = 0x7f080066;

    public static final int abc_text_select_handle_middle_mtrl = 0x7f080067;

    public static final int abc_text_select_handle_right_mtrl = 0x7f080068;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080069;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f08006a;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08006b;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08006c;

    public static final int abc_textfield_search_material = 0x7f08006d;

    /**
     * Closes the run of 79 constants whose names begin abc_, from 0x7f080020 to 0x7f08006e. The
     * count is 0x6e − 0x20 = 0x4e = 78 steps, plus the starting entry.
     */
    public static final int abc_vector_test = 0x7f08006e;

    /**
     * Every value must match the entry that the app's packaged resource table holds under the same
     * name. Where the two differ, a lookup such as Resources.getDrawable(int) returns whichever
     * drawable sits at that number, or throws Resources.NotFoundException if none does. Neither
     * outcome is caught when this class is compiled.
     */
    public static final int audio_beautity_dialog_bg = 0x7f08006f;

    public static final int audio_beautity_title_indicate = 0x7f080070;

    public static final int audio_content_item_not_select_bg = 0x7f080071;

    public static final int audio_content_item_selected_bg = 0x7f080072;

    public static final int audio_content_item_setting_bg = 0x7f080073;

    /**
     * Neighbouring names never share a value: avd_hide_password is 0x7f080074 and
     * avd_show_password is 0x7f080075. Swapping the two in calling code swaps what is drawn, and
     * neither the compiler nor the resource lookup reports it.
     */
    public static final int avd_hide_password = 0x7f080074;

    public static final int avd_show_password = 0x7f080075;

    public static final int beauty_seekbar_progress = 0x7f080076;

    public static final int bg_device_status = 0x7f080077;

    public static final int ble_open_tip_image = 0x7f080078;

    public static final int btn_back_normal = 0x7f080079;

    public static final int btn_back_pressed = 0x7f08007a;

    public static final int btn_back_selector = 0x7f08007b;

    public static final int btn_checkbox_checked_mtrl = 0x7f08007c;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08007d;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f08007e;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08007f;

    /**
     * Despite its name, btn_none is an ordinary id, 0x7f080080, not a sentinel. No constant in the
     * class is 0, the value the platform reserves as Resources.ID_NULL for "no resource".
     */
    public static final int btn_none = 0x7f080080;

    public static final int btn_radio_off_mtrl = 0x7f080081;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080082;

    public static final int btn_radio_on_mtrl = 0x7f080083;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080084;

    public static final int camera_switch_cover_bg = 0x7f080085;

    /**
     * A name sorts before any longer name that begins with it, so camera_switch_cover_bg
     * (0x7f080085) comes directly before camera_switch_cover_bg1, which is 0x7f080086.
     */
    public static final int camera_switch_cover_bg1 = 0x7f080086;

    /**
     * The double underscore is part of this identifier and must be typed as it stands. Since '_'
     * (0x5f) is below 'b' (0x62), this entry sorts ahead of circle_btn_bg, which follows at
     * 0x7f080088.
     */
    public static final int circle_btn__disable_bg = 0x7f080087;

    public static final int circle_btn_bg = 0x7f080088;

    public static final int circle_btn_bg_selector = 0x7f080089;

    /**
     * Opens the 27 corner_ constants, which run from 0x7f08008a to 0x7f0800a4 (0xa4 − 0x8a = 26
     * steps, plus one).
     */
    public static final int corner_beauty_cancel_btn_bg = 0x7f08008a;

    public static final int corner_beauty_mana_btn_bg = 0x7f08008b;

    public static final int corner_dialog_center = 0x7f08008c;

    public static final int corner_dialog_common = 0x7f08008d;

    public static final int corner_film_item_image = 0x7f08008e;

    public static final int corner_join_btn_bg = 0x7f08008f;

    public static final int corner_join_btn_nenable_bg = 0x7f080090;

    public static final int corner_scan_retry_search_btn_bg = 0x7f080091;

    public static final int corner_seekbar_indicated_bg = 0x7f080092;

    public static final int corner_single_join_btn_bg = 0x7f080093;

    public static final int corner_single_joining_btn_bg = 0x7f080094;

    public static final int corner_update_quit_app_btn_bg = 0x7f080095;

    public static final int corner_view_active = 0x7f080096;

    /**
     * corner_view_cancel, corner_view_cancel_bg and corner_view_cancel_new take 0x7f080097 to
     * 0x7f080099, and corner_view_ok and corner_view_ok_new take 0x7f08009e and 0x7f08009f. A _new
     * ending marks a separate id; nothing in this class redirects the older name to it.
     */
    public static final int corner_view_cancel = 0x7f080097;

    public static final int corner_view_cancel_bg = 0x7f080098;

    public static final int corner_view_cancel_new = 0x7f080099;

    public static final int corner_view_confirm_bg = 0x7f08009a;

    public static final int corner_view_disable = 0x7f08009b;

    public static final int corner_view_film_opt = 0x7f08009c;

    public static final int corner_view_item_bg = 0x7f08009d;

    public static final int corner_view_ok = 0x7f08009e;

    public static final int corner_view_ok_new = 0x7f08009f;

    public static final int corner_view_rename_et = 0x7f0800a0;

    public static final int corner_view_rename_et_err = 0x7f0800a1;

    public static final int corner_view_toast = 0x7f0800a2;

    public static final int corner_view_todo = 0x7f0800a3;

    public static final int corner_view_transparent_7a = 0x7f0800a4;

    /**
     * Worked position check: 0x7f0800a5 − 0x7f080020 = 0x85 = 133, so design_fab_background sits
     * at zero-based position 133 and is the 134th constant in the class.
     */
    public static final int design_fab_background = 0x7f0800a5;

    public static final int design_ic_visibility = 0x7f0800a6;

    public static final int design_ic_visibility_off = 0x7f0800a7;

    public static final int design_password_eye = 0x7f0800a8;

    public static final int design_snackbar_background = 0x7f0800a9;

    /**
     * The seven dialog_switch_ entries occupy 0x7f0800aa to 0x7f0800b0. The thumb names come
     * before the track names, and within each group the bare name precedes its suffixed variants.
     */
    public static final int dialog_switch_thumb = 0x7f0800aa;

    public static final int dialog_switch_thumb_enable = 0x7f0800ab;

    public static final int dialog_switch_thumb_unable = 0x7f0800ac;

    public static final int dialog_switch_track = 0x7f0800ad;

    public static final int dialog_switch_track_off = 0x7f0800ae;

    public static final int dialog_switch_track_on = 0x7f0800af;

    public static final int dialog_switch_track_unable = 0x7f0800b0;

    public static final int divider = 0x7f0800b1;

    public static final int error_view_fail = 0x7f0800b2;

    /**
     * Begins the 79 exo_ constants, from 0x7f0800b3 to 0x7f080101. The run crosses the point where
     * the low 16 bits go from 0x00ff to 0x0100, between exo_styled_controls_subtitle_off and
     * exo_styled_controls_subtitle_on, and the one-step rule holds across that point.
     */
    public static final int exo_controls_fastforward = 0x7f0800b3;

    public static final int exo_controls_fullscreen_enter = 0x7f0800b4;

    public static final int exo_controls_fullscreen_exit = 0x7f0800b5;

    public static final int exo_controls_next = 0x7f0800b6;

    public static final int exo_controls_pause = 0x7f0800b7;

    public static final int exo_controls_play = 0x7f0800b8;

    public static final int exo_controls_previous = 0x7f0800b9;

    public static final int exo_controls_repeat_all = 0x7f0800ba;

    public static final int exo_controls_repeat_off = 0x7f0800bb;

    public static final int exo_controls_repeat_one = 0x7f0800bc;

    public static final int exo_controls_rewind = 0x7f0800bd;

    public static final int exo_controls_shuffle_off = 0x7f0800be;

    public static final int exo_controls_shuffle_on = 0x7f0800bf;

    public static final int exo_controls_vr = 0x7f0800c0;

    public static final int exo_edit_mode_logo = 0x7f0800c1;

    public static final int exo_ic_audiotrack = 0x7f0800c2;

    public static final int exo_ic_check = 0x7f0800c3;

    public static final int exo_ic_chevron_left = 0x7f0800c4;

    public static final int exo_ic_chevron_right = 0x7f0800c5;

    public static final int exo_ic_default_album_image = 0x7f0800c6;

    public static final int exo_ic_forward = 0x7f0800c7;

    public static final int exo_ic_fullscreen_enter = 0x7f0800c8;

    public static final int exo_ic_fullscreen_exit = 0x7f0800c9;

    public static final int exo_ic_pause_circle_filled = 0x7f0800ca;

    public static final int exo_ic_play_circle_filled = 0x7f0800cb;

    public static final int exo_ic_rewind = 0x7f0800cc;

    public static final int exo_ic_settings = 0x7f0800cd;

    public static final int exo_ic_skip_next = 0x7f0800ce;

    public static final int exo_ic_skip_previous = 0x7f0800cf;

    public static final int exo_ic_speed = 0x7f0800d0;

    public static final int exo_ic_subtitle_off = 0x7f0800d1;

    public static final int exo_ic_subtitle_on = 0x7f0800d2;

    /**
     * Every exo_ic_ name sorts before every exo_icon_ name, because after the shared exo_ic one
     * has '_' and the other has 'o', and '_' is lower. So exo_ic_subtitle_on at 0x7f0800d2 is
     * followed directly by this entry at 0x7f0800d3.
     */
    public static final int exo_icon_circular_play = 0x7f0800d3;

    public static final int exo_icon_fastforward = 0x7f0800d4;

    public static final int exo_icon_fullscreen_enter = 0x7f0800d5;

    public static final int exo_icon_fullscreen_exit = 0x7f0800d6;

    public static final int exo_icon_next = 0x7f0800d7;

    public static final int exo_icon_pause = 0x7f0800d8;

    public static final int exo_icon_play = 0x7f0800d9;

    public static final int exo_icon_previous = 0x7f0800da;

    public static final int exo_icon_repeat_all = 0x7f0800db;

    public static final int exo_icon_repeat_off = 0x7f0800dc;

    public static final int exo_icon_repeat_one = 0x7f0800dd;

    public static final int exo_icon_rewind = 0x7f0800de;

    public static final int exo_icon_shuffle_off = 0x7f0800df;

    public static final int exo_icon_shuffle_on = 0x7f0800e0;

    public static final int exo_icon_stop = 0x7f0800e1;

    public static final int exo_icon_vr = 0x7f0800e2;

    public static final int exo_notification_fastforward = 0x7f0800e3;

    public static final int exo_notification_next = 0x7f0800e4;

    public static final int exo_notification_pause = 0x7f0800e5;

    public static final int exo_notification_play = 0x7f0800e6;

    public static final int exo_notification_previous = 0x7f0800e7;

    public static final int exo_notification_rewind = 0x7f0800e8;

    public static final int exo_notification_small_icon = 0x7f0800e9;

    public static final int exo_notification_stop = 0x7f0800ea;

    public static final int exo_rounded_rectangle = 0x7f0800eb;

    /**
     * The 22 exo_styled_controls_ entries, 0x7f0800ec to 0x7f080101, repeat many action names from
     * exo_controls_ and exo_icon_ above, each with its own value. For example, exo_controls_play,
     * exo_icon_play and exo_styled_controls_play are 0x7f0800b8, 0x7f0800d9 and 0x7f0800f5.
     */
    public static final int exo_styled_controls_audiotrack = 0x7f0800ec;

    public static final int exo_styled_controls_check = 0x7f0800ed;

    public static final int exo_styled_controls_fastforward = 0x7f0800ee;

    public static final int exo_styled_controls_fullscreen_enter = 0x7f0800ef;

    public static final int exo_styled_controls_fullscreen_exit = 0x7f0800f0;

    public static final int exo_styled_controls_next = 0x7f0800f1;

    public static final int exo_styled_controls_overflow_hide = 0x7f0800f2;

    public static final int exo_styled_controls_overflow_show = 0x7f0800f3;

    public static final int exo_styled_controls_pause = 0x7f0800f4;

    public static final int exo_styled_controls_play = 0x7f0800f5;

    public static final int exo_styled_controls_previous = 0x7f0800f6;

    public static final int exo_styled_controls_repeat_all = 0x7f0800f7;

    public static final int exo_styled_controls_repeat_off = 0x7f0800f8;

    public static final int exo_styled_controls_repeat_one = 0x7f0800f9;

    public static final int exo_styled_controls_rewind = 0x7f0800fa;

    public static final int exo_styled_controls_settings = 0x7f0800fb;

    public static final int exo_styled_controls_shuffle_off = 0x7f0800fc;

    public static final int exo_styled_controls_shuffle_on = 0x7f0800fd;

    public static final int exo_styled_controls_speed = 0x7f0800fe;

    public static final int exo_styled_controls_subtitle_off = 0x7f0800ff;

    /**
     * First value whose low half reaches 0x0100 (256). The upper half is still 0x7f08, so masking
     * with 0xffff0000 gives 0x7f080000 here, just as it does for 0x7f080020.
     */
    public static final int exo_styled_controls_subtitle_on = 0x7f080100;

    public static final int exo_styled_controls_vr = 0x7f080101;

    /**
     * Starts the 260 constants that begin film_, from 0x7f080102 to 0x7f080205 (0x205 − 0x102 =
     * 0x103 = 259 steps, plus this one). The first 25 of them begin film_base_ and end at
     * 0x7f08011a.
     */
    public static final int film_base_icon_back_left_dark_vector = 0x7f080102;

    public static final int film_base_icon_back_left_light_vector = 0x7f080103;

    public static final int film_base_icon_close_x_dark_vector = 0x7f080104;

    public static final int film_base_icon_close_x_light_round_background_vector = 0x7f080105;

    public static final int film_base_icon_more_common_vector = 0x7f080106;

    public static final int film_base_icon_rotundity_check_selected_blue_vector = 0x7f080107;

    public static final int film_base_icon_rotundity_check_uncheck_black_vector = 0x7f080108;

    public static final int film_base_icon_rotundity_check_uncheck_gray_vector = 0x7f080109;

    public static final int film_base_icon_rotundity_check_uncheck_white_vector = 0x7f08010a;

    public static final int film_base_icon_round_clear_content_light_vector = 0x7f08010b;

    /**
     * A field name carries the whole resource name, however long, because name and entry are
     * matched exactly. Renaming the field on its own breaks every reference to it at compile time
     * and leaves the resource as it was.
     */
    public static final int film_base_selector_corners_radius_24dp_solid_color_normal_f3f3f3_pressed_88f3f3f3 = 0x7f08010c;

    public static final int film_base_selector_rotundity_checked_blue_uncheck_gray = 0x7f08010d;

    public static final int film_base_selector_rotundity_selected_blue_unselect_black = 0x7f08010e;

    public static final int film_base_selector_rotundity_selected_blue_unselect_gray = 0x7f08010f;

    public static final int film_base_selector_rotundity_selected_blue_unselect_white = 0x7f080110;

    public static final int film_base_shape_corners_radius_12dp_solid_color_light_minor = 0x7f080111;

    public static final int film_base_shape_corners_radius_12dp_stroke_0_5dp_33000000 = 0x7f080112;

    public static final int film_base_shape_corners_radius_24dp_solid_color_light_minor = 0x7f080113;

    public static final int film_base_shape_corners_radius_24dp_stroke_0_5dp_33000000 = 0x7f080114;

    public static final int film_base_shape_radius_15dp_solid_4d4d4d = 0x7f080115;

    public static final int film_base_shape_radius_15dp_solid_b0000000 = 0x7f080116;

    public static final int film_base_shape_radius_16dp_solid_1e1e1f = 0x7f080117;

    public static final int film_base_shape_radius_24dp_solid_52aaff = 0x7f080118;

    public static final int film_base_shape_radius_top_16dp_solid_28292a = 0x7f080119;

    public static final int film_base_shape_toast_bg_4d4d4d = 0x7f08011a;

    public static final int film_bg_sheet = 0x7f08011b;

    /**
     * Names that differ only in a middle segment still hold separate values. This one is
     * 0x7f08011c, while film_si_icon_checkmark_color_light_minor_vector is 0x7f0801bc, 0xa0 (160)
     * positions later. Picking the wrong one compiles and runs, and shows the other resource.
     */
    public static final int film_cs_icon_checkmark_color_light_minor_vector = 0x7f08011c;

    public static final int film_cs_icon_face_audio_player_vector = 0x7f08011d;

    public static final int film_cs_icon_pulldown_triangle_normal_vector = 0x7f08011e;

    public static final int film_cs_icon_recording_background = 0x7f08011f;

    public static final int film_cs_icon_revolve_forward_vector = 0x7f080120;

    public static final int film_cs_icon_revolve_reverse_vector = 0x7f080121;

    /**
     * The spelling scoller is part of the identifier and is kept as written. Its film_si_ namesake
     * is at 0x7f0801d5, 0xb3 (179) positions after this value, 0x7f080122.
     */
    public static final int film_cs_icon_scoller_to_last_vector = 0x7f080122;

    public static final int film_cs_icon_share_vector = 0x7f080123;

    public static final int film_cs_layer_list_recording_background = 0x7f080124;

    public static final int film_cs_selector_recording_view_background = 0x7f080125;

    public static final int film_cs_selector_revolve_selected_reverse_unselect_forward = 0x7f080126;

    public static final int film_cs_shape_subtitle_scrollbar_thumb_vertical = 0x7f080127;

    /**
     * The 81 film_icon_ constants run from here, 0x7f080128, to 0x7f080178 (0x50 = 80 steps).
     */
    public static final int film_icon_add_album = 0x7f080128;

    public static final int film_icon_benefit_toll_description_buy_more_vector = 0x7f080129;

    public static final int film_icon_benefit_toll_description_free_vector = 0x7f08012a;

    public static final int film_icon_black_arrow_down = 0x7f08012b;

    public static final int film_icon_black_arrow_up = 0x7f08012c;

    public static final int film_icon_checkmark_black_vector = 0x7f08012d;

    public static final int film_icon_customer_black_vector = 0x7f08012e;

    public static final int film_icon_customer_wechat_qrcode = 0x7f08012f;

    public static final int film_icon_default_clear = 0x7f080130;

    public static final int film_icon_edit_subtitle_left_block = 0x7f080131;

    public static final int film_icon_edit_subtitle_right_block = 0x7f080132;

    public static final int film_icon_enterprise_customer_download_vector = 0x7f080133;

    public static final int film_icon_enterprise_customer_phone_vector = 0x7f080134;

    public static final int film_icon_enterprise_customer_time_vector = 0x7f080135;

    public static final int film_icon_enterprise_fail_vector = 0x7f080136;

    public static final int film_icon_enterprise_success_vector = 0x7f080137;

    public static final int film_icon_film_task_more_vector = 0x7f080138;

    public static final int film_icon_flashlight_off = 0x7f080139;

    public static final int film_icon_flashlight_on = 0x7f08013a;

    public static final int film_icon_hardware_connect_light_vector = 0x7f08013b;

    public static final int film_icon_hardware_connect_white_vector = 0x7f08013c;

    public static final int film_icon_header_has_login_vector = 0x7f08013d;

    public static final int film_icon_header_no_login_vector = 0x7f08013e;

    public static final int film_icon_home_simultaneous_interpretation = 0x7f08013f;

    public static final int film_icon_home_task_select_mode_black_vector = 0x7f080140;

    public static final int film_icon_home_top_background_vector = 0x7f080141;

    public static final int film_icon_home_video_take = 0x7f080142;

    public static final int film_icon_home_video_translate = 0x7f080143;

    /**
     * The invalid_ and valid_ forms of this name are far apart, because 'i' sorts before 'v'. This
     * entry is 0x7f080144, and film_icon_valid_time_card_background is 0x7f080175, 0x31 (49)
     * positions later.
     */
    public static final int film_icon_invalid_time_card_background = 0x7f080144;

    public static final int film_icon_invalid_time_card_hearing_impaired_background = 0x7f080145;

    public static final int film_icon_launcher_backfround_vector = 0x7f080146;

    public static final int film_icon_launcher_logo_vector = 0x7f080147;

    public static final int film_icon_launcher_water_seal_vector = 0x7f080148;

    public static final int film_icon_login_logo = 0x7f080149;

    public static final int film_icon_logo_and_name = 0x7f08014a;

    public static final int film_icon_media_record_audio_microphone_loading = 0x7f08014b;

    public static final int film_icon_mine_benefit_description3 = 0x7f08014c;

    public static final int film_icon_mine_benefit_upgrades_free_time_vector = 0x7f08014d;

    public static final int film_icon_mine_benefit_upgrades_gift_time_vector = 0x7f08014e;

    public static final int film_icon_mine_benefit_upgrades_up = 0x7f08014f;

    public static final int film_icon_mine_function_about_vector = 0x7f080150;

    public static final int film_icon_mine_function_account_vector = 0x7f080151;

    public static final int film_icon_mine_function_hearing_impaired_authentcation_vector = 0x7f080152;

    public static final int film_icon_mine_function_help_feedback_vector = 0x7f080153;

    public static final int film_icon_mine_function_order_vector = 0x7f080154;

    public static final int film_icon_mine_function_receipt_vector = 0x7f080155;

    public static final int film_icon_mine_hearing_impaired_authentcation_status_selected_vector = 0x7f080156;

    public static final int film_icon_mine_hearing_impaired_authentcation_status_unselected_vector = 0x7f080157;

    public static final int film_icon_mine_top_background_vector = 0x7f080158;

    public static final int film_icon_more_right_arrow_gray_vector = 0x7f080159;

    public static final int film_icon_more_right_arrow_microphone_equity_vector = 0x7f08015a;

    public static final int film_icon_order_create_arrow_down_vector = 0x7f08015b;

    public static final int film_icon_order_create_arrow_up_vector = 0x7f08015c;

    public static final int film_icon_order_create_enjoy_rights_vector = 0x7f08015d;

    public static final int film_icon_order_create_enjoy_time_vector = 0x7f08015e;

    public static final int film_icon_order_create_enjoy_use_enable_vector = 0x7f08015f;

    public static final int film_icon_order_create_enjoy_use_unable_vector = 0x7f080160;

    public static final int film_icon_order_create_refueling_rights_vector = 0x7f080161;

    public static final int film_icon_order_create_refueling_time_vector = 0x7f080162;

    public static final int film_icon_order_create_refueling_use_enable_vector = 0x7f080163;

    public static final int film_icon_order_create_refueling_use_unable_vector = 0x7f080164;

    public static final int film_icon_order_create_subscription_monthly_help_vector = 0x7f080165;

    public static final int film_icon_order_detail_closed_background = 0x7f080166;

    public static final int film_icon_order_detail_complete_background = 0x7f080167;

    public static final int film_icon_order_detail_wait_payment_background = 0x7f080168;

    public static final int film_icon_order_number_copy_vector = 0x7f080169;

    public static final int film_icon_payment_alipay = 0x7f08016a;

    public static final int film_icon_payment_wechat = 0x7f08016b;

    public static final int film_icon_question_mark_description_vector = 0x7f08016c;

    public static final int film_icon_record_empty_tag_vector = 0x7f08016d;

    public static final int film_icon_scan_qr_white_vector = 0x7f08016e;

    public static final int film_icon_setting_black_vector = 0x7f08016f;

    public static final int film_icon_tx_battery_one = 0x7f080170;

    public static final int film_icon_tx_battery_two = 0x7f080171;

    public static final int film_icon_user_center_arrow_back_vector = 0x7f080172;

    public static final int film_icon_user_center_arrow_right_vector = 0x7f080173;

    public static final int film_icon_valid_microphone_equity_background = 0x7f080174;

    public static final int film_icon_valid_time_card_background = 0x7f080175;

    public static final int film_icon_valid_time_card_hearing_impaired_background = 0x7f080176;

    public static final int film_icon_water_seal_iflytrans_vector = 0x7f080177;

    public static final int film_icon_xfxh_logo_white_vector = 0x7f080178;

    public static final int film_layer_list_input_cursor = 0x7f080179;

    public static final int film_layer_list_recording_language_background = 0x7f08017a;

    public static final int film_mine_enterprise_edition_background = 0x7f08017b;

    public static final int film_mine_enterprise_experience_background = 0x7f08017c;

    /**
     * Twelve film_selector_ constants fill 0x7f08017d to 0x7f080188.
     */
    public static final int film_selector_arrow_selected_blue_unselect_gray = 0x7f08017d;

    public static final int film_selector_flashlight_on_off = 0x7f08017e;

    public static final int film_selector_home_top_function_background = 0x7f08017f;

    public static final int film_selector_order_create_arrow_selected_down_unselect_up = 0x7f080180;

    public static final int film_selector_order_create_buy_card_rights_selected_refueling_unselect_enjoy = 0x7f080181;

    public static final int film_selector_order_create_buy_card_time_selected_refueling_unselect_enjoy = 0x7f080182;

    public static final int film_selector_order_create_buy_card_use_enable_selected_refueling_unselect_enjoy = 0x7f080183;

    public static final int film_selector_order_create_buy_card_use_unable_selected_refueling_unselect_enjoy = 0x7f080184;

    public static final int film_selector_order_create_product_card_list_enjoy_background = 0x7f080185;

    public static final int film_selector_order_create_product_card_list_refueling_background = 0x7f080186;

    public static final int film_selector_switch_thumb_light = 0x7f080187;

    public static final int film_selector_switch_track_light = 0x7f080188;

    public static final int film_shape_benefit_upgrades_background = 0x7f080189;

    /**
     * Ordering compares characters, not quantities. 100dp comes before 10dp because '0' is below
     * 'd', and further on 24dp at 0x7f080194 precedes 8dp at 0x7f080195 because '2' is below '8'.
     * A search that expects sizes in numeric order will skip past entries.
     */
    public static final int film_shape_corners_radius_100dp_solid_color_d2e0ff = 0x7f08018a;

    public static final int film_shape_corners_radius_10dp_solid_color_1e64ff = 0x7f08018b;

    public static final int film_shape_corners_radius_10dp_solid_color_242424 = 0x7f08018c;

    public static final int film_shape_corners_radius_12dp_solid_color_d2e0ff = 0x7f08018d;

    public static final int film_shape_corners_radius_12dp_solid_color_ededed = 0x7f08018e;

    public static final int film_shape_corners_radius_14dp_solid_color_ebwhite = 0x7f08018f;

    public static final int film_shape_corners_radius_14dp_solid_color_white = 0x7f080190;

    public static final int film_shape_corners_radius_14dp_solid_color_white_selected = 0x7f080191;

    public static final int film_shape_corners_radius_14dp_solid_color_white_unselected = 0x7f080192;

    public static final int film_shape_corners_radius_18dp_solid_color_white = 0x7f080193;

    public static final int film_shape_corners_radius_24dp_solid_color_f3f3f3 = 0x7f080194;

    public static final int film_shape_corners_radius_8dp_solid_color_f2f6ff = 0x7f080195;

    public static final int film_shape_corners_top_radius_10dp_solid_color_white = 0x7f080196;

    public static final int film_shape_corners_top_radius_20dp_solid_color_eff7ff = 0x7f080197;

    public static final int film_shape_corners_top_radius_20dp_solid_color_f2f6ff = 0x7f080198;

    public static final int film_shape_divider_line_color_dark_divider_height_0_5dp = 0x7f080199;

    public static final int film_shape_divider_line_color_light_divider_height_0_5dp = 0x7f08019a;

    public static final int film_shape_enterprise_experience_hot_background = 0x7f08019b;

    public static final int film_shape_float_btn_fade_high_precision = 0x7f08019c;

    public static final int film_shape_float_btn_high_precision = 0x7f08019d;

    public static final int film_shape_float_btn_high_precision_error = 0x7f08019e;

    /**
     * From shape_ onward this name matches shape_home_take_video_background, yet the two ids are
     * unrelated. This one is 0x7f08019f and that one is 0x7f0803a4, 0x205 (517) positions apart.
     */
    public static final int film_shape_home_take_video_background = 0x7f08019f;

    public static final int film_shape_home_xh_experience_background = 0x7f0801a0;

    public static final int film_shape_mall_product_card_promoton_desc_background = 0x7f0801a1;

    public static final int film_shape_order_record_status_closed_background = 0x7f0801a2;

    public static final int film_shape_order_record_status_completed_background = 0x7f0801a3;

    public static final int film_shape_order_record_status_wait_payment_background = 0x7f0801a4;

    public static final int film_shape_radius_10dp_solid_color_1e1e1f = 0x7f0801a5;

    public static final int film_shape_radius_10dp_solid_color_white = 0x7f0801a6;

    public static final int film_shape_radius_16dp_solid_color_white = 0x7f0801a7;

    public static final int film_shape_radius_18dp_solid_color_ccffffff_stroke_1dp_white = 0x7f0801a8;

    public static final int film_shape_radius_18dp_solid_color_white = 0x7f0801a9;

    public static final int film_shape_radius_24dp_solid_color_f3f3f3 = 0x7f0801aa;

    public static final int film_shape_radius_24dp_solid_color_gray_minor = 0x7f0801ab;

    public static final int film_shape_radius_24dp_solid_color_gray_normal = 0x7f0801ac;

    public static final int film_shape_radius_24dp_solid_color_gray_pressed = 0x7f0801ad;

    public static final int film_shape_radius_24dp_solid_color_light_minor = 0x7f0801ae;

    public static final int film_shape_radius_24dp_solid_color_light_normal = 0x7f0801af;

    public static final int film_shape_radius_24dp_solid_color_light_press = 0x7f0801b0;

    public static final int film_shape_radius_4dp_solid_color_000000 = 0x7f0801b1;

    public static final int film_shape_radius_4dp_solid_transparent_stroke_0_5dp_33000000 = 0x7f0801b2;

    public static final int film_shape_radius_4dp_stroke_0_5dp_color_1e64ff = 0x7f0801b3;

    public static final int film_shape_radius_8dp_solid_color_white = 0x7f0801b4;

    public static final int film_shape_time_card_trial_background = 0x7f0801b5;

    public static final int film_shape_txt_point = 0x7f0801b6;

    /**
     * Opens the 76 film_si_ constants, from 0x7f0801b7 to 0x7f080202 (0x4b = 75 steps).
     */
    public static final int film_si_bottom_tips_failure = 0x7f0801b7;

    public static final int film_si_bottom_tips_success = 0x7f0801b8;

    public static final int film_si_gif_si_floating_sound_anim = 0x7f0801b9;

    public static final int film_si_icon_calendar_vector = 0x7f0801ba;

    public static final int film_si_icon_caution_vector = 0x7f0801bb;

    public static final int film_si_icon_checkmark_color_light_minor_vector = 0x7f0801bc;

    public static final int film_si_icon_checkmark_white_vector = 0x7f0801bd;

    public static final int film_si_icon_close_x_black_vector = 0x7f0801be;

    public static final int film_si_icon_engine_switch_payment_method_tag_vector = 0x7f0801bf;

    public static final int film_si_icon_face_2_face_vector = 0x7f0801c0;

    public static final int film_si_icon_floating_close_vector = 0x7f0801c1;

    public static final int film_si_icon_floating_dismiss_vector = 0x7f0801c2;

    public static final int film_si_icon_floating_show_vector = 0x7f0801c3;

    public static final int film_si_icon_green_success_vector = 0x7f0801c4;

    public static final int film_si_icon_language_exchange_normal_vector = 0x7f0801c5;

    public static final int film_si_icon_language_exchange_uniaxial_vector = 0x7f0801c6;

    public static final int film_si_icon_more_horizontal_point_vector = 0x7f0801c7;

    public static final int film_si_icon_more_vector = 0x7f0801c8;

    public static final int film_si_icon_player_pause_gray = 0x7f0801c9;

    public static final int film_si_icon_player_pause_gray_vector = 0x7f0801ca;

    public static final int film_si_icon_player_pause_vector = 0x7f0801cb;

    public static final int film_si_icon_player_start_vector = 0x7f0801cc;

    public static final int film_si_icon_pulldown_triangle_highlight_setting_vector = 0x7f0801cd;

    public static final int film_si_icon_pulldown_triangle_highlight_vector = 0x7f0801ce;

    public static final int film_si_icon_pulldown_triangle_normal_vector = 0x7f0801cf;

    public static final int film_si_icon_record_wait_payment_vector = 0x7f0801d0;

    public static final int film_si_icon_recording_pause_vector = 0x7f0801d1;

    public static final int film_si_icon_recording_start_vector = 0x7f0801d2;

    public static final int film_si_icon_retry_black_vector = 0x7f0801d3;

    public static final int film_si_icon_retry_white = 0x7f0801d4;

    public static final int film_si_icon_scoller_to_last_vector = 0x7f0801d5;

    public static final int film_si_icon_share_copy_link_vector = 0x7f0801d6;

    public static final int film_si_icon_share_download_qrcode_vector = 0x7f0801d7;

    public static final int film_si_icon_share_more_vector = 0x7f0801d8;

    public static final int film_si_icon_share_vector = 0x7f0801d9;

    public static final int film_si_icon_si_item_loading = 0x7f0801da;

    public static final int film_si_icon_si_retry_audio = 0x7f0801db;

    public static final int film_si_icon_si_task_empty = 0x7f0801dc;

    public static final int film_si_icon_sound_controller_close_vector = 0x7f0801dd;

    public static final int film_si_icon_sound_controller_open_vector = 0x7f0801de;

    public static final int film_si_icon_sound_device_setting_vector = 0x7f0801df;

    public static final int film_si_icon_speaker_tag_vector = 0x7f0801e0;

    public static final int film_si_icon_start_high_precision = 0x7f0801e1;

    public static final int film_si_icon_task_empty_vector = 0x7f0801e2;

    public static final int film_si_icon_task_error_tag = 0x7f0801e3;

    public static final int film_si_icon_text_size_vector = 0x7f0801e4;

    public static final int film_si_icon_time_vector = 0x7f0801e5;

    public static final int film_si_icon_toast_failed_vector = 0x7f0801e6;

    public static final int film_si_icon_xfxh_stained_vector = 0x7f0801e7;

    public static final int film_si_icon_xh_engine_help_vector = 0x7f0801e8;

    public static final int film_si_icon_yellow_warn_vector = 0x7f0801e9;

    public static final int film_si_layer_list_forward_triangle_d2e0ff = 0x7f0801ea;

    public static final int film_si_layer_list_inverted_triangle_d2e0ff = 0x7f0801eb;

    public static final int film_si_layer_list_media_player_seekbar_progress = 0x7f0801ec;

    public static final int film_si_layer_list_recording_save_background = 0x7f0801ed;

    public static final int film_si_layer_list_recording_share_qrcode_background = 0x7f0801ee;

    public static final int film_si_selector_audio_device_choose_background = 0x7f0801ef;

    public static final int film_si_selector_hearing_impaired_authentication_status = 0x7f0801f0;

    public static final int film_si_selector_language_exchange_icon_selected_normal_unselect_uniaxial = 0x7f0801f1;

    public static final int film_si_selector_language_point = 0x7f0801f2;

    public static final int film_si_selector_pulldown_triangle_selected_highlight_unselect_normal = 0x7f0801f3;

    public static final int film_si_selector_realtime_engine_select_background = 0x7f0801f4;

    public static final int film_si_selector_recording_status_select_start_unselect_pause = 0x7f0801f5;

    public static final int film_si_selector_recording_tip_background = 0x7f0801f6;

    public static final int film_si_selector_sound_controller_selected_open_unselect_close = 0x7f0801f7;

    public static final int film_si_selector_speaker_header_background = 0x7f0801f8;

    public static final int film_si_selector_target_language_check_status_background = 0x7f0801f9;

    public static final int film_si_selector_text_size_type_background = 0x7f0801fa;

    public static final int film_si_selector_translate_language_display_item_select_background = 0x7f0801fb;

    public static final int film_si_shape_device_experience_background = 0x7f0801fc;

    public static final int film_si_shape_floating_background_external_gradient = 0x7f0801fd;

    public static final int film_si_shape_floating_background_inside = 0x7f0801fe;

    public static final int film_si_shape_media_player_seekbar_thumb = 0x7f0801ff;

    public static final int film_si_shape_oval_speaker_default_background = 0x7f080200;

    public static final int film_si_shape_speaker_loading_background = 0x7f080201;

    public static final int film_si_shape_subtitle_scrollbar_thumb_vertical = 0x7f080202;

    public static final int film_switch_custom_thumb_selector = 0x7f080203;

    public static final int film_switch_custom_track_selector = 0x7f080204;

    /**
     * Last film_ entry, at 0x7f080205. flash_off follows at 0x7f080206, so the step of one also
     * spans the change of prefix.
     */
    public static final int film_user_info_item = 0x7f080205;

    /**
     * flash_off and flash_on here, film_icon_flashlight_off and film_icon_flashlight_on at
     * 0x7f080139 and 0x7f08013a, and zxl_flashlight_off and zxl_flashlight_on at 0x7f0803f0 and
     * 0x7f0803f1 are six separate ids. Names that read alike still select different entries.
     */
    public static final int flash_off = 0x7f080206;

    public static final int flash_on = 0x7f080207;

    public static final int focus_marker_bg = 0x7f080208;

    public static final int focus_marker_seekbar_progress = 0x7f080209;

    /**
     * The png ending is only part of the identifier; the int itself says nothing about the file
     * type of the resource it names.
     */
    public static final int fragment_scan_icon_png = 0x7f08020a;

    public static final int fragment_scan_link_fail = 0x7f08020b;

    public static final int fragment_scan_next_icon = 0x7f08020c;

    /**
     * First of the 136 ic_ constants, which run from 0x7f08020d to 0x7f080294 (0x87 = 135 steps).
     */
    public static final int ic_about = 0x7f08020d;

    public static final int ic_about_we = 0x7f08020e;

    public static final int ic_audio_beautity_none = 0x7f08020f;

    public static final int ic_back = 0x7f080210;

    public static final int ic_baseline_more_vert_24 = 0x7f080211;

    /**
     * Suffixes sort as text: green, new_green, new_yellow, red and yellow map to 0x7f080212
     * through 0x7f080216 in that order. As a result, the two new_ variants sit between the plain
     * green and red entries.
     */
    public static final int ic_battery_vertical_progress_green = 0x7f080212;

    public static final int ic_battery_vertical_progress_new_green = 0x7f080213;

    public static final int ic_battery_vertical_progress_new_yellow = 0x7f080214;

    public static final int ic_battery_vertical_progress_red = 0x7f080215;

    public static final int ic_battery_vertical_progress_yellow = 0x7f080216;

    public static final int ic_beauty_seek_bar_thumb = 0x7f080217;

    public static final int ic_beauty_step_line_active = 0x7f080218;

    public static final int ic_beauty_step_line_bg = 0x7f080219;

    public static final int ic_beauty_step_line_normal = 0x7f08021a;

    public static final int ic_camera_setting_disable = 0x7f08021b;

    public static final int ic_camera_zoom_bg = 0x7f08021c;

    public static final int ic_charge = 0x7f08021d;

    public static final int ic_checkbox_no_border_checked = 0x7f08021e;

    public static final int ic_checkbox_no_border_unchecked = 0x7f08021f;

    public static final int ic_clock_black_24dp = 0x7f080220;

    public static final int ic_control_setting_gray = 0x7f080221;

    public static final int ic_customer = 0x7f080222;

    public static final int ic_dialog_back = 0x7f080223;

    public static final int ic_dpt_excp = 0x7f080224;

    public static final int ic_dt_12 = 0x7f080225;

    public static final int ic_feedback = 0x7f080226;

    public static final int ic_film_checkbox_no_border = 0x7f080227;

    public static final int ic_film_delete_bg = 0x7f080228;

    public static final int ic_film_import = 0x7f080229;

    public static final int ic_film_import_back = 0x7f08022a;

    public static final int ic_film_import_bg = 0x7f08022b;

    public static final int ic_film_item_bg = 0x7f08022c;

    public static final int ic_film_no_content = 0x7f08022d;

    public static final int ic_film_share = 0x7f08022e;

    public static final int ic_filter_item_active = 0x7f08022f;

    public static final int ic_filter_item_bg = 0x7f080230;

    public static final int ic_filter_item_normal = 0x7f080231;

    public static final int ic_focus_brightness = 0x7f080232;

    public static final int ic_focus_location = 0x7f080233;

    public static final int ic_gain_seek_bar_gray_thumb = 0x7f080234;

    public static final int ic_help = 0x7f080235;

    public static final int ic_img_add = 0x7f080236;

    public static final int ic_img_del = 0x7f080237;

    public static final int ic_inverse_triangle = 0x7f080238;

    public static final int ic_keyboard_black_24dp = 0x7f080239;

    public static final int ic_launcher_background = 0x7f08023a;

    public static final int ic_launcher_foreground = 0x7f08023b;

    public static final int ic_loading = 0x7f08023c;

    /**
     * ic_m3_ entries come before ic_mtrl_ entries because '3' (0x33) is below 't' (0x74). The
     * ic_m3_ entries take 0x7f08023d to 0x7f08023f, and the ic_mtrl_ entries take 0x7f080240 to
     * 0x7f080243.
     */
    public static final int ic_m3_chip_check = 0x7f08023d;

    public static final int ic_m3_chip_checked_circle = 0x7f08023e;

    public static final int ic_m3_chip_close = 0x7f08023f;

    public static final int ic_mtrl_checked_circle = 0x7f080240;

    public static final int ic_mtrl_chip_checked_black = 0x7f080241;

    public static final int ic_mtrl_chip_checked_circle = 0x7f080242;

    public static final int ic_mtrl_chip_close_circle = 0x7f080243;

    public static final int ic_nav_back = 0x7f080244;

    public static final int ic_next = 0x7f080245;

    /**
     * ic_ota_succ (0x7f080246) and ic_ota_success (0x7f080247) are distinct ids one apart; the
     * shorter name is not an alias of the longer one.
     */
    public static final int ic_ota_succ = 0x7f080246;

    public static final int ic_ota_success = 0x7f080247;

    public static final int ic_point_blue = 0x7f080248;

    /**
     * The tail that looks like hexadecimal is ordinary identifier text. Sorted as letters,
     * ff787878 falls between blue and gray, so this entry takes 0x7f080249, between 0x7f080248 and
     * 0x7f08024a.
     */
    public static final int ic_point_ff787878 = 0x7f080249;

    public static final int ic_point_gray = 0x7f08024a;

    public static final int ic_point_not_connect = 0x7f08024b;

    public static final int ic_point_red = 0x7f08024c;

    public static final int ic_point_white = 0x7f08024d;

    public static final int ic_policy_title = 0x7f08024e;

    public static final int ic_radio_active = 0x7f08024f;

    public static final int ic_radio_box_active = 0x7f080250;

    public static final int ic_radio_box_normal = 0x7f080251;

    public static final int ic_radio_inactive = 0x7f080252;

    /**
     * Nineteen ic_record_ constants span 0x7f080253 to 0x7f080265. The eight beauty icons come
     * first, as plain and _checked pairs one apart, for example 0x7f080253 and 0x7f080254.
     */
    public static final int ic_record_beauty_all = 0x7f080253;

    public static final int ic_record_beauty_all_checked = 0x7f080254;

    public static final int ic_record_beauty_ruddy = 0x7f080255;

    public static final int ic_record_beauty_ruddy_checked = 0x7f080256;

    public static final int ic_record_beauty_skin = 0x7f080257;

    public static final int ic_record_beauty_skin_checked = 0x7f080258;

    public static final int ic_record_beauty_whitening = 0x7f080259;

    public static final int ic_record_beauty_whitening_checked = 0x7f08025a;

    public static final int ic_record_btn_bg = 0x7f08025b;

    public static final int ic_record_btn_outside = 0x7f08025c;

    public static final int ic_record_container_bg = 0x7f08025d;

    public static final int ic_record_device_add = 0x7f08025e;

    public static final int ic_record_duration_bg = 0x7f08025f;

    public static final int ic_record_finish = 0x7f080260;

    public static final int ic_record_heartbeat = 0x7f080261;

    public static final int ic_record_init = 0x7f080262;

    public static final int ic_record_outside_progress = 0x7f080263;

    public static final int ic_record_outside_start = 0x7f080264;

    public static final int ic_record_txt_bg = 0x7f080265;

    public static final int ic_reset = 0x7f080266;

    public static final int ic_rights_bg = 0x7f080267;

    public static final int ic_seek_bar_bg = 0x7f080268;

    public static final int ic_seekbar_indicate_bg = 0x7f080269;

    public static final int ic_seekbar_subtitle_progress = 0x7f08026a;

    public static final int ic_setting = 0x7f08026b;

    public static final int ic_setting_subtitle_filter = 0x7f08026c;

    public static final int ic_setting_switch_filter = 0x7f08026d;

    public static final int ic_split_line = 0x7f08026e;

    public static final int ic_srt_back2 = 0x7f08026f;

    public static final int ic_srt_dec_gray = 0x7f080270;

    public static final int ic_srt_dec_highlight = 0x7f080271;

    public static final int ic_srt_filter = 0x7f080272;

    public static final int ic_srt_filter_gray = 0x7f080273;

    public static final int ic_srt_guide_back_bg = 0x7f080274;

    public static final int ic_srt_guide_line = 0x7f080275;

    public static final int ic_subtext_active = 0x7f080276;

    public static final int ic_subtext_normal = 0x7f080277;

    public static final int ic_subtitle_et_txt_clear = 0x7f080278;

    public static final int ic_subtitle_first_red = 0x7f080279;

    public static final int ic_subtitle_loading = 0x7f08027a;

    public static final int ic_subtitle_non_real_failture = 0x7f08027b;

    public static final int ic_subtitle_non_real_success = 0x7f08027c;

    public static final int ic_subtitle_view_et_cursor = 0x7f08027d;

    public static final int ic_tab_layout_item_line_bg = 0x7f08027e;

    public static final int ic_tc_record_guide_line = 0x7f08027f;

    public static final int ic_top_triangle = 0x7f080280;

    public static final int ic_update_dialog_back = 0x7f080281;

    public static final int ic_update_dialog_bg1 = 0x7f080282;

    public static final int ic_update_marker_progress = 0x7f080283;

    public static final int ic_update_marker_progress_corner = 0x7f080284;

    public static final int ic_video_batch_subtitle_delete = 0x7f080285;

    public static final int ic_video_corner_view_et = 0x7f080286;

    public static final int ic_video_guide_subtitle_bg = 0x7f080287;

    public static final int ic_video_import_down = 0x7f080288;

    public static final int ic_video_pause = 0x7f080289;

    public static final int ic_video_play = 0x7f08028a;

    public static final int ic_video_save_bg = 0x7f08028b;

    public static final int ic_video_seekbar_bg = 0x7f08028c;

    public static final int ic_video_subtitle_bg = 0x7f08028d;

    public static final int ic_video_subtitle_et_ok = 0x7f08028e;

    public static final int ic_video_subtitle_free = 0x7f08028f;

    public static final int ic_video_subtitle_tip_drop = 0x7f080290;

    public static final int ic_video_timer_seek_bar_thumb = 0x7f080291;

    public static final int ic_video_timer_seekbar_progress = 0x7f080292;

    public static final int ic_video_voice_filter = 0x7f080293;

    /**
     * Ends the ic_ run at 0x7f080294. icon_add_hardware_vector follows at 0x7f080295, because in
     * ic_ against icon_ the third character '_' sorts below 'o'.
     */
    public static final int ic_vt_aisrt_gray = 0x7f080294;

    /**
     * Begins the 103 icon_ constants, which run from 0x7f080295 to 0x7f0802fb (0x66 = 102 steps).
     */
    public static final int icon_add_hardware_vector = 0x7f080295;

    public static final int icon_ai_subtitle_normal = 0x7f080296;

    public static final int icon_arrow_white_down = 0x7f080297;

    public static final int icon_arrow_white_up = 0x7f080298;

    public static final int icon_audio_pause = 0x7f080299;

    public static final int icon_audio_play = 0x7f08029a;

    public static final int icon_blue_ok_vector = 0x7f08029b;

    public static final int icon_buy_record_icon = 0x7f08029c;

    public static final int icon_clear_content_vector = 0x7f08029d;

    public static final int icon_copy_order_number_icon = 0x7f08029e;

    public static final int icon_empty_account_time_card_choose = 0x7f08029f;

    public static final int icon_empty_battery = 0x7f0802a0;

    public static final int icon_empty_battery_brown = 0x7f0802a1;

    public static final int icon_empty_battery_green_full = 0x7f0802a2;

    public static final int icon_empty_battery_green_left = 0x7f0802a3;

    public static final int icon_empty_battery_red = 0x7f0802a4;

    public static final int icon_empty_microphone_equity_icon = 0x7f0802a5;

    public static final int icon_empty_time_card_icon = 0x7f0802a6;

    public static final int icon_file_dir = 0x7f0802a7;

    public static final int icon_file_directory_gray = 0x7f0802a8;

    public static final int icon_file_directory_white = 0x7f0802a9;

    public static final int icon_film_audio_corner_marker = 0x7f0802aa;

    /**
     * Aspect-style suffixes sort as text: 16_9, 1_1, 3_4, 4_3 and 9_16 map to 0x7f0802ab through
     * 0x7f0802af. 16_9 precedes 1_1 because '6' (0x36) is below '_' (0x5f).
     */
    public static final int icon_film_audio_default_bg_16_9_icon = 0x7f0802ab;

    public static final int icon_film_audio_default_bg_1_1_icon = 0x7f0802ac;

    public static final int icon_film_audio_default_bg_3_4_icon = 0x7f0802ad;

    public static final int icon_film_audio_default_bg_4_3_icon = 0x7f0802ae;

    public static final int icon_film_audio_default_bg_9_16_icon = 0x7f0802af;

    public static final int icon_film_audio_default_cover = 0x7f0802b0;

    public static final int icon_film_audio_select_background_icon = 0x7f0802b1;

    public static final int icon_film_edit_more_function = 0x7f0802b2;

    public static final int icon_film_full_screen_exit = 0x7f0802b3;

    public static final int icon_film_full_screen_play = 0x7f0802b4;

    public static final int icon_film_play_on_pause = 0x7f0802b5;

    public static final int icon_film_play_on_start = 0x7f0802b6;

    public static final int icon_film_video_default_cover_vector = 0x7f0802b7;

    public static final int icon_film_video_filter = 0x7f0802b8;

    /**
     * The four numbered font styles take 0x7f0802b9 to 0x7f0802bc. The digit in each name equals
     * its offset from 0x7f0802b8; for example, icon_font_style_3 is 0x7f0802b8 + 3 = 0x7f0802bb.
     */
    public static final int icon_font_style_1 = 0x7f0802b9;

    public static final int icon_font_style_2 = 0x7f0802ba;

    public static final int icon_font_style_3 = 0x7f0802bb;

    public static final int icon_font_style_4 = 0x7f0802bc;

    /**
     * Each typeface has a _selected entry with an _unselect entry one above it, since "selected"
     * sorts before "unselect". The eleven pairs fill 0x7f0802bd to 0x7f0802d3, except that
     * icon_font_typeface_download_arrow at 0x7f0802c3 sits between the coronal_black and
     * handwriting pairs, giving 23 constants in all.
     */
    public static final int icon_font_typeface_bubble_selected = 0x7f0802bd;

    public static final int icon_font_typeface_bubble_unselect = 0x7f0802be;

    public static final int icon_font_typeface_butter_selected = 0x7f0802bf;

    public static final int icon_font_typeface_butter_unselect = 0x7f0802c0;

    public static final int icon_font_typeface_coronal_black_selected = 0x7f0802c1;

    public static final int icon_font_typeface_coronal_black_unselect = 0x7f0802c2;

    public static final int icon_font_typeface_download_arrow = 0x7f0802c3;

    public static final int icon_font_typeface_handwriting_selected = 0x7f0802c4;

    public static final int icon_font_typeface_handwriting_unselect = 0x7f0802c5;

    public static final int icon_font_typeface_honglei_selected = 0x7f0802c6;

    public static final int icon_font_typeface_honglei_unselect = 0x7f0802c7;

    public static final int icon_font_typeface_japanese1_selected = 0x7f0802c8;

    public static final int icon_font_typeface_japanese1_unselect = 0x7f0802c9;

    public static final int icon_font_typeface_japanese2_selected = 0x7f0802ca;

    public static final int icon_font_typeface_japanese2_unselect = 0x7f0802cb;

    public static final int icon_font_typeface_korean1_selected = 0x7f0802cc;

    public static final int icon_font_typeface_korean1_unselect = 0x7f0802cd;

    public static final int icon_font_typeface_korean2_selected = 0x7f0802ce;

    public static final int icon_font_typeface_korean2_unselect = 0x7f0802cf;

    public static final int icon_font_typeface_swordsman_selected = 0x7f0802d0;

    public static final int icon_font_typeface_swordsman_unselect = 0x7f0802d1;

    public static final int icon_font_typeface_title_black_selected = 0x7f0802d2;

    public static final int icon_font_typeface_title_black_unselect = 0x7f0802d3;

    public static final int icon_gift_tag_icon = 0x7f0802d4;

    public static final int icon_invalid_microphone_equity_background_icon = 0x7f0802d5;

    public static final int icon_invalid_tag_icon = 0x7f0802d6;

    public static final int icon_local_audio_list_empty = 0x7f0802d7;

    public static final int icon_media_record_audio_recording_vector = 0x7f0802d8;

    public static final int icon_media_record_beauty_vector = 0x7f0802d9;

    public static final int icon_media_record_filter_vector = 0x7f0802da;

    public static final int icon_media_record_pause_vector = 0x7f0802db;

    public static final int icon_media_record_setting_vector = 0x7f0802dc;

    public static final int icon_media_record_switch_vector = 0x7f0802dd;

    public static final int icon_media_record_video_camra_loading = 0x7f0802de;

    public static final int icon_media_record_video_recording_vector = 0x7f0802df;

    /**
     * The media-size icons follow the same text order as the audio backgrounds above, with each
     * size's _checked entry one below its _unchecked entry. The pairs run from 0x7f0802e0 and
     * 0x7f0802e1 for 16_9 to 0x7f0802e8 and 0x7f0802e9 for 9_16.
     */
    public static final int icon_media_size_16_9_checked_vector = 0x7f0802e0;

    public static final int icon_media_size_16_9_unchecked_vector = 0x7f0802e1;

    public static final int icon_media_size_1_1_checked_vector = 0x7f0802e2;

    public static final int icon_media_size_1_1_unchecked_vector = 0x7f0802e3;

    public static final int icon_media_size_3_4_checked_vector = 0x7f0802e4;

    public static final int icon_media_size_3_4_unchecked_vector = 0x7f0802e5;

    public static final int icon_media_size_4_3_checked_vector = 0x7f0802e6;

    public static final int icon_media_size_4_3_unchecked_vector = 0x7f0802e7;

    public static final int icon_media_size_9_16_checked_vector = 0x7f0802e8;

    public static final int icon_media_size_9_16_unchecked_vector = 0x7f0802e9;

    public static final int icon_mine_media_list_empty = 0x7f0802ea;

    public static final int icon_order_create_buy_card_selected_icon = 0x7f0802eb;

    public static final int icon_order_create_buy_card_unselect_icon = 0x7f0802ec;

    public static final int icon_order_empty_icon = 0x7f0802ed;

    public static final int icon_right_arrow_gray = 0x7f0802ee;

    public static final int icon_rotation = 0x7f0802ef;

    public static final int icon_seek_bar_thumb_icon = 0x7f0802f0;

    public static final int icon_subtitle_batch_edit_normal = 0x7f0802f1;

    public static final int icon_subtitle_clear_normal = 0x7f0802f2;

    public static final int icon_subtitle_edit = 0x7f0802f3;

    public static final int icon_subtitle_translate_normal = 0x7f0802f4;

    public static final int icon_top_triangle_e6000000_vector = 0x7f0802f5;

    public static final int icon_transfer_equity_tag = 0x7f0802f6;

    public static final int icon_transfer_free_tag = 0x7f0802f7;

    public static final int icon_triangle_white_down = 0x7f0802f8;

    public static final int icon_triangle_white_up = 0x7f0802f9;

    public static final int icon_web_view_error_icon = 0x7f0802fa;

    /**
     * Last icon_ entry, at 0x7f0802fb. The next declaration does not continue in name order.
     */
    public static final int icon_white_close_x = 0x7f0802fb;

    /**
     * Name ordering breaks here. This block of 71 constants, 0x7f0802fc to 0x7f080342, sits after
     * the icon_ entries and before img_0, instead of among the e and i names. Inside the block,
     * entries with two different first segments interleave, ordered by the text after that
     * segment. Finding a field by its alphabetical place in the whole class therefore fails for
     * this block, though the one-step rule still holds through it.
     */
    public static final int elsavia_cs_icon_gray_share_vector = 0x7f0802fc;

    public static final int elsavia_cs_icon_more_task_vector = 0x7f0802fd;

    public static final int elsavia_cs_icon_more_vector = 0x7f0802fe;

    public static final int elsavia_cs_icon_white_copy_vector = 0x7f0802ff;

    public static final int elsavia_cs_icon_white_delete_vector = 0x7f080300;

    public static final int elsavia_cs_icon_white_face_vector = 0x7f080301;

    public static final int elsavia_cs_icon_white_share_vector = 0x7f080302;

    public static final int elsavia_cs_icon_white_sound_vector = 0x7f080303;

    public static final int elsavia_cs_layer_list_face_recording_guide_background = 0x7f080304;

    public static final int elsavia_cs_shape_recording_task_background = 0x7f080305;

    public static final int elsavia_cs_shape_recording_task_going_background = 0x7f080306;

    public static final int elsavia_cs_shape_scroll_view_down_bottom_gradient_background = 0x7f080307;

    public static final int elsavia_cs_shape_scroll_view_down_top_gradient_background = 0x7f080308;

    public static final int elsavia_cs_shape_scroll_view_gradient_background = 0x7f080309;

    public static final int elsavia_cs_shape_scroll_view_up_bottom_gradient_background = 0x7f08030a;

    public static final int elsavia_cs_shape_scroll_view_up_top_gradient_background = 0x7f08030b;

    public static final int elsavia_icon_close_x_black_vector = 0x7f08030c;

    public static final int elsavia_icon_close_x_round_bg = 0x7f08030d;

    public static final int elsavia_icon_close_x_white_vector = 0x7f08030e;

    public static final int elsavia_icon_home_conversation_white_vector = 0x7f08030f;

    public static final int elsavia_icon_home_simultaneous_interpretation_white_vector = 0x7f080310;

    public static final int elsavia_icon_home_task_select_mode_white_vector = 0x7f080311;

    public static final int elsavia_icon_home_video_import_white_vector = 0x7f080312;

    public static final int elsavia_icon_home_video_take_white_vector = 0x7f080313;

    public static final int elsavia_icon_horizontal_arrow_white_vector = 0x7f080314;

    public static final int elsavia_icon_more_vertical_alpha4_white_vector = 0x7f080315;

    public static final int elsavia_icon_more_vertical_alpha86_white_vector = 0x7f080316;

    public static final int elsavia_icon_pentagram_remind = 0x7f080317;

    public static final int elsavia_icon_right_arrow_bule_vector = 0x7f080318;

    public static final int elsavia_icon_right_arrow_white_vector = 0x7f080319;

    public static final int elsavia_icon_rotundity_check_selected_blue_vector = 0x7f08031a;

    public static final int elsavia_icon_rotundity_check_unselect_gray_vector = 0x7f08031b;

    public static final int elsavia_icon_round_clear_content_vector = 0x7f08031c;

    /**
     * The digit after video_filter_ equals the offset from 0x7f08031d. Filter 3 is 0x7f08031d + 3
     * = 0x7f080320, and filter 5, the last, is 0x7f080322.
     */
    public static final int elsavia_icon_video_filter_0_none = 0x7f08031d;

    public static final int elsavia_icon_video_filter_1_colorful = 0x7f08031e;

    public static final int elsavia_icon_video_filter_2_warmtone = 0x7f08031f;

    public static final int elsavia_icon_video_filter_3_cooltone = 0x7f080320;

    public static final int elsavia_icon_video_filter_4_contrast = 0x7f080321;

    public static final int elsavia_icon_video_filter_5_gray = 0x7f080322;

    public static final int elsavia_layer_list_bottom_description_dialog_gradient_background = 0x7f080323;

    public static final int elsavia_layer_list_home_function_operation_background = 0x7f080324;

    public static final int elsavia_layer_list_home_simultaneous_interpretation_free_background = 0x7f080325;

    public static final int elsavia_selector_home_task_tab_background = 0x7f080326;

    public static final int elsavia_shape_corners_radius_10dp_solid_color_3574ff = 0x7f080327;

    /**
     * The two first segments mix from here, ordered only by what follows them.
     * _10dp_solid_color_3574ff is at 0x7f080327, this 3a3a3c at 0x7f080328 and a3a3a3 at
     * 0x7f080329, then ff525e at 0x7f08032a under the other segment again.
     */
    public static final int iflyrec_shape_corners_radius_10dp_solid_color_3a3a3c = 0x7f080328;

    public static final int iflyrec_shape_corners_radius_10dp_solid_color_a3a3a3 = 0x7f080329;

    public static final int elsavia_shape_corners_radius_10dp_solid_color_ff525e = 0x7f08032a;

    public static final int elsavia_shape_corners_radius_10dp_solid_color_white = 0x7f08032b;

    public static final int elsavia_shape_corners_radius_12dp_solid_color_29ffffff = 0x7f08032c;

    public static final int elsavia_shape_corners_radius_12dp_solid_color_dcefff = 0x7f08032d;

    public static final int iflyrec_shape_corners_radius_14dp_solid_color_1e1e1f = 0x7f08032e;

    public static final int elsavia_shape_corners_radius_14dp_solid_color_28292a = 0x7f08032f;

    public static final int iflyrec_shape_corners_radius_14dp_stroke_color_66ffffff_width_0_5dp = 0x7f080330;

    public static final int iflyrec_shape_corners_radius_18dp_solid_color_1e1e1f = 0x7f080331;

    /**
     * '8' (0x38) sorts below 'd' (0x64), so the 18dp entries at 0x7f080331 and 0x7f080332 come
     * before the 1dp entries that start at 0x7f080333.
     */
    public static final int elsavia_shape_corners_radius_18dp_solid_color_ffe5e7 = 0x7f080332;

    public static final int elsavia_shape_corners_radius_1dp_solid_color_3574ff = 0x7f080333;

    public static final int elsavia_shape_corners_radius_1dp_solid_color_ff525e = 0x7f080334;

    public static final int elsavia_shape_corners_radius_1dp_solid_color_white = 0x7f080335;

    public static final int iflyrec_shape_corners_radius_24dp_stroke_color_66ffffff_width_0_5dp = 0x7f080336;

    public static final int elsavia_shape_corners_radius_4dp_solid_color_28292a = 0x7f080337;

    public static final int elsavia_shape_corners_radius_6dp_solid_color_7a000000 = 0x7f080338;

    public static final int elsavia_shape_corners_radius_6dp_solid_color_dcefff = 0x7f080339;

    public static final int iflyrec_shape_corners_radius_6dp_stroke_color_4dffffff_width_1dp = 0x7f08033a;

    public static final int iflyrec_shape_corners_top_radius_10dp_solid_color_1e1e1f = 0x7f08033b;

    public static final int elsavia_shape_corners_top_radius_20dp_solid_color_151516 = 0x7f08033c;

    public static final int elsavia_shape_custom_toast_view_background = 0x7f08033d;

    public static final int elsavia_shape_oval_corners_color_3574ff = 0x7f08033e;

    public static final int elsavia_shape_oval_solid_color_b7b7b7 = 0x7f08033f;

    public static final int elsavia_shape_oval_solid_color_ff4754 = 0x7f080340;

    public static final int iflyrec_shape_oval_solid_color_ff4754_stroke_width_0_5dp_color_white = 0x7f080341;

    /**
     * Closes the out-of-order block at 0x7f080342. Since 0x342 − 0x2fc = 0x46 = 70 steps, the
     * block holds 71 constants.
     */
    public static final int elsavia_shape_transparent = 0x7f080342;

    /**
     * Name order resumes here. img_0 to img_3 take 0x7f080343 to 0x7f080346, and each digit equals
     * the offset from 0x7f080343.
     */
    public static final int img_0 = 0x7f080343;

    public static final int img_1 = 0x7f080344;

    public static final int img_2 = 0x7f080345;

    public static final int img_3 = 0x7f080346;

    public static final int indicate_seekbar_gray_progress = 0x7f080347;

    public static final int indicate_seekbar_progress = 0x7f080348;

    public static final int layer_list_seekbar_progress = 0x7f080349;

    /**
     * Reading a field by name at run time, as in
     * R$drawable.class.getField("layout_item_device").getInt(null), returns the value held here,
     * 0x7f08034a. Code that names the field directly instead uses the literal fixed when that code
     * was compiled.
     */
    public static final int layout_item_device = 0x7f08034a;

    public static final int listview_divider = 0x7f08034b;

    public static final int listview_scrollbar_bg = 0x7f08034c;

    /**
     * The type is plain int, so the compiler accepts logo (0x7f08034d) anywhere an int is allowed,
     * including places that expect some other kind of resource id. Only the run-time lookup
     * notices such a mismatch.
     */
    public static final int logo = 0x7f08034d;

    /**
     * Eight m3_ constants run from 0x7f08034e to 0x7f080355. They are followed by ten material_
     * constants up to 0x7f08035f and ten mtrl_ constants up to 0x7f080369.
     */
    public static final int m3_appbar_background = 0x7f08034e;

    public static final int m3_popupmenu_background_overlay = 0x7f08034f;

    public static final int m3_radiobutton_ripple = 0x7f080350;

    public static final int m3_selection_control_ripple = 0x7f080351;

    public static final int m3_tabs_background = 0x7f080352;

    public static final int m3_tabs_line_indicator = 0x7f080353;

    public static final int m3_tabs_rounded_line_indicator = 0x7f080354;

    public static final int m3_tabs_transparent_background = 0x7f080355;

    public static final int material_cursor_drawable = 0x7f080356;

    public static final int material_ic_calendar_black_24dp = 0x7f080357;

    public static final int material_ic_clear_black_24dp = 0x7f080358;

    public static final int material_ic_edit_black_24dp = 0x7f080359;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08035a;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08035b;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08035c;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08035d;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08035e;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08035f;

    public static final int mtrl_dialog_background = 0x7f080360;

    public static final int mtrl_dropdown_arrow = 0x7f080361;

    public static final int mtrl_ic_arrow_drop_down = 0x7f080362;

    public static final int mtrl_ic_arrow_drop_up = 0x7f080363;

    public static final int mtrl_ic_cancel = 0x7f080364;

    public static final int mtrl_ic_error = 0x7f080365;

    public static final int mtrl_navigation_bar_item_background = 0x7f080366;

    public static final int mtrl_popupmenu_background = 0x7f080367;

    public static final int mtrl_popupmenu_background_overlay = 0x7f080368;

    public static final int mtrl_tabs_default_indicator = 0x7f080369;

    public static final int my_right_item_detail_border = 0x7f08036a;

    public static final int navigation_empty_icon = 0x7f08036b;

    /**
     * Eleven notification_ entries span 0x7f08036c to 0x7f080376.
     * notify_panel_notification_icon_bg then takes 0x7f080377, because "notifi" sorts before
     * "notify" ('i' is below 'y').
     */
    public static final int notification_action_background = 0x7f08036c;

    public static final int notification_bg = 0x7f08036d;

    public static final int notification_bg_low = 0x7f08036e;

    public static final int notification_bg_low_normal = 0x7f08036f;

    public static final int notification_bg_low_pressed = 0x7f080370;

    public static final int notification_bg_normal = 0x7f080371;

    public static final int notification_bg_normal_pressed = 0x7f080372;

    public static final int notification_icon_background = 0x7f080373;

    public static final int notification_template_icon_bg = 0x7f080374;

    public static final int notification_template_icon_low_bg = 0x7f080375;

    public static final int notification_tile_bg = 0x7f080376;

    public static final int notify_panel_notification_icon_bg = 0x7f080377;

    /**
     * radio_btn_bg (0x7f080378) and radiobtn_bg (0x7f08037c) differ by one underscore and sit four
     * positions apart. Their _checked and _unchecked entries also come in both spellings, and no
     * spelling is an alias of the other.
     */
    public static final int radio_btn_bg = 0x7f080378;

    public static final int radio_btn_bg_checked = 0x7f080379;

    public static final int radio_btn_bg_unchecked = 0x7f08037a;

    public static final int radio_btn_check_box = 0x7f08037b;

    public static final int radiobtn_bg = 0x7f08037c;

    public static final int radiobtn_bg_checked = 0x7f08037d;

    public static final int radiobtn_bg_unchecked = 0x7f08037e;

    public static final int receipt_custom_toast_bg = 0x7f08037f;

    /**
     * The 24 selector_ constants run from 0x7f080380 to 0x7f080397 (0x17 = 23 steps).
     */
    public static final int selector_audio_play_selected_pause_unselected_play = 0x7f080380;

    public static final int selector_batch_edit_subtitle_icon = 0x7f080381;

    public static final int selector_enable_shape_12dp_solid_selected_3574ff_unable_29ffffff = 0x7f080382;

    public static final int selector_font_style_select_background = 0x7f080383;

    public static final int selector_icon_arrow_white_selected_up_unselect_down = 0x7f080384;

    public static final int selector_identify_subtitle_icon = 0x7f080385;

    public static final int selector_image_icon_src = 0x7f080386;

    public static final int selector_media_player_selected_pause_unselected_play = 0x7f080387;

    /**
     * This selector_ entry, 0x7f080388, is distinct from icon_media_size_16_9_checked_vector at
     * 0x7f0802e0, which lies 0xa8 (168) positions earlier.
     */
    public static final int selector_media_size_16_9_checked_alpha1_unchecked_alpha68 = 0x7f080388;

    public static final int selector_media_size_1_1_checked_alpha1_unchecked_alpha68 = 0x7f080389;

    public static final int selector_media_size_3_4_checked_alpha1_unchecked_alpha68 = 0x7f08038a;

    public static final int selector_media_size_4_3_checked_alpha1_unchecked_alpha68 = 0x7f08038b;

    public static final int selector_media_size_9_16_checked_alpha1_unchecked_alpha68 = 0x7f08038c;

    public static final int selector_mine_account_radio_button_background = 0x7f08038d;

    public static final int selector_order_create_buy_card_select_icon = 0x7f08038e;

    public static final int selector_remove_subtitle_icon = 0x7f08038f;

    public static final int selector_seek_bar_thumb_icon = 0x7f080390;

    public static final int selector_shape_12dp_solid_selected_3574ff_unselected_29ffffff = 0x7f080391;

    public static final int selector_shape_12dp_solid_transparent_stroke_1dp_selected_ffffff_unselect_535354 = 0x7f080392;

    public static final int selector_shape_14dp_solid_selected_3574ff_unselected_solid_transparent_stroke_0_5dp_7affffff = 0x7f080393;

    public static final int selector_shape_24dp_solid_selected_3574ff_unselected_29ffffff = 0x7f080394;

    public static final int selector_shape_2dp_solid_243762_stroke_1dp_selected_3574ff_unselect_transparent = 0x7f080395;

    public static final int selector_video_edit_ai_subtitle_icon = 0x7f080396;

    public static final int selector_white_triangle_selected_up_unselect_down = 0x7f080397;

    public static final int setting_dialog_bg = 0x7f080398;

    /**
     * Start of the 47 shape_ constants, from 0x7f080399 to 0x7f0803c7 (0x2e = 46 steps); the
     * shape_solid_ names close the run because 's' follows 'r'.
     */
    public static final int shape_black_oval = 0x7f080399;

    public static final int shape_blue_device_state_bottom = 0x7f08039a;

    public static final int shape_divider_line_color_14ffffff_height_1dp = 0x7f08039b;

    public static final int shape_divider_line_color_282829_height_1dp = 0x7f08039c;

    public static final int shape_divider_line_color_525252_height_0_5dp = 0x7f08039d;

    public static final int shape_dotted_line_3dp_66ffffff = 0x7f08039e;

    public static final int shape_edit_feedback = 0x7f08039f;

    public static final int shape_file_share_save = 0x7f0803a0;

    public static final int shape_file_share_save_bottom = 0x7f0803a1;

    public static final int shape_file_share_save_center = 0x7f0803a2;

    public static final int shape_gradient_loading_icon = 0x7f0803a3;

    public static final int shape_home_take_video_background = 0x7f0803a4;

    public static final int shape_microphone_equity_payment_background = 0x7f0803a5;

    public static final int shape_mine_microphone_equity_background = 0x7f0803a6;

    /**
     * Within shape_radius_, the sizes appear in text order: 10dp, 12dp, 14dp, 15dp, 1dp, 24dp,
     * 2dp, 4dp, 5dp, 7dp, 8dp. So the 1dp entry at 0x7f0803b4 comes after every 15dp entry, and
     * bottom_, left_ and top_ follow the sizes.
     */
    public static final int shape_radius_10dp_solid_80000000 = 0x7f0803a7;

    public static final int shape_radius_12dp_solid_3574ff = 0x7f0803a8;

    public static final int shape_radius_12dp_solid_3b3b3b = 0x7f0803a9;

    public static final int shape_radius_12dp_solid_99000000 = 0x7f0803aa;

    public static final int shape_radius_12dp_solid_e6000000 = 0x7f0803ab;

    public static final int shape_radius_12dp_solid_transparent_stroke_0_5dp_7affffff = 0x7f0803ac;

    public static final int shape_radius_12dp_solid_transparent_stroke_1dp_535354 = 0x7f0803ad;

    public static final int shape_radius_12dp_solid_transparent_stroke_1dp_ffffff = 0x7f0803ae;

    public static final int shape_radius_12dp_solid_white_stroke_1dp_1f000000 = 0x7f0803af;

    public static final int shape_radius_14dp_solid_3574ff = 0x7f0803b0;

    public static final int shape_radius_14dp_solid_transparent_stroke_0_5dp_7affffff = 0x7f0803b1;

    public static final int shape_radius_14dp_solid_transparent_stroke_1dp_7affffff = 0x7f0803b2;

    public static final int shape_radius_15dp_solid_29ffffff = 0x7f0803b3;

    public static final int shape_radius_1dp_solid_transparent_stroke_white_1dp = 0x7f0803b4;

    public static final int shape_radius_24dp_solid_29ffffff = 0x7f0803b5;

    public static final int shape_radius_24dp_solid_3574ff = 0x7f0803b6;

    public static final int shape_radius_24dp_solid_transparent_stroke_0_5dp_7affffff = 0x7f0803b7;

    public static final int shape_radius_2dp_solid_243762 = 0x7f0803b8;

    public static final int shape_radius_2dp_solid_243762_stroke_1dp_3574ff = 0x7f0803b9;

    public static final int shape_radius_2dp_solid_transparent_stroke_1dp_66ffffff = 0x7f0803ba;

    public static final int shape_radius_4dp_solid_1a000000 = 0x7f0803bb;

    public static final int shape_radius_4dp_solid_28292a = 0x7f0803bc;

    public static final int shape_radius_4dp_solid_2f2f30 = 0x7f0803bd;

    public static final int shape_radius_4dp_solid_2f2f30_stroke_1dp_white = 0x7f0803be;

    public static final int shape_radius_5dp_solid_ad000000 = 0x7f0803bf;

    public static final int shape_radius_5dp_solid_transparent_stroke_1dp_66ffffff = 0x7f0803c0;

    public static final int shape_radius_7dp_solid_transparent_stroke_0_5dp_29ffffff = 0x7f0803c1;

    public static final int shape_radius_8dp_solid_1e1e1f = 0x7f0803c2;

    public static final int shape_radius_bottom_16dp_solid_1e1e1f = 0x7f0803c3;

    public static final int shape_radius_left_4dp_solid_1affffff = 0x7f0803c4;

    public static final int shape_radius_top_12dp_solid_1e1e1f = 0x7f0803c5;

    public static final int shape_solid_1affffff_radius_8dp = 0x7f0803c6;

    public static final int shape_solid_29ffffff_radius_12dp = 0x7f0803c7;

    /**
     * test_custom_background (0x7f0803c8) and test_level_drawable (0x7f0803c9) are ordinary ids
     * like every other here; their names give them no special handling in this class.
     */
    public static final int test_custom_background = 0x7f0803c8;

    public static final int test_level_drawable = 0x7f0803c9;

    public static final int tooltip_frame_dark = 0x7f0803ca;

    public static final int tooltip_frame_light = 0x7f0803cb;

    /**
     * Twelve constants with this first segment fill 0x7f0803cc to 0x7f0803d7. uncheck_image, at
     * the end, sits apart from check_image at the start because 'u' sorts after every other first
     * letter in the group.
     */
    public static final int umcsdk_check_image = 0x7f0803cc;

    public static final int umcsdk_load_dot_white = 0x7f0803cd;

    public static final int umcsdk_login_btn_bg = 0x7f0803ce;

    public static final int umcsdk_mobile_logo = 0x7f0803cf;

    public static final int umcsdk_return_bg = 0x7f0803d0;

    public static final int umcsdk_shanyan_authbackground = 0x7f0803d1;

    public static final int umcsdk_shanyan_btn_normal = 0x7f0803d2;

    public static final int umcsdk_shanyan_btn_press = 0x7f0803d3;

    public static final int umcsdk_shanyan_loading_bg = 0x7f0803d4;

    public static final int umcsdk_shanyan_progress_anim = 0x7f0803d5;

    public static final int umcsdk_shanyan_progress_bar_states = 0x7f0803d6;

    public static final int umcsdk_uncheck_image = 0x7f0803d7;

    /**
     * The spelling of this name is part of the identifier and must be kept as it stands. It sorts
     * before every unified_ entry because its fifth character 'e' is below 'i'.
     */
    public static final int unifed_cutom_edittext_bg = 0x7f0803d8;

    public static final int unified_basedialog = 0x7f0803d9;

    public static final int unified_bg_btn_blue5 = 0x7f0803da;

    public static final int unified_bg_btn_blue_press = 0x7f0803db;

    public static final int unified_bg_btn_grey_disable = 0x7f0803dc;

    public static final int unified_bg_common_blue_btn_style_v3 = 0x7f0803dd;

    public static final int unified_bg_eye_select = 0x7f0803de;

    public static final int unified_bg_rectangle_white_16 = 0x7f0803df;

    public static final int unified_cursor_color = 0x7f0803e0;

    public static final int unified_custom_checkbox = 0x7f0803e1;

    public static final int unified_custom_cursor = 0x7f0803e2;

    public static final int unified_custom_edittext_focus_bg = 0x7f0803e3;

    public static final int unified_custom_edittext_unfocus_bg = 0x7f0803e4;

    public static final int unified_custom_toast_bg = 0x7f0803e5;

    public static final int unified_disable_login_btn_bg_b = 0x7f0803e6;

    public static final int unified_enable_login_btn_bg = 0x7f0803e7;

    public static final int unified_icon_svg_close = 0x7f0803e8;

    public static final int unified_other_login_item_bg = 0x7f0803e9;

    public static final int unified_selected_region_normal = 0x7f0803ea;

    public static final int unified_split_line_left = 0x7f0803eb;

    public static final int unified_text_color_changed = 0x7f0803ec;

    /**
     * update_ follows every unified_ name because the second character 'p' sorts above 'n'.
     */
    public static final int update_desc_bg = 0x7f0803ed;

    public static final int video_subtitle_language_bg = 0x7f0803ee;

    public static final int video_subtitle_seekbar_progress = 0x7f0803ef;

    public static final int zxl_flashlight_off = 0x7f0803f0;

    public static final int zxl_flashlight_on = 0x7f0803f1;

    /**
     * Highest value in the class, 0x7f0803f2, which is 2131231730 in decimal. Its low half 0x03f2
     * (1010) minus the first constant's 0x0020 (32) is 978, which confirms 979 constants with no
     * gaps. A new entry declared after this one would need 0x7f0803f3 to keep the one-step rule,
     * and must exist under the same name in the resource table.
     */
    public static final int zxl_flashlight_selector = 0x7f0803f2;
}
