package com.welbelix.haiba;

public final class R {

    public static final class attr {
        public static final int acalcheight = 0x7f01000c;
        public static final int aheight = 0x7f01000b;
        public static final int awidth = 0x7f01000a;
        public static final int bg = 0x7f010008;
        public static final int debugDraw = 0x7f010004;
        public static final int horizontalSpacing = 0x7f010001;
        public static final int layout_horizontalSpacing = 0x7f010006;
        public static final int layout_newLine = 0x7f010005;
        public static final int layout_verticalSpacing = 0x7f010007;
        public static final int orientation = 0x7f010003;
        public static final int rotate = 0x7f010009;
        public static final int src = 0x7f010000;
        public static final int verticalSpacing = 0x7f010002;
    }

    public static final class string {

        public static final int action_settings = 0x7f080000;

        public static final int app_cancel = 0x7f080001;

        public static final int app_name = 0x7f080002;

        public static final int app_ok = 0x7f080003;

        public static final int banner_ad_unit_id = 0x7f080004;

        public static final int banner_chaping_unit_id = 0x7f080005;

        public static final int gdtslogan = 0x7f080006;

        public static final int hello_world = 0x7f080007;

        public static final int title_activity_banner = 0x7f080008;

        public static final int title_activity_detail = 0x7f080009;

        public static final int title_activity_edit = 0x7f08000a;

        public static final int title_activity_interstitial_ad = 0x7f08000b;

        public static final int title_activity_maindemo = 0x7f08000c;

        public static final int title_activity_menu = 0x7f08000d;

        public static final int title_activity_play = 0x7f08000e;

        public static final int title_activity_splash = 0x7f08000f;

        public static final int title_nativead = 0x7f080010;
    }

    public static final class style {

        public static final int AppTheme = 0x7f090000;

        public static final int BindSinaText = 0x7f090001;

        public static final int DataSheetAnimation = 0x7f090002;

        public static final int DialogAnimation = 0x7f090003;

        public static final int HomeButtonText = 0x7f090004;

        public static final int MMButton = 0x7f090005;

        public static final int MMLineActionButton = 0x7f090006;

        public static final int MMLineButton = 0x7f090007;

        public static final int MMTheme_DataSheet = 0x7f090008;

        public static final int NavButtonText = 0x7f090009;

        public static final int SettingsCopyrightText = 0x7f09000a;

        public static final int SettingsText = 0x7f09000b;

        public static final int SettingsVersionText = 0x7f09000c;

        public static final int SplashViewAnimation = 0x7f09000d;

        public static final int Theme_Transparent = 0x7f09000e;

        public static final int TitleText = 0x7f09000f;

        public static final int TogButtonText = 0x7f090010;

        public static final int activityAnimation = 0x7f090011;

        public static final int progressbarStyle_Horizontal_Blue = 0x7f090012;
    }

    public static final class color {

        public static final int TextColor = 0x7f070000;
        public static final int bgColor = 0x7f070001;
        public static final int black = 0x7f070002;
        public static final int blue = 0x7f070003;
        public static final int common_bg = 0x7f070004;
        public static final int content_color = 0x7f070005;
        public static final int darkgrey = 0x7f070006;
        public static final int grey = 0x7f070007;
        public static final int half_transparent = 0x7f070008;
        public static final int lightgrey = 0x7f070009;
        public static final int lightransparent = 0x7f07000a;
        public static final int make_title_btn_text = 0x7f070016;
        public static final int mm_btn_text = 0x7f070017;
        public static final int mm_style_one_btn_text = 0x7f070018;
        public static final int mm_style_two_btn_text = 0x7f070019;
        public static final int navpage = 0x7f07000b;
        public static final int progress_bg = 0x7f07000c;
        public static final int royalblue = 0x7f07000d;
        public static final int search_bg = 0x7f07000e;
        public static final int semitransparent = 0x7f07000f;
        public static final int steelblue = 0x7f070010;
        public static final int tab_scroll_color = 0x7f070011;
        public static final int title_blank_color = 0x7f070012;
        public static final int toasterro = 0x7f070013;
        public static final int transparent = 0x7f070014;
        public static final int white = 0x7f070015;
    }

    public static final class dimen {

        public static final int BasicTextSize = 0x7f060001;

        public static final int ChattingContentMinHeight = 0x7f060002;

        public static final int ChattingTextSize = 0x7f060003;

        public static final int ConversationItemHeight = 0x7f060004;

        public static final int LargeAvatarSize = 0x7f060005;

