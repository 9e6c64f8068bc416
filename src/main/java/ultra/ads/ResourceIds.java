/*
 * Holds a flat table of named int constants that callers read directly as ResourceIds.name, with
 * no methods and nothing to set up first. Every field except icon_back is a compile-time constant
 * set inline, so its value is copied into each class that uses it when that class is compiled.
 * icon_back is set in the static initializer and is read at run time. Every value in the table is
 * distinct, and apart from the leading icon_ group the fields appear in ascending value order.
 */
package ultra.ads;

/**
 * Declared final so it cannot be subclassed; every member is static, so nothing depends on
 * creating an instance.
 */
public final class ResourceIds {

    /**
     * A blank final with no initializer here is not a constant variable, so it cannot appear in a
     * switch case label and its value is not inlined into other classes, unlike its neighbours. It
     * gets its value when the class is initialized, which happens before any other class can read
     * it. Changing its value therefore takes effect without recompiling the classes that read it.
     */
    public static final int icon_back;
    /**
     * This is a constant variable, so javac writes 2131165433 into each class that uses it.
     * Editing this value alone leaves already compiled users with the old number until they are
     * rebuilt. The icon_ values are not contiguous: 2131165433 and 2131165435 skip 2131165434.
     * Code must therefore look values up by name rather than by offset from another field.
     */
    public static final int icon_cancel = 2131165433;
    public static final int icon_delete = 2131165435;
    public static final int icon_edit = 2131165437;
    /**
     * From here to the end the values rise strictly. This first run goes from 2131165190 to
     * 2131165275 in steps of one per field, so abc_vector_test is 2131165190 + 85. Later gaps,
     * such as 2131165275 to 2131165297 before avd_hide_password, mean arithmetic between fields in
     * different runs does not hold.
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
    public static final int avd_hide_password = 2131165297;
    public static final int avd_show_password = 2131165298;
    /**
     * These two take the adjacent values 2131165319 and 2131165320.
     * selector_inner_native_ad_close_bg further down is a separate constant at 2131165548, and
     * this class links them only by name.
     */
    public static final int bg_inner_native_ad_close_disable = 2131165319;
    public static final int bg_inner_native_ad_close_enable = 2131165320;
    public static final int btn_checkbox_checked_mtrl = 2131165337;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165338;
    public static final int btn_checkbox_unchecked_mtrl = 2131165339;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165340;
    public static final int btn_radio_off_mtrl = 2131165342;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165343;
    public static final int btn_radio_on_mtrl = 2131165344;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165345;
    public static final int caller_ic_close_black = 2131165354;
    public static final int caller_ic_close_white = 2131165355;
    public static final int close_btn = 2131165361;
    public static final int design_bottom_navigation_item_background = 2131165366;
    public static final int design_fab_background = 2131165367;
    public static final int design_ic_visibility = 2131165368;
    public static final int design_ic_visibility_off = 2131165369;
    public static final int design_password_eye = 2131165370;
    public static final int design_snackbar_background = 2131165371;
    public static final int ic_mtrl_checked_circle = 2131165408;
    public static final int ic_mtrl_chip_checked_black = 2131165409;
    public static final int ic_mtrl_chip_checked_circle = 2131165410;
    public static final int ic_mtrl_chip_close_circle = 2131165411;
    /**
     * The icon_notification_ run starts at 2131165449, after icon_edit's 2131165437 at the top. By
     * value, the four icon_ fields at the top belong between ic_mtrl_chip_close_circle at
     * 2131165411 and this line, yet they are listed first.
     */
    public static final int icon_notification_channel = 2131165449;
    public static final int icon_notification_channel_white = 2131165450;
    public static final int icon_notification_normal = 2131165451;
    public static final int icon_notification_normal_white = 2131165452;
    /**
     * Values run from 2131165493 to 2131165509 with no gap, covering the material_ic_, mtrl_ and
     * navigation_empty_icon fields. 2131165510 and 2131165511 are then assigned to no field here
     * before notification_action_background.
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
    public static final int notification_action_background = 2131165512;
    public static final int notification_bg = 2131165513;
    public static final int notification_bg_low = 2131165514;
    public static final int notification_bg_low_normal = 2131165515;
    public static final int notification_bg_low_pressed = 2131165516;
    public static final int notification_bg_normal = 2131165517;
    public static final int notification_bg_normal_pressed = 2131165518;
    /**
     * The sequence skips 2131165519 after notification_bg_normal_pressed at 2131165518, so
     * notification_icon_background starts a new run at 2131165520.
     */
    public static final int notification_icon_background = 2131165520;
    public static final int notification_template_icon_bg = 2131165521;
    public static final int notification_template_icon_low_bg = 2131165522;
    public static final int notification_tile_bg = 2131165523;
    public static final int notify_panel_notification_icon_bg = 2131165524;
    public static final int selector_inner_native_ad_close_bg = 2131165548;
    public static final int shape_bg_white = 2131165554;
    public static final int shape_icon_round_bg_white = 2131165571;
    /**
     * The last values are sparse: 2131165592, then 2131165594 and 2131165595, with 2131165593
     * assigned to no field.
     */
    public static final int test_custom_background = 2131165592;
    public static final int tooltip_frame_dark = 2131165594;
    public static final int tooltip_frame_light = 2131165595;

    static {
        // This runs once, when the JVM initializes the class, and it is the only assignment
        // icon_back may receive; the compiler rejects a second assignment or any path that leaves
        // the field unset. The value 2131165432 sits just below icon_cancel's 2131165433.
        icon_back = 2131165432;
    }

}
