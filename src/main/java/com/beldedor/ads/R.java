package com.beldedor.ads;

public final class R {

    public static final class color {

        public static final int ad_bg_color_green = 2131427334;

        public static final int ad_inner_color_gray_dark = 2131427335;

        public static final int ad_inner_color_gray_light = 2131427336;

        public static final int ad_inner_color_line = 2131427337;

        public static final int playable_ad_translucent = 2131427397;
    }

    public static final class drawable {

        public static final int ad_dialog_bg = 2130837580;

        public static final int ad_fbn_ad_icon = 2130837581;

        public static final int ad_fbn_btn_bg = 2130837582;

        public static final int ad_fbn_close = 2130837583;

        public static final int ad_fbn_land_bg = 2130837584;

        public static final int ad_inner_btn_bg_gray = 2130837585;

        public static final int ad_inner_btn_bg_green_large = 2130837586;

        public static final int ad_inner_btn_bg_green_long = 2130837587;

        public static final int ad_inner_btn_bg_green_middle = 2130837588;

        public static final int ad_inner_btn_cancel = 2130837589;

        public static final int ad_inner_btn_close_ads = 2130837590;

        public static final int ad_inner_btn_close_exit = 2130837591;

        public static final int ad_inner_btn_close_inner = 2130837592;

        public static final int ad_inner_circle = 2130837593;

        public static final int ad_push_icon = 2130837594;
    }

    public static final class id {

        public static final int ad_apps_ads_close = 2131492967;

        public static final int ad_apps_ads_title = 2131492968;

        public static final int ad_apps_ads_webview = 2131492969;

        public static final int ad_dialog_msg = 2131492970;

        public static final int ad_dialog_ok = 2131492971;

        public static final int ad_fbn_ad_icon = 2131492993;

        public static final int ad_fbn_bottom = 2131492990;

        public static final int ad_fbn_center = 2131492992;

        public static final int ad_fbn_choice = 2131492996;

        public static final int ad_fbn_close = 2131492997;

        public static final int ad_fbn_container = 2131492988;

        public static final int ad_fbn_desc = 2131492995;

        public static final int ad_fbn_image = 2131492989;

        public static final int ad_fbn_title = 2131492994;

        public static final int ad_fbn_yes = 2131492991;

        public static final int ad_inner_close = 2131493000;

        public static final int ad_inner_close_text = 2131493001;

        public static final int ad_inner_exit_confirm_text = 2131492977;

        public static final int ad_inner_exit_list_bottom_layout = 2131492973;

        public static final int ad_inner_exit_list_button_cancel = 2131492976;

        public static final int ad_inner_exit_list_button_more = 2131492974;

        public static final int ad_inner_exit_list_button_yes = 2131492975;

        public static final int ad_inner_exit_list_close = 2131492972;

        public static final int ad_inner_exit_list_item_desc = 2131492982;

        public static final int ad_inner_exit_list_item_free = 2131492980;

        public static final int ad_inner_exit_list_item_icon = 2131492979;

        public static final int ad_inner_exit_list_item_title = 2131492981;

        public static final int ad_inner_exit_list_list = 2131492978;

        public static final int ad_inner_exit_single_bottom_layout = 2131492983;

        public static final int ad_inner_exit_single_button_cancel = 2131492986;

        public static final int ad_inner_exit_single_button_more = 2131492984;

        public static final int ad_inner_exit_single_button_yes = 2131492985;

        public static final int ad_inner_exit_single_image = 2131492987;

        public static final int ad_inner_image = 2131492998;

        public static final int ad_inner_play = 2131492999;

        public static final int ad_interstitial_debug_layout_admob = 2131493006;

        public static final int ad_interstitial_debug_layout_admob_r = 2131493046;

        public static final int ad_interstitial_debug_layout_applovin = 2131493061;

        public static final int ad_interstitial_debug_layout_batmobi = 2131493056;

        public static final int ad_interstitial_debug_layout_dap = 2131493081;

        public static final int ad_interstitial_debug_layout_facebook = 2131493011;

        public static final int ad_interstitial_debug_layout_fbn = 2131493021;

        public static final int ad_interstitial_debug_layout_gdt = 2131493091;

        public static final int ad_interstitial_debug_layout_inmobi = 2131493066;

        public static final int ad_interstitial_debug_layout_inner = 2131493016;

        public static final int ad_interstitial_debug_layout_ironsource = 2131493071;

        public static final int ad_interstitial_debug_layout_ironsource_r = 2131493096;

        public static final int ad_interstitial_debug_layout_mobvista = 2131493041;