        public static final int LargeTextSize = 0x7f060006;

        public static final int LargestTextSize = 0x7f060007;

        public static final int PreferenceItemHeight = 0x7f060008;

        public static final int SmallTextSize = 0x7f060009;

        public static final int SmallerTextSize = 0x7f06000a;

        public static final int TitleTextSize = 0x7f06000b;

        public static final int activity_horizontal_margin = 0x7f060000;

        public static final int activity_vertical_margin = 0x7f06000c;

        public static final int input_gap_left = 0x7f06000d;

        public static final int input_gap_right = 0x7f06000e;
    }

    public static final class drawable {

        public static final int actionsheet_black_button = 0x7f020000;

        public static final int actionsheet_black_button_selected = 0x7f020001;

        public static final int actionsheet_sendicon_avatar = 0x7f020002;

        public static final int actionsheet_sendicon_favor = 0x7f020003;

        public static final int actionsheet_sendicon_qq = 0x7f020004;

        public static final int actionsheet_sendicon_qq2 = 0x7f020005;

        public static final int actionsheet_sendicon_qzone = 0x7f020006;

        public static final int actionsheet_sendicon_sinaweibo = 0x7f020007;

        public static final int actionsheet_sendicon_square = 0x7f020008;

        public static final int actionsheet_sendicon_square2 = 0x7f020009;

        public static final int actionsheet_sendicon_tencentweibo = 0x7f02000a;

        public static final int actionsheet_sendicon_weiixn = 0x7f02000b;

        public static final int actionsheet_sendicon_weiixn2 = 0x7f02000c;

        public static final int bannerword = 0x7f02000d;

        public static final int border_bg = 0x7f02000e;

        public static final int bottom_bg = 0x7f02000f;

        public static final int btn_style_alert_dialog_background = 0x7f020010;

        public static final int btn_style_alert_dialog_button = 0x7f020011;

        public static final int btn_style_alert_dialog_button_normal = 0x7f020012;

        public static final int btn_style_alert_dialog_button_pressed = 0x7f020013;

        public static final int btn_style_alert_dialog_cancel = 0x7f020014;

        public static final int btn_style_alert_dialog_cancel_normal = 0x7f020015;

        public static final int btn_style_alert_dialog_special = 0x7f020016;

        public static final int btn_style_alert_dialog_special_normal = 0x7f020017;

        public static final int btn_style_alert_dialog_special_pressed = 0x7f020018;

        public static final int btn_style_one = 0x7f020019;

        public static final int btn_style_one_disabled = 0x7f02001a;

        public static final int btn_style_one_focused = 0x7f02001b;

        public static final int btn_style_one_normal = 0x7f02001c;

        public static final int btn_style_one_pressed = 0x7f02001d;

        public static final int ic_dialog_alert = 0x7f02001e;

        public static final int ic_launcher = 0x7f02001f;

        public static final int item_bg = 0x7f020020;

        public static final int mm_trans = 0x7f020021;

        public static final int search_btn_bg_normal = 0x7f020022;

        public static final int search_btn_bg_pressed = 0x7f020023;

        public static final int search_category_bg = 0x7f020024;

        public static final int search_edit_bg = 0x7f020025;

        public static final int search_edit_bg2 = 0x7f020026;

        public static final int selector_actionsheet_black_button = 0x7f020027;

        public static final int selector_emotion_mask = 0x7f020028;

        public static final int selector_search_button = 0x7f020029;

        public static final int selector_search_buttonbg = 0x7f02002a;

        public static final int selector_search_clear_button = 0x7f02002b;

        public static final int sticker_progressbar = 0x7f02002c;
    }

    public static final class id {

        public static final int action_settings = 0x7f0b0025;

        public static final int adcontent = 0x7f0b0006;

        public static final int bg = 0x7f0b0010;

        public static final int btn_back = 0x7f0b0003;

        public static final int btn_clear = 0x7f0b001d;

        public static final int btn_clearcache = 0x7f0b0020;

        public static final int btn_feedback = 0x7f0b0022;

        public static final int btn_rate = 0x7f0b0021;

        public static final int btn_search = 0x7f0b001e;

        public static final int btn_share = 0x7f0b0004;

        public static final int button_cancel = 0x7f0b001a;

        public static final int content = 0x7f0b000f;

        public static final int content_list = 0x7f0b0019;

        public static final int edit_search = 0x7f0b001c;

        public static final int gridview1 = 0x7f0b001b;

