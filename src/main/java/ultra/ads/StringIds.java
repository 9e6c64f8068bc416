/*
 * Holds a flat table of named int ids, one public static final field per name, with no methods and
 * no instance state. Callers read the ids by field name and pass them on, and nothing here looks
 * them up or checks them. In declaration order the values rise strictly from 2131755008 to
 * 2131755292, so no two fields share an id. Most fields get their value in the initializer and are
 * compile-time constants that javac copies into the classes that use them. Fourteen are blank
 * finals filled in by the static block when the class is initialized, so code elsewhere reads them
 * from this class at run time instead.
 */
package ultra.ads;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, though, so the
 * implicit public one still lets callers create instances. Every member is static, so such an
 * instance carries nothing.
 */
public final class StringIds {

/**
 * This is the lowest value in the table. Each later field is larger, usually by exactly one: for
 * example, GA_record_ad_on_click is 2131755008 + 1 = 2131755009, and the ten GA_ fields end at
 * 2131755017.
 */
public static final int GA_record_ad_on_block = 2131755008;

public static final int GA_record_ad_on_click = 2131755009;

public static final int GA_record_ad_on_count_limited = 2131755010;

public static final int GA_record_ad_on_fail = 2131755011;

public static final int GA_record_ad_on_filled = 2131755012;

public static final int GA_record_ad_on_load = 2131755013;

public static final int GA_record_ad_on_load_activity = 2131755014;

public static final int GA_record_ad_on_load_effective = 2131755015;

public static final int GA_record_ad_on_show = 2131755016;

public static final int GA_record_ad_on_show_effective = 2131755017;

/**
 * The fields from here to abc_toolbar_collapse_description take the consecutive values 2131755018
 * through 2131755044, 27 ids in all, matching the 27 declarations.
 */
public static final int abc_action_bar_home_description = 2131755018;

public static final int abc_action_bar_up_description = 2131755019;

public static final int abc_action_menu_overflow_description = 2131755020;

public static final int abc_action_mode_done = 2131755021;

public static final int abc_activity_chooser_view_see_all = 2131755022;

public static final int abc_activitychooserview_choose_application = 2131755023;

public static final int abc_capital_off = 2131755024;

public static final int abc_capital_on = 2131755025;

public static final int abc_menu_alt_shortcut_label = 2131755026;

public static final int abc_menu_ctrl_shortcut_label = 2131755027;

public static final int abc_menu_delete_shortcut_label = 2131755028;

public static final int abc_menu_enter_shortcut_label = 2131755029;

public static final int abc_menu_function_shortcut_label = 2131755030;

public static final int abc_menu_meta_shortcut_label = 2131755031;

public static final int abc_menu_shift_shortcut_label = 2131755032;

public static final int abc_menu_space_shortcut_label = 2131755033;

public static final int abc_menu_sym_shortcut_label = 2131755034;

public static final int abc_prepend_shortcut_label = 2131755035;

public static final int abc_search_hint = 2131755036;

public static final int abc_searchview_description_clear = 2131755037;

public static final int abc_searchview_description_query = 2131755038;

public static final int abc_searchview_description_search = 2131755039;

public static final int abc_searchview_description_submit = 2131755040;

public static final int abc_searchview_description_voice = 2131755041;

public static final int abc_shareactionprovider_share_with = 2131755042;

public static final int abc_shareactionprovider_share_with_application = 2131755043;

public static final int abc_toolbar_collapse_description = 2131755044;

public static final int about = 2131755045;

public static final int about_privacy_clause = 2131755046;

public static final int about_us_privacy_policy = 2131755047;

public static final int action_apply = 2131755048;

public static final int action_set = 2131755049;

public static final int action_setting = 2131755050;

public static final int action_unlock = 2131755051;

public static final int action_waiting = 2131755052;

public static final int ad_sdk_close = 2131755053;

public static final int alert_dialog_cancel = 2131755054;

public static final int alert_dialog_confirm = 2131755055;

public static final int am_banner_test = 2131755056;

public static final int am_banner_type_default = 2131755057;

public static final int am_in_test = 2131755058;

public static final int am_native_adv_test = 2131755059;

public static final int am_open_test = 2131755060;

public static final int am_reward_test = 2131755061;

public static final int android_q_must_need_overlay_permission = 2131755062;

public static final int app_6_month = 2131755063;

public static final int app_half_year = 2131755064;

public static final int app_monthly = 2131755065;

public static final int app_name = 2131755066;

public static final int app_ok = 2131755067;

public static final int app_yearly = 2131755068;

public static final int appbar_scrolling_view_behavior = 2131755069;

/**
 * Without an initializer, apply is not a constant expression and gets 2131755070 only when the
 * static block runs. References elsewhere therefore read the field at run time, and the first such
 * read initializes the class. It also cannot appear as a switch case label or as an annotation
 * element value.
 */
public static final int apply;

/**
 * The value 2131755073 is three above apply's 2131755070. Nothing in this class depends on
 * neighbouring values being adjacent, only on each value being distinct.
 */
public static final int auto_message_replay = 2131755073;

public static final int bottom_sheet_behavior = 2131755074;

public static final int brvah_load_complete = 2131755075;

public static final int brvah_load_end = 2131755076;

public static final int brvah_load_failed = 2131755077;

public static final int brvah_loading = 2131755078;

public static final int call_ing = 2131755079;

/**
 * This blank final receives 2131755080 in the static block, which places it between call_ing at
 * 2131755079 and caller_enable_it_now at 2131755081. Any new value assigned there has to keep the
 * rising order, or it may collide with a neighbour.
 */
public static final int caller_current_theme;

public static final int caller_enable_it_now = 2131755081;

public static final int caller_function_switch = 2131755082;

public static final int caller_request_permission_text1 = 2131755083;

public static final int caller_request_permission_text2 = 2131755084;

public static final int camera_flash = 2131755085;

public static final int channel_key = 2131755086;

public static final int character_counter_content_description = 2131755087;

public static final int character_counter_overflowed_content_description = 2131755088;

public static final int character_counter_pattern = 2131755089;

public static final int charging_dialog_cancel = 2131755090;

public static final int charging_dialog_desc = 2131755091;

public static final int charging_dialog_sure = 2131755092;

public static final int charging_dialog_title = 2131755093;

public static final int check_permission_desc_1 = 2131755094;

public static final int check_permission_desc_2 = 2131755095;

public static final int check_permission_desc_3 = 2131755096;

public static final int check_permission_desc_4 = 2131755097;

public static final int check_permission_desc_5 = 2131755098;

public static final int check_permission_desc_6 = 2131755099;

public static final int check_permission_title_1 = 2131755100;

public static final int check_permission_title_2 = 2131755101;

public static final int check_permission_title_3 = 2131755102;

public static final int check_permission_title_4 = 2131755103;

public static final int check_permission_title_5 = 2131755104;

public static final int check_permission_title_6 = 2131755105;

public static final int chip_text = 2131755106;

public static final int classic = 2131755107;

public static final int clear_all_contacts = 2131755108;

public static final int clear_text_end_icon_content_description = 2131755109;

public static final int click_exit_tip = 2131755110;

public static final int common_google_play_services_unknown_issue = 2131755111;

/**
 * Blank final, assigned 2131755112 in the static initializer, which falls between
 * common_google_play_services_unknown_issue and dalnerex_ad_json_keys.
 */
public static final int contact_may_not_support;

/**
 * Names here are not in alphabetical order: the dalnerex_ fields come before current_theme. Their
 * values still rise, 2131755113, 2131755114, then 2131755115 for current_theme, so values follow
 * declaration order, not name order.
 */
public static final int dalnerex_ad_json_keys = 2131755113;

public static final int dalnerex_share_key = 2131755114;

/**
 * This is a constant distinct from caller_current_theme, which is 2131755080. The two names share
 * a suffix but hold different ids, so using one in place of the other passes a different value
 * without any compile error.
 */
public static final int current_theme = 2131755115;

/**
 * custom_theme and default_name are consecutive blank finals, set to 2131755116 and 2131755117 in
 * the static block. The constant dialer_type that follows starts at 2131755119, one step further
 * on.
 */
public static final int custom_theme;

public static final int default_name;

public static final int dialer_type = 2131755119;

public static final int disable = 2131755120;

/**
 * done is a blank final set to 2131755121 in the static block, so any switch over these ids cannot
 * use it as a case label, while the constant download_fail next to it, 2131755122, can.
 */
public static final int done;

public static final int download_fail = 2131755122;

public static final int download_pause = 2131755123;

public static final int downloading = 2131755124;

public static final int emoji = 2131755125;

public static final int error_icon_content_description = 2131755126;

public static final int exposed_dropdown_menu_content_description = 2131755127;

public static final int fab_transformation_scrim_behavior = 2131755128;

public static final int fab_transformation_sheet_behavior = 2131755129;

public static final int fb_banner_test = 2131755130;

public static final int fb_banner_type_default = 2131755131;

public static final int fb_in_test = 2131755132;

public static final int fb_native_test = 2131755133;

public static final int feed_back = 2131755134;

public static final int feed_back_text_1 = 2131755135;

/**
 * After feed_back_text_1 at 2131755135, this field jumps to 2131755142, the largest step between
 * neighbouring fields anywhere in the table.
 */
public static final int hide_bottom_view_on_scroll_behavior = 2131755142;

public static final int home_screen = 2131755143;

public static final int icon_content_description = 2131755144;

public static final int import_completed = 2131755145;

public static final int import_theme = 2131755146;

public static final int importing = 2131755147;

public static final int incoming = 2131755148;

public static final int incoming_call = 2131755149;

public static final int item_view_role_description = 2131755150;

public static final int list_load_ad = 2131755151;

public static final int load_ad_video_fail = 2131755152;

public static final int load_ad_video_overtime = 2131755153;

public static final int load_sub_fail = 2131755154;

public static final int load_video_fail = 2131755155;

public static final int loading = 2131755156;

/**
 * From here to msg_size_limit, six blank finals are interleaved with constants. Their static block
 * values, 2131755157, 2131755159, 2131755163, 2131755166, 2131755171 and 2131755172, fall exactly
 * between the constants around them.
 */
public static final int local_theme_list_empty;

public static final int lock_screen = 2131755158;

public static final int long_press_to_record;

public static final int main_tab_caller = 2131755160;

public static final int main_tab_theme = 2131755161;

public static final int main_ui_permission_tip = 2131755162;

public static final int make_sure_delete_theme;

public static final int material_slider_range_end = 2131755164;

public static final int material_slider_range_start = 2131755165;

public static final int media_check_fail;

public static final int mp_banner_test = 2131755167;

public static final int mp_in_test = 2131755168;

public static final int mp_native_test = 2131755169;

public static final int mp_reward_test = 2131755170;

/**
 * Each of the two msg_ fields must be assigned exactly once in the static block. Dropping either
 * assignment is a compile error, and adding an initializer here as well makes a second assignment,
 * which is also a compile error.
 */
public static final int msg_amount_limit;

public static final int msg_size_limit;

/**
 * The mtrl_ run from here to mtrl_picker_toggle_to_year_selection holds 35 consecutive values,
 * 2131755173 through 2131755207.
 */
public static final int mtrl_badge_numberless_content_description = 2131755173;

public static final int mtrl_chip_close_icon_content_description = 2131755174;

public static final int mtrl_exceed_max_badge_number_content_description = 2131755175;

public static final int mtrl_exceed_max_badge_number_suffix = 2131755176;

public static final int mtrl_picker_a11y_next_month = 2131755177;

public static final int mtrl_picker_a11y_prev_month = 2131755178;

public static final int mtrl_picker_announce_current_selection = 2131755179;

public static final int mtrl_picker_cancel = 2131755180;

public static final int mtrl_picker_confirm = 2131755181;

public static final int mtrl_picker_date_header_selected = 2131755182;

public static final int mtrl_picker_date_header_title = 2131755183;

public static final int mtrl_picker_date_header_unselected = 2131755184;

public static final int mtrl_picker_day_of_week_column_header = 2131755185;

public static final int mtrl_picker_invalid_format = 2131755186;

public static final int mtrl_picker_invalid_format_example = 2131755187;

public static final int mtrl_picker_invalid_format_use = 2131755188;

public static final int mtrl_picker_invalid_range = 2131755189;

public static final int mtrl_picker_navigate_to_year_description = 2131755190;

public static final int mtrl_picker_out_of_range = 2131755191;

public static final int mtrl_picker_range_header_only_end_selected = 2131755192;

public static final int mtrl_picker_range_header_only_start_selected = 2131755193;

public static final int mtrl_picker_range_header_selected = 2131755194;

public static final int mtrl_picker_range_header_title = 2131755195;

public static final int mtrl_picker_range_header_unselected = 2131755196;

public static final int mtrl_picker_save = 2131755197;

public static final int mtrl_picker_text_input_date_hint = 2131755198;

public static final int mtrl_picker_text_input_date_range_end_hint = 2131755199;

public static final int mtrl_picker_text_input_date_range_start_hint = 2131755200;

public static final int mtrl_picker_text_input_day_abbr = 2131755201;

public static final int mtrl_picker_text_input_month_abbr = 2131755202;

public static final int mtrl_picker_text_input_year_abbr = 2131755203;

public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755204;

public static final int mtrl_picker_toggle_to_day_selection = 2131755205;

public static final int mtrl_picker_toggle_to_text_input_mode = 2131755206;

public static final int mtrl_picker_toggle_to_year_selection = 2131755207;

public static final int no_phone_state_permission_tip = 2131755208;

public static final int normal = 2131755209;

/**
 * The notification_ fields take 2131755210 through 2131755217, and the offline_ fields continue
 * without a break at 2131755218 through 2131755224.
 */
public static final int notification_channel_name = 2131755210;

public static final int notification_channel_text = 2131755211;

public static final int notification_channel_title = 2131755212;

public static final int notification_organic_sub_text = 2131755213;

public static final int notification_organic_text = 2131755214;

public static final int notification_organic_title = 2131755215;

public static final int notification_text = 2131755216;

public static final int notification_title = 2131755217;

public static final int offline_notification_text = 2131755218;

public static final int offline_notification_title = 2131755219;

public static final int offline_opt_in_confirm = 2131755220;

public static final int offline_opt_in_confirmation = 2131755221;

public static final int offline_opt_in_decline = 2131755222;

public static final int offline_opt_in_message = 2131755223;

public static final int offline_opt_in_title = 2131755224;

public static final int overlay_request_tip = 2131755225;

public static final int overlay_tip = 2131755226;

public static final int page_list_error = 2131755227;

public static final int password_toggle_content_description = 2131755228;

public static final int path_password_eye = 2131755229;

public static final int path_password_eye_mask_strike_through = 2131755230;

public static final int path_password_eye_mask_visible = 2131755231;

public static final int path_password_strike_through = 2131755232;

public static final int picture_saved_permission = 2131755233;

public static final int picture_saved_success = 2131755234;

public static final int please_set_theme_first = 2131755235;

public static final int preview_to_unlock = 2131755236;

public static final int preview_to_watch = 2131755237;

/**
 * The value 2131755239 is two above preview_to_watch at 2131755237, one of the small steps in the
 * sequence. The rising order still holds.
 */
public static final int rate_str_1 = 2131755239;

public static final int reload_ad = 2131755240;

public static final int reward_ui_str_1 = 2131755241;

public static final int reward_ui_str_2 = 2131755242;

public static final int reward_ui_str_3 = 2131755243;

public static final int reward_ui_str_4 = 2131755244;

public static final int reward_ui_str_5 = 2131755245;

/**
 * s1 through s7 take the consecutive values 2131755246 to 2131755252.
 */
public static final int s1 = 2131755246;

public static final int s2 = 2131755247;

public static final int s3 = 2131755248;

public static final int s4 = 2131755249;

public static final int s5 = 2131755250;

public static final int s6 = 2131755251;

public static final int s7 = 2131755252;

public static final int search_menu_title = 2131755253;

public static final int set_contact = 2131755254;

public static final int set_custom_theme_now = 2131755255;

public static final int set_theme_success = 2131755256;

public static final int set_wallpaper = 2131755257;

/**
 * setting is a blank final given 2131755258 in the static block, while setting_desc_1 right after
 * it is an ordinary constant, 2131755259. Recompiling only this class changes what callers see for
 * setting, but not for setting_desc_1, whose value is copied into each caller.
 */
public static final int setting;

public static final int setting_desc_1 = 2131755259;

public static final int setting_desc_2 = 2131755260;

public static final int should_permission_camera = 2131755261;

public static final int should_permission_contact = 2131755262;

public static final int should_permission_storage = 2131755263;

public static final int slogan = 2131755264;

public static final int status_bar_notification_info_overflow = 2131755265;

public static final int sub_not_support = 2131755266;

public static final int submit = 2131755267;

public static final int success = 2131755268;

public static final int switch_mode_1 = 2131755269;

public static final int switch_mode_2 = 2131755270;

public static final int theme_setting_success = 2131755271;

public static final int trigger_str_1 = 2131755272;

public static final int trigger_str_2 = 2131755273;

public static final int trigger_str_3 = 2131755274;

public static final int trigger_str_4 = 2131755275;

public static final int try_it_now = 2131755276;

public static final int try_it_str_1 = 2131755277;

public static final int try_it_str_3 = 2131755278;

public static final int unlock_wallpaper_tip_1 = 2131755279;

public static final int unlock_wallpaper_tip_2 = 2131755280;

public static final int upgrade_desc_1 = 2131755281;

public static final int use_stat_guide_text1 = 2131755282;

public static final int use_stat_guide_text2 = 2131755283;

public static final int video = 2131755284;

public static final int waiting = 2131755285;

public static final int wallpaper_setting_success = 2131755286;

public static final int wallpaper_setting_title = 2131755287;

public static final int wallpaper_switch_success = 2131755288;

public static final int web_in_place_id = 2131755289;

public static final int web_in_web_url = 2131755290;

/**
 * win_a_coin is the last blank final, set to 2131755291 in the static block, between
 * web_in_web_url at 2131755290 and win_two_coin at 2131755292.
 */
public static final int win_a_coin;

/**
 * This is the highest value in the table. With the lowest at 2131755008, the ids span 2131755292 −
 * 2131755008 + 1 = 285 values, all well below the int maximum of 2147483647.
 */
public static final int win_two_coin = 2131755292;

// These ids are set here rather than inline, so they are not compile-time constants
static {
    // These assignments run once, in textual order, during class initialization, and any other
    // class reading one of these fields waits until initialization finishes. A caller that reads
    // only inlined constants never triggers this block at all.
    apply = 2131755070;
    // The value 2131755080 keeps caller_current_theme below caller_enable_it_now at 2131755081,
    // preserving the rising order around it.
    caller_current_theme = 2131755080;
    contact_may_not_support = 2131755112;
    // Together, custom_theme at 2131755116 and default_name at 2131755117 fill the space between
    // current_theme at 2131755115 and dialer_type at 2131755119.
    custom_theme = 2131755116;
    default_name = 2131755117;
    done = 2131755121;
    // local_theme_list_empty at 2131755157 and long_press_to_record at 2131755159 sit on either
    // side of the constant lock_screen at 2131755158.
    local_theme_list_empty = 2131755157;
    long_press_to_record = 2131755159;
    make_sure_delete_theme = 2131755163;
    media_check_fail = 2131755166;
    // The two msg_ values are adjacent, 2131755171 and 2131755172, and are followed directly by
    // the constant mtrl_badge_numberless_content_description at 2131755173.
    msg_amount_limit = 2131755171;
    msg_size_limit = 2131755172;
    // setting sits at 2131755258, one below setting_desc_1 at 2131755259.
    setting = 2131755258;
    // After this last assignment, every blank final holds a value inside the rising sequence. No
    // blank final shares a value with a constant field, so comparing ids by value tells every
    // field apart.
    win_a_coin = 2131755291;
}
}
