package com.eltara.customtitleview;

public final class R {

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 2131427449;
        public static final int TextAppearance_Compat_Notification_Info = 2131427450;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427631;
        public static final int TextAppearance_Compat_Notification_Time = 2131427453;
        public static final int TextAppearance_Compat_Notification_Title = 2131427455;
        public static final int Widget_Compat_NotificationActionContainer = 2131427457;
        public static final int Widget_Compat_NotificationActionText = 2131427458;
        public static final int Widget_Support_CoordinatorLayout = 2131427757;
    }

    public static final class string {

        public static final int app_name = 2131361941;
        public static final int status_bar_notification_info_overflow = 2131361810;
    }

    public static final class styleable {

        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] CoordinatorLayout = {2130772344, 2130772345};
        public static final int[] CoordinatorLayout_Layout = {android.R.attr.layout_gravity, 2130772346, 2130772347, 2130772348, 2130772349, 2130772350, 2130772351};
        public static final int[] FontFamily = {2130772396, 2130772397, 2130772398, 2130772399, 2130772400, 2130772401};
        public static final int[] FontFamilyFont = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, 2130772402, 2130772403, 2130772404};
        public static final int[] RecyclerView = {android.R.attr.orientation, android.R.attr.descendantFocusability, 2130772487, 2130772488, 2130772489, 2130772490, 2130772491, 2130772492, 2130772493, 2130772494, 2130772495};
    }

    public static final class integer {

        public static final int status_bar_notification_info_maxnum = 2131558410;
    }

    public static final class id {

        //帧布局
        public static final int title_root = 2131757362;
        //左布局
        public static final int ll_left = 2131757365;
        //中间布局
        public static final int container_center = 2131757364;
        //左二 ，左三
        public static final int container_left = 2131757363;
        //右1，右2
        public static final int container_right = 2131757370;
        //左右第二行
        public static final int container_bottom = 2131757374;
        //左右1第一行
        public static final int container_title = 2131757369;

        //图片
        public static final int iv_title_bar = 2131757373;


        //左右1
        public static final int title_img_left = 2131757366;
        //左右2
        public static final int ll_right = 2131757371;

        //右第二行
        public static final int title_right = 2131757372;
        //关闭
        public static final int title_img_close = 2131757368;
        //关闭按钮布局
        public static final int ll_close = 2131757367;

        //标题整体布局
        public static final int bg = 2131756484;




        public static final int action_container = 2131757132;
        public static final int action_divider = 2131757139;
        public static final int action_image = 2131757133;
        public static final int action_text = 2131757134;
        public static final int actions = 2131757147;
        public static final int async = 2131755162;
        public static final int blocking = 2131755163;
        public static final int bottom = 2131755141;
        public static final int chronometer = 2131757143;
        public static final int end = 2131755144;
        public static final int forever = 2131755164;
        public static final int icon = 2131755202;
        public static final int icon_group = 2131757148;
        public static final int info = 2131757144;
        public static final int italic = 2131755165;
        public static final int left = 2131755146;
        public static final int line1 = 2131755039;
        public static final int line3 = 2131755040;
        public static final int none = 2131755094;
        public static final int normal = 2131755109;
        public static final int notification_background = 2131757145;
        public static final int notification_main_column = 2131757141;
        public static final int notification_main_column_container = 2131757140;
        public static final int right = 2131755147;
        public static final int right_icon = 2131757146;
        public static final int right_side = 2131757142;
        public static final int start = 2131755148;
        public static final int tag_transition_group = 2131755061;
        public static final int text = 2131755062;
        public static final int text2 = 2131755063;
        public static final int time = 2131757040;
        public static final int title = 2131755067;
        public static final int top = 2131755149;
        public static final int item_touch_helper_previous_elevation = 2131755037;
    }

    public static final class drawable {

        public static final int notification_action_background = 2130837963;
        public static final int notification_bg = 2130837964;
        public static final int notification_bg_low = 2130837965;
        public static final int notification_bg_low_normal = 2130837966;
        public static final int notification_bg_low_pressed = 2130837967;
        public static final int notification_bg_normal = 2130837968;
        public static final int notification_bg_normal_pressed = 2130837969;
        public static final int notification_icon_background = 2130837970;
        public static final int notification_tile_bg = 2130837971;
        public static final int notify_panel_notification_icon_bg = 2130837972;
        public static final int notification_template_icon_bg = 2130838134;
        public static final int notification_template_icon_low_bg = 2130838135;
    }

    public static final class attr {

        public static final int coordinatorLayoutStyle = 2130771971;
        public static final int fastScrollEnabled = 2130772491;
        public static final int fastScrollHorizontalThumbDrawable = 2130772494;
        public static final int fastScrollHorizontalTrackDrawable = 2130772495;
        public static final int fastScrollVerticalThumbDrawable = 2130772492;
        public static final int fastScrollVerticalTrackDrawable = 2130772493;
        public static final int font = 2130772403;
        public static final int fontProviderAuthority = 2130772396;
        public static final int fontProviderCerts = 2130772399;
        public static final int fontProviderFetchStrategy = 2130772400;
        public static final int fontProviderFetchTimeout = 2130772401;
        public static final int fontProviderPackage = 2130772397;
        public static final int fontProviderQuery = 2130772398;
        public static final int fontStyle = 2130772402;
        public static final int fontWeight = 2130772404;
        public static final int keylines = 2130772344;
        public static final int layoutManager = 2130772487;
        public static final int layout_anchor = 2130772347;
        public static final int layout_anchorGravity = 2130772349;
        public static final int layout_behavior = 2130772346;
        public static final int layout_dodgeInsetEdges = 2130772351;
        public static final int layout_insetEdge = 2130772350;
        public static final int layout_keyline = 2130772348;
        public static final int reverseLayout = 2130772489;
        public static final int spanCount = 2130772488;
        public static final int stackFromEnd = 2130772490;
        public static final int statusBarBackground = 2130772345;
    }

    public static final class color {

        public static final int font_black = 2131624204;
        public static final int gran_br = 2131624212;
        public static final int notification_action_color_filter = 2131623936;
        public static final int notification_icon_bg_color = 2131624273;
        public static final int ripple_material_light = 2131624312;
        public static final int secondary_text_default_material_light = 2131624330;
        public static final int white = 2131624392;
    }

    public static final class mipmap {

        public static final int back_new = 2130903076;
        public static final int back_white = 2130903080;
        public static final int web_close = 2130903666;
    }

    public static final class layout {

        public static final int notification_action = 2130969122;
        public static final int notification_action_tombstone = 2130969123;
        public static final int notification_template_custom_big = 2130969130;
        public static final int notification_template_icon_group = 2130969131;
        public static final int notification_template_part_chronometer = 2130969135;
        public static final int notification_template_part_time = 2130969136;

        //标题栏
        public final static int title_container=2130969232;
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131299376;
        public static final int compat_button_inset_vertical_material = 2131299377;
        public static final int compat_button_padding_horizontal_material = 2131299378;
        public static final int compat_button_padding_vertical_material = 2131299379;
        public static final int compat_control_corner_material = 2131299380;
        public static final int fastscroll_default_thickness = 2131299635;
        public static final int fastscroll_margin = 2131299636;
        public static final int fastscroll_minimum_range = 2131299637;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131299654;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131299655;
        public static final int item_touch_helper_swipe_escape_velocity = 2131299656;
        public static final int notification_action_icon_size = 2131299673;
        public static final int notification_action_text_size = 2131299674;
        public static final int notification_big_circle_margin = 2131299675;
        public static final int notification_content_margin_start = 2131299282;
        public static final int notification_large_icon_height = 2131299676;
        public static final int notification_large_icon_width = 2131299677;
        public static final int notification_main_column_padding_top = 2131299283;
        public static final int notification_media_narrow_margin = 2131299284;
        public static final int notification_right_icon_size = 2131299678;
        public static final int notification_right_side_padding_top = 2131299280;
        public static final int notification_small_icon_background_padding = 2131299679;
        public static final int notification_small_icon_size_as_large = 2131299680;
        public static final int notification_subtext_size = 2131299681;
        public static final int notification_top_pad = 2131299682;
        public static final int notification_top_pad_large_text = 2131299683;
    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 2131492864;
    }
}
