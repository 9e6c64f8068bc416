/*
 * Holds drawable resource ids as int constants for code that needs an Android drawable id. Each
 * value has to match the entry of the same name in the app's generated resource table; a wrong
 * number still compiles but makes a lookup fail or load another drawable. No two fields share a
 * value, and the values rise in the order the fields appear, except for ic_default_avatar.
 */
package ultra.ads;

/**
 * Drawable resource ids ({@code R.drawable.*}).
 */
public final class DrawableIds {

    /**
     * Each field is a static final int set from a constant, so javac copies the number into every
     * class that reads it. After a value changes here, all code that uses it must be recompiled or
     * it keeps the old number.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

    public static final int abc_action_bar_item_background_material = 2131165191;

    public static final int abc_btn_borderless_material = 2131165192;

    public static final int abc_btn_check_material = 2131165193;

    public static final int abc_btn_check_material_anim = 2131165194;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

    public static final int abc_btn_colored_material = 2131165197;

    public static final int abc_btn_default_mtrl_shape = 2131165198;

    public static final int abc_btn_radio_material = 2131165199;

    public static final int abc_btn_radio_material_anim = 2131165200;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

    public static final int abc_cab_background_internal_bg = 2131165205;

    public static final int abc_cab_background_top_material = 2131165206;

    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;

    public static final int abc_control_background_material = 2131165208;

    public static final int abc_dialog_material_background = 2131165209;

    public static final int abc_edit_text_material = 2131165210;

    public static final int abc_ic_ab_back_material = 2131165211;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;

    public static final int abc_ic_clear_material = 2131165213;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;

    public static final int abc_ic_go_search_api_material = 2131165215;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;

    public static final int abc_ic_menu_overflow_material = 2131165218;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;

    public static final int abc_ic_search_api_material = 2131165222;

    public static final int abc_ic_star_black_16dp = 2131165223;

    public static final int abc_ic_star_black_36dp = 2131165224;

    public static final int abc_ic_star_black_48dp = 2131165225;

    public static final int abc_ic_star_half_black_16dp = 2131165226;

    public static final int abc_ic_star_half_black_36dp = 2131165227;

    public static final int abc_ic_star_half_black_48dp = 2131165228;

    public static final int abc_ic_voice_search_api_material = 2131165229;

    public static final int abc_item_background_holo_dark = 2131165230;

    public static final int abc_item_background_holo_light = 2131165231;

    public static final int abc_list_divider_material = 2131165232;

    public static final int abc_list_divider_mtrl_alpha = 2131165233;

    public static final int abc_list_focused_holo = 2131165234;

    public static final int abc_list_longpressed_holo = 2131165235;

    public static final int abc_list_pressed_holo_dark = 2131165236;

    public static final int abc_list_pressed_holo_light = 2131165237;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;

    public static final int abc_list_selector_background_transition_holo_light = 2131165239;

    public static final int abc_list_selector_disabled_holo_dark = 2131165240;

    public static final int abc_list_selector_disabled_holo_light = 2131165241;

    public static final int abc_list_selector_holo_dark = 2131165242;

    public static final int abc_list_selector_holo_light = 2131165243;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;

    public static final int abc_popup_background_mtrl_mult = 2131165245;

    public static final int abc_ratingbar_indicator_material = 2131165246;

    public static final int abc_ratingbar_material = 2131165247;

    public static final int abc_ratingbar_small_material = 2131165248;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;

    public static final int abc_seekbar_thumb_material = 2131165254;

    public static final int abc_seekbar_tick_mark_material = 2131165255;

    public static final int abc_seekbar_track_material = 2131165256;

    public static final int abc_spinner_mtrl_am_alpha = 2131165257;

    public static final int abc_spinner_textfield_background_material = 2131165258;

    public static final int abc_switch_thumb_material = 2131165259;

    public static final int abc_switch_track_mtrl_alpha = 2131165260;

    public static final int abc_tab_indicator_material = 2131165261;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;

    public static final int abc_text_cursor_material = 2131165263;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;

    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;

    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;

    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;

    public static final int abc_textfield_default_mtrl_alpha = 2131165271;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;

    public static final int abc_textfield_search_material = 2131165274;

    public static final int abc_vector_test = 2131165275;

    /**
     * The abc_ fields above fill the unbroken run 2131165190 to 2131165275, one number per field
     * in the order shown, and action_btn continues that run.
     */
    public static final int action_btn = 2131165276;

