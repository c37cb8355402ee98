package com.parse;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}
        public static final int font = 0x7f040141;
        public static final int fontProviderAuthority = 0x7f040144;
        public static final int fontProviderCerts = 0x7f040145;
        public static final int fontProviderFetchStrategy = 0x7f040146;
        public static final int fontProviderFetchTimeout = 0x7f040147;
        public static final int fontProviderPackage = 0x7f040148;
        public static final int fontProviderQuery = 0x7f040149;
        public static final int fontStyle = 0x7f04014a;
        public static final int fontWeight = 0x7f04014c;
    }

    public static final class bool {
        private bool() {}
        public static final int abc_action_bar_embed_tabs = 0x7f050000;
    }

    public static final class color {
        private color() {}
        public static final int notification_action_color_filter = 0x7f0600a9;
        public static final int notification_icon_bg_color = 0x7f0600aa;
        public static final int ripple_material_light = 0x7f060227;
        public static final int secondary_text_default_material_light = 0x7f06022a;
    }

    public static final class dimen {
        private dimen() {}
        public static final int compat_button_inset_horizontal_material = 0x7f070051;
        public static final int compat_button_inset_vertical_material = 0x7f070052;
        public static final int compat_button_padding_horizontal_material = 0x7f070053;
        public static final int compat_button_padding_vertical_material = 0x7f070054;
        public static final int compat_control_corner_material = 0x7f070055;
        public static final int notification_action_icon_size = 0x7f0700e4;
        public static final int notification_action_text_size = 0x7f0700e5;
        public static final int notification_big_circle_margin = 0x7f0700e6;
        public static final int notification_content_margin_start = 0x7f0700e7;
        public static final int notification_large_icon_height = 0x7f0700e8;
        public static final int notification_large_icon_width = 0x7f0700e9;
        public static final int notification_main_column_padding_top = 0x7f0700ea;
        public static final int notification_media_narrow_margin = 0x7f0700eb;
        public static final int notification_right_icon_size = 0x7f0700ec;
        public static final int notification_right_side_padding_top = 0x7f0700ed;
        public static final int notification_small_icon_background_padding = 0x7f0700ee;
        public static final int notification_small_icon_size_as_large = 0x7f0700ef;
        public static final int notification_subtext_size = 0x7f0700f0;
        public static final int notification_top_pad = 0x7f0700f1;
        public static final int notification_top_pad_large_text = 0x7f0700f2;
    }

    public static final class drawable {
        private drawable() {}
        public static final int notification_action_background = 0x7f08013c;
        public static final int notification_bg = 0x7f08013d;
        public static final int notification_bg_low = 0x7f08013e;
        public static final int notification_bg_low_normal = 0x7f08013f;
        public static final int notification_bg_low_pressed = 0x7f080140;
        public static final int notification_bg_normal = 0x7f080141;
        public static final int notification_bg_normal_pressed = 0x7f080142;
        public static final int notification_icon_background = 0x7f080143;
        public static final int notification_template_icon_bg = 0x7f080144;
        public static final int notification_template_icon_low_bg = 0x7f080145;
        public static final int notification_tile_bg = 0x7f080146;
        public static final int notify_panel_notification_icon_bg = 0x7f080147;
    }

    public static final class id {
        private id() {}
        public static final int action_container = 0x7f0a0033;
        public static final int action_divider = 0x7f0a0035;
        public static final int action_image = 0x7f0a0036;
        public static final int action_text = 0x7f0a003d;
        public static final int actions = 0x7f0a003e;
        public static final int async = 0x7f0a004c;
        public static final int blocking = 0x7f0a0056;
        public static final int chronometer = 0x7f0a008d;
        public static final int forever = 0x7f0a00f3;
        public static final int icon = 0x7f0a0145;
        public static final int icon_group = 0x7f0a0147;
        public static final int info = 0x7f0a0150;
        public static final int italic = 0x7f0a015b;
        public static final int line1 = 0x7f0a0192;
        public static final int line3 = 0x7f0a0193;
        public static final int normal = 0x7f0a020f;
        public static final int notification_background = 0x7f0a0210;
        public static final int notification_main_column = 0x7f0a0211;
        public static final int notification_main_column_container = 0x7f0a0212;
        public static final int right_icon = 0x7f0a0291;
        public static final int right_side = 0x7f0a0292;
        public static final int tag_transition_group = 0x7f0a02e7;
        public static final int text = 0x7f0a02eb;
        public static final int text2 = 0x7f0a02ec;
        public static final int time = 0x7f0a0301;
        public static final int title = 0x7f0a0303;
    }

    public static final class integer {
        private integer() {}
        public static final int status_bar_notification_info_maxnum = 0x7f0b0015;
    }

    public static final class layout {
        private layout() {}
        public static final int notification_action = 0x7f0d009b;
        public static final int notification_action_tombstone = 0x7f0d009c;
        public static final int notification_template_custom_big = 0x7f0d00a3;
        public static final int notification_template_icon_group = 0x7f0d00a4;
        public static final int notification_template_part_chronometer = 0x7f0d00a8;
        public static final int notification_template_part_time = 0x7f0d00a9;
    }

    public static final class string {
        private string() {}
        public static final int status_bar_notification_info_overflow = 0x7f120180;
    }

    public static final class style {
        private style() {}
        public static final int TextAppearance_Compat_Notification = 0x7f13014e;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f13014f;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f130151;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f130154;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f130156;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f130203;
        public static final int Widget_Compat_NotificationActionText = 0x7f130204;
    }

    public static final class styleable {
        private styleable() {}
        public static final int[] FontFamily = { 0x7f040144, 0x7f040145, 0x7f040146, 0x7f040147, 0x7f040148, 0x7f040149 };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040141, 0x7f04014a, 0x7f04014b, 0x7f04014c, 0x7f040345 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }
}
