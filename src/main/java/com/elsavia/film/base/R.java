package com.elsavia.film.base;

public final class R {
  public static final class drawable {
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230752;
    
    public static final int abc_action_bar_item_background_material = 2131230753;
    
    public static final int abc_btn_borderless_material = 2131230754;
    
    public static final int abc_btn_check_material = 2131230755;
    
    public static final int abc_btn_check_material_anim = 2131230756;
    
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230757;
    
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230758;
    
    public static final int abc_btn_colored_material = 2131230759;
    
    public static final int abc_btn_default_mtrl_shape = 2131230760;
    
    public static final int abc_btn_radio_material = 2131230761;
    
    public static final int abc_btn_radio_material_anim = 2131230762;
    
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230763;
    
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230764;
    
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230765;
    
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230766;
    
    public static final int abc_cab_background_internal_bg = 2131230767;
    
    public static final int abc_cab_background_top_material = 2131230768;
    
    public static final int abc_cab_background_top_mtrl_alpha = 2131230769;
    
    public static final int abc_control_background_material = 2131230770;
    
    public static final int abc_dialog_material_background = 2131230771;
    
    public static final int abc_edit_text_material = 2131230772;
    
    public static final int abc_ic_ab_back_material = 2131230773;
    
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230774;
    
    public static final int abc_ic_clear_material = 2131230775;
    
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230776;
    
    public static final int abc_ic_go_search_api_material = 2131230777;
    
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230778;
    
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230779;
    
    public static final int abc_ic_menu_overflow_material = 2131230780;
    
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230781;
    
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230782;
    
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230783;
    
    public static final int abc_ic_search_api_material = 2131230784;
    
    public static final int abc_ic_voice_search_api_material = 2131230785;
    
    public static final int abc_item_background_holo_dark = 2131230786;
    
    public static final int abc_item_background_holo_light = 2131230787;
    
    public static final int abc_list_divider_material = 2131230788;
    
    public static final int abc_list_divider_mtrl_alpha = 2131230789;
    
    public static final int abc_list_focused_holo = 2131230790;
    
    public static final int abc_list_longpressed_holo = 2131230791;
    
    public static final int abc_list_pressed_holo_dark = 2131230792;
    
    public static final int abc_list_pressed_holo_light = 2131230793;
    
    public static final int abc_list_selector_background_transition_holo_dark = 2131230794;
    
    public static final int abc_list_selector_background_transition_holo_light = 2131230795;
    
    public static final int abc_list_selector_disabled_holo_dark = 2131230796;
    
    public static final int abc_list_selector_disabled_holo_light = 2131230797;
    
    public static final int abc_list_selector_holo_dark = 2131230798;
    
    public static final int abc_list_selector_holo_light = 2131230799;
    
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230800;
    
    public static final int abc_popup_background_mtrl_mult = 2131230801;
    
    public static final int abc_ratingbar_indicator_material = 2131230802;
    
    public static final int abc_ratingbar_material = 2131230803;
    
    public static final int abc_ratingbar_small_material = 2131230804;
    
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230805;
    
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230806;
    
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230807;
    
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230808;
    
    public static final int abc_scrubber_track_mtrl_alpha = 2131230809;
    
    public static final int abc_seekbar_thumb_material = 2131230810;
    
    public static final int abc_seekbar_tick_mark_material = 2131230811;
    
    public static final int abc_seekbar_track_material = 2131230812;
    
    public static final int abc_spinner_mtrl_am_alpha = 2131230813;
    
    public static final int abc_spinner_textfield_background_material = 2131230814;
    
    public static final int abc_star_black_48dp = 2131230815;
    
    public static final int abc_star_half_black_48dp = 2131230816;
    
    public static final int abc_switch_thumb_material = 2131230817;
    
    public static final int abc_switch_track_mtrl_alpha = 2131230818;
    
    public static final int abc_tab_indicator_material = 2131230819;
    
    public static final int abc_tab_indicator_mtrl_alpha = 2131230820;
    
    public static final int abc_text_cursor_material = 2131230821;
    
    public static final int abc_text_select_handle_left_mtrl = 2131230822;
    
    public static final int abc_text_select_handle_middle_mtrl = 2131230823;
    
    public static final int abc_text_select_handle_right_mtrl = 2131230824;
    
