/*
 * Holds the integer IDs by which Android code looks up this app's color resources, one public
 * static final int per named color, and nothing else. Each value packs three parts in the
 * platform's resource ID layout 0xPPTTEEEE: the package byte 0x7f, one type byte shared by every
 * field here (0x06), and a 16-bit entry index. Callers pass an ID to Resources or ContextCompat
 * methods, which resolve it against the packaged resource table to an ARGB int or a state list.
 * The class has no mutable state and needs no call order: every member is a constant that can be
 * read at any time from any thread.
 */
package com.jaldaren.jinjihu.module.other;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated; it serves purely as a namespace for the constants. Because every field is a static
 * final int with a constant initializer, the Java compiler copies each value into any class that
 * reads it, so editing a number here changes nothing in callers until they are recompiled too. The
 * same rule lets these fields appear as switch case labels.
 */
public final class R$color {
  /**
   * Entry indices start at 0x0000 with this field and rise by exactly one per field down to the
   * last, in declaration order. Names are ordered by plain character code, so the uppercase 'S'
   * (0x53) sorts before every lowercase name and places this group first. Example: 0x7f060000
   * splits into package 0x7f, type 0x06, entry 0. The next three fields take entries 1, 2 and 3.
   */
  public static final int SwipeRefreshLayout_1 = 0x7f060000;
  public static final int SwipeRefreshLayout_2 = 0x7f060001;
  public static final int SwipeRefreshLayout_3 = 0x7f060002;
  public static final int SwipeRefreshLayout_4 = 0x7f060003;
  /**
   * Example of reading an ID: this value 0x7f060004 has entry index 4, the fifth field. The int
   * itself is not a color; passing it to setBackgroundColor would paint the ID's own bits. It must
   * first go through a resolver such as ContextCompat.getColor(context, id) or getColorStateList,
   * which looks the entry up in the packaged resources.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060004;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f060005;
  public static final int abc_btn_colored_borderless_text_material = 0x7f060006;
  public static final int abc_btn_colored_text_material = 0x7f060007;
  public static final int abc_color_highlight_material = 0x7f060008;
  public static final int abc_hint_foreground_material_dark = 0x7f060009;
  public static final int abc_hint_foreground_material_light = 0x7f06000a;
  public static final int abc_input_method_navigation_guard = 0x7f06000b;
  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000c;
  public static final int abc_primary_text_disable_only_material_light = 0x7f06000d;
  public static final int abc_primary_text_material_dark = 0x7f06000e;
  public static final int abc_primary_text_material_light = 0x7f06000f;
  public static final int abc_search_url_text = 0x7f060010;
  public static final int abc_search_url_text_normal = 0x7f060011;
  public static final int abc_search_url_text_pressed = 0x7f060012;
  public static final int abc_search_url_text_selected = 0x7f060013;
  public static final int abc_secondary_text_material_dark = 0x7f060014;
  public static final int abc_secondary_text_material_light = 0x7f060015;
  public static final int abc_tint_btn_checkable = 0x7f060016;
  /**
   * Worked check of the index layout: 0x7f060017 has low 16 bits 0x0017 = 23, and this is the 24th
   * field counted from SwipeRefreshLayout_1 at index 0. Any hand-edited value that breaks this
   * sequence or points at an index with no packaged entry makes the resource lookup throw
   * Resources.NotFoundException at runtime rather than fail at compile time.
   */
  public static final int abc_tint_default = 0x7f060017;
  public static final int abc_tint_edittext = 0x7f060018;
  public static final int abc_tint_seek_thumb = 0x7f060019;
  public static final int abc_tint_spinner = 0x7f06001a;
  public static final int abc_tint_switch_track = 0x7f06001b;
  public static final int accent_material_dark = 0x7f06001c;
  public static final int accent_material_light = 0x7f06001d;
  /**
   * The name is used exactly as spelled; a caller writing a different spelling will not compile,
   * since field names are matched literally. Its value 0x7f06001e is entry 30.
   */
  public static final int activity_backgound = 0x7f06001e;
  public static final int background_floating_material_dark = 0x7f06001f;
  public static final int background_floating_material_light = 0x7f060020;
  public static final int background_material_dark = 0x7f060021;
  public static final int background_material_light = 0x7f060022;
  /**
   * Names that look like color words or codes carry no value by themselves; what a lookup returns
   * is whatever the packaged resource table holds for entry 0x0023 (35). Keep two fields from
   * sharing a value, because a shared ID would make both names resolve to the same resource.
   */
  public static final int black = 0x7f060023;
  public static final int black_001b33 = 0x7f060024;
  public static final int black_203b53 = 0x7f060025;
  public static final int black_33 = 0x7f060026;
  public static final int black_55 = 0x7f060027;
  public static final int black_t10 = 0x7f060028;
  public static final int black_t20 = 0x7f060029;
  public static final int black_t50 = 0x7f06002a;
  public static final int black_t80 = 0x7f06002b;
  public static final int black_t90 = 0x7f06002c;
  public static final int blue = 0x7f06002d;
  public static final int bright_foreground_disabled_material_dark = 0x7f06002e;
  public static final int bright_foreground_disabled_material_light = 0x7f06002f;
  public static final int bright_foreground_inverse_material_dark = 0x7f060030;
  public static final int bright_foreground_inverse_material_light = 0x7f060031;
  public static final int bright_foreground_material_dark = 0x7f060032;
  public static final int bright_foreground_material_light = 0x7f060033;
  public static final int button_ing = 0x7f060034;
  public static final int button_material_dark = 0x7f060035;
  public static final int button_material_light = 0x7f060036;
  public static final int cardview_dark_background = 0x7f060037;
  public static final int cardview_light_background = 0x7f060038;
  public static final int cardview_shadow_end_color = 0x7f060039;
  public static final int cardview_shadow_start_color = 0x7f06003a;
  public static final int checkbox_themeable_attribute_color = 0x7f06003b;
  public static final int circle_progress_color = 0x7f06003c;
  /**
   * Mixed-case names sort by character code as well: 'A' (0x41) and 'P' (0x50) come before '_'
   * (0x5f), so colorAccent (entry 61) and colorPrimary (entry 70) are placed ahead of every color_
   * field that starts at entry 72.
   */
  public static final int colorAccent = 0x7f06003d;
  public static final int colorBottomNavigationAccent = 0x7f06003e;
  public static final int colorBottomNavigationActiveColored = 0x7f06003f;
  public static final int colorBottomNavigationInactive = 0x7f060040;
  public static final int colorBottomNavigationInactiveColored = 0x7f060041;
  public static final int colorBottomNavigationNotification = 0x7f060042;
  public static final int colorBottomNavigationPrimary = 0x7f060043;
  public static final int colorBottomNavigationPrimaryDark = 0x7f060044;
  public static final int colorBottomNavigationSelectedBackground = 0x7f060045;
  public static final int colorPrimary = 0x7f060046;
  public static final int colorPrimaryDark = 0x7f060047;
  /**
   * Within the color_ group, digits (0x30 to 0x39) sort before letters, so color_0063ff takes
   * entry 0x48 = 72 and the names run on by character. The digits in these names are part of the
   * names only and say nothing about the ID values, which come solely from the index sequence.
   */
  public static final int color_0063ff = 0x7f060048;
  public static final int color_06c59c = 0x7f060049;
  public static final int color_14325a = 0x7f06004a;
  public static final int color_1af54343 = 0x7f06004b;
  public static final int color_1f1f1f = 0x7f06004c;
  public static final int color_292929 = 0x7f06004d;
  public static final int color_323232 = 0x7f06004e;
  public static final int color_575759 = 0x7f06004f;
  public static final int color_585858 = 0x7f060050;
  public static final int color_61020202 = 0x7f060051;
  public static final int color_6b9ce4 = 0x7f060052;
  public static final int color_8e9a9d = 0x7f060053;
  public static final int color_9b9b9b = 0x7f060054;
  public static final int color_aa323232 = 0x7f060055;
  public static final int color_b5b5b5 = 0x7f060056;
  public static final int color_b6b6b6 = 0x7f060057;
  public static final int color_cfcfcf = 0x7f060058;
  public static final int color_d2d2d2 = 0x7f060059;
  public static final int color_dcdcdc = 0x7f06005a;
  public static final int color_dde2e6 = 0x7f06005b;
  public static final int color_e5e5e5 = 0x7f06005c;
  public static final int color_e7f6f7 = 0x7f06005d;
  public static final int color_efefef = 0x7f06005e;
  public static final int color_f3f3f3 = 0x7f06005f;
  public static final int color_f4f4f4 = 0x7f060060;
  public static final int color_f5f5f5 = 0x7f060061;
  public static final int color_f6f5f5 = 0x7f060062;
  public static final int color_f6f6f6 = 0x7f060063;
  public static final int color_f7f7f7 = 0x7f060064;
  public static final int color_fa5623 = 0x7f060065;
  public static final int color_ffecec = 0x7f060066;
  public static final int color_fff2f2 = 0x7f060067;
  public static final int color_fffefe = 0x7f060068;
  /**
   * Ends the color_ group at entry 0x69 = 105: the 'u' after the underscore sorts after every 'f'
   * prefix above, so it lands behind color_fffefe at entry 104.
   */
  public static final int color_use_order_bag = 0x7f060069;
  public static final int crop_background_color = 0x7f06006a;
  public static final int crop_selector_focused = 0x7f06006b;
  public static final int crop_selector_pressed = 0x7f06006c;
  public static final int crop_text_color = 0x7f06006d;
  /**
   * The design_ block spans entries 0x6e (110) to 0x94 (148). A value inside it can be checked
   * against its position: design_error at 0x8a is entry 138, which is 28 fields after this one at
   * 110.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f06006e;
  public static final int design_box_stroke_color = 0x7f06006f;
  public static final int design_dark_default_color_background = 0x7f060070;
  public static final int design_dark_default_color_error = 0x7f060071;
  public static final int design_dark_default_color_on_background = 0x7f060072;
  public static final int design_dark_default_color_on_error = 0x7f060073;
  public static final int design_dark_default_color_on_primary = 0x7f060074;
  public static final int design_dark_default_color_on_secondary = 0x7f060075;
  public static final int design_dark_default_color_on_surface = 0x7f060076;
  public static final int design_dark_default_color_primary = 0x7f060077;
  public static final int design_dark_default_color_primary_dark = 0x7f060078;
  public static final int design_dark_default_color_primary_variant = 0x7f060079;
  public static final int design_dark_default_color_secondary = 0x7f06007a;
  public static final int design_dark_default_color_secondary_variant = 0x7f06007b;
  public static final int design_dark_default_color_surface = 0x7f06007c;
  public static final int design_default_color_background = 0x7f06007d;
  public static final int design_default_color_error = 0x7f06007e;
  public static final int design_default_color_on_background = 0x7f06007f;
  public static final int design_default_color_on_error = 0x7f060080;
  public static final int design_default_color_on_primary = 0x7f060081;
  public static final int design_default_color_on_secondary = 0x7f060082;
  public static final int design_default_color_on_surface = 0x7f060083;
  public static final int design_default_color_primary = 0x7f060084;
  public static final int design_default_color_primary_dark = 0x7f060085;
  public static final int design_default_color_primary_variant = 0x7f060086;
  public static final int design_default_color_secondary = 0x7f060087;
  public static final int design_default_color_secondary_variant = 0x7f060088;
  public static final int design_default_color_surface = 0x7f060089;
  public static final int design_error = 0x7f06008a;
  public static final int design_fab_shadow_end_color = 0x7f06008b;
  public static final int design_fab_shadow_mid_color = 0x7f06008c;
  public static final int design_fab_shadow_start_color = 0x7f06008d;
  public static final int design_fab_stroke_end_inner_color = 0x7f06008e;
  public static final int design_fab_stroke_end_outer_color = 0x7f06008f;
  public static final int design_fab_stroke_top_inner_color = 0x7f060090;
  public static final int design_fab_stroke_top_outer_color = 0x7f060091;
  public static final int design_icon_tint = 0x7f060092;
  public static final int design_snackbar_background_color = 0x7f060093;
  public static final int design_textinput_error_color_light = 0x7f060094;
  public static final int dialog_data_back_color = 0x7f060095;
  public static final int dialog_data_queding_color = 0x7f060096;
  public static final int dialog_load_back_color = 0x7f060097;
  public static final int dialog_load_circle_color = 0x7f060098;
  public static final int dialog_load_title_color = 0x7f060099;
  public static final int dialog_progress_text_color = 0x7f06009a;
  public static final int dialog_select_cancel_text_color = 0x7f06009b;
  public static final int dim_foreground_disabled_material_dark = 0x7f06009c;
  public static final int dim_foreground_disabled_material_light = 0x7f06009d;
  public static final int dim_foreground_material_dark = 0x7f06009e;
  public static final int dim_foreground_material_light = 0x7f06009f;
  /**
   * Entry 0xa0 = 160. Converting any field's low 16 bits from hex gives its zero-based position in
   * the declaration list, which makes it quick to find the field that a raw ID seen in a log or
   * stack trace refers to.
   */
  public static final int easy_video_main_color = 0x7f0600a0;
  public static final int error_color_material_dark = 0x7f0600a1;
  public static final int error_color_material_light = 0x7f0600a2;
  public static final int exo_edit_mode_background_color = 0x7f0600a3;
  public static final int exo_error_message_background_color = 0x7f0600a4;
  public static final int foreground_material_dark = 0x7f0600a5;
  public static final int foreground_material_light = 0x7f0600a6;
  public static final int glide_placeholder_color = 0x7f0600a7;
  public static final int gray = 0x7f0600a8;
  public static final int gray_33 = 0x7f0600a9;
  public static final int gray_66 = 0x7f0600aa;
  public static final int gray_80 = 0x7f0600ab;
  public static final int gray_99 = 0x7f0600ac;
  public static final int gray_a5 = 0x7f0600ad;
  public static final int gray_aa = 0x7f0600ae;
  public static final int gray_cc = 0x7f0600af;
  public static final int gray_dd = 0x7f0600b0;
  public static final int gray_e0 = 0x7f0600b1;
  public static final int gray_e8 = 0x7f0600b2;
  public static final int gray_ee = 0x7f0600b3;
  public static final int gray_ee_t90 = 0x7f0600b4;
  public static final int gray_f0 = 0x7f0600b5;
  public static final int gray_f1 = 0x7f0600b6;
  public static final int gray_f2 = 0x7f0600b7;
  public static final int gray_f8 = 0x7f0600b8;
  public static final int gray_fb = 0x7f0600b9;
  public static final int gray_fd = 0x7f0600ba;
  public static final int gray_head = 0x7f0600bb;
  public static final int gray_text = 0x7f0600bc;
  public static final int green = 0x7f0600bd;
  public static final int highlighted_text_material_dark = 0x7f0600be;
  public static final int highlighted_text_material_light = 0x7f0600bf;
  /**
   * Entry 0xc0 = 192. Every value in this class shares the same upper 16 bits, 0x7f06, so a test
   * such as (id >>> 16) == 0x7f06 holds for all of them; the split between type and entry is fixed
   * by the resource ID layout, not by anything in this class.
   */
  public static final int lib_shadow_default = 0x7f0600c0;
  public static final int lib_shadow_default_bg = 0x7f0600c1;
  public static final int load_and_retry_button_color = 0x7f0600c2;
  public static final int load_and_retry_button_strokecolor = 0x7f0600c3;
  public static final int load_and_retry_circle_color = 0x7f0600c4;
  public static final int load_and_retry_text_color = 0x7f0600c5;
  public static final int loopview_dividerColor = 0x7f0600c6;
  public static final int loopview_noselect_textColor = 0x7f0600c7;
  public static final int loopview_select_textColor = 0x7f0600c8;
  public static final int material_blue_grey_800 = 0x7f0600c9;
  public static final int material_blue_grey_900 = 0x7f0600ca;
  public static final int material_blue_grey_950 = 0x7f0600cb;
  public static final int material_deep_teal_200 = 0x7f0600cc;
  public static final int material_deep_teal_500 = 0x7f0600cd;
  /**
   * String order, not numeric order, places these: material_grey_100 (0xce, entry 206) and
   * material_grey_300 (0xcf, 207) come before material_grey_50 (0xd0, 208) because '5' sorts after
   * '3', and material_grey_600 follows at 209.
   */
  public static final int material_grey_100 = 0x7f0600ce;
  public static final int material_grey_300 = 0x7f0600cf;
  public static final int material_grey_50 = 0x7f0600d0;
  public static final int material_grey_600 = 0x7f0600d1;
  public static final int material_grey_800 = 0x7f0600d2;
  public static final int material_grey_850 = 0x7f0600d3;
  public static final int material_grey_900 = 0x7f0600d4;
  public static final int material_on_background_disabled = 0x7f0600d5;
  public static final int material_on_background_emphasis_high_type = 0x7f0600d6;
  public static final int material_on_background_emphasis_medium = 0x7f0600d7;
  public static final int material_on_primary_disabled = 0x7f0600d8;
  public static final int material_on_primary_emphasis_high_type = 0x7f0600d9;
  public static final int material_on_primary_emphasis_medium = 0x7f0600da;
  public static final int material_on_surface_disabled = 0x7f0600db;
  public static final int material_on_surface_emphasis_high_type = 0x7f0600dc;
  public static final int material_on_surface_emphasis_medium = 0x7f0600dd;
  public static final int money = 0x7f0600de;
  /**
   * The mtrl_ block runs from entry 0xdf (223) to 0x112 (274), the longest run in the class; its
   * entries sit between money at 222 and the notification_ fields that start at 275.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f0600df;
  public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f0600e0;
  public static final int mtrl_bottom_nav_item_tint = 0x7f0600e1;
  public static final int mtrl_bottom_nav_ripple_color = 0x7f0600e2;
  public static final int mtrl_btn_bg_color_selector = 0x7f0600e3;
  public static final int mtrl_btn_ripple_color = 0x7f0600e4;
  public static final int mtrl_btn_stroke_color_selector = 0x7f0600e5;
  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0600e6;
  public static final int mtrl_btn_text_btn_ripple_color = 0x7f0600e7;
  public static final int mtrl_btn_text_color_disabled = 0x7f0600e8;
  public static final int mtrl_btn_text_color_selector = 0x7f0600e9;
  public static final int mtrl_btn_transparent_bg_color = 0x7f0600ea;
  public static final int mtrl_calendar_item_stroke_color = 0x7f0600eb;
  public static final int mtrl_calendar_selected_range = 0x7f0600ec;
  public static final int mtrl_card_view_foreground = 0x7f0600ed;
  public static final int mtrl_card_view_ripple = 0x7f0600ee;
  public static final int mtrl_chip_background_color = 0x7f0600ef;
  public static final int mtrl_chip_close_icon_tint = 0x7f0600f0;
  public static final int mtrl_chip_ripple_color = 0x7f0600f1;
  public static final int mtrl_chip_surface_color = 0x7f0600f2;
  public static final int mtrl_chip_text_color = 0x7f0600f3;
  public static final int mtrl_choice_chip_background_color = 0x7f0600f4;
  public static final int mtrl_choice_chip_ripple_color = 0x7f0600f5;
  public static final int mtrl_choice_chip_text_color = 0x7f0600f6;
  public static final int mtrl_error = 0x7f0600f7;
  public static final int mtrl_extended_fab_bg_color_selector = 0x7f0600f8;
  public static final int mtrl_extended_fab_ripple_color = 0x7f0600f9;
  public static final int mtrl_extended_fab_text_color_selector = 0x7f0600fa;
  public static final int mtrl_fab_ripple_color = 0x7f0600fb;
  public static final int mtrl_filled_background_color = 0x7f0600fc;
  public static final int mtrl_filled_icon_tint = 0x7f0600fd;
  public static final int mtrl_filled_stroke_color = 0x7f0600fe;
  public static final int mtrl_indicator_text_color = 0x7f0600ff;
  public static final int mtrl_navigation_item_background_color = 0x7f060100;
  public static final int mtrl_navigation_item_icon_tint = 0x7f060101;
  public static final int mtrl_navigation_item_text_color = 0x7f060102;
  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060103;
  public static final int mtrl_outlined_icon_tint = 0x7f060104;
  public static final int mtrl_outlined_stroke_color = 0x7f060105;
  public static final int mtrl_popupmenu_overlay_color = 0x7f060106;
  public static final int mtrl_scrim_color = 0x7f060107;
  public static final int mtrl_tabs_colored_ripple_color = 0x7f060108;
  public static final int mtrl_tabs_icon_color_selector = 0x7f060109;
  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f06010a;
  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f06010b;
  public static final int mtrl_tabs_ripple_color = 0x7f06010c;
  public static final int mtrl_text_btn_text_color_selector = 0x7f06010d;
  public static final int mtrl_textinput_default_box_stroke_color = 0x7f06010e;
  public static final int mtrl_textinput_disabled_color = 0x7f06010f;
  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060110;
  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060111;
  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060112;
  /**
   * Entry 0x113 = 275. Indices past 255 need more than one byte, which the 16-bit entry field
   * allows; the type byte stays 0x06, so 0x7f060113 is still in this type, not a different one.
   */
  public static final int notification_action_color_filter = 0x7f060113;
  public static final int notification_icon_bg_color = 0x7f060114;
  public static final int notification_material_background_media_default_color = 0x7f060115;
  public static final int orange = 0x7f060116;
  public static final int ph_default_text_color = 0x7f060117;
  public static final int ph_lookphoto_bottom_line = 0x7f060118;
  public static final int ph_minirecycle_select_color = 0x7f060119;
  public static final int ph_ok_text_color = 0x7f06011a;
  public static final int ph_ok_text_color_no = 0x7f06011b;
  public static final int ph_space_color = 0x7f06011c;
  public static final int ph_yulam_mini_stroke_color = 0x7f06011d;
  public static final int photo_browse = 0x7f06011e;
  public static final int pickerview_topbar_bg = 0x7f06011f;
  public static final int pickerview_topbar_button_negative = 0x7f060120;
  public static final int pickerview_topbar_button_positive = 0x7f060121;
  public static final int pickerview_topbar_title = 0x7f060122;
  public static final int primary_dark_material_dark = 0x7f060123;
  public static final int primary_dark_material_light = 0x7f060124;
  public static final int primary_material_dark = 0x7f060125;
  public static final int primary_material_light = 0x7f060126;
  public static final int primary_text_default_material_dark = 0x7f060127;
  public static final int primary_text_default_material_light = 0x7f060128;
  public static final int primary_text_disabled_material_dark = 0x7f060129;
  public static final int primary_text_disabled_material_light = 0x7f06012a;
  public static final int red = 0x7f06012b;
  public static final int ripple_material_dark = 0x7f06012c;
  public static final int ripple_material_light = 0x7f06012d;
  /**
   * Names beginning with an uppercase letter after a lowercase prefix, like this one, keep their
   * position by the first differing character: 'C' (0x43) after "rsb" orders
   * rsbColorSeekBarDefault (entry 302) before rsbColorThumbBorder (303), and 'S' orders it before
   * 'T'.
   */
  public static final int rsbColorSeekBarDefault = 0x7f06012e;
  public static final int rsbColorThumbBorder = 0x7f06012f;
  public static final int rsbColorThumbDefault = 0x7f060130;
  public static final int rsbColorThumbPressed = 0x7f060131;
  public static final int secondary_text_default_material_dark = 0x7f060132;
  public static final int secondary_text_default_material_light = 0x7f060133;
  public static final int secondary_text_disabled_material_dark = 0x7f060134;
  public static final int secondary_text_disabled_material_light = 0x7f060135;
  public static final int select_color = 0x7f060136;
  public static final int shimmer_color = 0x7f060137;
  public static final int statusColorCustom = 0x7f060138;
  public static final int super_toast_color_confirm = 0x7f060139;
  public static final int super_toast_color_error = 0x7f06013a;
  public static final int super_toast_color_info = 0x7f06013b;
  public static final int super_toast_color_warning = 0x7f06013c;
  public static final int supertoolbar_backgroung_color = 0x7f06013d;
  public static final int switch_thumb_disabled_material_dark = 0x7f06013e;
  public static final int switch_thumb_disabled_material_light = 0x7f06013f;
  public static final int switch_thumb_material_dark = 0x7f060140;
  public static final int switch_thumb_material_light = 0x7f060141;
  public static final int switch_thumb_normal_material_dark = 0x7f060142;
  public static final int switch_thumb_normal_material_light = 0x7f060143;
  /**
   * The test_ prefix has no special handling in this class; these are ordinary constants at
   * entries 324 and 325 that resolve like any other field.
   */
  public static final int test_mtrl_calendar_day = 0x7f060144;
  public static final int test_mtrl_calendar_day_selected = 0x7f060145;
  public static final int text_color = 0x7f060146;
  public static final int tooltip_background_dark = 0x7f060147;
  public static final int tooltip_background_light = 0x7f060148;
  public static final int translucent = 0x7f060149;
  public static final int translucent_60 = 0x7f06014a;
  /**
   * White variants follow the bare name because a shorter name that is a prefix of a longer one
   * sorts first: white is entry 0x14b (331) and white_t50 through white_tdd take 332 to 336.
   */
  public static final int white = 0x7f06014b;
  public static final int white_t50 = 0x7f06014c;
  public static final int white_t60 = 0x7f06014d;
  public static final int white_t70 = 0x7f06014e;
  public static final int white_t90 = 0x7f06014f;
  public static final int white_tdd = 0x7f060150;
  /**
   * Last field, entry 0x151 = 337, so the class holds 338 color IDs in all. A new color would take
   * its alphabetical place and shift every later index by one, which is why callers compiled
   * against old values must be rebuilt together with this class.
   */
  public static final int yellow = 0x7f060151;

  /**
   * Private so that no instance can be created from outside; every member is static, so an
   * instance would hold nothing.
   */
  private R$color() {}
}