        public static final int ad_interstitial_debug_layout_nend = 2131493086;

        public static final int ad_interstitial_debug_layout_playable = 2131493031;

        public static final int ad_interstitial_debug_layout_playable_inner = 2131493076;

        public static final int ad_interstitial_debug_layout_unity = 2131493036;

        public static final int ad_interstitial_debug_layout_vk = 2131493051;

        public static final int ad_interstitial_debug_layout_vungle = 2131493026;

        public static final int ad_interstitial_debug_layout_youappi = 2131493101;

        public static final int ad_interstitial_debug_layout_youappi_r = 2131493106;

        public static final int ad_interstitial_debug_listView = 2131493004;

        public static final int ad_interstitial_debug_placement = 2131493005;

        public static final int ad_interstitial_debug_ready_admob = 2131493010;

        public static final int ad_interstitial_debug_ready_admob_r = 2131493050;

        public static final int ad_interstitial_debug_ready_applovin = 2131493065;

        public static final int ad_interstitial_debug_ready_batmobi = 2131493060;

        public static final int ad_interstitial_debug_ready_dap = 2131493085;

        public static final int ad_interstitial_debug_ready_facebook = 2131493015;

        public static final int ad_interstitial_debug_ready_fbn = 2131493025;

        public static final int ad_interstitial_debug_ready_gdt = 2131493095;

        public static final int ad_interstitial_debug_ready_inmobi = 2131493070;

        public static final int ad_interstitial_debug_ready_inner = 2131493020;

        public static final int ad_interstitial_debug_ready_ironsource = 2131493075;

        public static final int ad_interstitial_debug_ready_ironsource_r = 2131493100;

        public static final int ad_interstitial_debug_ready_mobvista = 2131493045;

        public static final int ad_interstitial_debug_ready_nend = 2131493090;

        public static final int ad_interstitial_debug_ready_playable = 2131493035;

        public static final int ad_interstitial_debug_ready_playable_inner = 2131493080;

        public static final int ad_interstitial_debug_ready_unity = 2131493040;

        public static final int ad_interstitial_debug_ready_vk = 2131493055;

        public static final int ad_interstitial_debug_ready_vungle = 2131493030;

        public static final int ad_interstitial_debug_ready_youappi = 2131493105;

        public static final int ad_interstitial_debug_ready_youappi_r = 2131493110;

        public static final int ad_interstitial_debug_sdk_admob = 2131493008;

        public static final int ad_interstitial_debug_sdk_admob_r = 2131493048;

        public static final int ad_interstitial_debug_sdk_applovin = 2131493063;

        public static final int ad_interstitial_debug_sdk_batmobi = 2131493058;

        public static final int ad_interstitial_debug_sdk_dap = 2131493083;

        public static final int ad_interstitial_debug_sdk_facebook = 2131493013;

        public static final int ad_interstitial_debug_sdk_fbn = 2131493023;

        public static final int ad_interstitial_debug_sdk_gdt = 2131493093;

        public static final int ad_interstitial_debug_sdk_inmobi = 2131493068;

        public static final int ad_interstitial_debug_sdk_inner = 2131493018;

        public static final int ad_interstitial_debug_sdk_ironsource = 2131493073;

        public static final int ad_interstitial_debug_sdk_ironsource_r = 2131493098;

        public static final int ad_interstitial_debug_sdk_mobvista = 2131493043;

        public static final int ad_interstitial_debug_sdk_nend = 2131493088;

        public static final int ad_interstitial_debug_sdk_playable = 2131493033;

        public static final int ad_interstitial_debug_sdk_playable_inner = 2131493078;

        public static final int ad_interstitial_debug_sdk_unity = 2131493038;

        public static final int ad_interstitial_debug_sdk_vk = 2131493053;

        public static final int ad_interstitial_debug_sdk_vungle = 2131493028;

        public static final int ad_interstitial_debug_sdk_youappi = 2131493103;

        public static final int ad_interstitial_debug_sdk_youappi_r = 2131493108;

        public static final int ad_interstitial_debug_server_admob = 2131493009;

        public static final int ad_interstitial_debug_server_admob_r = 2131493049;

        public static final int ad_interstitial_debug_server_applovin = 2131493064;

        public static final int ad_interstitial_debug_server_batmobi = 2131493059;

        public static final int ad_interstitial_debug_server_dap = 2131493084;

        public static final int ad_interstitial_debug_server_facebook = 2131493014;

        public static final int ad_interstitial_debug_server_fbn = 2131493024;

        public static final int ad_interstitial_debug_server_gdt = 2131493094;

