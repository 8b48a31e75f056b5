package com.facebook.ads;

public final class R {

    public static final class attr {
        public static final int adSize = 2130903074;
        public static final int adSizes = 2130903075;
        public static final int adUnitId = 2130903076;
        public static final int buttonSize = 2130903108;
        public static final int circleCrop = 2130903121;
        public static final int colorScheme = 2130903137;
        public static final int imageAspectRatio = 2130903211;
        public static final int imageAspectRatioAdjust = 2130903212;
        public static final int layoutManager = 2130903225;
        public static final int reverseLayout = 2130903283;
        public static final int scopeUris = 2130903285;
        public static final int spanCount = 2130903299;
        public static final int stackFromEnd = 2130903305;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131034176;
        public static final int common_google_signin_btn_text_dark_default = 2131034177;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034178;
        public static final int common_google_signin_btn_text_dark_focused = 2131034179;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034180;
        public static final int common_google_signin_btn_text_light = 2131034181;
        public static final int common_google_signin_btn_text_light_default = 2131034182;
        public static final int common_google_signin_btn_text_light_disabled = 2131034183;
        public static final int common_google_signin_btn_text_light_focused = 2131034184;
        public static final int common_google_signin_btn_text_light_pressed = 2131034185;
        public static final int notification_action_color_filter = 2131034219;
        public static final int notification_icon_bg_color = 2131034220;
        public static final int notification_material_background_media_default_color = 2131034221;
        public static final int primary_text_default_material_dark = 2131034226;
        public static final int ripple_material_light = 2131034231;
        public static final int secondary_text_default_material_dark = 2131034232;
        public static final int secondary_text_default_material_light = 2131034233;

        private color() {
        }
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099788;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131099789;
        public static final int item_touch_helper_swipe_escape_velocity = 2131099790;
        public static final int notification_action_icon_size = 2131099791;
        public static final int notification_action_text_size = 2131099792;
        public static final int notification_big_circle_margin = 2131099793;
        public static final int notification_content_margin_start = 2131099794;
        public static final int notification_large_icon_height = 2131099795;
        public static final int notification_large_icon_width = 2131099796;
        public static final int notification_main_column_padding_top = 2131099797;
        public static final int notification_media_narrow_margin = 2131099798;
        public static final int notification_right_icon_size = 2131099799;
        public static final int notification_right_side_padding_top = 2131099800;
        public static final int notification_small_icon_background_padding = 2131099801;
        public static final int notification_small_icon_size_as_large = 2131099802;
        public static final int notification_subtext_size = 2131099803;
        public static final int notification_top_pad = 2131099804;
        public static final int notification_top_pad_large_text = 2131099805;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131165358;
        public static final int common_google_signin_btn_icon_dark = 2131165359;
        public static final int common_google_signin_btn_icon_dark_disabled = 2131165360;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165361;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165362;
        public static final int common_google_signin_btn_icon_dark_pressed = 2131165363;
        public static final int common_google_signin_btn_icon_light = 2131165364;
        public static final int common_google_signin_btn_icon_light_disabled = 2131165365;
        public static final int common_google_signin_btn_icon_light_focused = 2131165366;
        public static final int common_google_signin_btn_icon_light_normal = 2131165367;
        public static final int common_google_signin_btn_icon_light_pressed = 2131165368;
        public static final int common_google_signin_btn_text_dark = 2131165369;
        public static final int common_google_signin_btn_text_dark_disabled = 2131165370;
        public static final int common_google_signin_btn_text_dark_focused = 2131165371;
        public static final int common_google_signin_btn_text_dark_normal = 2131165372;
        public static final int common_google_signin_btn_text_dark_pressed = 2131165373;
        public static final int common_google_signin_btn_text_light = 2131165374;
        public static final int common_google_signin_btn_text_light_disabled = 2131165375;
        public static final int common_google_signin_btn_text_light_focused = 2131165376;
        public static final int common_google_signin_btn_text_light_normal = 2131165377;
        public static final int common_google_signin_btn_text_light_pressed = 2131165378;
        public static final int notification_action_background = 2131165408;
        public static final int notification_bg = 2131165409;
        public static final int notification_bg_low = 2131165410;
        public static final int notification_bg_low_normal = 2131165411;
        public static final int notification_bg_low_pressed = 2131165412;
        public static final int notification_bg_normal = 2131165413;
        public static final int notification_bg_normal_pressed = 2131165414;
        public static final int notification_icon_background = 2131165415;
        public static final int notification_template_icon_bg = 2131165416;
        public static final int notification_template_icon_low_bg = 2131165417;
        public static final int notification_tile_bg = 2131165418;
        public static final int notify_panel_notification_icon_bg = 2131165419;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131230720;
        public static final int action_container = 2131230728;
        public static final int action_divider = 2131230730;
        public static final int action_image = 2131230731;
        public static final int action_text = 2131230737;
        public static final int actions = 2131230738;
        public static final int adjust_height = 2131230741;
        public static final int adjust_width = 2131230742;
        public static final int auto = 2131230746;
        public static final int button = 2131230757;
        public static final int cancel_action = 2131230759;
        public static final int center = 2131230761;
        public static final int chronometer = 2131230765;
        public static final int dark = 2131230784;
        public static final int end_padder = 2131230796;
        public static final int icon = 2131230808;
        public static final int icon_group = 2131230809;
        public static final int icon_only = 2131230810;
        public static final int info = 2131230813;
        public static final int item_touch_helper_previous_elevation = 2131230815;
        public static final int light = 2131230819;
        public static final int line1 = 2131230820;
        public static final int line3 = 2131230821;
        public static final int media_actions = 2131230825;
        public static final int none = 2131230833;
        public static final int normal = 2131230834;
        public static final int notification_background = 2131230835;
        public static final int notification_main_column = 2131230836;
        public static final int notification_main_column_container = 2131230837;
        public static final int radio = 2131230846;
        public static final int right_icon = 2131230848;
        public static final int right_side = 2131230849;
        public static final int standard = 2131230881;
        public static final int status_bar_latest_event_content = 2131230883;
        public static final int text = 2131230887;
        public static final int text2 = 2131230888;
        public static final int time = 2131230895;
        public static final int title = 2131230896;
        public static final int wide = 2131230909;
        public static final int wrap_content = 2131230911;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296260;
        public static final int google_play_services_version = 2131296262;
        public static final int status_bar_notification_info_maxnum = 2131296265;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131361845;
        public static final int notification_action_tombstone = 2131361846;
        public static final int notification_media_action = 2131361847;
        public static final int notification_media_cancel_action = 2131361848;
        public static final int notification_template_big_media = 2131361849;
        public static final int notification_template_big_media_custom = 2131361850;
        public static final int notification_template_big_media_narrow = 2131361851;
        public static final int notification_template_big_media_narrow_custom = 2131361852;
        public static final int notification_template_custom_big = 2131361853;
        public static final int notification_template_icon_group = 2131361854;
        public static final int notification_template_lines_media = 2131361855;
        public static final int notification_template_media = 2131361856;
        public static final int notification_template_media_custom = 2131361857;
        public static final int notification_template_part_chronometer = 2131361858;
        public static final int notification_template_part_time = 2131361859;

