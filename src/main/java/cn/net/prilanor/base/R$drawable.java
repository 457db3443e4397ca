/*
 * Holds a fixed table of named int constants, grouped by name prefix, with no methods and no state
 * beyond the constants themselves. Every field is public, static, final and set from an int
 * literal, so each is a compile-time constant that callers read directly by name, such as
 * R$drawable.qmui_divider. The compiler copies each value into the class that reads it. Nothing
 * here runs at call time, so there is no call order to respect. Names run in ASCII order and the
 * values rise strictly with them, which also makes every value distinct.
 */
package cn.net.prilanor.base;

/**
 * 用于获取Drawable资源id
 */
public final class R$drawable {

    /**
     * Private and empty, so no outside code can create an instance, and together with final on the
     * class no subclass can exist either, since a subclass constructor could not call this one.
     * The class is used only through its static fields.
     */
    private R$drawable() {
    }

    /**
     * First and lowest value in the table. Because the initializer is a literal, javac inlines
     * 2131165190 into any class that reads this field, so editing the number here has no effect on
     * already compiled callers until they are rebuilt too.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131165190;
    /**
     * From the first constant up to base_ic_back the values climb by exactly one per entry:
     * 2131165190 plus 88 steps gives 2131165278, matching the 89 constants in that run. A new name
     * placed inside this run therefore has no free value unless later entries are renumbered.
     */
    public final static int abc_action_bar_item_background_material = 2131165191;
    public final static int abc_btn_borderless_material = 2131165192;
    public final static int abc_btn_check_material = 2131165193;
    public final static int abc_btn_check_material_anim = 2131165194;
    public final static int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public final static int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public final static int abc_btn_colored_material = 2131165197;
    public final static int abc_btn_default_mtrl_shape = 2131165198;
    public final static int abc_btn_radio_material = 2131165199;
    public final static int abc_btn_radio_material_anim = 2131165200;
    public final static int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public final static int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public final static int abc_cab_background_internal_bg = 2131165205;
    public final static int abc_cab_background_top_material = 2131165206;
    public final static int abc_cab_background_top_mtrl_alpha = 2131165207;
    public final static int abc_control_background_material = 2131165208;
    public final static int abc_dialog_material_background = 2131165209;
    public final static int abc_edit_text_material = 2131165210;
    public final static int abc_ic_ab_back_material = 2131165211;
    public final static int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public final static int abc_ic_clear_material = 2131165213;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public final static int abc_ic_go_search_api_material = 2131165215;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public final static int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public final static int abc_ic_menu_overflow_material = 2131165218;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public final static int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public final static int abc_ic_search_api_material = 2131165222;
    public final static int abc_ic_star_black_16dp = 2131165223;
    public final static int abc_ic_star_black_36dp = 2131165224;
    public final static int abc_ic_star_black_48dp = 2131165225;
    public final static int abc_ic_star_half_black_16dp = 2131165226;
    public final static int abc_ic_star_half_black_36dp = 2131165227;
    public final static int abc_ic_star_half_black_48dp = 2131165228;
    public final static int abc_ic_voice_search_api_material = 2131165229;
    public final static int abc_item_background_holo_dark = 2131165230;
    public final static int abc_item_background_holo_light = 2131165231;
    public final static int abc_list_divider_material = 2131165232;
    public final static int abc_list_divider_mtrl_alpha = 2131165233;
    public final static int abc_list_focused_holo = 2131165234;
    public final static int abc_list_longpressed_holo = 2131165235;
    public final static int abc_list_pressed_holo_dark = 2131165236;
    public final static int abc_list_pressed_holo_light = 2131165237;
    public final static int abc_list_selector_background_transition_holo_dark = 2131165238;
    public final static int abc_list_selector_background_transition_holo_light = 2131165239;
    public final static int abc_list_selector_disabled_holo_dark = 2131165240;
    public final static int abc_list_selector_disabled_holo_light = 2131165241;
    public final static int abc_list_selector_holo_dark = 2131165242;
    public final static int abc_list_selector_holo_light = 2131165243;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public final static int abc_popup_background_mtrl_mult = 2131165245;
    public final static int abc_ratingbar_indicator_material = 2131165246;
    public final static int abc_ratingbar_material = 2131165247;
    public final static int abc_ratingbar_small_material = 2131165248;
    public final static int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public final static int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public final static int abc_scrubber_track_mtrl_alpha = 2131165253;
    public final static int abc_seekbar_thumb_material = 2131165254;
    public final static int abc_seekbar_tick_mark_material = 2131165255;
    public final static int abc_seekbar_track_material = 2131165256;
    public final static int abc_spinner_mtrl_am_alpha = 2131165257;
    public final static int abc_spinner_textfield_background_material = 2131165258;
    public final static int abc_switch_thumb_material = 2131165259;
    public final static int abc_switch_track_mtrl_alpha = 2131165260;
    public final static int abc_tab_indicator_material = 2131165261;
    public final static int abc_tab_indicator_mtrl_alpha = 2131165262;
    public final static int abc_text_cursor_material = 2131165263;
    public final static int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public final static int abc_text_select_handle_left_mtrl_light = 2131165265;
    public final static int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public final static int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public final static int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public final static int abc_text_select_handle_right_mtrl_light = 2131165269;
    public final static int abc_textfield_activated_mtrl_alpha = 2131165270;
    public final static int abc_textfield_default_mtrl_alpha = 2131165271;
    public final static int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public final static int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public final static int abc_textfield_search_material = 2131165274;
    public final static int abc_vector_test = 2131165275;
    /**
     * The avd_ names sort after every abc_ name because 'v' is above 'b', and they keep the step
     * of one: 2131165275 for abc_vector_test, then 2131165276 and 2131165277.
     */
    public final static int avd_hide_password = 2131165276;
    public final static int avd_show_password = 2131165277;
    /**
     * Last member of the first unbroken run. The next constant, bga_baseadapter_divider_shape, is
     * 2131165280, two above this one. From here on, being adjacent in the listing no longer
     * implies adjacent values.
     */
    public final static int base_ic_back = 2131165278;
    /**
     * The bga_, brvah_ and btn_ names form one unbroken run from 2131165280 to 2131165296: 17
     * constants across 16 steps.
     */
    public final static int bga_baseadapter_divider_shape = 2131165280;
    public final static int bga_baseadapter_white_gray = 2131165281;
    public final static int bga_pp_rotate_progress_bar = 2131165282;
    public final static int bga_pp_selector_btn_confirm = 2131165283;
    public final static int bga_pp_selector_item_folder = 2131165284;
    public final static int bga_pp_shape_dialog_bg = 2131165285;
    public final static int bga_pp_shape_photo_folder_pw_bg = 2131165286;
    public final static int brvah_sample_footer_loading = 2131165287;
    public final static int brvah_sample_footer_loading_progress = 2131165288;
    public final static int btn_checkbox_checked_mtrl = 2131165289;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165290;
    public final static int btn_checkbox_unchecked_mtrl = 2131165291;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165292;
    public final static int btn_radio_off_mtrl = 2131165293;
    public final static int btn_radio_off_to_on_mtrl_animation = 2131165294;
    public final static int btn_radio_on_mtrl = 2131165295;
    public final static int btn_radio_on_to_off_mtrl_animation = 2131165296;
    /**
     * Values jump from 2131165296 to 2131165298, and the six design_ constants then run without a
     * break up to 2131165303.
     */
    public final static int design_bottom_navigation_item_background = 2131165298;
    public final static int design_fab_background = 2131165299;
    public final static int design_ic_visibility = 2131165300;
    public final static int design_ic_visibility_off = 2131165301;
    public final static int design_password_eye = 2131165302;
    public final static int design_snackbar_background = 2131165303;
    /**
     * The ic_ group is the least regular part of the table. Its thirteen values, less 2131165000,
     * are 320, 321, 322, 323, 328, 331, 345, 350, 371, 372, 373, 409 and 410. Adding one to
     * 2131165323, for example, gives 2131165324, which no name here holds.
     */
    public final static int ic_baseline_arrow_back_24 = 2131165320;
    public final static int ic_boxing_broken_image = 2131165321;
    public final static int ic_boxing_check_black = 2131165322;
    public final static int ic_boxing_checked = 2131165323;
    public final static int ic_check_white_48dp = 2131165328;
    public final static int ic_clear_white_48dp = 2131165331;
    public final static int ic_error_outline_white_48dp = 2131165345;
    public final static int ic_info_outline_white_48dp = 2131165350;
    public final static int ic_mtrl_chip_checked_black = 2131165371;
    public final static int ic_mtrl_chip_checked_circle = 2131165372;
    public final static int ic_mtrl_chip_close_circle = 2131165373;
    public final static int ic_warning_outline_white = 2131165409;
    public final static int ic_warning_white_48dp = 2131165410;
    /**
     * From mtrl_snackbar_background through notify_panel_notification_icon_bg the values form one
     * unbroken run of fifteen, 2131165482 to 2131165496.
     */
    public final static int mtrl_snackbar_background = 2131165482;
    public final static int mtrl_tabs_default_indicator = 2131165483;
    public final static int navigation_empty_icon = 2131165484;
    /**
     * The ten notification_ names sit together here. notify_panel_notification_icon_bg sorts after
     * all of them because at the sixth letter 'y' compares above the 'i' of "notifi".
     */
    public final static int notification_action_background = 2131165485;
    public final static int notification_bg = 2131165486;
    public final static int notification_bg_low = 2131165487;
    public final static int notification_bg_low_normal = 2131165488;
    public final static int notification_bg_low_pressed = 2131165489;
    public final static int notification_bg_normal = 2131165490;
    public final static int notification_bg_normal_pressed = 2131165491;
    public final static int notification_icon_background = 2131165492;
    public final static int notification_template_icon_bg = 2131165493;
    public final static int notification_template_icon_low_bg = 2131165494;
    public final static int notification_tile_bg = 2131165495;
    public final static int notify_panel_notification_icon_bg = 2131165496;
    /**
     * Sits one value past a jump from 2131165496 and directly below the qmui_ run, which starts at
     * 2131165499.
     */
    public final static int progressbar_horizontal = 2131165498;
    /**
     * The qmui_ constants are the largest prefix group and one unbroken run: 53 entries from
     * 2131165499 to 2131165551, a span of 52.
     */
    public final static int qmui_dialog_bg = 2131165499;
    public final static int qmui_divider = 2131165500;
    public final static int qmui_divider_bottom_bitmap = 2131165501;
    public final static int qmui_divider_top_bitmap = 2131165502;
    public final static int qmui_edittext_bg_border_bottom = 2131165503;
    public final static int qmui_icon_checkbox_checked = 2131165504;
    public final static int qmui_icon_checkbox_normal = 2131165505;
    public final static int qmui_icon_checkmark = 2131165506;
    public final static int qmui_icon_chevron = 2131165507;
    public final static int qmui_icon_notify_done = 2131165508;
    public final static int qmui_icon_notify_error = 2131165509;
    public final static int qmui_icon_notify_info = 2131165510;
    public final static int qmui_icon_switch_checked = 2131165511;
    public final static int qmui_icon_switch_normal = 2131165512;
    public final static int qmui_icon_tip_new = 2131165513;
    public final static int qmui_icon_topbar_back = 2131165514;
    public final static int qmui_list_item_bg_with_border_bottom = 2131165515;
    /**
     * A _pressed name is only sometimes the next value after its base name. bottom_inset_left is
     * 2131165517 and its _pressed form is 2131165518, but bottom_inset is 2131165516 and its
     * _pressed form is 2131165519, because two other names sort between them.
     */
    public final static int qmui_list_item_bg_with_border_bottom_inset = 2131165516;
    public final static int qmui_list_item_bg_with_border_bottom_inset_left = 2131165517;
    public final static int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 2131165518;
    public final static int qmui_list_item_bg_with_border_bottom_inset_pressed = 2131165519;
    public final static int qmui_list_item_bg_with_border_bottom_pressed = 2131165520;
    public final static int qmui_list_item_bg_with_border_top = 2131165521;
    public final static int qmui_list_item_bg_with_border_top_inset = 2131165522;
    public final static int qmui_list_item_bg_with_border_top_inset_left = 2131165523;
    public final static int qmui_list_item_bg_with_border_top_inset_left_pressed = 2131165524;
    public final static int qmui_list_item_bg_with_border_top_inset_pressed = 2131165525;
    public final static int qmui_list_item_bg_with_border_top_pressed = 2131165526;
    public final static int qmui_list_item_bg_with_double_border = 2131165527;
    public final static int qmui_list_item_bg_with_double_border_pressed = 2131165528;
    public final static int qmui_popup_arrow_down = 2131165529;
    public final static int qmui_popup_arrow_up = 2131165530;
    public final static int qmui_popup_bg = 2131165531;
    /**
     * The qmui_s_ names sort after qmui_popup_ because 's' is above 'p', and before qmui_sign_
     * because '_' (0x5F) is below 'i'. That is why this group sits in the middle of the qmui_ run
     * rather than at its end.
     */
    public final static int qmui_s_checkbox = 2131165532;
    public final static int qmui_s_dialog_check_mark = 2131165533;
    public final static int qmui_s_icon_switch = 2131165534;
    public final static int qmui_s_list_item_bg_with_border_bottom = 2131165535;
    public final static int qmui_s_list_item_bg_with_border_bottom_inset = 2131165536;
    public final static int qmui_s_list_item_bg_with_border_bottom_inset_left = 2131165537;
    public final static int qmui_s_list_item_bg_with_border_double = 2131165538;
    public final static int qmui_s_list_item_bg_with_border_none = 2131165539;
    public final static int qmui_s_list_item_bg_with_border_top = 2131165540;
    public final static int qmui_s_list_item_bg_with_border_top_inset = 2131165541;
    public final static int qmui_s_list_item_bg_with_border_top_inset_left = 2131165542;
    public final static int qmui_s_switch_thumb = 2131165543;
    public final static int qmui_s_switch_track = 2131165544;
    public final static int qmui_sign_count_view_bg = 2131165545;
    /**
     * qmui_switch_ follows qmui_sign_ because 'w' is above 'i'. Within it, each _checked name
     * comes right after its plain name, so thumb is 2131165546 and thumb_checked is 2131165547.
     */
    public final static int qmui_switch_thumb = 2131165546;
    public final static int qmui_switch_thumb_checked = 2131165547;
    public final static int qmui_switch_track = 2131165548;
    public final static int qmui_switch_track_checked = 2131165549;
    /**
     * qmui_tip_dialog_bg comes before qmui_tips_point because '_' sorts below 's'. The qmui_ run
     * ends with 2131165551.
     */
    public final static int qmui_tip_dialog_bg = 2131165550;
    public final static int qmui_tips_point = 2131165551;
    /**
     * After the qmui_ run the values jump from 2131165551 to 2131165555. They jump again to
     * 2131165565 for the shape_boxing_ pair on the next lines.
     */
    public final static int selector_boxing_btn_solid = 2131165555;
    public final static int shape_boxing_popup_background = 2131165565;
    public final static int shape_boxing_unchecked = 2131165566;
    /**
     * The shape_point_ pair holds 2131165572 and 2131165573, six above shape_boxing_unchecked. The
     * boxing names come first because 'b' sorts below 'p'.
     */
    public final static int shape_point_normal = 2131165572;
    public final static int shape_point_select = 2131165573;
    /**
     * Final run of three consecutive values, 2131165578 to 2131165580, with toast_ sorting before
     * tooltip_ because 'a' is below 'o'.
     */
    public final static int toast_frame = 2131165578;
    public final static int tooltip_frame_dark = 2131165579;
    /**
     * Highest value in the table. It stays well inside int range, below Integer.MAX_VALUE of
     * 2147483647, so each literal compiles as a plain int with no suffix or cast. Every value here
     * is positive and distinct, so any two of them can serve as separate case labels in the same
     * switch.
     */
    public final static int tooltip_frame_light = 2131165580;
}