        public static final int ad_interstitial_debug_server_inmobi = 2131493069;

        public static final int ad_interstitial_debug_server_inner = 2131493019;

        public static final int ad_interstitial_debug_server_ironsource = 2131493074;

        public static final int ad_interstitial_debug_server_ironsource_r = 2131493099;

        public static final int ad_interstitial_debug_server_mobvista = 2131493044;

        public static final int ad_interstitial_debug_server_nend = 2131493089;

        public static final int ad_interstitial_debug_server_playable = 2131493034;

        public static final int ad_interstitial_debug_server_playable_inner = 2131493079;

        public static final int ad_interstitial_debug_server_unity = 2131493039;

        public static final int ad_interstitial_debug_server_vk = 2131493054;

        public static final int ad_interstitial_debug_server_vungle = 2131493029;

        public static final int ad_interstitial_debug_server_youappi = 2131493104;

        public static final int ad_interstitial_debug_server_youappi_r = 2131493109;

        public static final int ad_interstitial_debug_status = 2131493003;

        public static final int ad_interstitial_debug_title = 2131493002;

        public static final int ad_interstitial_debug_union_admob = 2131493007;

        public static final int ad_interstitial_debug_union_admob_r = 2131493047;

        public static final int ad_interstitial_debug_union_applovin = 2131493062;

        public static final int ad_interstitial_debug_union_batmobi = 2131493057;

        public static final int ad_interstitial_debug_union_dap = 2131493082;

        public static final int ad_interstitial_debug_union_facebook = 2131493012;

        public static final int ad_interstitial_debug_union_fbn = 2131493022;

        public static final int ad_interstitial_debug_union_gdt = 2131493092;

        public static final int ad_interstitial_debug_union_inmobi = 2131493067;

        public static final int ad_interstitial_debug_union_inner = 2131493017;

        public static final int ad_interstitial_debug_union_ironsource = 2131493072;

        public static final int ad_interstitial_debug_union_ironsource_r = 2131493097;

        public static final int ad_interstitial_debug_union_mobvista = 2131493042;

        public static final int ad_interstitial_debug_union_nend = 2131493087;

        public static final int ad_interstitial_debug_union_playable = 2131493032;

        public static final int ad_interstitial_debug_union_playable_inner = 2131493077;

        public static final int ad_interstitial_debug_union_unity = 2131493037;

        public static final int ad_interstitial_debug_union_vk = 2131493052;

        public static final int ad_interstitial_debug_union_vungle = 2131493027;

        public static final int ad_interstitial_debug_union_youappi = 2131493102;

        public static final int ad_interstitial_debug_union_youappi_r = 2131493107;

        public static final int ad_video_debug_layout = 2131493114;

        public static final int ad_video_debug_listView = 2131493113;

        public static final int ad_video_debug_ready = 2131493118;

        public static final int ad_video_debug_sdk = 2131493116;

        public static final int ad_video_debug_server = 2131493117;

        public static final int ad_video_debug_status = 2131493112;

        public static final int ad_video_debug_title = 2131493111;

        public static final int ad_video_debug_union = 2131493115;
    }

    public static final class layout {

        public static final int ad_activity_apps_ads = 2130903066;

        public static final int ad_activity_dialog = 2130903067;

        public static final int ad_activity_exit_list = 2130903068;

        public static final int ad_activity_exit_list_item = 2130903069;

        public static final int ad_activity_exit_single = 2130903070;

        public static final int ad_activity_fbn = 2130903071;

        public static final int ad_activity_inner = 2130903072;

        public static final int ad_activity_interstitial_debug = 2130903073;

        public static final int ad_activity_interstitial_debug_item = 2130903074;

        public static final int ad_activity_video_debug = 2130903075;

        public static final int ad_activity_video_debug_item = 2130903076;
    }

    public static final class string {

        public static final int ad_app_key = 2131099849;

        public static final int ad_apps_title = 2131099850;

        public static final int ad_close_tip = 2131099836;

        public static final int ad_config_url = 2131099858;

        public static final int ad_exit_free = 2131099851;

        public static final int ad_exit_game = 2131099852;

        public static final int ad_exit_more = 2131099853;

        public static final int ad_exit_no = 2131099854;

        public static final int ad_exit_yes = 2131099855;

        public static final int ad_inner_close = 2131099856;

        public static final int ad_inner_play = 2131099857;
    }

    public static final class style {

        public static final int BeldedorDialogStyle = 2131296400;

        public static final int PlayableAdTranslucentStyle = 2131296452;

        public static final int Theme_NendAd_Interstitial = 2131296516;
    }
}
