/*
 * Holds int constants keyed by name and has no behaviour. The values rise with the alphabetical
 * order of the names, with gaps where no name is listed, and every value is distinct. Most fields
 * get their value in place and are compile-time constants. A group of photo_editor_ fields are
 * blank finals whose values are set in the static block at the end.
 */
package unnamed;

/**
 * The class is final and holds only static fields, so it is not extended and code reads the fields
 * directly.
 */
public final class DrawableIds {
    /**
     * A field initialised with a literal like this is a constant variable. javac copies its value
     * into each class that reads it, so a change here reaches those classes only when they are
     * recompiled. Such a value may also be used as a switch case label.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;
    public static final int abc_btn_colored_material = 2131165196;
    public static final int abc_btn_default_mtrl_shape = 2131165197;
    public static final int abc_btn_radio_material = 2131165198;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165199;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165200;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165201;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165202;
    public static final int abc_cab_background_internal_bg = 2131165203;
    public static final int abc_cab_background_top_material = 2131165204;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165205;
    public static final int abc_control_background_material = 2131165206;
    public static final int abc_dialog_material_background = 2131165207;
    public static final int abc_edit_text_material = 2131165208;
    public static final int abc_ic_ab_back_material = 2131165209;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165210;
    public static final int abc_ic_clear_material = 2131165211;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165212;
    public static final int abc_ic_go_search_api_material = 2131165213;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165214;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165215;
    public static final int abc_ic_menu_overflow_material = 2131165216;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165217;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165218;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165219;
    public static final int abc_ic_search_api_material = 2131165220;
    public static final int abc_ic_star_black_16dp = 2131165221;
    public static final int abc_ic_star_black_36dp = 2131165222;
    public static final int abc_ic_star_black_48dp = 2131165223;
    public static final int abc_ic_star_half_black_16dp = 2131165224;
    public static final int abc_ic_star_half_black_36dp = 2131165225;
    public static final int abc_ic_star_half_black_48dp = 2131165226;
    public static final int abc_ic_voice_search_api_material = 2131165227;
    public static final int abc_item_background_holo_dark = 2131165228;
    public static final int abc_item_background_holo_light = 2131165229;
    public static final int abc_list_divider_material = 2131165230;
    public static final int abc_list_divider_mtrl_alpha = 2131165231;
    public static final int abc_list_focused_holo = 2131165232;
    public static final int abc_list_longpressed_holo = 2131165233;
    public static final int abc_list_pressed_holo_dark = 2131165234;
    public static final int abc_list_pressed_holo_light = 2131165235;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165236;
    public static final int abc_list_selector_background_transition_holo_light = 2131165237;
    public static final int abc_list_selector_disabled_holo_dark = 2131165238;
    public static final int abc_list_selector_disabled_holo_light = 2131165239;
    public static final int abc_list_selector_holo_dark = 2131165240;
    public static final int abc_list_selector_holo_light = 2131165241;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165242;
    public static final int abc_popup_background_mtrl_mult = 2131165243;
    public static final int abc_ratingbar_indicator_material = 2131165244;
    public static final int abc_ratingbar_material = 2131165245;
    public static final int abc_ratingbar_small_material = 2131165246;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165247;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165248;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165249;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165250;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165251;
    public static final int abc_seekbar_thumb_material = 2131165252;
    public static final int abc_seekbar_tick_mark_material = 2131165253;
    public static final int abc_seekbar_track_material = 2131165254;
    public static final int abc_spinner_mtrl_am_alpha = 2131165255;
    public static final int abc_spinner_textfield_background_material = 2131165256;
    public static final int abc_switch_thumb_material = 2131165257;
    public static final int abc_switch_track_mtrl_alpha = 2131165258;
    public static final int abc_tab_indicator_material = 2131165259;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165260;
    public static final int abc_text_cursor_material = 2131165261;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165262;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165263;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165267;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165268;
    public static final int abc_textfield_default_mtrl_alpha = 2131165269;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_material = 2131165272;
    public static final int abc_vector_test = 2131165273;
    /**
     * Values jump from 2131165273 to 2131165276 here. No name in this class takes the numbers in
     * between.
     */
    public static final int avd_hide_password = 2131165276;
    public static final int avd_show_password = 2131165277;
    /**
     * Another gap, from 2131165277 to 2131165290.
     */
    public static final int design_bottom_navigation_item_background = 2131165290;
    public static final int design_fab_background = 2131165291;
    public static final int design_ic_visibility = 2131165292;
    public static final int design_ic_visibility_off = 2131165293;
    public static final int design_password_eye = 2131165294;
    public static final int design_snackbar_background = 2131165295;
    /**
     * Values jump from 2131165295 to 2131165338, and below from 2131165340 to 2131165388.
     */
    public static final int ic_mtrl_chip_checked_black = 2131165338;
    public static final int ic_mtrl_chip_checked_circle = 2131165339;
    public static final int ic_mtrl_chip_close_circle = 2131165340;
    public static final int mtrl_snackbar_background = 2131165388;
    public static final int mtrl_tabs_default_indicator = 2131165389;
    public static final int navigation_empty_icon = 2131165390;
    public static final int notification_action_background = 2131165391;
    public static final int notification_bg = 2131165392;
    public static final int notification_bg_low = 2131165393;
    public static final int notification_bg_low_normal = 2131165394;
    public static final int notification_bg_low_pressed = 2131165395;
    public static final int notification_bg_normal = 2131165396;
    public static final int notification_bg_normal_pressed = 2131165397;
    public static final int notification_icon_background = 2131165398;
    public static final int notification_template_icon_bg = 2131165399;
    public static final int notification_template_icon_low_bg = 2131165400;
    public static final int notification_tile_bg = 2131165401;
    public static final int notify_panel_notification_icon_bg = 2131165402;
    /**
     * The photo_editor_ names begin here at 2131165403. Counting both the in-place values and
     * those set in the static block, they run to 2131165474 without gaps.
     */
    public static final int photo_editor_bg_password = 2131165403;
    public static final int photo_editor_btn_bottom_store = 2131165404;
    public static final int photo_editor_btn_clear = 2131165405;
    public static final int photo_editor_btn_draw_color = 2131165406;
    public static final int photo_editor_btn_flip_horizontal = 2131165407;
    public static final int photo_editor_btn_flip_vertical = 2131165408;
    public static final int photo_editor_btn_resize = 2131165409;
    public static final int photo_editor_btn_rotate_left = 2131165410;
    public static final int photo_editor_btn_rotate_right = 2131165411;
    public static final int photo_editor_btn_row_back = 2131165412;
    /**
     * This field and the others declared without an initialiser are blank finals. Java requires
     * each one to be assigned exactly once, which the static block does, and leaving one out there
     * is a compile error.
     */
    public static final int photo_editor_circle_small;
    public static final int photo_editor_color_cursor = 2131165414;
    public static final int photo_editor_crop_custom_normal;
    public static final int photo_editor_crop_custom_pressed;
    public static final int photo_editor_crop_square_normal;
    public static final int photo_editor_crop_square_pressed;
    public static final int photo_editor_editor_bottombar = 2131165419;
    /**
     * Declared in alphabetical position. Its value, 2131165420, fits between
     * photo_editor_editor_bottombar at 2131165419 and photo_editor_guide_drag at 2131165421.
     */
    public static final int photo_editor_fire;
    public static final int photo_editor_guide_drag = 2131165421;
    public static final int photo_editor_guide_pinch_zoom = 2131165422;
    public static final int photo_editor_hlv_overscroll_edge;
    public static final int photo_editor_hlv_overscroll_glow;
    public static final int photo_editor_ic_blur_normal;
    public static final int photo_editor_ic_blur_pressed;
    public static final int photo_editor_ic_bottom_store_normal = 2131165427;
    public static final int photo_editor_ic_bottom_store_pressed = 2131165428;
    public static final int photo_editor_ic_center_normal;
    public static final int photo_editor_ic_center_pressed;
    public static final int photo_editor_ic_clear = 2131165431;
    public static final int photo_editor_ic_clear_normal = 2131165432;
    public static final int photo_editor_ic_clear_pressed = 2131165433;
    public static final int photo_editor_ic_color_normal = 2131165434;
    public static final int photo_editor_ic_color_pressed = 2131165435;
    public static final int photo_editor_ic_crop_normal;
    public static final int photo_editor_ic_crop_pressed;
    public static final int photo_editor_ic_delete_field = 2131165438;
    public static final int photo_editor_ic_draw_bottom_normal;
    public static final int photo_editor_ic_draw_bottom_pressed;
    public static final int photo_editor_ic_draw_normal;
    public static final int photo_editor_ic_draw_pressed;
    public static final int photo_editor_ic_effect_normal;
    public static final int photo_editor_ic_effect_pressed;
    public static final int photo_editor_ic_eraser_normal;
    public static final int photo_editor_ic_eraser_pressed;
    public static final int photo_editor_ic_flip_horizontal_normal = 2131165447;
    public static final int photo_editor_ic_flip_horizontal_pressed = 2131165448;
    public static final int photo_editor_ic_flip_vertical_normal = 2131165449;
    public static final int photo_editor_ic_flip_vertical_pressed = 2131165450;
    public static final int photo_editor_ic_focus_normal;
    public static final int photo_editor_ic_focus_pressed;
    public static final int photo_editor_ic_frame_normal;
    public static final int photo_editor_ic_frame_pressed;
    public static final int photo_editor_ic_launcher = 2131165455;
    public static final int photo_editor_ic_linear_normal;
    public static final int photo_editor_ic_linear_pressed;
    public static final int photo_editor_ic_meme_normal;
    public static final int photo_editor_ic_meme_pressed;
    public static final int photo_editor_ic_radial_normal;
    public static final int photo_editor_ic_radial_pressed;
    public static final int photo_editor_ic_resize_normal = 2131165462;
    public static final int photo_editor_ic_resize_pressed = 2131165463;
    public static final int photo_editor_ic_rotate_left_normal = 2131165464;
    public static final int photo_editor_ic_rotate_left_pressed = 2131165465;
    public static final int photo_editor_ic_rotate_normal;
    public static final int photo_editor_ic_rotate_pressed;
    public static final int photo_editor_ic_rotate_right_normal = 2131165468;
    public static final int photo_editor_ic_rotate_right_pressed = 2131165469;
    public static final int photo_editor_ic_row_back_normal = 2131165470;
    public static final int photo_editor_ic_row_back_pressed = 2131165471;
    public static final int photo_editor_ic_text_normal;
    public static final int photo_editor_ic_text_pressed;
    public static final int photo_editor_rounded_corners_rect = 2131165474;
    /**
     * After the photo_editor_ run ends at 2131165474, values jump to 2131165507.
     */
    public static final int tooltip_frame_dark = 2131165507;
    public static final int tooltip_frame_light = 2131165508;

