package com.telrilin.notifications;

/** @noinspection ALL*/
public final class R {
    private R() {}

    public static final class attr {
        public static int font = 2130968803;
        public static int fontProviderAuthority = 2130968805;
        public static int fontProviderCerts = 2130968806;
        public static int fontProviderFetchStrategy = 2130968807;
        public static int fontProviderFetchTimeout = 2130968808;
        public static int fontProviderPackage = 2130968809;
        public static int fontProviderQuery = 2130968810;
        public static int fontStyle = 2130968812;
        public static int fontWeight = 2130968814;

        private attr() {}
    }

    public static final class bool {
        public static int abc_action_bar_embed_tabs = 2131034112;

        private bool() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 2131099940;
        public static int notification_icon_bg_color = 2131099941;
        public static int notification_material_background_media_default_color = 2131099942;
        public static int primary_text_default_material_dark = 2131099949;
        public static int ripple_material_light = 2131099955;
        public static int secondary_text_default_material_dark = 2131099956;
        public static int secondary_text_default_material_light = 2131099957;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165306;
        public static int compat_button_inset_vertical_material = 2131165307;
        public static int compat_button_padding_horizontal_material = 2131165308;
        public static int compat_button_padding_vertical_material = 2131165309;
        public static int compat_control_corner_material = 2131165310;
        public static int notification_action_icon_size = 2131165633;
        public static int notification_action_text_size = 2131165634;
        public static int notification_big_circle_margin = 2131165635;
        public static int notification_content_margin_start = 2131165636;
        public static int notification_large_icon_height = 2131165637;
        public static int notification_large_icon_width = 2131165638;
        public static int notification_main_column_padding_top = 2131165639;
        public static int notification_media_narrow_margin = 2131165640;
        public static int notification_right_icon_size = 2131165641;
        public static int notification_right_side_padding_top = 2131165642;
        public static int notification_small_icon_background_padding = 2131165643;
        public static int notification_small_icon_size_as_large = 2131165644;
        public static int notification_subtext_size = 2131165645;
        public static int notification_top_pad = 2131165646;
        public static int notification_top_pad_large_text = 2131165647;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 2131231482;
        public static int notification_bg = 2131231483;
        public static int notification_bg_low = 2131231484;
        public static int notification_bg_low_normal = 2131231485;
        public static int notification_bg_low_pressed = 2131231486;
        public static int notification_bg_normal = 2131231487;
        public static int notification_bg_normal_pressed = 2131231488;
        public static int notification_icon_background = 2131231489;
        public static int notification_template_icon_bg = 2131231491;
        public static int notification_template_icon_low_bg = 2131231492;
        public static int notification_tile_bg = 2131231493;
        public static int notify_panel_notification_icon_bg = 2131231494;
        public static int small_icon = 2131231501;

        private drawable() {}
    }

    public static final class id {
        public static int action0 = 2131361831;
        public static int action_container = 2131361840;
        public static int action_divider = 2131361842;
        public static int action_image = 2131361843;
        public static int action_text = 2131361850;
        public static int actions = 2131361851;
        public static int async = 2131361886;
        public static int blocking = 2131361963;
        public static int cancel_action = 2131361981;
        public static int chronometer = 2131361989;
        public static int end_padder = 2131362040;
        public static int forever = 2131362105;
        public static int icon = 2131362159;
        public static int icon_group = 2131362162;
        public static int info = 2131362169;
        public static int italic = 2131362381;
        public static int line1 = 2131362414;
        public static int line3 = 2131362415;
        public static int media_actions = 2131362608;
        public static int normal = 2131362692;
        public static int notification_background = 2131362693;
        public static int notification_layout_image = 2131362694;
        public static int notification_layout_text = 2131362695;
        public static int notification_layout_title = 2131362696;
        public static int notification_main_column = 2131362697;
        public static int notification_main_column_container = 2131362698;
        public static int right_icon = 2131362724;
        public static int right_side = 2131362726;
        public static int status_bar_latest_event_content = 2131362772;
        public static int tag_transition_group = 2131362789;
        public static int text = 2131362793;
        public static int text2 = 2131362794;
        public static int time = 2131362799;
        public static int title = 2131362801;

        private id() {}
    }

    public static final class integer {
        public static int cancel_button_image_alpha = 2131427331;
        public static int status_bar_notification_info_maxnum = 2131427355;

        private integer() {}
    }

    public static final class layout {
        public static int notification_action = 2131558757;
        public static int notification_action_tombstone = 2131558758;
        public static int notification_layout = 2131558759;
        public static int notification_media_action = 2131558760;
        public static int notification_media_cancel_action = 2131558761;
        public static int notification_template_big_media = 2131558762;
        public static int notification_template_big_media_custom = 2131558763;
        public static int notification_template_big_media_narrow = 2131558764;
        public static int notification_template_big_media_narrow_custom = 2131558765;
        public static int notification_template_custom_big = 2131558766;
        public static int notification_template_icon_group = 2131558767;
        public static int notification_template_lines_media = 2131558768;
        public static int notification_template_media = 2131558769;
        public static int notification_template_media_custom = 2131558770;
        public static int notification_template_part_chronometer = 2131558771;
        public static int notification_template_part_time = 2131558772;

        private layout() {}
    }

    public static final class string {
        public static int app_name = 2131886114;
        public static int status_bar_notification_info_overflow = 2131886526;

        private string() {}
    }

    public static final class style {
        public static int AppBaseTheme = 2131951621;
        public static int NotificationText = 2131951854;
        public static int NotificationTitle = 2131951855;
        public static int TextAppearance_Compat_Notification = 2131951964;
        public static int TextAppearance_Compat_Notification_Info = 2131951965;
        public static int TextAppearance_Compat_Notification_Info_Media = 2131951966;
        public static int TextAppearance_Compat_Notification_Line2 = 2131951967;
        public static int TextAppearance_Compat_Notification_Line2_Media = 2131951968;
        public static int TextAppearance_Compat_Notification_Media = 2131951969;
        public static int TextAppearance_Compat_Notification_Time = 2131951970;
        public static int TextAppearance_Compat_Notification_Time_Media = 2131951971;
        public static int TextAppearance_Compat_Notification_Title = 2131951972;
        public static int TextAppearance_Compat_Notification_Title_Media = 2131951973;
        public static int Widget_Compat_NotificationActionContainer = 2131952091;
        public static int Widget_Compat_NotificationActionText = 2131952092;

        private style() {}
    }

    public static final class styleable {
        public static int[] FontFamily = {2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810,
                2130968811};
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968803, 2130968812,
                2130968813, 2130968814, 2130969112};
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;

        private styleable() {}
    }
}