        public static final int horizontal = 0x7f0b0000;

        public static final int imageview = 0x7f0b0023;

        public static final int info_wv = 0x7f0b0024;

        public static final int popup_icon = 0x7f0b0016;

        public static final int popup_layout = 0x7f0b0015;

        public static final int popup_text = 0x7f0b0017;

        public static final int progressbar_loading = 0x7f0b001f;

        public static final int splash_container = 0x7f0b0014;

        public static final int tab1 = 0x7f0b0008;

        public static final int tab1_image = 0x7f0b0009;

        public static final int tab1_text = 0x7f0b000a;

        public static final int tab2 = 0x7f0b000c;

        public static final int tab2_image = 0x7f0b000d;

        public static final int tab2_text = 0x7f0b000e;

        public static final int tab3 = 0x7f0b000b;

        public static final int tabbar = 0x7f0b0007;

        public static final int text_haiba = 0x7f0b0011;

        public static final int text_jingdu = 0x7f0b0012;

        public static final int text_title = 0x7f0b0018;

        public static final int text_weidu = 0x7f0b0013;

        public static final int topbar = 0x7f0b0002;

        public static final int vertical = 0x7f0b0001;

        public static final int viewpager = 0x7f0b0005;
    }

    public static final class menu {

        public static final int menu_main = 0x7f0a0000;
    }

    public static final class mipmap {

        public static final int back = 0x7f030000;

        public static final int bannerword = 0x7f030001;

        public static final int bg1 = 0x7f030002;

        public static final int bg1_thumb = 0x7f030003;

        public static final int bg2 = 0x7f030004;

        public static final int bg2_thumb = 0x7f030005;

        public static final int bg3 = 0x7f030006;

        public static final int bg3_thumb = 0x7f030007;

        public static final int bg4 = 0x7f030008;

        public static final int bg4_thumb = 0x7f030009;

        public static final int bg5 = 0x7f03000a;

        public static final int bg5_thumb = 0x7f03000b;

        public static final int bg6 = 0x7f03000c;

        public static final int bg6_thumb = 0x7f03000d;

        public static final int edit_save_btn = 0x7f03000e;

        public static final int home_btn_search_normal = 0x7f03000f;

        public static final int home_btn_search_pressed = 0x7f030010;

        public static final int ic_launcher = 0x7f030011;

        public static final int search_arrow = 0x7f030012;

        public static final int search_btn_img_normal = 0x7f030013;

        public static final int search_btn_img_pressed = 0x7f030014;

        public static final int search_button2_normal = 0x7f030015;

        public static final int search_button_disable = 0x7f030016;

        public static final int search_button_normal = 0x7f030017;

        public static final int search_button_pressed = 0x7f030018;

        public static final int search_close_normal = 0x7f030019;

        public static final int search_close_pressed = 0x7f03001a;

        public static final int search_fromwx_bg = 0x7f03001b;

        public static final int search_fromwx_button2_normal = 0x7f03001c;

        public static final int search_fromwx_button_normal = 0x7f03001d;

        public static final int search_fromwx_button_pressed = 0x7f03001e;

        public static final int search_fromwx_edit_bg1 = 0x7f03001f;

        public static final int search_fromwx_edit_bg2 = 0x7f030020;

        public static final int share = 0x7f030021;

        public static final int share_favor = 0x7f030022;

        public static final int share_square = 0x7f030023;

        public static final int share_weixin = 0x7f030024;

        public static final int tab_bg = 0x7f030025;

        public static final int tab_share = 0x7f030026;

        public static final int tabbg = 0x7f030027;
    }

    public static final class layout {

        public static final int activity_image = 0x7f040000;

        public static final int activity_main = 0x7f040001;

        public static final int activity_splash = 0x7f040002;

        public static final int alert_dialog_icon_menu_item_layout = 0x7f040003;

        public static final int alert_dialog_icon_menu_layout = 0x7f040004;

        public static final int alert_dialog_menu_layout = 0x7f040005;

        public static final int alert_dialog_menu_list_layout = 0x7f040006;

        public static final int alert_dialog_menu_list_layout_cancel = 0x7f040007;

        public static final int alert_dialog_menu_list_layout_special = 0x7f040008;

        public static final int alert_dialog_menu_list_layout_title = 0x7f040009;

        public static final int entry = 0x7f04000a;

        public static final int fragment_favor = 0x7f04000b;

        public static final int fragment_search = 0x7f04000c;

        public static final int fragment_setting = 0x7f04000d;

