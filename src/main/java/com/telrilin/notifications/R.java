package com.telrilin.notifications;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int font = 0x7f0400e3;
        public static int fontProviderAuthority = 0x7f0400e5;
        public static int fontProviderCerts = 0x7f0400e6;
        public static int fontProviderFetchStrategy = 0x7f0400e7;
        public static int fontProviderFetchTimeout = 0x7f0400e8;
        public static int fontProviderPackage = 0x7f0400e9;
        public static int fontProviderQuery = 0x7f0400ea;
        public static int fontStyle = 0x7f0400ec;
        public static int fontWeight = 0x7f0400ee;
    }

    public static final class bool {
        private bool() {}

        public static int abc_action_bar_embed_tabs = 0x7f050000;
    }

    public static final class color {
        private color() {}

        public static int notification_action_color_filter = 0x7f060124;
        public static int notification_icon_bg_color = 0x7f060125;
        public static int notification_material_background_media_default_color = 0x7f060126;
        public static int primary_text_default_material_dark = 0x7f06012d;
        public static int ripple_material_light = 0x7f060133;
        public static int secondary_text_default_material_dark = 0x7f060134;
        public static int secondary_text_default_material_light = 0x7f060135;
    }

    public static final class dimen {
        private dimen() {}

        public static int compat_button_inset_horizontal_material = 0x7f07007a;
        public static int compat_button_inset_vertical_material = 0x7f07007b;
        public static int compat_button_padding_horizontal_material = 0x7f07007c;
        public static int compat_button_padding_vertical_material = 0x7f07007d;
        public static int compat_control_corner_material = 0x7f07007e;
        public static int notification_action_icon_size = 0x7f0701c1;
        public static int notification_action_text_size = 0x7f0701c2;
        public static int notification_big_circle_margin = 0x7f0701c3;
        public static int notification_content_margin_start = 0x7f0701c4;
        public static int notification_large_icon_height = 0x7f0701c5;
        public static int notification_large_icon_width = 0x7f0701c6;
        public static int notification_main_column_padding_top = 0x7f0701c7;
        public static int notification_media_narrow_margin = 0x7f0701c8;
        public static int notification_right_icon_size = 0x7f0701c9;
        public static int notification_right_side_padding_top = 0x7f0701ca;
        public static int notification_small_icon_background_padding = 0x7f0701cb;
        public static int notification_small_icon_size_as_large = 0x7f0701cc;
        public static int notification_subtext_size = 0x7f0701cd;
        public static int notification_top_pad = 0x7f0701ce;
        public static int notification_top_pad_large_text = 0x7f0701cf;
    }

    public static final class drawable {
        private drawable() {}

        public static int notification_action_background = 0x7f0802fa;
        public static int notification_bg = 0x7f0802fb;
        public static int notification_bg_low = 0x7f0802fc;
        public static int notification_bg_low_normal = 0x7f0802fd;
        public static int notification_bg_low_pressed = 0x7f0802fe;
        public static int notification_bg_normal = 0x7f0802ff;
        public static int notification_bg_normal_pressed = 0x7f080300;
        public static int notification_icon_background = 0x7f080301;
        public static int notification_template_icon_bg = 0x7f080303;
        public static int notification_template_icon_low_bg = 0x7f080304;
        public static int notification_tile_bg = 0x7f080305;
        public static int notify_panel_notification_icon_bg = 0x7f080306;
        public static int small_icon = 0x7f08030d;
    }

    public static final class id {
        private id() {}

        public static int action0 = 0x7f0a0027;
        public static int action_container = 0x7f0a0030;
        public static int action_divider = 0x7f0a0032;
        public static int action_image = 0x7f0a0033;
        public static int action_text = 0x7f0a003a;
        public static int actions = 0x7f0a003b;
        public static int async = 0x7f0a005e;
        public static int blocking = 0x7f0a00ab;
        public static int cancel_action = 0x7f0a00bd;
        public static int chronometer = 0x7f0a00c5;
        public static int end_padder = 0x7f0a00f8;
        public static int forever = 0x7f0a0139;
        public static int icon = 0x7f0a016f;
        public static int icon_group = 0x7f0a0172;
        public static int info = 0x7f0a0179;
        public static int italic = 0x7f0a024d;
        public static int line1 = 0x7f0a026e;
        public static int line3 = 0x7f0a026f;
        public static int media_actions = 0x7f0a0330;
        public static int normal = 0x7f0a0384;
        public static int notification_background = 0x7f0a0385;
        public static int notification_layout_image = 0x7f0a0386;
        public static int notification_layout_text = 0x7f0a0387;
        public static int notification_layout_title = 0x7f0a0388;
        public static int notification_main_column = 0x7f0a0389;
        public static int notification_main_column_container = 0x7f0a038a;
        public static int right_icon = 0x7f0a03a4;
        public static int right_side = 0x7f0a03a6;
        public static int status_bar_latest_event_content = 0x7f0a03d4;
        public static int tag_transition_group = 0x7f0a03e5;
        public static int text = 0x7f0a03e9;
        public static int text2 = 0x7f0a03ea;
        public static int time = 0x7f0a03ef;
        public static int title = 0x7f0a03f1;
    }

    public static final class integer {
        private integer() {}

        public static int cancel_button_image_alpha = 0x7f0b0003;
        public static int status_bar_notification_info_maxnum = 0x7f0b001b;
    }

    public static final class layout {
        private layout() {}

        public static int notification_action = 0x7f0d0165;
        public static int notification_action_tombstone = 0x7f0d0166;
        public static int notification_layout = 0x7f0d0167;
        public static int notification_media_action = 0x7f0d0168;
        public static int notification_media_cancel_action = 0x7f0d0169;
        public static int notification_template_big_media = 0x7f0d016a;
        public static int notification_template_big_media_custom = 0x7f0d016b;
        public static int notification_template_big_media_narrow = 0x7f0d016c;
        public static int notification_template_big_media_narrow_custom = 0x7f0d016d;
        public static int notification_template_custom_big = 0x7f0d016e;
        public static int notification_template_icon_group = 0x7f0d016f;
        public static int notification_template_lines_media = 0x7f0d0170;
        public static int notification_template_media = 0x7f0d0171;
        public static int notification_template_media_custom = 0x7f0d0172;
        public static int notification_template_part_chronometer = 0x7f0d0173;
        public static int notification_template_part_time = 0x7f0d0174;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f120022;
        public static int status_bar_notification_info_overflow = 0x7f1201be;
    }

    public static final class style {
        private style() {}

        public static int AppBaseTheme = 0x7f130005;
        public static int NotificationText = 0x7f1300ee;
        public static int NotificationTitle = 0x7f1300ef;
        public static int TextAppearance_Compat_Notification = 0x7f13015c;
        public static int TextAppearance_Compat_Notification_Info = 0x7f13015d;
        public static int TextAppearance_Compat_Notification_Info_Media = 0x7f13015e;
        public static int TextAppearance_Compat_Notification_Line2 = 0x7f13015f;
        public static int TextAppearance_Compat_Notification_Line2_Media = 0x7f130160;
        public static int TextAppearance_Compat_Notification_Media = 0x7f130161;
        public static int TextAppearance_Compat_Notification_Time = 0x7f130162;
        public static int TextAppearance_Compat_Notification_Time_Media = 0x7f130163;
        public static int TextAppearance_Compat_Notification_Title = 0x7f130164;
        public static int TextAppearance_Compat_Notification_Title_Media = 0x7f130165;
        public static int Widget_Compat_NotificationActionContainer = 0x7f1301db;
        public static int Widget_Compat_NotificationActionText = 0x7f1301dc;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] FontFamily = { 0x7f0400e5, 0x7f0400e6, 0x7f0400e7, 0x7f0400e8, 0x7f0400e9, 0x7f0400ea, 0x7f0400eb };
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;

        public static int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0400e3, 0x7f0400ec, 0x7f0400ed, 0x7f0400ee, 0x7f040218 };
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
    }
}