    public static final int ad_caller_dl_bg = 2131165277;

    public static final int ad_caller_dl_close_bg = 2131165278;

    public static final int ad_fullscreen_card_dl_bg = 2131165279;

    public static final int ad_hyper_dl_bg = 2131165280;

    public static final int ad_hyper_dl_close_bg = 2131165281;

    public static final int ad_install_btn_bg = 2131165282;

    public static final int ad_label = 2131165283;

    public static final int ad_label_gray = 2131165284;

    public static final int ad_module_back = 2131165285;

    public static final int ad_module_forward = 2131165286;

    public static final int ad_module_refresh = 2131165287;

    public static final int ad_native_btn_bg = 2131165288;

    public static final int ad_native_layout_bg = 2131165289;

    public static final int ad_native_middle_bg = 2131165290;

    public static final int ad_native_out_btn_bg = 2131165291;

    public static final int ad_native_out_layout_bg = 2131165292;

    public static final int adv_close = 2131165293;

    public static final int adv_native_close = 2131165294;

    public static final int adv_sdk_bg = 2131165295;

    /**
     * The values skip a number here, and skip more at many later points. An id must therefore
     * always be read by its field name and never computed by adding an offset to a neighbouring
     * field.
     */
    public static final int avd_hide_password = 2131165297;

    public static final int avd_show_password = 2131165298;

    public static final int bg = 2131165300;

    public static final int bg_ad_game = 2131165301;

    public static final int bg_caller_theme_place_holder = 2131165303;

    public static final int bg_common_btn_radius_n = 2131165304;

    public static final int bg_common_btn_radius_s = 2131165305;

    public static final int bg_common_pic = 2131165306;

    public static final int bg_frame_img = 2131165317;

    public static final int bg_inner_native_ad_close_disable = 2131165319;

    public static final int bg_inner_native_ad_close_enable = 2131165320;

    public static final int bg_inner_native_ad_close_enable_2 = 2131165321;

    public static final int bg_local_theme_add = 2131165322;

    public static final int bg_primary_color_dark_round_caller = 2131165323;

    public static final int brvah_sample_footer_loading = 2131165332;

    public static final int brvah_sample_footer_loading_progress = 2131165333;

    public static final int btn_apply_d = 2131165334;

    public static final int btn_apply_n = 2131165335;

    public static final int btn_apply_s = 2131165336;

    public static final int btn_checkbox_checked_mtrl = 2131165337;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165338;

    public static final int btn_checkbox_unchecked_mtrl = 2131165339;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165340;

    public static final int btn_dialpad_key = 2131165341;

    public static final int btn_radio_off_mtrl = 2131165342;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165343;

    public static final int btn_radio_on_mtrl = 2131165344;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165345;

    public static final int btn_shape_color_1 = 2131165346;

    public static final int btn_shape_color_2 = 2131165347;

    public static final int btn_shape_color_3 = 2131165348;

    public static final int caller_bg_current_theme = 2131165350;

    public static final int caller_check_delete_theme = 2131165351;

    public static final int caller_ic_add_local_theme = 2131165352;

    public static final int caller_ic_back = 2131165353;

    public static final int caller_ic_close_black = 2131165354;

    public static final int caller_ic_close_white = 2131165355;

    public static final int caller_img_no_theme = 2131165356;

    public static final int caller_img_switch_camera = 2131165357;

    public static final int caller_shape_round = 2131165358;

