/*
 * Maps drawable resource names of the application package to the 32-bit integer IDs that the
 * Android resource system uses to find each drawable, so code can write a name such as
 * R$drawable.ic_back instead of a raw number. Every member except the constructor is a public
 * static final int compile-time constant. The class holds no state and does no work at run time.
 * The IDs are passed to platform calls that take a drawable resource ID, such as
 * Resources.getDrawable, and those calls resolve them against the packaged resource table. In this
 * listing the names run in ascending ASCII order and each ID is exactly one greater than the one
 * before, so position and value rise together.
 */
package com.welvozo.car98;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated; it serves only as a namespace for the constants below. Each field is a constant
 * expression, so javac copies its value into every class that reads it. A class compiled against
 * an earlier copy therefore keeps the old number until it is recompiled itself. The same property
 * lets these fields be used as case labels in a switch statement.
 */
public final class R$drawable {
    /**
     * Android resource IDs pack three parts into one int as 0xPPTTEEEE. For example, 0x7f070006
     * splits into package byte 0x7f, type byte 0x07 and entry index 0x0006. Every field in this
     * class has the same package and type bytes. Only the low 16-bit entry index changes, rising
     * by one per field until it reaches 0x01aa at the last entry.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_material_anim = 0x7f07000a;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    public static final int abc_btn_radio_material_anim = 0x7f070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    /**
     * These two names differ only in their numeric suffix, which is compared as text. "00001"
     * sorts before "00012", so this entry gets the smaller ID, 0x7f070013, and the next one gets
     * 0x7f070014.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    /**
     * The size suffixes sort character by character, which here happens to match numeric order:
     * 16dp gets 0x7f070027, 36dp gets 0x7f070028 and 48dp gets 0x7f070029. All the "star_black"
     * names come before the "star_half" names because "b" sorts before "h".
     */
    public static final int abc_ic_star_black_16dp = 0x7f070027;
    public static final int abc_ic_star_black_36dp = 0x7f070028;
    public static final int abc_ic_star_black_48dp = 0x7f070029;
    public static final int abc_ic_star_half_black_16dp = 0x7f07002a;
    public static final int abc_ic_star_half_black_36dp = 0x7f07002b;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002c;
    public static final int abc_ic_voice_search_api_material = 0x7f07002d;
    /**
     * Each dark and light pair in this run sits side by side, with "dark" first because "d" sorts
     * before "l". The two members of a pair always have consecutive IDs, as 0x7f07002e and
     * 0x7f07002f show here.
     */
    public static final int abc_item_background_holo_dark = 0x7f07002e;
    public static final int abc_item_background_holo_light = 0x7f07002f;
    public static final int abc_list_divider_material = 0x7f070030;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070031;
    public static final int abc_list_focused_holo = 0x7f070032;
    public static final int abc_list_longpressed_holo = 0x7f070033;
    public static final int abc_list_pressed_holo_dark = 0x7f070034;
    public static final int abc_list_pressed_holo_light = 0x7f070035;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070039;
    public static final int abc_list_selector_holo_dark = 0x7f07003a;
    public static final int abc_list_selector_holo_light = 0x7f07003b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003d;
    public static final int abc_ratingbar_indicator_material = 0x7f07003e;
    public static final int abc_ratingbar_material = 0x7f07003f;
    public static final int abc_ratingbar_small_material = 0x7f070040;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;
    public static final int abc_seekbar_thumb_material = 0x7f070046;
    public static final int abc_seekbar_tick_mark_material = 0x7f070047;
    public static final int abc_seekbar_track_material = 0x7f070048;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;
    public static final int abc_spinner_textfield_background_material = 0x7f07004a;
    public static final int abc_switch_thumb_material = 0x7f07004b;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;
    public static final int abc_tab_indicator_material = 0x7f07004d;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;
    public static final int abc_text_cursor_material = 0x7f07004f;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;
    public static final int abc_textfield_search_material = 0x7f07005a;
    public static final int abc_vector_test = 0x7f07005b;
    /**
     * The hide entry comes before the show entry ("h" before "s"), so this one takes 0x7f07005c
     * and its partner takes 0x7f07005d.
     */
    public static final int avd_hide_password = 0x7f07005c;
    public static final int avd_show_password = 0x7f07005d;
    public static final int base_ic_back = 0x7f07005e;
    public static final int bg_login = 0x7f07005f;
    /**
     * This name follows bg_login even though both begin with "bg". The underscore in "bg_" is
     * ASCII 95, which is lower than the "a" in "bga" at 97. That is why 0x7f07005f goes to
     * bg_login and 0x7f070060 goes here.
     */
    public static final int bga_baseadapter_divider_shape = 0x7f070060;
    public static final int bga_baseadapter_white_gray = 0x7f070061;
    public static final int bga_pp_rotate_progress_bar = 0x7f070062;
    public static final int bga_pp_selector_btn_confirm = 0x7f070063;
    public static final int bga_pp_selector_item_folder = 0x7f070064;
    public static final int bga_pp_shape_dialog_bg = 0x7f070065;
    public static final int bga_pp_shape_photo_folder_pw_bg = 0x7f070066;
    public static final int brvah_sample_footer_loading = 0x7f070067;
    public static final int brvah_sample_footer_loading_progress = 0x7f070068;
    /**
     * The names here come in groups: a static checked image, a checked-to-unchecked animation, a
     * static unchecked image and the reverse animation. Sorting keeps "checked_mtrl" before
     * "checked_to_" because "m" comes before "t". That gives the IDs 0x7f070069 to 0x7f07006c in
     * that order.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f070069;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07006a;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f07006b;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07006c;
    public static final int btn_radio_off_mtrl = 0x7f07006d;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07006e;
    public static final int btn_radio_on_mtrl = 0x7f07006f;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070070;
    /**
     * This name has no prefix. Its ID, 0x7f070071, comes from where "check" falls in the sort,
     * between the "btn_" names and the "design_" names. It is not placed beside the similar name
     * uncheck near the end.
     */
    public static final int check = 0x7f070071;
    public static final int design_bottom_navigation_item_background = 0x7f070072;
    public static final int design_fab_background = 0x7f070073;
    public static final int design_ic_visibility = 0x7f070074;
    public static final int design_ic_visibility_off = 0x7f070075;
    public static final int design_password_eye = 0x7f070076;
    public static final int design_snackbar_background = 0x7f070077;
    /**
     * The ic_ block starts here. A name that is a prefix of another sorts first, so ic_ad
     * (0x7f070079) comes before ic_add (0x7f07007a), which comes before ic_address_blue
     * (0x7f07007b).
     */
    public static final int ic_account = 0x7f070078;
    public static final int ic_ad = 0x7f070079;
    public static final int ic_add = 0x7f07007a;
    public static final int ic_address_blue = 0x7f07007b;
    public static final int ic_address_line = 0x7f07007c;
    public static final int ic_address_red = 0x7f07007d;
    public static final int ic_alipay = 0x7f07007e;
    public static final int ic_arrow_down_s = 0x7f07007f;
    public static final int ic_arrow_right_b = 0x7f070080;
    public static final int ic_arrow_right_s = 0x7f070081;
    public static final int ic_arrow_right_white = 0x7f070082;
    public static final int ic_back = 0x7f070083;
    public static final int ic_back_mask = 0x7f070084;
    public static final int ic_balance = 0x7f070085;
    public static final int ic_bank_pay = 0x7f070086;
    /**
     * ic_bank_pay comes before this entry because the underscore after "bank" (95) is lower than
     * "c" (99). That gives 0x7f070086 to ic_bank_pay and 0x7f070087 to this entry.
     */
    public static final int ic_bankcard_bg = 0x7f070087;
    public static final int ic_baseline_arrow_back_24 = 0x7f070088;
    public static final int ic_boxing_broken_image = 0x7f070089;
    public static final int ic_boxing_check_black = 0x7f07008a;
    public static final int ic_boxing_checked = 0x7f07008b;
    public static final int ic_byyy = 0x7f07008c;
    public static final int ic_camera = 0x7f07008d;
    public static final int ic_camera_video = 0x7f07008e;
    public static final int ic_camera_white = 0x7f07008f;
    /**
     * "check_" sorts before "checke" because the underscore is lower than "e". So this entry takes
     * 0x7f070090, and ic_checked and ic_checked_1 follow it at 0x7f070091 and 0x7f070092.
     */
    public static final int ic_check_white_48dp = 0x7f070090;
    public static final int ic_checked = 0x7f070091;
    public static final int ic_checked_1 = 0x7f070092;
    public static final int ic_clear_white_48dp = 0x7f070093;
    public static final int ic_clock_s = 0x7f070094;
    public static final int ic_close = 0x7f070095;
    public static final int ic_coin_bg = 0x7f070096;
    public static final int ic_coupon_bg = 0x7f070097;
    public static final int ic_coupon_close_white = 0x7f070098;
    public static final int ic_coupon_dialog_bg = 0x7f070099;
    /**
     * The plural "coupons" names follow every "coupon_" name, again because the underscore sorts
     * before "s". This gives 0x7f07009a here, after ic_coupon_dialog_bg at 0x7f070099.
     */
    public static final int ic_coupons_unused_bg = 0x7f07009a;
    public static final int ic_coupons_use_bg = 0x7f07009b;
    public static final int ic_cxcx = 0x7f07009c;
    public static final int ic_default_file = 0x7f07009d;
    public static final int ic_default_image = 0x7f07009e;
    public static final int ic_delete = 0x7f07009f;
    public static final int ic_dingwei = 0x7f0700a0;
    public static final int ic_error_outline_white_48dp = 0x7f0700a1;
    public static final int ic_evaluate = 0x7f0700a2;
    public static final int ic_head_default = 0x7f0700a3;
    public static final int ic_home_top_bg = 0x7f0700a4;
    public static final int ic_hometab_bg = 0x7f0700a5;
    public static final int ic_info_outline_white_48dp = 0x7f0700a6;
    public static final int ic_integral_bg = 0x7f0700a7;
    public static final int ic_jbtj = 0x7f0700a8;
    public static final int ic_jdzs = 0x7f0700a9;
    public static final int ic_jftq = 0x7f0700aa;
    public static final int ic_kgg = 0x7f0700ab;
    public static final int ic_ktz = 0x7f0700ac;
    public static final int ic_kxw = 0x7f0700ad;
    public static final int ic_location_blue = 0x7f0700ae;
    public static final int ic_lyjd = 0x7f0700af;
    public static final int ic_mine_bg = 0x7f0700b0;
    public static final int ic_mine_byq = 0x7f0700b1;
    public static final int ic_mine_cl = 0x7f0700b2;
    public static final int ic_mine_dd = 0x7f0700b3;
    public static final int ic_mine_jb = 0x7f0700b4;
    public static final int ic_mine_jf = 0x7f0700b5;
    public static final int ic_mine_shadow = 0x7f0700b6;
    public static final int ic_mine_yhk = 0x7f0700b7;
    public static final int ic_mine_yq = 0x7f0700b8;
    public static final int ic_ming_wdyq = 0x7f0700b9;
    public static final int ic_ming_wdyy = 0x7f0700ba;
    public static final int ic_mtrl_chip_checked_black = 0x7f0700bb;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0700bc;
    public static final int ic_mtrl_chip_close_circle = 0x7f0700bd;
    public static final int ic_music_default = 0x7f0700be;
    public static final int ic_news = 0x7f0700bf;
    public static final int ic_notice = 0x7f0700c0;
    public static final int ic_phone = 0x7f0700c1;
    public static final int ic_phone_green = 0x7f0700c2;
    public static final int ic_pwd = 0x7f0700c3;
    public static final int ic_qrcode = 0x7f0700c4;
    public static final int ic_rate_solid = 0x7f0700c5;
    public static final int ic_rate_stroke = 0x7f0700c6;
    public static final int ic_rating = 0x7f0700c7;
    public static final int ic_save_local = 0x7f0700c8;
    public static final int ic_scan = 0x7f0700c9;
    public static final int ic_sctp = 0x7f0700ca;
    /**
     * ic_seaerch and the ic_search on the next line are separate fields with separate IDs
     * (0x7f0700cb and 0x7f0700cc). Both are plain ints, so the compiler accepts either one
     * wherever a drawable ID is expected. A caller gets whichever image belongs to the name it
     * actually writes.
     */
    public static final int ic_seaerch = 0x7f0700cb;
    public static final int ic_search = 0x7f0700cc;
    public static final int ic_search_gray = 0x7f0700cd;
    public static final int ic_setting = 0x7f0700ce;
    public static final int ic_splash = 0x7f0700cf;
    public static final int ic_status_bg = 0x7f0700d0;
    public static final int ic_success = 0x7f0700d1;
    public static final int ic_success_appoint = 0x7f0700d2;
    /**
     * Each numbered tab has a pair: the plain name, then the same name with "_un". The shorter
     * name sorts first, so tab 1 takes 0x7f0700d3 and its "_un" partner takes 0x7f0700d4. The
     * pairs go up in steps of two through tab 4.
     */
    public static final int ic_tab_1 = 0x7f0700d3;
    public static final int ic_tab_1_un = 0x7f0700d4;
    public static final int ic_tab_2 = 0x7f0700d5;
    public static final int ic_tab_2_un = 0x7f0700d6;
    public static final int ic_tab_3 = 0x7f0700d7;
    public static final int ic_tab_3_un = 0x7f0700d8;
    public static final int ic_tab_4 = 0x7f0700d9;
    public static final int ic_tab_4_un = 0x7f0700da;
    public static final int ic_take_pic = 0x7f0700db;
    public static final int ic_unchecked = 0x7f0700dc;
    public static final int ic_unchecked_1 = 0x7f0700dd;
    public static final int ic_used_coupons_badge = 0x7f0700de;
    public static final int ic_video_white = 0x7f0700df;
    public static final int ic_vip_head = 0x7f0700e0;
    public static final int ic_warning_outline_white = 0x7f0700e1;
    public static final int ic_warning_white_48dp = 0x7f0700e2;
    public static final int ic_wdyq = 0x7f0700e3;
    public static final int ic_weixin = 0x7f0700e4;
    public static final int ic_weixin_circle = 0x7f0700e5;
    public static final int ic_wx = 0x7f0700e6;
    public static final int ic_wzcx = 0x7f0700e7;
    public static final int ic_xwjl = 0x7f0700e8;
    public static final int ic_yzm = 0x7f0700e9;
    public static final int ic_zbms = 0x7f0700ea;
    public static final int ic_zktq = 0x7f0700eb;
    public static final int ic_zt = 0x7f0700ec;
    /**
     * icon_ names come after the last ic_ name (ic_zt, 0x7f0700ec) because the underscore in "ic_"
     * sorts before the "o" in "ico". They do not appear among the ic_ names.
     */
    public static final int icon_gb_36 = 0x7f0700ed;
    public static final int icon_remove = 0x7f0700ee;
    public static final int icon_share = 0x7f0700ef;
    public static final int img_empty = 0x7f0700f0;
    public static final int jz_add_volume = 0x7f0700f1;
    public static final int jz_back_normal = 0x7f0700f2;
    public static final int jz_back_pressed = 0x7f0700f3;
    public static final int jz_back_tiny_normal = 0x7f0700f4;
    public static final int jz_back_tiny_pressed = 0x7f0700f5;
    public static final int jz_backward_icon = 0x7f0700f6;
    /**
     * The level suffixes are compared as text, not as numbers. The order is therefore 10, 100, 30,
     * 50, 70, 90, with IDs 0x7f0700f7 to 0x7f0700fc. Code that picks one of these by level must
     * name the field directly rather than compute an offset from the first one.
     */
    public static final int jz_battery_level_10 = 0x7f0700f7;
    public static final int jz_battery_level_100 = 0x7f0700f8;
    public static final int jz_battery_level_30 = 0x7f0700f9;
    public static final int jz_battery_level_50 = 0x7f0700fa;
    public static final int jz_battery_level_70 = 0x7f0700fb;
    public static final int jz_battery_level_90 = 0x7f0700fc;
    public static final int jz_bottom_bg = 0x7f0700fd;
    public static final int jz_bottom_progress = 0x7f0700fe;
    public static final int jz_bottom_seek_progress = 0x7f0700ff;
    public static final int jz_bottom_seek_thumb = 0x7f070100;
    public static final int jz_brightness_video = 0x7f070101;
    public static final int jz_clarity_popwindow_bg = 0x7f070102;
    public static final int jz_click_back_selector = 0x7f070103;
    public static final int jz_click_back_tiny_selector = 0x7f070104;
    public static final int jz_click_pause_selector = 0x7f070105;
    public static final int jz_click_play_selector = 0x7f070106;
    public static final int jz_click_replay_selector = 0x7f070107;
    public static final int jz_click_share_selector = 0x7f070108;
    public static final int jz_close_volume = 0x7f070109;
    public static final int jz_dialog_progress = 0x7f07010a;
    public static final int jz_dialog_progress_bg = 0x7f07010b;
    public static final int jz_enlarge = 0x7f07010c;
    public static final int jz_forward_icon = 0x7f07010d;
    public static final int jz_loading = 0x7f07010e;
    public static final int jz_loading_bg = 0x7f07010f;
    public static final int jz_pause_normal = 0x7f070110;
    public static final int jz_pause_pressed = 0x7f070111;
    public static final int jz_play_normal = 0x7f070112;
    public static final int jz_play_pressed = 0x7f070113;
    public static final int jz_restart_normal = 0x7f070114;
    public static final int jz_restart_pressed = 0x7f070115;
    public static final int jz_seek_thumb_normal = 0x7f070116;
    public static final int jz_seek_thumb_pressed = 0x7f070117;
    public static final int jz_share_normal = 0x7f070118;
    public static final int jz_share_pressed = 0x7f070119;
    public static final int jz_shrink = 0x7f07011a;
    public static final int jz_title_bg = 0x7f07011b;
    public static final int jz_volume_icon = 0x7f07011c;
    public static final int jz_volume_progress_bg = 0x7f07011d;
    /**
     * This is the only name in this class that starts with "keyboard". Its ID, 0x7f07011e, is one
     * above the last "jz_" entry.
     */
    public static final int keyboard_delete = 0x7f07011e;
    public static final int mn_icon_scan_close = 0x7f07011f;
    public static final int mn_icon_scan_flash_light_off = 0x7f070120;
    public static final int mn_icon_scan_flash_light_on = 0x7f070121;
    public static final int mn_icon_scan_photo = 0x7f070122;
    public static final int mn_scan_dialog_bg = 0x7f070123;
    public static final int mn_scan_icon_thumb = 0x7f070124;
    public static final int mn_scan_icon_zoom_in = 0x7f070125;
    public static final int mn_scan_icon_zoom_out = 0x7f070126;
    public static final int mn_scan_seekbar_thumb = 0x7f070127;
    public static final int mn_scan_seekbar_zoom = 0x7f070128;
    public static final int mn_scan_zoom_bg = 0x7f070129;
    /**
     * These two names share the "mtrl_" prefix with entries inside the ic_ block. Because sorting
     * uses the full name, they sit here, after the "mn_" names, and not next to those other
     * entries.
     */
    public static final int mtrl_snackbar_background = 0x7f07012a;
    public static final int mtrl_tabs_default_indicator = 0x7f07012b;
    public static final int navigation_empty_icon = 0x7f07012c;
    public static final int notification_action_background = 0x7f07012d;
    public static final int notification_bg = 0x7f07012e;
    public static final int notification_bg_low = 0x7f07012f;
    public static final int notification_bg_low_normal = 0x7f070130;
    public static final int notification_bg_low_pressed = 0x7f070131;
    public static final int notification_bg_normal = 0x7f070132;
    public static final int notification_bg_normal_pressed = 0x7f070133;
    public static final int notification_icon_background = 0x7f070134;
    public static final int notification_template_icon_bg = 0x7f070135;
    public static final int notification_template_icon_low_bg = 0x7f070136;
    public static final int notification_tile_bg = 0x7f070137;
    public static final int notify_panel_notification_icon_bg = 0x7f070138;
    /**
     * progress_red comes before progressbar_horizontal because the underscore after "progress"
     * (95) is lower than "b" (98). That gives 0x7f070139 and 0x7f07013a.
     */
    public static final int progress_red = 0x7f070139;
    public static final int progressbar_horizontal = 0x7f07013a;
    public static final int qmui_dialog_bg = 0x7f07013b;
    public static final int qmui_divider = 0x7f07013c;
    public static final int qmui_divider_bottom_bitmap = 0x7f07013d;
    public static final int qmui_divider_top_bitmap = 0x7f07013e;
    public static final int qmui_edittext_bg_border_bottom = 0x7f07013f;
    /**
     * For each checkbox and switch icon, the "checked" name comes before the "normal" name ("c"
     * before "n"). Each pair therefore has consecutive IDs, checked one lower.
     */
    public static final int qmui_icon_checkbox_checked = 0x7f070140;
    public static final int qmui_icon_checkbox_normal = 0x7f070141;
    public static final int qmui_icon_checkmark = 0x7f070142;
    public static final int qmui_icon_chevron = 0x7f070143;
    public static final int qmui_icon_notify_done = 0x7f070144;
    public static final int qmui_icon_notify_error = 0x7f070145;
    public static final int qmui_icon_notify_info = 0x7f070146;
    public static final int qmui_icon_switch_checked = 0x7f070147;
    public static final int qmui_icon_switch_normal = 0x7f070148;
    public static final int qmui_icon_tip_new = 0x7f070149;
    public static final int qmui_icon_topbar_back = 0x7f07014a;
    /**
     * For each border variant, the plain background is followed by its "_pressed" form, because a
     * name sorts before any longer name that starts with it. For example, "..._bottom_inset" takes
     * 0x7f07014c, and its "_pressed" form is at 0x7f07014f only because "inset_left" entries sort
     * between them.
     */
    public static final int qmui_list_item_bg_with_border_bottom = 0x7f07014b;
    public static final int qmui_list_item_bg_with_border_bottom_inset = 0x7f07014c;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left = 0x7f07014d;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 0x7f07014e;
    public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 0x7f07014f;
    public static final int qmui_list_item_bg_with_border_bottom_pressed = 0x7f070150;
    public static final int qmui_list_item_bg_with_border_top = 0x7f070151;
    public static final int qmui_list_item_bg_with_border_top_inset = 0x7f070152;
    public static final int qmui_list_item_bg_with_border_top_inset_left = 0x7f070153;
    public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 0x7f070154;
    public static final int qmui_list_item_bg_with_border_top_inset_pressed = 0x7f070155;
    public static final int qmui_list_item_bg_with_border_top_pressed = 0x7f070156;
    public static final int qmui_list_item_bg_with_double_border = 0x7f070157;
    public static final int qmui_list_item_bg_with_double_border_pressed = 0x7f070158;
    public static final int qmui_popup_arrow_down = 0x7f070159;
    public static final int qmui_popup_arrow_up = 0x7f07015a;
    public static final int qmui_popup_bg = 0x7f07015b;
    /**
     * The "s_" names come after the "popup_" names and before "sign_count_view_bg". That name
     * follows the whole "s_" run because the underscore in "s_" is lower than the "i" in "si".
     */
    public static final int qmui_s_checkbox = 0x7f07015c;
    public static final int qmui_s_dialog_check_mark = 0x7f07015d;
    public static final int qmui_s_icon_switch = 0x7f07015e;
    public static final int qmui_s_list_item_bg_with_border_bottom = 0x7f07015f;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset = 0x7f070160;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 0x7f070161;
    public static final int qmui_s_list_item_bg_with_border_double = 0x7f070162;
    public static final int qmui_s_list_item_bg_with_border_none = 0x7f070163;
    public static final int qmui_s_list_item_bg_with_border_top = 0x7f070164;
    public static final int qmui_s_list_item_bg_with_border_top_inset = 0x7f070165;
    public static final int qmui_s_list_item_bg_with_border_top_inset_left = 0x7f070166;
    public static final int qmui_s_switch_thumb = 0x7f070167;
    public static final int qmui_s_switch_track = 0x7f070168;
    /**
     * This entry takes 0x7f070169, right after the last "s_" entry at 0x7f070168.
     */
    public static final int qmui_sign_count_view_bg = 0x7f070169;
    public static final int qmui_switch_thumb = 0x7f07016a;
    public static final int qmui_switch_thumb_checked = 0x7f07016b;
    public static final int qmui_switch_track = 0x7f07016c;
    public static final int qmui_switch_track_checked = 0x7f07016d;
    public static final int qmui_tip_dialog_bg = 0x7f07016e;
    public static final int qmui_tips_point = 0x7f07016f;
    public static final int radio_select = 0x7f070170;
    public static final int rectangle_ffffff_10dp = 0x7f070171;
    public static final int retry_bg = 0x7f070172;
    public static final int selector_boxing_btn_solid = 0x7f070173;
    public static final int selector_checked = 0x7f070174;
    public static final int selector_checked_1 = 0x7f070175;
    public static final int selector_coupons_bg = 0x7f070176;
    public static final int selector_stroke_radius_5 = 0x7f070177;
    /**
     * These tab selectors are numbered from 0 to 4, one more than the ic_tab_ images, which start
     * at 1. Their IDs are consecutive, from 0x7f070178 to 0x7f07017c.
     */
    public static final int selector_tab_0 = 0x7f070178;
    public static final int selector_tab_1 = 0x7f070179;
    public static final int selector_tab_2 = 0x7f07017a;
    public static final int selector_tab_3 = 0x7f07017b;
    public static final int selector_tab_4 = 0x7f07017c;
    public static final int shape_boxing_popup_background = 0x7f07017d;
    public static final int shape_boxing_unchecked = 0x7f07017e;
    public static final int shape_divider = 0x7f07017f;
    public static final int shape_gradient_blue = 0x7f070180;
    public static final int shape_gray_dark_round_50 = 0x7f070181;
    public static final int shape_gray_round_50 = 0x7f070182;
    public static final int shape_lefttop_leftbottom_radius = 0x7f070183;
    public static final int shape_point_normal = 0x7f070184;
    public static final int shape_point_select = 0x7f070185;
    /**
     * "select" sorts before "unselect", so this pair takes 0x7f070186 and 0x7f070187.
     */
    public static final int tab_0_select = 0x7f070186;
    public static final int tab_0_unselect = 0x7f070187;
    public static final int timepicker_divider_line = 0x7f070188;
    public static final int timepicker_sel_text_item = 0x7f070189;
    public static final int toast_frame = 0x7f07018a;
    public static final int tooltip_frame_dark = 0x7f07018b;
    public static final int tooltip_frame_light = 0x7f07018c;
    public static final int ucrop_ic_angle = 0x7f07018d;
    public static final int ucrop_ic_crop = 0x7f07018e;
    public static final int ucrop_ic_cross = 0x7f07018f;
    public static final int ucrop_ic_done = 0x7f070190;
    public static final int ucrop_ic_next = 0x7f070191;
    public static final int ucrop_ic_reset = 0x7f070192;
    public static final int ucrop_ic_rotate = 0x7f070193;
    public static final int ucrop_ic_scale = 0x7f070194;
    public static final int ucrop_shadow_upside = 0x7f070195;
    public static final int ucrop_vector_ic_crop = 0x7f070196;
    public static final int ucrop_vector_loader = 0x7f070197;
    public static final int ucrop_vector_loader_animated = 0x7f070198;
    /**
     * This prefix run goes from 0x7f070199 to 0x7f0701a7. Within it "copy" comes before "copyurl",
     * and "share_music", "share_video" and "share_web" sort as text.
     */
    public static final int umeng_socialize_back_icon = 0x7f070199;
    public static final int umeng_socialize_btn_bg = 0x7f07019a;
    public static final int umeng_socialize_copy = 0x7f07019b;
    public static final int umeng_socialize_copyurl = 0x7f07019c;
    public static final int umeng_socialize_delete = 0x7f07019d;
    public static final int umeng_socialize_edit_bg = 0x7f07019e;
    public static final int umeng_socialize_fav = 0x7f07019f;
    public static final int umeng_socialize_menu_default = 0x7f0701a0;
    public static final int umeng_socialize_more = 0x7f0701a1;
    public static final int umeng_socialize_share_music = 0x7f0701a2;
    public static final int umeng_socialize_share_video = 0x7f0701a3;
    public static final int umeng_socialize_share_web = 0x7f0701a4;
    public static final int umeng_socialize_sina = 0x7f0701a5;
    public static final int umeng_socialize_wechat = 0x7f0701a6;
    public static final int umeng_socialize_wxcircle = 0x7f0701a7;
    /**
     * uncheck lands here and not next to check, because sorting compares the full name. "un" sorts
     * after "um", so this entry takes 0x7f0701a8.
     */
    public static final int uncheck = 0x7f0701a8;
    public static final int wheel_bg = 0x7f0701a9;
    /**
     * This is the last and highest entry, 0x7f0701aa. A new drawable name that sorts later than
     * this one would take the next index when the IDs are assigned.
     */
    public static final int wheel_val = 0x7f0701aa;

    /**
     * Private and empty, so no instance can be created from outside the class. All access goes
     * through the static fields.
     */
    private R$drawable() {
    }
}