    static {
        // Values assigned here slot between the in-place ones. For example, 2131165413 sits
        // between photo_editor_btn_row_back at 2131165412 and photo_editor_color_cursor at
        // 2131165414.
        photo_editor_circle_small = 2131165413;
        photo_editor_crop_custom_normal = 2131165415;
        photo_editor_crop_custom_pressed = 2131165416;
        photo_editor_crop_square_normal = 2131165417;
        photo_editor_crop_square_pressed = 2131165418;
        photo_editor_fire = 2131165420;
        photo_editor_hlv_overscroll_edge = 2131165423;
        photo_editor_hlv_overscroll_glow = 2131165424;
        photo_editor_ic_blur_normal = 2131165425;
        photo_editor_ic_blur_pressed = 2131165426;
        photo_editor_ic_center_normal = 2131165429;
        photo_editor_ic_center_pressed = 2131165430;
        photo_editor_ic_crop_normal = 2131165436;
        photo_editor_ic_crop_pressed = 2131165437;
        photo_editor_ic_draw_bottom_normal = 2131165439;
        photo_editor_ic_draw_bottom_pressed = 2131165440;
        photo_editor_ic_draw_normal = 2131165441;
        photo_editor_ic_draw_pressed = 2131165442;
        photo_editor_ic_effect_normal = 2131165443;
        photo_editor_ic_effect_pressed = 2131165444;
        photo_editor_ic_eraser_normal = 2131165445;
        photo_editor_ic_eraser_pressed = 2131165446;
        // These four, 2131165451 to 2131165454, follow the flip_vertical pair at 2131165449 and
        // 2131165450 and precede photo_editor_ic_launcher at 2131165455.
        photo_editor_ic_focus_normal = 2131165451;
        photo_editor_ic_focus_pressed = 2131165452;
        photo_editor_ic_frame_normal = 2131165453;
        photo_editor_ic_frame_pressed = 2131165454;
        photo_editor_ic_linear_normal = 2131165456;
        photo_editor_ic_linear_pressed = 2131165457;
        photo_editor_ic_meme_normal = 2131165458;
        photo_editor_ic_meme_pressed = 2131165459;
        photo_editor_ic_radial_normal = 2131165460;
        photo_editor_ic_radial_pressed = 2131165461;
        // The rotate pair at 2131165466 and 2131165467 sits between rotate_left_pressed at
        // 2131165465 and rotate_right_normal at 2131165468.
        photo_editor_ic_rotate_normal = 2131165466;
        photo_editor_ic_rotate_pressed = 2131165467;
        photo_editor_ic_text_normal = 2131165472;
        photo_editor_ic_text_pressed = 2131165473;
    }
}