    public static final int caller_uncheck_delete_theme = 2131165359;

    public static final int close_bg = 2131165360;

    public static final int close_btn = 2131165361;

    public static final int dark_privacy_icon = 2131165363;

    public static final int defualt_icon_fullscreen = 2131165365;

    public static final int design_bottom_navigation_item_background = 2131165366;

    public static final int design_fab_background = 2131165367;

    public static final int design_ic_visibility = 2131165368;

    public static final int design_ic_visibility_off = 2131165369;

    public static final int design_password_eye = 2131165370;

    public static final int design_snackbar_background = 2131165371;

    public static final int dialer_default_avatar = 2131165372;

    /**
     * The seven fake_3d fields hold the consecutive values 2131165373 to 2131165379. Each is still
     * read by name, so renumbering one does not affect the others.
     */
    public static final int fake_3d_0 = 2131165373;

    public static final int fake_3d_1 = 2131165374;

    public static final int fake_3d_2 = 2131165375;

    public static final int fake_3d_3 = 2131165376;

    public static final int fake_3d_4 = 2131165377;

    public static final int fake_3d_5 = 2131165378;

    public static final int fake_3d_6 = 2131165379;

    public static final int ic_check_lock = 2131165384;

    public static final int ic_check_save_video = 2131165385;

    public static final int ic_dialer_message = 2131165389;

    public static final int ic_dialer_mute = 2131165390;

    public static final int ic_import_completed = 2131165399;

    public static final int ic_import_custom = 2131165400;

    public static final int ic_import_local = 2131165401;

    public static final int ic_imported = 2131165402;

    public static final int ic_keyboard_arrow_down = 2131165406;

    public static final int ic_mtrl_checked_circle = 2131165408;

    public static final int ic_mtrl_chip_checked_black = 2131165409;

    public static final int ic_mtrl_chip_checked_circle = 2131165410;

    public static final int ic_mtrl_chip_close_circle = 2131165411;

    public static final int ic_settings_backup_restore_video = 2131165417;

    public static final int ic_slider_call_1 = 2131165418;

    public static final int ic_slider_call_2 = 2131165419;

    public static final int ic_theme_type_custom = 2131165422;

    public static final int ic_theme_type_image = 2131165423;

    public static final int ic_theme_type_video = 2131165424;

    public static final int icon_answer_classic = 2131165430;

    public static final int icon_answer_normal = 2131165431;

    public static final int icon_back = 2131165432;
    /**
     * This field breaks the rising value order: its number falls between ic_check_save_video and
     * ic_dialer_message. The order of fields has no effect on lookups, since every use names the
     * field, and the number is used by no other field here.
     */
    public static final int ic_default_avatar = 2131165388;

    public static final int icon_cancel = 2131165433;

    public static final int icon_contact = 2131165434;

    public static final int icon_delete = 2131165435;

    public static final int icon_edit = 2131165437;

    public static final int icon_favorite_check = 2131165438;

    public static final int icon_favorite_uncheck = 2131165439;

    public static final int icon_notification_channel = 2131165449;

    public static final int icon_notification_channel_white = 2131165450;

    public static final int icon_notification_normal = 2131165451;

    public static final int icon_notification_normal_white = 2131165452;

    public static final int icon_preview_delete = 2131165454;

    public static final int icon_preview_random = 2131165455;

    public static final int icon_preview_switch = 2131165456;

    public static final int icon_refuse_classic = 2131165458;

    public static final int icon_refuse_normal = 2131165459;

    public static final int icon_wait_importing = 2131165470;

    public static final int icon_wait_loading = 2131165471;

    public static final int icon_wait_setting = 2131165472;

    public static final int keboard_back = 2131165484;

    public static final int light_privacy_icon = 2131165485;

    /**
     * The material_ic_, mtrl_, navigation_, new_ and notification fields from here down to
     * notify_panel_notification_icon_bg fill the unbroken run 2131165493 to 2131165524.
     */
    public static final int material_ic_calendar_black_24dp = 2131165493;