    public static final int abc_textfield_activated_mtrl_alpha = 2131230825;
    
    public static final int abc_textfield_default_mtrl_alpha = 2131230826;
    
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230827;
    
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230828;
    
    public static final int abc_textfield_search_material = 2131230829;
    
    public static final int abc_vector_test = 2131230830;
    
    public static final int avd_hide_password = 2131230836;
    
    public static final int avd_show_password = 2131230837;
    
    public static final int btn_checkbox_checked_mtrl = 2131230844;
    
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230845;
    
    public static final int btn_checkbox_unchecked_mtrl = 2131230846;
    
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230847;
    
    public static final int btn_radio_off_mtrl = 2131230849;
    
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230850;
    
    public static final int btn_radio_on_mtrl = 2131230851;
    
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230852;
    
    public static final int design_fab_background = 2131230885;
    
    public static final int design_ic_visibility = 2131230886;
    
    public static final int design_ic_visibility_off = 2131230887;
    
    public static final int design_password_eye = 2131230888;
    
    public static final int design_snackbar_background = 2131230889;
    
    public static final int film_base_icon_back_left_dark_vector;
    
    public static final int film_base_icon_back_left_light_vector = 2131230979;
    
    public static final int film_base_icon_close_x_dark_vector = 2131230980;
    
    public static final int film_base_icon_close_x_light_round_background_vector = 2131230981;
    
    public static final int film_base_icon_more_common_vector = 2131230982;
    
    public static final int film_base_icon_rotundity_check_selected_blue_vector = 2131230983;
    
    public static final int film_base_icon_rotundity_check_uncheck_black_vector = 2131230984;
    
    public static final int film_base_icon_rotundity_check_uncheck_gray_vector = 2131230985;
    
    public static final int film_base_icon_rotundity_check_uncheck_white_vector = 2131230986;
    
    public static final int film_base_icon_round_clear_content_light_vector = 2131230987;
    
    public static final int film_base_selector_corners_radius_24dp_solid_color_normal_f3f3f3_pressed_88f3f3f3 = 2131230988;
    
    public static final int film_base_selector_rotundity_checked_blue_uncheck_gray = 2131230989;
    
    public static final int film_base_selector_rotundity_selected_blue_unselect_black = 2131230990;
    
    public static final int film_base_selector_rotundity_selected_blue_unselect_gray = 2131230991;
    
    public static final int film_base_selector_rotundity_selected_blue_unselect_white = 2131230992;
    
    public static final int film_base_shape_corners_radius_12dp_solid_color_light_minor = 2131230993;
    
    public static final int film_base_shape_corners_radius_12dp_stroke_0_5dp_33000000 = 2131230994;
    
    public static final int film_base_shape_corners_radius_24dp_solid_color_light_minor = 2131230995;
    
    public static final int film_base_shape_corners_radius_24dp_stroke_0_5dp_33000000 = 2131230996;
    
    public static final int film_base_shape_radius_15dp_solid_4d4d4d = 2131230997;
    
    public static final int film_base_shape_radius_15dp_solid_b0000000 = 2131230998;
    
    public static final int film_base_shape_radius_16dp_solid_1e1e1f = 2131230999;
    
    public static final int film_base_shape_radius_24dp_solid_52aaff = 2131231000;
    
    public static final int film_base_shape_radius_top_16dp_solid_28292a = 2131231001;
    
    public static final int film_base_shape_toast_bg_4d4d4d = 2131231002;
    
    public static final int film_layer_list_input_cursor = 2131231097;
    
    public static final int film_selector_switch_thumb_light = 2131231111;
    
    public static final int film_selector_switch_track_light = 2131231112;
    
    public static final int film_shape_corners_radius_100dp_solid_color_d2e0ff = 2131231114;
    
    public static final int film_shape_corners_radius_10dp_solid_color_1e64ff;
    
    public static final int film_shape_corners_radius_10dp_solid_color_242424;
    
    public static final int film_shape_corners_radius_12dp_solid_color_d2e0ff = 2131231117;
    
    public static final int film_shape_corners_radius_12dp_solid_color_ededed = 2131231118;
    
    public static final int film_shape_corners_radius_14dp_solid_color_white = 2131231120;
    
    public static final int film_shape_corners_radius_24dp_solid_color_f3f3f3 = 2131231124;
    
