package com.dalsaria.update;

public final class R {
    public static final class xml {
        public static final int db_update_paths = 2131034112;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296413;
        public static final int db_update_progressBar_color = 2131296618;
    }

    public static final class string {
        public static final int dbup_details = 2131165220;
        public static final int dbup_download_err = 2131165221;
        public static final int dbup_download_mk_err = 2131165222;
        public static final int dbup_downloading_mk = 2131165223;
        public static final int dbup_retry = 2131165224;
        public static final int dbup_right_away = 2131165225;
        public static final int dbup_size = 2131165226;
        public static final int dbup_to_market = 2131165227;
        public static final int dbup_up_to_newest = 2131165228;
        public static final int dbup_version = 2131165229;
    }
    public static final class layout {
        public static final int db_update_dialog_update = 2130903069;
    }
    public static final class id {
        public static final int btn_gone = 2131492970;
        public static final int btn_left = 2131492973;
        public static final int btn_right = 2131492974;
        public static final int content_title = 2131492966;
        public static final int rl_bottom = 2131492972;
        public static final int rl_main = 2131492962;
        public static final int rl_top = 2131492963;
        public static final int rl_windo = 2131492961;
        public static final int tv_content = 2131492967;
        public static final int tv_divider = 2131492965;
        public static final int tv_size = 2131492969;
        public static final int tv_title = 2131492964;
        public static final int tv_ts = 2131492971;
        public static final int tv_version = 2131492968;
        public static final int update_progress_bar = 2131492975;
    }
    public static final class drawable {
        public static final int db_update_app_list_focus = 2130837610;
        public static final int db_update_app_popup_bg = 2130837611;
        public static final int db_update_app_popup_bt = 2130837612;
        public static final int db_update_app_popup_bt_focus = 2130837613;
        public static final int db_update_app_progress1 = 2130837614;
        public static final int db_update_app_progress2 = 2130837615;
        public static final int db_update_app_pulldown_1 = 2130837616;
        public static final int db_update_app_pulldown_2 = 2130837617;
        public static final int db_update_app_pulldown_3 = 2130837618;
        public static final int db_update_app_skip_bt = 2130837619;
        public static final int db_update_app_skip_bt_focus = 2130837620;
        public static final int db_update_bg_update_btn = 2130837621;
        public static final int db_update_bg_update_btn_gone = 2130837622;
        public static final int db_update_progress_color_horizontal = 2130837623;
        public static final int db_update_pull_down_bg = 2130837624;
        public static final int db_update_scrollbar = 2130837625;
    }
}