    public static final int material_ic_clear_black_24dp = 2131165494;

    public static final int material_ic_edit_black_24dp = 2131165495;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165496;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165497;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131165498;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131165499;

    public static final int mtrl_dialog_background = 2131165500;

    public static final int mtrl_dropdown_arrow = 2131165501;

    public static final int mtrl_ic_arrow_drop_down = 2131165502;

    public static final int mtrl_ic_arrow_drop_up = 2131165503;

    public static final int mtrl_ic_cancel = 2131165504;

    public static final int mtrl_ic_error = 2131165505;

    public static final int mtrl_popupmenu_background = 2131165506;

    public static final int mtrl_popupmenu_background_dark = 2131165507;

    public static final int mtrl_tabs_default_indicator = 2131165508;

    public static final int navigation_empty_icon = 2131165509;

    public static final int new_ad_native_layout_bg = 2131165510;

    public static final int new_common_empty_btn = 2131165511;

    public static final int notification_action_background = 2131165512;

    public static final int notification_bg = 2131165513;

    public static final int notification_bg_low = 2131165514;

    public static final int notification_bg_low_normal = 2131165515;

    public static final int notification_bg_low_pressed = 2131165516;

    public static final int notification_bg_normal = 2131165517;

    public static final int notification_bg_normal_pressed = 2131165518;

    public static final int notification_card_image_default_bg = 2131165519;

    public static final int notification_icon_background = 2131165520;

    public static final int notification_template_icon_bg = 2131165521;

    public static final int notification_template_icon_low_bg = 2131165522;

    public static final int notification_tile_bg = 2131165523;

    public static final int notify_panel_notification_icon_bg = 2131165524;

    public static final int pic_bg_common_btn_n = 2131165526;

    public static final int pic_bg_common_btn_s = 2131165527;

    public static final int premium_plan_bg = 2131165532;

    public static final int ripple_common_dark = 2131165538;

    public static final int ripple_common_light = 2131165539;

    public static final int selector_ad_common_btn_bg = 2131165542;

    public static final int selector_common_btn_bg = 2131165543;

    public static final int selector_common_btn_radius = 2131165544;

    public static final int selector_common_icon_bg = 2131165545;

    public static final int selector_contact = 2131165546;

    public static final int selector_inner_native_ad_close_bg = 2131165548;

    public static final int selector_inner_native_ad_close_bg_2 = 2131165549;

    public static final int shadow_dialog_common = 2131165550;

    public static final int shape_ad_bg = 2131165551;

    public static final int shape_bg_white = 2131165554;

    public static final int shape_common_ad_bg_empty = 2131165555;

    public static final int shape_common_bg = 2131165556;

    public static final int shape_common_bg_empty = 2131165557;

    public static final int shape_common_dialog_fragment_white_bg = 2131165559;

    public static final int shape_common_ripple_bg = 2131165560;

    public static final int shape_common_white_bg = 2131165561;

    public static final int shape_common_white_bg_round = 2131165563;

    public static final int shape_fb_install_btn_bg_empty = 2131165570;

    public static final int shape_icon_round_bg_white = 2131165571;

    public static final int shape_local_theme_list_option_n = 2131165574;

    public static final int shape_local_theme_list_option_s = 2131165575;

    public static final int shape_preview_bg = 2131165581;

    public static final int shape_ripple_circle_trans = 2131165585;

    public static final int test_custom_background = 2131165592;

    public static final int text_indicator = 2131165593;

    public static final int tooltip_frame_dark = 2131165594;

    public static final int tooltip_frame_light = 2131165595;

    public static final int transparent = 2131165597;

    public static final int video = 2131165598;

    /**
     * This is the largest value in the class. A new field takes its number from the resource
     * table, not from the next integer after this one.
     */
    public static final int video_btn_bg = 2131165599;
}
