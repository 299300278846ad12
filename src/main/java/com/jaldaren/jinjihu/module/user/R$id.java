/*
 * Declares a class that can never be instantiated and holds 603 named int constants, with values
 * that rise with each declaration, so that other code can refer to each identifier by name instead
 * of by its raw number.
 */
package com.jaldaren.jinjihu.module.user;

/**
 * The class is final and has only a private constructor, so it is used only through its static
 * fields. Each field is a compile-time constant, which means the Java compiler copies the value
 * into every class that reads it. Changing a number here does not affect callers that are already
 * compiled until they are rebuilt as well.
 */
public final class R$id {
    /**
     * Names are sorted by character code, not alphabetically with case ignored, so every name that
     * starts with an uppercase letter comes before the first lowercase one. For example,
     * LoadSwitch_Main_Id comes after LEFT_RIGHT because 'E' has a lower code than 'o'. Values
     * climb in the same order, starting here at 2131296257.
     */
    public static final int BL_TR = 2131296257;
    public static final int BOTTOM_END = 2131296258;
    public static final int BOTTOM_START = 2131296259;
    public static final int BOTTOM_TOP = 2131296260;
    public static final int BR_TL = 2131296261;
    /**
     * The sequence skips numbers. BR_TL is 2131296261 and LEFT_RIGHT is 2131296264, so 2131296262
     * and 2131296263 belong to no constant in this class. Code must not assume that every value
     * inside the overall span maps to a name here.
     */
    public static final int LEFT_RIGHT = 2131296264;
    public static final int LoadSwitch_Main_Id = 2131296265;
    public static final int NO_DEBUG = 2131296267;
    public static final int RIGHT_LEFT = 2131296268;
    public static final int SHOW_ALL = 2131296270;
    public static final int SHOW_PATH = 2131296271;
    public static final int SHOW_PROGRESS = 2131296272;
    public static final int TL_BR = 2131296274;
    public static final int TOP_BOTTOM = 2131296275;
    public static final int TOP_END = 2131296276;
    public static final int TOP_START = 2131296277;
    public static final int TR_BL = 2131296278;
    public static final int accelerate = 2131296279;
    public static final int accessibility_action_clickable_span = 2131296280;
    /**
     * The numbered suffixes are sorted as text, not as numbers, so a value cannot be computed from
     * its suffix. _0 is 2131296281 and _1 is 2131296282, but _10 is 2131296283 and _2 is only
     * reached at 2131296293. A lookup by index must name each constant or build its own table,
     * rather than adding n to the _0 value.
     */
    public static final int accessibility_custom_action_0 = 2131296281;
    public static final int accessibility_custom_action_1 = 2131296282;
    public static final int accessibility_custom_action_10 = 2131296283;
    public static final int accessibility_custom_action_11 = 2131296284;
    public static final int accessibility_custom_action_12 = 2131296285;
    public static final int accessibility_custom_action_13 = 2131296286;
    public static final int accessibility_custom_action_14 = 2131296287;
    public static final int accessibility_custom_action_15 = 2131296288;
    public static final int accessibility_custom_action_16 = 2131296289;
    public static final int accessibility_custom_action_17 = 2131296290;
    public static final int accessibility_custom_action_18 = 2131296291;
    public static final int accessibility_custom_action_19 = 2131296292;
    public static final int accessibility_custom_action_2 = 2131296293;
    public static final int accessibility_custom_action_20 = 2131296294;
    public static final int accessibility_custom_action_21 = 2131296295;
    public static final int accessibility_custom_action_22 = 2131296296;
    public static final int accessibility_custom_action_23 = 2131296297;
    public static final int accessibility_custom_action_24 = 2131296298;
    public static final int accessibility_custom_action_25 = 2131296299;
    public static final int accessibility_custom_action_26 = 2131296300;
    public static final int accessibility_custom_action_27 = 2131296301;
    public static final int accessibility_custom_action_28 = 2131296302;
    public static final int accessibility_custom_action_29 = 2131296303;
    public static final int accessibility_custom_action_3 = 2131296304;
    public static final int accessibility_custom_action_30 = 2131296305;
    public static final int accessibility_custom_action_31 = 2131296306;
    public static final int accessibility_custom_action_4 = 2131296307;
    public static final int accessibility_custom_action_5 = 2131296308;
    public static final int accessibility_custom_action_6 = 2131296309;
    public static final int accessibility_custom_action_7 = 2131296310;
    public static final int accessibility_custom_action_8 = 2131296311;
    public static final int accessibility_custom_action_9 = 2131296312;
    /**
     * The character-code order puts action0 before actionCancel because '0' is lower than 'C'. The
     * same rule puts actionXiuGai before action_bar, since 'X' is lower than '_'.
     */
    public static final int action0 = 2131296313;
    public static final int actionCancel = 2131296314;
    public static final int actionJump = 2131296318;
    public static final int actionLogout = 2131296320;
    public static final int actionOk = 2131296323;
    public static final int actionXiuGai = 2131296327;
    public static final int action_bar = 2131296328;
    public static final int action_bar_activity_content = 2131296329;
    public static final int action_bar_container = 2131296330;
    public static final int action_bar_root = 2131296331;
    public static final int action_bar_spinner = 2131296332;
    public static final int action_bar_subtitle = 2131296333;
    public static final int action_bar_title = 2131296334;
    public static final int action_container = 2131296335;
    public static final int action_context_bar = 2131296336;
    public static final int action_divider = 2131296337;
    public static final int action_image = 2131296338;
    public static final int action_menu_divider = 2131296339;
    public static final int action_menu_presenter = 2131296340;
    public static final int action_mode_bar = 2131296341;
    public static final int action_mode_bar_stub = 2131296342;
    public static final int action_mode_close_button = 2131296343;
    public static final int action_text = 2131296344;
    /**
     * actionbarLayoutId comes after the whole action_ group because 'b' sorts after '_'. It is a
     * separate constant with its own value, not an alias of action_bar.
     */
    public static final int actionbarLayoutId = 2131296345;
    public static final int actions = 2131296346;
    public static final int activity_chooser_view_content = 2131296347;
    public static final int adapter = 2131296348;
    public static final int adapter_dragging_support = 2131296349;
    public static final int adapter_swiping_support = 2131296350;
    public static final int adapter_type_child = 2131296351;
    public static final int adapter_type_empty = 2131296352;
    public static final int adapter_type_footer = 2131296353;
    public static final int adapter_type_header = 2131296354;
    public static final int add = 2131296355;
    public static final int alertTitle = 2131296356;
    public static final int aligned = 2131296357;
    public static final int always = 2131296360;
    public static final int alwaysHide = 2131296361;
    public static final int alwaysShow = 2131296362;
    public static final int alwaysShowAfterTouch = 2131296363;
    public static final int animCheckBox = 2131296364;
    public static final int animateToEnd = 2131296365;
    public static final int animateToStart = 2131296366;
    public static final int appBarLayout = 2131296367;
    public static final int appbar = 2131296368;
    public static final int asConfigured = 2131296369;
    public static final int async = 2131296370;
    public static final int auto = 2131296371;
    public static final int autoComplete = 2131296372;
    public static final int autoCompleteToEnd = 2131296373;
    public static final int autoCompleteToStart = 2131296374;
    public static final int automatic = 2131296375;
    public static final int back = 2131296376;
    public static final int banner = 2131296378;
    public static final int baseline = 2131296380;
    public static final int battery_level = 2131296381;
    public static final int battery_time_layout = 2131296382;
    public static final int bgView = 2131296384;
    public static final int blocking = 2131296385;
    public static final int bottom = 2131296386;
    public static final int bottomFl = 2131296387;
    public static final int bottomLL = 2131296388;
    public static final int bottom_navigation_container = 2131296392;
    public static final int bottom_navigation_item_icon = 2131296393;
    public static final int bottom_navigation_item_title = 2131296394;
    public static final int bottom_navigation_notification = 2131296395;
    public static final int bottom_navigation_small_container = 2131296396;
    public static final int bottom_navigation_small_item_icon = 2131296397;
    public static final int bottom_navigation_small_item_title = 2131296398;
    public static final int bottom_progress = 2131296399;
    public static final int bottom_seek_progress = 2131296400;
    public static final int bottonView = 2131296401;
    public static final int bounce = 2131296402;
    public static final int brightness_progressbar = 2131296403;
    /**
     * No two constants share a value, so any mix of them can serve as case labels in a single
     * switch statement without a duplicate-label compile error.
     */
    public static final int btn_back = 2131296404;
    public static final int btn_cancel = 2131296405;
    public static final int btn_done = 2131296406;
    public static final int buttonPanel = 2131296410;
    public static final int cancel_action = 2131296419;
    public static final int cancel_button = 2131296420;
    public static final int category_btn = 2131296421;
    public static final int category_iv = 2131296422;
    public static final int center = 2131296423;
    public static final int chain = 2131296430;
    public static final int changing = 2131296432;
    public static final int checkLL = 2131296434;
    public static final int checkbox = 2131296435;
    public static final int checked = 2131296436;
    public static final int checkmark = 2131296437;
    public static final int chip = 2131296438;
    public static final int chip_group = 2131296439;
    public static final int chronometer = 2131296440;
    public static final int circleProgressBar = 2131296441;
    public static final int clamp = 2131296442;
    public static final int cleanCachePhoneLiv = 2131296443;
    public static final int clear_text = 2131296444;
    public static final int closeButton = 2131296447;
    public static final int collapseToolbar = 2131296452;
    public static final int collectIv = 2131296453;
    public static final int collectLayout = 2131296454;
    public static final int column = 2131296455;
    public static final int column_reverse = 2131296456;
    public static final int commit = 2131296457;
    public static final int confirm = 2131296458;
    public static final int confirm_button = 2131296459;
    public static final int container = 2131296461;
    public static final int content = 2131296462;
    public static final int contentPanel = 2131296463;
    public static final int contentTv = 2131296464;
    public static final int contentView = 2131296465;
    public static final int controllerBottom = 2131296466;
    public static final int controllerTop = 2131296467;
    public static final int coordinator = 2131296468;
    public static final int coordinatorLayout = 2131296469;
    public static final int copyButton = 2131296470;
    public static final int cos = 2131296471;
    public static final int cover = 2131296472;
    public static final int crop_image = 2131296473;
    public static final int current = 2131296474;
    public static final int custom = 2131296475;
    public static final int customPanel = 2131296476;
    public static final int customactivityoncrash_error_activity_image = 2131296477;
    public static final int cut = 2131296478;
    public static final int date_picker_actions = 2131296479;
    public static final int decelerate = 2131296480;
    public static final int decelerateAndComplete = 2131296481;
    public static final int decor_content_parent = 2131296482;
    public static final int default_activity_button = 2131296483;
    public static final int deltaRelative = 2131296484;
    public static final int design_bottom_sheet = 2131296485;
    public static final int design_menu_item_action_area = 2131296486;
    public static final int design_menu_item_action_area_stub = 2131296487;
    public static final int design_menu_item_text = 2131296488;
    public static final int design_navigation_view = 2131296489;
    public static final int dialog_button = 2131296490;
    public static final int dialog_select_cancel = 2131296491;
    public static final int dialog_select_item1 = 2131296492;
    public static final int dialog_select_item2 = 2131296493;
    public static final int dialog_select_root = 2131296494;
    public static final int done_cancel_bar = 2131296503;
    public static final int dragDown = 2131296505;
    public static final int dragEnd = 2131296506;
    public static final int dragLeft = 2131296507;
    public static final int dragRight = 2131296508;
    public static final int dragStart = 2131296509;
    public static final int dragUp = 2131296510;
    public static final int dropdown_menu = 2131296512;
    public static final int duration_image_tip = 2131296513;
    public static final int duration_progressbar = 2131296514;
    public static final int easeIn = 2131296515;
    public static final int easeInOut = 2131296516;
    public static final int easeOut = 2131296517;
    public static final int easy_video_fullscreen_id = 2131296518;
    public static final int easy_video_tiny_id = 2131296519;
    public static final int edit_query = 2131296522;
    public static final int end = 2131296523;
    public static final int end_padder = 2131296524;
    public static final int exo_ad_overlay = 2131296528;
    public static final int exo_artwork = 2131296529;
    public static final int exo_buffering = 2131296530;
    public static final int exo_content_frame = 2131296531;
    public static final int exo_controller = 2131296532;
    public static final int exo_controller_placeholder = 2131296533;
    public static final int exo_duration = 2131296534;
    public static final int exo_error_message = 2131296535;
    public static final int exo_ffwd = 2131296536;
    public static final int exo_next = 2131296537;
    public static final int exo_overlay = 2131296538;
    public static final int exo_pause = 2131296539;
    public static final int exo_play = 2131296540;
    public static final int exo_position = 2131296541;
    public static final int exo_prev = 2131296542;
    public static final int exo_progress = 2131296543;
    public static final int exo_progress_placeholder = 2131296544;
    public static final int exo_repeat_toggle = 2131296545;
    public static final int exo_rew = 2131296546;
    public static final int exo_shuffle = 2131296547;
    public static final int exo_shutter = 2131296548;
    public static final int exo_subtitles = 2131296549;
    public static final int exo_track_selection_view = 2131296550;
    public static final int exo_vr = 2131296551;
    public static final int expandDirectDown = 2131296552;
    public static final int expandDirectLeft = 2131296553;
    public static final int expandDirectRight = 2131296554;
    public static final int expandDirectTop = 2131296555;
    public static final int expand_activities_button = 2131296556;
    public static final int expanded_menu = 2131296557;
    public static final int fade = 2131296558;
    public static final int fill = 2131296559;
    public static final int filled = 2131296562;
    public static final int filter_chip = 2131296563;
    public static final int fit = 2131296564;
    public static final int fixed = 2131296566;
    public static final int fixed_height = 2131296567;
    public static final int fixed_width = 2131296568;
    public static final int flex_end = 2131296570;
    public static final int flex_start = 2131296571;
    public static final int flip = 2131296572;
    public static final int footer = 2131296573;
    public static final int forever = 2131296574;
    public static final int fragment = 2131296575;
    public static final int fragment_container_view_tag = 2131296576;
    public static final int fullWebView = 2131296577;
    public static final int fullscreen = 2131296578;
    public static final int ghost_view = 2131296579;
    public static final int ghost_view_holder = 2131296580;
    public static final int glide_custom_view_target_tag = 2131296581;
    public static final int gone = 2131296582;
    public static final int gongshiFlagIv = 2131296583;
    public static final int group_divider = 2131296589;
    public static final int hardware = 2131296592;
    public static final int headerIv = 2131296594;
    public static final int height = 2131296595;
    public static final int historyLayout = 2131296597;
    public static final int home = 2131296598;
    public static final int honorRequest = 2131296600;
    public static final int horizon = 2131296601;
    public static final int horizontal = 2131296602;
    public static final int icon = 2131296604;
    public static final int iconIv = 2131296605;
    public static final int icon_group = 2131296607;
    public static final int idCardEt = 2131296608;
    public static final int ignore = 2131296610;
    public static final int ignoreRequest = 2131296611;
    public static final int image = 2131296612;
    public static final int imageView = 2131296616;
    public static final int image_grid = 2131296621;
    public static final int img = 2131296622;
    public static final int imgRichpushBtnBack = 2131296623;
    public static final int imgView = 2131296624;
    public static final int ind_default = 2131296625;
    public static final int ind_trans = 2131296626;
    public static final int ind_zoom = 2131296627;
    public static final int indicator = 2131296628;
    public static final int info = 2131296629;
    public static final int invisible = 2131296630;
    public static final int italic = 2131296631;
    public static final int item_touch_helper_previous_elevation = 2131296632;
    public static final int jumpToEnd = 2131296633;
    public static final int jumpToStart = 2131296634;
    public static final int labeled = 2131296635;
    public static final int largeLabel = 2131296636;
    public static final int layout = 2131296637;
    public static final int layout_top = 2131296638;
    /**
     * Every value is positive and well below Integer.MAX_VALUE. Sorting or comparing these
     * constants as signed ints therefore keeps the declaration order, and arithmetic on nearby
     * values cannot wrap.
     */
    public static final int left = 2131296639;
    public static final int leftLine = 2131296640;
    public static final int line1 = 2131296641;
    public static final int line3 = 2131296644;
    public static final int lineView = 2131296645;
    public static final int linear = 2131296646;
    public static final int listMode = 2131296647;
    public static final int list_item = 2131296648;
    public static final int list_swipe_target = 2131296649;
    public static final int loading = 2131296651;
    public static final int lottie_layer_name = 2131296652;
    public static final int mainframe_error_container_id = 2131296653;
    public static final int mainframe_error_viewsub_id = 2131296654;
    public static final int mask = 2131296655;
    public static final int masked = 2131296656;
    public static final int match_crop = 2131296657;
    public static final int match_parent = 2131296658;
    public static final int media_actions = 2131296660;
    public static final int mengchengIv = 2131296661;
    public static final int message = 2131296662;
    public static final int messageView = 2131296663;
    public static final int middle = 2131296664;
    public static final int mini = 2131296665;
    public static final int mirror = 2131296666;
    public static final int month_grid = 2131296667;
    public static final int month_navigation_bar = 2131296668;
    public static final int month_navigation_fragment_toggle = 2131296669;
    public static final int month_navigation_next = 2131296670;
    public static final int month_navigation_previous = 2131296671;
    public static final int month_title = 2131296672;
    public static final int motion_base = 2131296675;
    public static final int msg = 2131296676;
    public static final int mtrl_calendar_day_selector_frame = 2131296677;
    public static final int mtrl_calendar_days_of_week = 2131296678;
    public static final int mtrl_calendar_frame = 2131296679;
    public static final int mtrl_calendar_main_pane = 2131296680;
    public static final int mtrl_calendar_months = 2131296681;
    public static final int mtrl_calendar_selection_frame = 2131296682;
    public static final int mtrl_calendar_text_input_frame = 2131296683;
    public static final int mtrl_calendar_year_selector_frame = 2131296684;
    public static final int mtrl_card_checked_layer_id = 2131296685;
    public static final int mtrl_child_content_container = 2131296686;
    public static final int mtrl_internal_children_alpha_tag = 2131296687;
    public static final int mtrl_picker_fullscreen = 2131296688;
    public static final int mtrl_picker_header = 2131296689;
    public static final int mtrl_picker_header_selection_text = 2131296690;
    public static final int mtrl_picker_header_title_and_selection = 2131296691;
    public static final int mtrl_picker_header_toggle = 2131296692;
    public static final int mtrl_picker_text_input_date = 2131296693;
    public static final int mtrl_picker_text_input_range_end = 2131296694;
    public static final int mtrl_picker_text_input_range_start = 2131296695;
    public static final int mtrl_picker_title_text = 2131296696;
    public static final int multiply = 2131296697;
    public static final int name = 2131296698;
    public static final int nameEt = 2131296699;
    public static final int navigation_header_container = 2131296700;
    public static final int negativeButton = 2131296701;
    public static final int never = 2131296702;
    public static final int niceTv = 2131296703;
    public static final int no = 2131296704;
    public static final int none = 2131296706;
    public static final int normal = 2131296707;
    public static final int notification_background = 2131296708;
    public static final int notification_main_column = 2131296709;
    public static final int notification_main_column_container = 2131296710;
    public static final int nowrap = 2131296711;
    public static final int number = 2131296712;
    public static final int off = 2131296716;
    public static final int on = 2131296717;
    public static final int only = 2131296719;
    public static final int options1 = 2131296720;
    public static final int options2 = 2131296721;
    public static final int options3 = 2131296722;
    public static final int original = 2131296723;
    public static final int other = 2131296724;
    public static final int otherInfoTv = 2131296725;
    public static final int outline = 2131296726;
    public static final int packed = 2131296727;
    public static final int parallax = 2131296728;
    public static final int parent = 2131296729;
    public static final int parentPanel = 2131296730;
    public static final int parentRelative = 2131296731;
    public static final int parent_matrix = 2131296732;
    public static final int password_toggle = 2131296733;
    public static final int path = 2131296734;
    public static final int pathRelative = 2131296735;
    public static final int percent = 2131296737;
    public static final int phRootView = 2131296738;
    public static final int phoneEt = 2131296739;
    public static final int pickeroptions = 2131296742;
    public static final int pin = 2131296743;
    public static final int popLayoutId = 2131296744;
    public static final int position = 2131296745;
    public static final int positiveButton = 2131296746;
    public static final int postLayout = 2131296747;
    /**
     * Java names are case-sensitive, so progressBar (2131296748) and progressbar (2131296753) are
     * two separate identifiers. Code that uses one spelling does not reach whatever was registered
     * under the other.
     */
    public static final int progressBar = 2131296748;
    public static final int progress_circular = 2131296751;
    public static final int progress_horizontal = 2131296752;
    public static final int progressbar = 2131296753;
    public static final int pushPrograssBar = 2131296754;
    public static final int push_notification_big_icon = 2131296755;
    public static final int push_notification_content = 2131296756;
    public static final int push_notification_content_one_line = 2131296757;
    public static final int push_notification_date = 2131296758;
    public static final int push_notification_dot = 2131296759;
    public static final int push_notification_layout_lefttop = 2131296760;
    public static final int push_notification_small_icon = 2131296761;
    public static final int push_notification_style_1 = 2131296762;
    public static final int push_notification_style_1_big_icon = 2131296763;
    public static final int push_notification_style_1_content = 2131296764;
    public static final int push_notification_style_1_date = 2131296765;
    public static final int push_notification_style_1_title = 2131296766;
    public static final int push_notification_style_default = 2131296767;
    public static final int push_notification_sub_title = 2131296768;
    public static final int push_notification_title = 2131296769;
    public static final int push_root_view = 2131296770;
    public static final int quxiao = 2131296772;
    public static final int radio = 2131296773;
    public static final int range = 2131296774;
    public static final int reSet = 2131296776;
    public static final int reStartButton = 2131296777;
    public static final int rectangles = 2131296778;
    /**
     * recycleView and recyclerView differ by one letter and hold the consecutive values 2131296779
     * and 2131296780. Swapping one for the other still compiles but targets a different
     * identifier.
     */
    public static final int recycleView = 2131296779;
    public static final int recyclerView = 2131296780;
    public static final int repeat = 2131296783;
    public static final int replay_text = 2131296784;
    public static final int restart = 2131296785;
    public static final int retry_btn = 2131296787;
    public static final int retry_layout = 2131296788;
    public static final int reverse = 2131296789;
    public static final int reverseSawtooth = 2131296790;
    public static final int right = 2131296791;
    public static final int rightLine = 2131296792;
    public static final int right_icon = 2131296793;
    public static final int right_side = 2131296794;
    public static final int rlRichpushTitleBar = 2131296795;
    public static final int rootView = 2131296796;
    public static final int rounded = 2131296797;
    public static final int row = 2131296798;
    public static final int row_reverse = 2131296799;
    public static final int rv_topbar = 2131296800;
    public static final int save_non_transition_alpha = 2131296801;
    public static final int save_overlay_view = 2131296802;
    public static final int sawtooth = 2131296803;
    public static final int scale = 2131296804;
    public static final int screen = 2131296806;
    public static final int scrollIndicatorDown = 2131296808;
    public static final int scrollIndicatorUp = 2131296809;
    public static final int scrollView = 2131296810;
    public static final int scrollable = 2131296811;
    public static final int search_badge = 2131296816;
    public static final int search_bar = 2131296817;
    public static final int search_button = 2131296818;
    public static final int search_close_btn = 2131296819;
    public static final int search_edit_frame = 2131296820;
    public static final int search_go_btn = 2131296821;
    public static final int search_mag_icon = 2131296822;
    public static final int search_plate = 2131296823;
    public static final int search_src_text = 2131296824;
    public static final int search_voice_btn = 2131296825;
    public static final int seekBar = 2131296826;
    public static final int selectText = 2131296827;
    public static final int select_dialog_listview = 2131296828;
    public static final int selected = 2131296829;
    public static final int shareIv = 2131296831;
    public static final int shiMingLiv = 2131296836;
    public static final int shortcut = 2131296838;
    public static final int showWhenTouch = 2131296842;
    public static final int sin = 2131296843;
    public static final int single = 2131296844;
    public static final int size = 2131296845;
    public static final int size1Tv = 2131296846;
    public static final int size2Tv = 2131296847;
    public static final int size3Tv = 2131296848;
    public static final int size4Tv = 2131296849;
    public static final int slide = 2131296851;
    public static final int smallLabel = 2131296852;
    public static final int snackbar_action = 2131296853;
    public static final int snackbar_text = 2131296854;
    public static final int software = 2131296857;
    public static final int space_around = 2131296858;
    public static final int space_between = 2131296859;
    public static final int space_evenly = 2131296860;
    public static final int spacer = 2131296861;
    public static final int special_effects_controller_view_tag = 2131296862;
    public static final int spherical_gl_surface_view = 2131296863;
    public static final int spline = 2131296864;
    public static final int split_action_bar = 2131296865;
    public static final int spread = 2131296866;
    public static final int spread_inside = 2131296867;
    public static final int square = 2131296868;
    public static final int src_atop = 2131296873;
    public static final int src_in = 2131296874;
    public static final int src_over = 2131296875;
    public static final int standard = 2131296876;
    public static final int start = 2131296877;
    public static final int startHorizontal = 2131296878;
    public static final int startVertical = 2131296880;
    public static final int staticLayout = 2131296881;
    public static final int staticPostLayout = 2131296882;
    public static final int status_bar_latest_event_content = 2131296885;
    public static final int stop = 2131296886;
    public static final int stretch = 2131296887;
    public static final int subTitleTv = 2131296889;
    public static final int subTitleView = 2131296890;
    public static final int subjectLayout = 2131296891;
    public static final int submenuarrow = 2131296892;
    public static final int submit_area = 2131296893;
    public static final int sucodeLayout = 2131296894;
    public static final int superRecyclerView = 2131296895;
    public static final int surface_view = 2131296896;
    public static final int swipe = 2131296897;
    public static final int switchRoot = 2131296898;
    public static final int tabLayout = 2131296900;
    public static final int tabMode = 2131296901;
    public static final int tag_accessibility_actions = 2131296902;
    public static final int tag_accessibility_clickable_spans = 2131296903;
    public static final int tag_accessibility_heading = 2131296904;
    public static final int tag_accessibility_pane_title = 2131296905;
    public static final int tag_layout_helper_bg = 2131296906;
    public static final int tag_screen_reader_focusable = 2131296907;
    public static final int tag_transition_group = 2131296908;
    public static final int tag_unhandled_key_event_manager = 2131296909;
    public static final int tag_unhandled_key_listeners = 2131296910;
    public static final int test_checkbox_android_button_tint = 2131296912;
    public static final int test_checkbox_app_button_tint = 2131296913;
    public static final int text = 2131296914;
    public static final int text2 = 2131296915;
    public static final int textSpacerNoButtons = 2131296917;
    public static final int textSpacerNoTitle = 2131296918;
    public static final int text_input_end_icon = 2131296921;
    public static final int text_input_start_icon = 2131296922;
    public static final int textinput_counter = 2131296923;
    public static final int textinput_error = 2131296924;
    public static final int textinput_helper_text = 2131296925;
    public static final int texture_view = 2131296926;
    public static final int thumb = 2131296927;
    public static final int time = 2131296928;
    public static final int timeTv = 2131296930;
    public static final int title = 2131296931;
    public static final int titleDividerNoCustom = 2131296936;
    public static final int titleTv = 2131296944;
    public static final int titleView = 2131296945;
    public static final int title_template = 2131296946;
    public static final int toolbar = 2131296948;
    public static final int top = 2131296949;
    public static final int topCardBgView = 2131296950;
    public static final int topContentLayout = 2131296951;
    public static final int topLine = 2131296952;
    public static final int topPanel = 2131296953;
    public static final int topView = 2131296957;
    public static final int total = 2131296958;
    public static final int touch_outside = 2131296959;
    public static final int transition_current_scene = 2131296962;
    public static final int transition_layout_save = 2131296963;
    public static final int transition_position = 2131296964;
    public static final int transition_scene_layoutid_cache = 2131296965;
    public static final int transition_transform = 2131296966;
    public static final int triangle = 2131296967;
    public static final int tuiGuangLiv = 2131296968;
    public static final int tvLoadMore = 2131296969;
    public static final int tvRichpushTitle = 2131296970;
    public static final int tv_brightness = 2131296973;
    public static final int tv_current = 2131296974;
    public static final int tv_duration = 2131296975;
    public static final int tv_volume = 2131296976;
    public static final int unchecked = 2131296977;
    public static final int uniform = 2131296978;
    public static final int unlabeled = 2131296979;
    public static final int up = 2131296980;
    public static final int updataPhoneLiv = 2131296981;
    public static final int updateLiv = 2131296982;
    public static final int v21 = 2131296984;
    public static final int vertical = 2131296985;
    public static final int video_current_time = 2131296989;
    public static final int video_decoder_gl_surface_view = 2131296990;
    public static final int video_item = 2131296991;
    public static final int video_quality_wrapper_area = 2131296992;
    /**
     * viewPage, viewPager and viewpager are three separate constants, 2131296993, 2131296994 and
     * 2131297000. Picking the wrong spelling compiles and silently looks up a different
     * identifier.
     */
    public static final int viewPage = 2131296993;
    public static final int viewPager = 2131296994;
    public static final int viewParent = 2131296995;
    public static final int view_offset_helper = 2131296996;
    public static final int view_tree_lifecycle_owner = 2131296997;
    public static final int view_tree_saved_state_registry_owner = 2131296998;
    public static final int view_tree_view_model_store_owner = 2131296999;
    public static final int viewpager = 2131297000;
    public static final int visible = 2131297001;
    public static final int visible_removing_fragment_view_tag = 2131297002;
    public static final int volume_image_tip = 2131297003;
    public static final int volume_progressbar = 2131297004;
    public static final int webView = 2131297005;
    public static final int web_parent_layout_id = 2131297006;
    public static final int when_playing = 2131297007;
    public static final int width = 2131297008;
    public static final int wrap = 2131297010;
    public static final int wrap_content = 2131297011;
    public static final int wrap_reverse = 2131297012;
    public static final int wvPopwin = 2131297013;
    public static final int xieyiLiv = 2131297014;
    public static final int xweb_webview_id = 2131297016;
    public static final int yes = 2131297017;
    public static final int yszcLiv = 2131297018;
    public static final int yulanTv = 2131297019;
    public static final int zanIv = 2131297020;
    public static final int zanNumberTv = 2131297021;
    public static final int zitiIv = 2131297022;
    public static final int zoom = 2131297023;
    /**
     * ztFlag holds the largest value, 2131297024. With the first value at 2131296257, the span
     * covers 768 numbers, and 603 of them are declared, so 165 numbers inside the span have no
     * constant in this class.
     */
    public static final int ztFlag = 2131297024;

    /**
     * This private constructor is the only one, so no outside code can create an instance. Nothing
     * is lost by this, because the class has no instance fields or methods.
     */
    private R$id() {
    }
}