    public static final int film_shape_corners_radius_8dp_solid_color_f2f6ff = 2131231125;
    
    public static final int film_shape_corners_top_radius_10dp_solid_color_white = 2131231126;
    
    public static final int film_shape_corners_top_radius_20dp_solid_color_eff7ff = 2131231127;
    
    public static final int film_shape_corners_top_radius_20dp_solid_color_f2f6ff = 2131231128;
    
    public static final int film_shape_divider_line_color_dark_divider_height_0_5dp = 2131231129;
    
    public static final int film_shape_divider_line_color_light_divider_height_0_5dp = 2131231130;
    
    public static final int film_shape_radius_10dp_solid_color_1e1e1f = 2131231141;
    
    public static final int film_shape_radius_10dp_solid_color_white = 2131231142;
    
    public static final int film_shape_radius_16dp_solid_color_white = 2131231143;
    
    public static final int film_shape_radius_18dp_solid_color_ccffffff_stroke_1dp_white = 2131231144;
    
    public static final int film_shape_radius_18dp_solid_color_white = 2131231145;
    
    public static final int film_shape_radius_24dp_solid_color_f3f3f3 = 2131231146;
    
    public static final int film_shape_radius_24dp_solid_color_gray_minor = 2131231147;
    
    public static final int film_shape_radius_24dp_solid_color_gray_normal = 2131231148;
    
    public static final int film_shape_radius_24dp_solid_color_gray_pressed = 2131231149;
    
    public static final int film_shape_radius_24dp_solid_color_light_minor = 2131231150;
    
    public static final int film_shape_radius_24dp_solid_color_light_normal = 2131231151;
    
    public static final int film_shape_radius_24dp_solid_color_light_press = 2131231152;
    
    public static final int film_shape_radius_4dp_solid_color_000000 = 2131231153;
    
    public static final int film_shape_radius_4dp_solid_transparent_stroke_0_5dp_33000000;
    
    public static final int film_shape_radius_4dp_stroke_0_5dp_color_1e64ff = 2131231155;
    
    public static final int film_shape_radius_8dp_solid_color_white = 2131231156;
    
    public static final int ic_clock_black_24dp = 2131231264;
    
    public static final int ic_keyboard_black_24dp = 2131231289;
    
    public static final int ic_m3_chip_check = 2131231293;
    
    public static final int ic_m3_chip_checked_circle = 2131231294;
    
    public static final int ic_m3_chip_close = 2131231295;
    
    public static final int ic_mtrl_checked_circle = 2131231296;
    
    public static final int ic_mtrl_chip_checked_black = 2131231297;
    
    public static final int ic_mtrl_chip_checked_circle = 2131231298;
    
    public static final int ic_mtrl_chip_close_circle = 2131231299;
    
    public static final int elsavia_icon_close_x_black_vector = 2131231500;
    
    public static final int elsavia_icon_close_x_white_vector = 2131231502;
    
    public static final int elsavia_icon_more_vertical_alpha4_white_vector = 2131231509;
    
    public static final int elsavia_icon_more_vertical_alpha86_white_vector = 2131231510;
    
    public static final int elsavia_icon_right_arrow_bule_vector = 2131231512;
    
    public static final int elsavia_icon_right_arrow_white_vector = 2131231513;
    
    public static final int elsavia_icon_rotundity_check_selected_blue_vector = 2131231514;
    
    public static final int elsavia_icon_rotundity_check_unselect_gray_vector = 2131231515;
    
    public static final int elsavia_icon_round_clear_content_vector = 2131231516;
    
    public static final int elsavia_layer_list_bottom_description_dialog_gradient_background = 2131231523;
    
    public static final int elsavia_shape_corners_radius_10dp_solid_color_3574ff = 2131231527;
    
    public static final int iflyrec_shape_corners_radius_10dp_solid_color_3a3a3c = 2131231528;
    
    public static final int iflyrec_shape_corners_radius_10dp_solid_color_a3a3a3 = 2131231529;
    
    public static final int elsavia_shape_corners_radius_10dp_solid_color_ff525e;
    
    public static final int elsavia_shape_corners_radius_10dp_solid_color_white;
    
    public static final int elsavia_shape_corners_radius_12dp_solid_color_29ffffff = 2131231532;
    
