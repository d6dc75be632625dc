/*
 * Holds a fixed table of named int values and has no behaviour: every member is a public static
 * final int set from a literal, and the class can be neither instantiated nor subclassed. Each
 * member is a constant variable, so the Java compiler copies its value into every class that reads
 * it. Callers compiled against one set of values therefore keep those numbers until they are
 * recompiled, even if a value here changes. The values are all distinct and rise strictly in
 * declaration order, with gaps between some runs, so neither position nor neighbour predicts a
 * value.
 */
package com.velrator.geetestmodel;

/**
 * Declared final so no subclass can add or shadow members; readers reach each value through the
 * class name, for example R$drawable.abc_vector_test, which yields 2131230819.
 */
public final class R$drawable
{
    /**
     * This empty private constructor is the only one, so outside code cannot create an instance,
     * and no instance would hold any state anyway.
     */
    private R$drawable() {}
    
    /**
     * The first run climbs by exactly one per line, from 2131230734 here to 2131230819 at
     * abc_vector_test, giving 86 consecutive values; code that range-checks these must not assume
     * the run continues past that end.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230734;
    public static final int abc_action_bar_item_background_material = 2131230735;
    public static final int abc_btn_borderless_material = 2131230736;
    public static final int abc_btn_check_material = 2131230737;
    public static final int abc_btn_check_material_anim = 2131230738;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230739;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230740;
    public static final int abc_btn_colored_material = 2131230741;
    public static final int abc_btn_default_mtrl_shape = 2131230742;
    public static final int abc_btn_radio_material = 2131230743;
    public static final int abc_btn_radio_material_anim = 2131230744;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230745;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230746;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230747;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230748;
    public static final int abc_cab_background_internal_bg = 2131230749;
    public static final int abc_cab_background_top_material = 2131230750;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230751;
    public static final int abc_control_background_material = 2131230752;
    public static final int abc_dialog_material_background = 2131230753;
    public static final int abc_edit_text_material = 2131230754;
    public static final int abc_ic_ab_back_material = 2131230755;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230756;
    public static final int abc_ic_clear_material = 2131230757;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230758;
    public static final int abc_ic_go_search_api_material = 2131230759;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230760;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230761;
    public static final int abc_ic_menu_overflow_material = 2131230762;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230763;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230764;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230765;
    public static final int abc_ic_search_api_material = 2131230766;
    public static final int abc_ic_star_black_16dp = 2131230767;
    public static final int abc_ic_star_black_36dp = 2131230768;
    public static final int abc_ic_star_black_48dp = 2131230769;
    public static final int abc_ic_star_half_black_16dp = 2131230770;
    public static final int abc_ic_star_half_black_36dp = 2131230771;
    public static final int abc_ic_star_half_black_48dp = 2131230772;
    public static final int abc_ic_voice_search_api_material = 2131230773;
    public static final int abc_item_background_holo_dark = 2131230774;
    public static final int abc_item_background_holo_light = 2131230775;
    public static final int abc_list_divider_material = 2131230776;
    public static final int abc_list_divider_mtrl_alpha = 2131230777;
    public static final int abc_list_focused_holo = 2131230778;
    public static final int abc_list_longpressed_holo = 2131230779;
    public static final int abc_list_pressed_holo_dark = 2131230780;
    public static final int abc_list_pressed_holo_light = 2131230781;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230782;
    public static final int abc_list_selector_background_transition_holo_light = 2131230783;
    public static final int abc_list_selector_disabled_holo_dark = 2131230784;
    public static final int abc_list_selector_disabled_holo_light = 2131230785;
    public static final int abc_list_selector_holo_dark = 2131230786;
    public static final int abc_list_selector_holo_light = 2131230787;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230788;
    public static final int abc_popup_background_mtrl_mult = 2131230789;
    public static final int abc_ratingbar_indicator_material = 2131230790;
    public static final int abc_ratingbar_material = 2131230791;
    public static final int abc_ratingbar_small_material = 2131230792;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230793;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230794;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230795;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230796;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230797;
    public static final int abc_seekbar_thumb_material = 2131230798;
    public static final int abc_seekbar_tick_mark_material = 2131230799;
    public static final int abc_seekbar_track_material = 2131230800;
    public static final int abc_spinner_mtrl_am_alpha = 2131230801;
    public static final int abc_spinner_textfield_background_material = 2131230802;
    public static final int abc_switch_thumb_material = 2131230803;
    public static final int abc_switch_track_mtrl_alpha = 2131230804;
    public static final int abc_tab_indicator_material = 2131230805;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230806;
    public static final int abc_text_cursor_material = 2131230807;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230808;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230809;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230810;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230811;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230812;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230813;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230814;
    public static final int abc_textfield_default_mtrl_alpha = 2131230815;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230816;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230817;
    public static final int abc_textfield_search_material = 2131230818;
    public static final int abc_vector_test = 2131230819;
    /**
     * The sequence jumps here from 2131230819 to 2131230984, a gap of 165, so no offset counted
     * from an earlier constant reaches these two values.
     */
    public static final int avd_hide_password = 2131230984;
    public static final int avd_show_password = 2131230985;
    /**
     * Eight consecutive values, 2131231059 through 2131231066, follow a jump of 74 from
     * 2131230985.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231059;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231060;
    public static final int btn_checkbox_unchecked_mtrl = 2131231061;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231062;
    public static final int btn_radio_off_mtrl = 2131231063;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231064;
    public static final int btn_radio_on_mtrl = 2131231065;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231066;
    /**
     * Six consecutive values, 2131231073 through 2131231078, follow a gap of 7 from 2131231066.
     */
    public static final int design_bottom_navigation_item_background = 2131231073;
    public static final int design_fab_background = 2131231074;
    public static final int design_ic_visibility = 2131231075;
    public static final int design_ic_visibility_off = 2131231076;
    public static final int design_password_eye = 2131231077;
    public static final int design_snackbar_background = 2131231078;
    /**
     * Spacing turns irregular here: 2131231116, then 2131231117, then 2131231120 after skipping
     * two values, then 2131231122 after skipping one. Adjacent lines do not always differ by one,
     * so never derive one of these from its neighbour.
     */
    public static final int ic_arrow_down_24dp = 2131231116;
    public static final int ic_clock_black_24dp = 2131231117;
    public static final int ic_keyboard_black_24dp = 2131231120;
    public static final int ic_mtrl_checked_circle = 2131231122;
    public static final int ic_mtrl_chip_checked_black = 2131231123;
    public static final int ic_mtrl_chip_checked_circle = 2131231124;
    public static final int ic_mtrl_chip_close_circle = 2131231125;
    /**
     * Ten consecutive values, 2131231663 through 2131231672, follow a gap of 538 from 2131231125.
     */
    public static final int material_cursor_drawable = 2131231663;
    public static final int material_ic_calendar_black_24dp = 2131231664;
    public static final int material_ic_clear_black_24dp = 2131231665;
    public static final int material_ic_edit_black_24dp = 2131231666;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231667;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231668;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231669;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231670;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231671;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231672;
    /**
     * Nine consecutive values run from 2131231835 through 2131231843.
     */
    public static final int mtrl_dialog_background = 2131231835;
    public static final int mtrl_dropdown_arrow = 2131231836;
    public static final int mtrl_ic_arrow_drop_down = 2131231837;
    public static final int mtrl_ic_arrow_drop_up = 2131231838;
    public static final int mtrl_ic_cancel = 2131231839;
    public static final int mtrl_ic_error = 2131231840;
    public static final int mtrl_popupmenu_background = 2131231841;
    public static final int mtrl_popupmenu_background_dark = 2131231842;
    public static final int mtrl_tabs_default_indicator = 2131231843;
    /**
     * Thirteen consecutive values run from 2131231846 through 2131231858, after the two values
     * above 2131231843 are skipped.
     */
    public static final int navigation_empty_icon = 2131231846;
    public static final int notification_action_background = 2131231847;
    public static final int notification_bg = 2131231848;
    public static final int notification_bg_low = 2131231849;
    public static final int notification_bg_low_normal = 2131231850;
    public static final int notification_bg_low_pressed = 2131231851;
    public static final int notification_bg_normal = 2131231852;
    public static final int notification_bg_normal_pressed = 2131231853;
    public static final int notification_icon_background = 2131231854;
    public static final int notification_template_icon_bg = 2131231855;
    public static final int notification_template_icon_low_bg = 2131231856;
    public static final int notification_tile_bg = 2131231857;
    public static final int notify_panel_notification_icon_bg = 2131231858;
    /**
     * Stands alone at 2131231860; 2131231859 is skipped, and the next constant is 70 higher.
     */
    public static final int preference_list_divider_material = 2131231860;
    /**
     * The last run starts at 2131231930 and rises by one on each of its three lines.
     */
    public static final int test_custom_background = 2131231930;
    public static final int tooltip_frame_dark = 2131231931;
    /**
     * At 2131231932 this is the largest value in the class; every earlier constant is strictly
     * smaller, so any maximum over the set is this one.
     */
    public static final int tooltip_frame_light = 2131231932;
}