        public static final int image_item = 0x7f04000e;

        public static final int list_item = 0x7f04000f;

        public static final int webalert = 0x7f040010;
    }

    public static final class anim {
        public static final int fade_in = 0x7f050000;
        public static final int fade_out = 0x7f050001;
        public static final int pop_in = 0x7f050002;
        public static final int pop_out = 0x7f050003;
        public static final int push_down_out = 0x7f050004;
        public static final int push_up_in = 0x7f050005;
        public static final int slide_left_in = 0x7f050006;
        public static final int slide_left_out = 0x7f050007;
        public static final int slide_right_in = 0x7f050008;
        public static final int slide_right_out = 0x7f050009;
        public static final int translate_left = 0x7f05000A;
        public static final int translate_right = 0x7f05000B;
        public static final int umeng_fb_slide_in_from_left = 0x7f05000C;
        public static final int umeng_fb_slide_in_from_right = 0x7f05000D;
        public static final int umeng_fb_slide_out_from_left = 0x7f05000E;
        public static final int umeng_fb_slide_out_from_right = 0x7f05000F;
        public static final int umeng_xp_fade_in = 0x7f050010;
        public static final int umeng_xp_fade_out = 0x7f050011;
        public static final int umeng_xp_large_gallery_in = 0x7f050012;
        public static final int umeng_xp_progressbar = 0x7f050013;
        public static final int umeng_xp_push_down_out = 0x7f050014;
        public static final int umeng_xp_push_up_in = 0x7f050015;
        public static final int umeng_xp_push_up_out = 0x7f050016;
        public static final int umeng_xp_slide_in_from_bottom = 0x7f050017;
        public static final int umeng_xp_slide_in_from_left = 0x7f050018;
        public static final int umeng_xp_slide_in_from_right = 0x7f050019;
        public static final int umeng_xp_slide_in_from_top = 0x7f05001A;
        public static final int umeng_xp_slide_out_from_bottom = 0x7f05001B;
        public static final int umeng_xp_slide_out_from_left = 0x7f05001C;
        public static final int umeng_xp_slide_out_from_right = 0x7f05001D;
        public static final int umeng_xp_slide_out_from_top = 0x7f05001E;
        public static final int umeng_xp_zoom_in = 0x7f05001F;
        public static final int umeng_xp_zoom_out = 0x7f050020;
        public static final int zoom_out_enter = 0x7f050021;
        public static final int zoom_out_exit = 0x7f050022;
        public static final int zoomin = 0x7f050023;
        public static final int zoomout = 0x7f050024;
    }

    public static final class styleable {

        /**
         * Attributes that can be used with a AspectKeptContainer.<br>
         * Includes the following attributes:<br>
         * <p>
         * <table border="2" width="85%" align="center" cellpadding="5">
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #AspectKeptContainer_src src}</code></td>
         * <td></td>
         * </tr>
         * </table>
         *
         * @see #AspectKeptContainer_src
         */
        public static final int[] AspectKeptContainer = { 0x7f010000 };
        /**
         * <p>
         * This symbol is the offset where the {@link R.attr#src}
         * attribute's value can be found in the {@link #AspectKeptContainer} array.
         *
         * @attr name src
         */
        public static final int AspectKeptContainer_src = 0;