    public static final int elsavia_shape_corners_radius_12dp_solid_color_dcefff = 2131231533;
    
    public static final int iflyrec_shape_corners_radius_14dp_solid_color_1e1e1f = 2131231534;
    
    public static final int elsavia_shape_corners_radius_14dp_solid_color_28292a = 2131231535;
    
    public static final int iflyrec_shape_corners_radius_14dp_stroke_color_66ffffff_width_0_5dp = 2131231536;
    
    public static final int iflyrec_shape_corners_radius_18dp_solid_color_1e1e1f = 2131231537;
    
    public static final int elsavia_shape_corners_radius_18dp_solid_color_ffe5e7 = 2131231538;
    
    public static final int elsavia_shape_corners_radius_1dp_solid_color_3574ff = 2131231539;
    
    public static final int elsavia_shape_corners_radius_1dp_solid_color_ff525e = 2131231540;
    
    public static final int elsavia_shape_corners_radius_1dp_solid_color_white = 2131231541;
    
    public static final int iflyrec_shape_corners_radius_24dp_stroke_color_66ffffff_width_0_5dp = 2131231542;
    
    public static final int elsavia_shape_corners_radius_4dp_solid_color_28292a = 2131231543;
    
    public static final int elsavia_shape_corners_radius_6dp_solid_color_7a000000 = 2131231544;
    
    public static final int elsavia_shape_corners_radius_6dp_solid_color_dcefff = 2131231545;
    
    public static final int iflyrec_shape_corners_radius_6dp_stroke_color_4dffffff_width_1dp = 2131231546;
    
    public static final int iflyrec_shape_corners_top_radius_10dp_solid_color_1e1e1f = 2131231547;
    
    public static final int elsavia_shape_corners_top_radius_20dp_solid_color_151516 = 2131231548;
    
    public static final int elsavia_shape_custom_toast_view_background = 2131231549;
    
    public static final int elsavia_shape_oval_corners_color_3574ff = 2131231550;
    
    public static final int elsavia_shape_oval_solid_color_b7b7b7 = 2131231551;
    
    public static final int elsavia_shape_oval_solid_color_ff4754 = 2131231552;
    
    public static final int iflyrec_shape_oval_solid_color_ff4754_stroke_width_0_5dp_color_white = 2131231553;
    
    public static final int elsavia_shape_transparent = 2131231554;
    
    public static final int m3_appbar_background = 2131231566;
    
    public static final int m3_popupmenu_background_overlay = 2131231567;
    
    public static final int m3_radiobutton_ripple = 2131231568;
    
    public static final int m3_selection_control_ripple = 2131231569;
    
    public static final int m3_tabs_background = 2131231570;
    
    public static final int m3_tabs_line_indicator = 2131231571;
    
    public static final int m3_tabs_rounded_line_indicator = 2131231572;
    
    public static final int m3_tabs_transparent_background = 2131231573;
    
    public static final int material_cursor_drawable = 2131231574;
    
    public static final int material_ic_calendar_black_24dp = 2131231575;
    
    public static final int material_ic_clear_black_24dp = 2131231576;
    
    public static final int material_ic_edit_black_24dp = 2131231577;
    
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231578;
    
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231579;
    
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231580;
    
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231581;
    
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231582;
    
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231583;
    
    public static final int mtrl_dialog_background = 2131231584;
    
    public static final int mtrl_dropdown_arrow = 2131231585;
    
    public static final int mtrl_ic_arrow_drop_down = 2131231586;
    
    public static final int mtrl_ic_arrow_drop_up = 2131231587;
    
    public static final int mtrl_ic_cancel = 2131231588;
    
    public static final int mtrl_ic_error = 2131231589;
    
    public static final int mtrl_navigation_bar_item_background = 2131231590;
    
    public static final int mtrl_popupmenu_background = 2131231591;
    
    public static final int mtrl_popupmenu_background_overlay = 2131231592;
    
    public static final int mtrl_tabs_default_indicator = 2131231593;
    
    public static final int navigation_empty_icon = 2131231595;
    
    public static final int notification_action_background = 2131231596;
    
    public static final int notification_bg = 2131231597;
    
    public static final int notification_bg_low = 2131231598;
    
    public static final int notification_bg_low_normal = 2131231599;
    
    public static final int notification_bg_low_pressed = 2131231600;
    