        private layout() {
        }
    }

    public static final class string {
        public static final int accept = 2131558431;
        public static final int common_google_play_services_enable_button = 2131558461;
        public static final int common_google_play_services_enable_text = 2131558462;
        public static final int common_google_play_services_enable_title = 2131558463;
        public static final int common_google_play_services_install_button = 2131558464;
        public static final int common_google_play_services_install_text = 2131558465;
        public static final int common_google_play_services_install_title = 2131558466;
        public static final int common_google_play_services_notification_ticker = 2131558467;
        public static final int common_google_play_services_unknown_issue = 2131558468;
        public static final int common_google_play_services_unsupported_text = 2131558469;
        public static final int common_google_play_services_update_button = 2131558470;
        public static final int common_google_play_services_update_text = 2131558471;
        public static final int common_google_play_services_update_title = 2131558472;
        public static final int common_google_play_services_updating_text = 2131558473;
        public static final int common_google_play_services_wear_update_text = 2131558474;
        public static final int common_open_on_phone = 2131558475;
        public static final int common_signin_button_text = 2131558476;
        public static final int common_signin_button_text_long = 2131558477;
        public static final int create_calendar_message = 2131558478;
        public static final int create_calendar_title = 2131558479;
        public static final int debug_menu_ad_information = 2131558480;
        public static final int debug_menu_creative_preview = 2131558481;
        public static final int debug_menu_title = 2131558482;
        public static final int debug_menu_troubleshooting = 2131558483;
        public static final int decline = 2131558484;
        public static final int status_bar_notification_info_overflow = 2131558515;
        public static final int store_picture_message = 2131558516;
        public static final int store_picture_title = 2131558517;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131624242;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130903074, 2130903075, 2130903076};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = new int[]{2130903121, 2130903211, 2130903212};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130903225, 2130903283, 2130903299, 2130903305};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 4;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] SignInButton = new int[]{2130903108, 2130903137, 2130903285};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        private styleable() {
        }
    }

    private R() {
    }
}