        /**
         * <p>
         * Attributes that can be used with a FlowLayout.
         * <p>
         * Includes the following attributes:
         * <p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td>
         * <code>{@link #FlowLayout_debugDraw debugDraw}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td>
         * <code>{@link #FlowLayout_horizontalSpacing horizontalSpacing}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td>
         * <code>{@link #FlowLayout_orientation orientation}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td>
         * <code>{@link #FlowLayout_verticalSpacing verticalSpacing}</code>
         * </td>
         * <td></td>
         * </tr>
         * </table>
         *
         * @see #FlowLayout_debugDraw
         * @see #FlowLayout_horizontalSpacing
         * @see #FlowLayout_orientation
         * @see #FlowLayout_verticalSpacing
         */
        public static final int[] FlowLayout = {0x7f010001, 0x7f010002,
                0x7f010003, 0x7f010004 };
        /**
         * <p>
         * This symbol is the offset where the
         * {@link R.attr#debugDraw} attribute's value can be
         * found in the {@link #FlowLayout} array.
         *
         * @attr name debugDraw
         */
        public static final int FlowLayout_debugDraw = 3;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link R.attr#horizontalSpacing} attribute's value
         * can be found in the {@link #FlowLayout} array.
         *
         * @attr name horizontalSpacing
         */
        public static final int FlowLayout_horizontalSpacing = 0;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link R.attr#orientation} attribute's value can be
         * found in the {@link #FlowLayout} array.
         *
         * @attr name orientation
         */
        public static final int FlowLayout_orientation = 2;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link R.attr#verticalSpacing} attribute's value
         * can be found in the {@link #FlowLayout} array.
         *
         * @attr name verticalSpacing
         */
        public static final int FlowLayout_verticalSpacing = 1;

        /**
         * <p>
         * Attributes that can be used with a FlowLayout_LayoutParams.
         * <p>
         * Includes the following attributes:
         * <p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td>
         * <code>{@link #FlowLayout_LayoutParams_layout_horizontalSpacing layout_horizontalSpacing}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td>
         * <code>{@link #FlowLayout_LayoutParams_layout_newLine layout_newLine}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td>
         * <code>{@link #FlowLayout_LayoutParams_layout_verticalSpacing layout_verticalSpacing}
         * </code>
         * </td>
         * <td></td>
         * </tr>
         * </table>
         *
         * @see #FlowLayout_LayoutParams_layout_horizontalSpacing
         * @see #FlowLayout_LayoutParams_layout_newLine
         * @see #FlowLayout_LayoutParams_layout_verticalSpacing
         */
        public static final int[] FlowLayout_LayoutParams = {0x7f010005,
                0x7f010006, 0x7f010007 };
        /**
         * <p>
         * This symbol is the offset where the
         * {@link R.attr#layout_horizontalSpacing} attribute's
         * value can be found in the {@link #FlowLayout_LayoutParams} array.
         *
         * @attr name layout_horizontalSpacing
         */
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link R.attr#layout_newLine} attribute's value can
         * be found in the {@link #FlowLayout_LayoutParams} array.
         *
         * @attr name layout_newLine
         */
        public static final int FlowLayout_LayoutParams_layout_newLine = 0;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link R.attr#layout_verticalSpacing} attribute's
         * value can be found in the {@link #FlowLayout_LayoutParams} array.
         *
         * @attr name layout_verticalSpacing
         */
        public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;

        /**
         * <p>
         * Attributes that can be used with a GifView.
         * <p>
         * Includes the following attributes:
         * <p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td>
         * <code>{@link #GifView_bg bg}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td>
         * <code>{@link #GifView_rotate rotate}</code>
         * </td>
         * <td></td>
         * </tr>
         * </table>
         *
         * @see #GifView_bg
         * @see #GifView_rotate
         */
        public static final int[] GifView = {0x7f010008, 0x7f010009 };
        /**
         * <p>
         * This symbol is the offset where the
         * {@link R.attr#bg} attribute's value can be found in
         * the {@link #GifView} array.
         *
         * @attr name bg
         */
        public static final int GifView_bg = 0;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link R.attr#rotate} attribute's value can be found
         * in the {@link #GifView} array.
         *
         * @attr name rotate
         */
        public static final int GifView_rotate = 1;

        /**
         * Attributes that can be used with a RatioLinearLayout.<br>
         * Includes the following attributes:<br>
         * <p>
         * <table border="2" width="85%" align="center" cellpadding="5">
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #RatioLinearLayout_acalcheight acalcheight}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RatioLinearLayout_aheight aheight}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td>
         * <code>{@link #RatioLinearLayout_awidth awidth}</code>
         * </td>
         * <td></td>
         * </tr>
         * </table>
         *
         * @see #RatioLinearLayout_acalcheight
         * @see #RatioLinearLayout_aheight
         * @see #RatioLinearLayout_awidth
         */
        public static final int[] RatioLinearLayout = {0x7f01000a, 0x7f01000b,
                0x7f01000c };
        /**
         * <p>
         * This symbol is the offset where the
         * {@link R.attr#acalcheight} attribute's value can be
         * found in the {@link #RatioLinearLayout} array.
         *
         * @attr name acalcheight
         */
        public static final int RatioLinearLayout_acalcheight = 2;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link R.attr#aheight} attribute's value can be found
         * in the {@link #RatioLinearLayout} array.
         *
         * @attr name aheight
         */
        public static final int RatioLinearLayout_aheight = 1;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link R.attr#awidth} attribute's value can be found
         * in the {@link #RatioLinearLayout} array.
         *
         * @attr name awidth
         */
        public static final int RatioLinearLayout_awidth = 0;
    };
}