    public static final int notification_bg_normal = 2131231601;
    
    public static final int notification_bg_normal_pressed = 2131231602;
    
    public static final int notification_icon_background = 2131231603;
    
    public static final int notification_template_icon_bg = 2131231604;
    
    public static final int notification_template_icon_low_bg = 2131231605;
    
    public static final int notification_tile_bg = 2131231606;
    
    public static final int notify_panel_notification_icon_bg = 2131231607;
    
    public static final int shape_radius_10dp_solid_80000000 = 2131231655;
    
    public static final int shape_radius_12dp_solid_3574ff = 2131231656;
    
    public static final int shape_radius_12dp_solid_3b3b3b = 2131231657;
    
    public static final int shape_radius_12dp_solid_99000000 = 2131231658;
    
    public static final int shape_radius_12dp_solid_e6000000 = 2131231659;
    
    public static final int shape_radius_12dp_solid_transparent_stroke_0_5dp_7affffff = 2131231660;
    
    public static final int shape_radius_12dp_solid_transparent_stroke_1dp_535354 = 2131231661;
    
    public static final int shape_radius_12dp_solid_transparent_stroke_1dp_ffffff = 2131231662;
    
    public static final int shape_radius_12dp_solid_white_stroke_1dp_1f000000 = 2131231663;
    
    public static final int shape_radius_14dp_solid_3574ff = 2131231664;
    
    public static final int shape_radius_14dp_solid_transparent_stroke_0_5dp_7affffff = 2131231665;
    
    public static final int shape_radius_14dp_solid_transparent_stroke_1dp_7affffff = 2131231666;
    
    public static final int shape_radius_15dp_solid_29ffffff = 2131231667;
    
    public static final int shape_radius_1dp_solid_transparent_stroke_white_1dp = 2131231668;
    
    public static final int shape_radius_24dp_solid_29ffffff = 2131231669;
    
    public static final int shape_radius_24dp_solid_3574ff = 2131231670;
    
    public static final int shape_radius_24dp_solid_transparent_stroke_0_5dp_7affffff = 2131231671;
    
    public static final int shape_radius_2dp_solid_243762 = 2131231672;
    
    public static final int shape_radius_2dp_solid_243762_stroke_1dp_3574ff = 2131231673;
    
    public static final int shape_radius_2dp_solid_transparent_stroke_1dp_66ffffff = 2131231674;
    
    public static final int shape_radius_4dp_solid_1a000000 = 2131231675;
    
    public static final int shape_radius_4dp_solid_28292a = 2131231676;
    
    public static final int shape_radius_4dp_solid_2f2f30 = 2131231677;
    
    public static final int shape_radius_4dp_solid_2f2f30_stroke_1dp_white = 2131231678;
    
    public static final int shape_radius_5dp_solid_ad000000 = 2131231679;
    
    public static final int shape_radius_5dp_solid_transparent_stroke_1dp_66ffffff = 2131231680;
    
    public static final int shape_radius_7dp_solid_transparent_stroke_0_5dp_29ffffff = 2131231681;
    
    public static final int shape_radius_8dp_solid_1e1e1f = 2131231682;
    
    public static final int shape_radius_bottom_16dp_solid_1e1e1f = 2131231683;
    
    public static final int shape_radius_left_4dp_solid_1affffff = 2131231684;
    
    public static final int shape_radius_top_12dp_solid_1e1e1f = 2131231685;
    
    public static final int test_custom_background = 2131231688;
    
    public static final int test_level_drawable = 2131231689;
    
    public static final int tooltip_frame_dark = 2131231690;
    
    public static final int tooltip_frame_light = 2131231691;
    
    // These ids are assigned at class initialization rather than inlined as constants.
    static {
      film_base_icon_back_left_dark_vector = 2131230978;
      film_shape_corners_radius_10dp_solid_color_1e64ff = 2131231115;
      film_shape_corners_radius_10dp_solid_color_242424 = 2131231116;
      film_shape_radius_4dp_solid_transparent_stroke_0_5dp_33000000 = 2131231154;
      elsavia_shape_corners_radius_10dp_solid_color_ff525e = 2131231530;
      elsavia_shape_corners_radius_10dp_solid_color_white = 2131231531;
    }
    
    private drawable() {}
  }
}
