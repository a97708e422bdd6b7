package com.google.accompanist.drawablepainter;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int accessibility_custom_action_0 = 2131296310;
        public static final int accessibility_custom_action_1 = 2131296311;
        public static final int accessibility_custom_action_10 = 2131296312;
        public static final int accessibility_custom_action_11 = 2131296313;
        public static final int accessibility_custom_action_12 = 2131296314;
        public static final int accessibility_custom_action_13 = 2131296315;
        public static final int accessibility_custom_action_14 = 2131296316;
        public static final int accessibility_custom_action_15 = 2131296317;
        public static final int accessibility_custom_action_16 = 2131296318;
        public static final int accessibility_custom_action_17 = 2131296319;
        public static final int accessibility_custom_action_18 = 2131296320;
        public static final int accessibility_custom_action_19 = 2131296321;
        public static final int accessibility_custom_action_2 = 2131296322;
        public static final int accessibility_custom_action_20 = 2131296323;
        public static final int accessibility_custom_action_21 = 2131296324;
        public static final int accessibility_custom_action_22 = 2131296325;
        public static final int accessibility_custom_action_23 = 2131296326;
        public static final int accessibility_custom_action_24 = 2131296327;
        public static final int accessibility_custom_action_25 = 2131296328;
        public static final int accessibility_custom_action_26 = 2131296329;
        public static final int accessibility_custom_action_27 = 2131296330;
        public static final int accessibility_custom_action_28 = 2131296331;
        public static final int accessibility_custom_action_29 = 2131296332;
        public static final int accessibility_custom_action_3 = 2131296333;
        public static final int accessibility_custom_action_30 = 2131296334;
        public static final int accessibility_custom_action_31 = 2131296335;
        public static final int accessibility_custom_action_4 = 2131296336;
        public static final int accessibility_custom_action_5 = 2131296337;
        public static final int accessibility_custom_action_6 = 2131296338;
        public static final int accessibility_custom_action_7 = 2131296339;
        public static final int accessibility_custom_action_8 = 2131296340;
        public static final int accessibility_custom_action_9 = 2131296341;
        public static final int androidx_compose_ui_view_composition_context = 2131296453;
        public static final int compose_view_saveable_id_tag = 2131296768;
        public static final int consume_window_insets_tag = 2131296777;
        public static final int hide_in_inspector_tag = 2131297171;
        public static final int inspection_slot_table_set = 2131297281;
        public static final int wrapped_composition_tag = 2131300666;

        private id() {
        }
    }

    public static final class string {
        public static final int close_drawer = 2131820775;
        public static final int close_sheet = 2131820776;
        public static final int default_error_message = 2131820795;
        public static final int default_popup_window_title = 2131820796;
        public static final int dropdown_menu = 2131820834;
        public static final int in_progress = 2131820972;
        public static final int indeterminate = 2131820973;
        public static final int navigation_menu = 2131821192;
        public static final int not_selected = 2131821208;
        public static final int off = 2131821223;
        public static final int on = 2131821224;
        public static final int range_end = 2131821317;
        public static final int range_start = 2131821318;
        public static final int selected = 2131821353;
        public static final int tab = 2131821460;
        public static final int template_percent = 2131821484;

        private string() {
        }
    }

    public static final class style {
        public static final int DialogWindowTheme = 2131886404;

        private style() {
        }
    }

    public static final class color {
        public static final int vector_tint_color = 2131100570;
        public static final int vector_tint_theme_color = 2131100571;

        private color() {
        }
    }
}
