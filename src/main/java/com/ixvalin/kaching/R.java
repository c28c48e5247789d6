package com.ixvalin.kaching;

public final class R {

    private R() {}

    public static final class color {

        private color() {}

        public static final int black = 0x7f050022;
        public static final int green_base = 0x7f050070;
        public static final int grey_text = 0x7f050071;
        public static final int grey_text_background = 0x7f050072;
        public static final int purple_200 = 0x7f050266;
        public static final int purple_500 = 0x7f050267;
        public static final int purple_700 = 0x7f050268;
        public static final int teal_200 = 0x7f050275;
        public static final int teal_700 = 0x7f050276;
        public static final int white = 0x7f050279;
    }

    public static final class dimen {

        private dimen() {}

        public static final int activity_horizontal_margin = 0x7f060051;
        public static final int activity_vertical_margin = 0x7f060052;
    }

    public static final class drawable {

        private drawable() {}

        public static final int ic_baseline_account_balance_24 = 0x7f070096;
        public static final int ic_baseline_settings_24 = 0x7f070097;
        public static final int ic_baseline_supervisor_account_24 = 0x7f070098;
        public static final int ic_dashboard_black_24dp = 0x7f0700a0;
        public static final int ic_home_black_24dp = 0x7f0700a1;
        public static final int ic_launcher_background = 0x7f0700a3;
        public static final int ic_notifications_black_24dp = 0x7f0700ab;
        public static final int icon_welcome_image = 0x7f0700ac;
        public static final int referral_image_android = 0x7f0700f2;
    }

    public static final class id {

        private id() {}

        public static final int action_createAccountFragment_to_verificationFragment = 0x7f08003c;
        public static final int action_nameFragment_to_navigation_home = 0x7f080044;
        public static final int action_verificationFragment_to_nameFragment = 0x7f080046;
        public static final int action_welcomeFragment_to_createAccountFragment = 0x7f080047;
        public static final int balance_card = 0x7f08005f;
        public static final int balance_subtitle = 0x7f080060;
        public static final int balance_title = 0x7f080061;
        public static final int button_cashapp = 0x7f080073;
        public static final int button_chat = 0x7f080074;
        public static final int button_enter = 0x7f080075;
        public static final int button_join = 0x7f080076;
        public static final int button_login = 0x7f080077;
        public static final int button_next = 0x7f080078;
        public static final int button_paypal = 0x7f080079;
        public static final int button_resend = 0x7f08007a;
        public static final int button_settings_text_cell = 0x7f08007b;
        public static final int button_start = 0x7f08007c;
        public static final int button_terms = 0x7f08007d;
        public static final int button_transfer = 0x7f08007e;
        public static final int button_venmo = 0x7f08007f;
        public static final int cashout_home = 0x7f080084;
        public static final int cashout_recycler_view = 0x7f080085;
        public static final int code_card = 0x7f080097;
        public static final int contact_body_text = 0x7f08009c;
        public static final int contact_card = 0x7f08009d;
        public static final int contact_title = 0x7f08009e;
        public static final int container = 0x7f08009f;
        public static final int createAccountFragment = 0x7f0800a8;
        public static final int fragment_dashboard = 0x7f0800e9;
        public static final int fragment_notifications = 0x7f0800ea;
        public static final int fragment_referrals = 0x7f0800eb;
        public static final int home_recycler_view = 0x7f0800fc;
        public static final int image_referrals = 0x7f080106;
        public static final int image_welcome = 0x7f080107;
        public static final int minimum_text = 0x7f080139;
        public static final int mobile_navigation = 0x7f08013a;
        public static final int nameFragment = 0x7f08015a;
        public static final int nav_host_fragment_activity_main = 0x7f08015c;
        public static final int nav_view = 0x7f08015e;
        public static final int navigation_dashboard = 0x7f080165;
        public static final int navigation_home = 0x7f080167;
        public static final int navigation_notifications = 0x7f080168;
        public static final int navigation_referrals = 0x7f080169;
        public static final int referral_cell_button = 0x7f080190;
        public static final int referral_code_edit_text = 0x7f080191;
        public static final int referrals_recycler_view = 0x7f080192;
        public static final int settings_recycler_view = 0x7f0801b2;
        public static final int subtitle_text = 0x7f0801da;
        public static final int textview_input = 0x7f0801fa;
        public static final int textview_subtitle = 0x7f0801fb;
        public static final int textview_title = 0x7f0801fc;
        public static final int title_balance = 0x7f080200;
        public static final int title_cell_text = 0x7f080201;
        public static final int title_price = 0x7f080202;
        public static final int title_surveys = 0x7f080203;
        public static final int transfer_card = 0x7f08020b;
        public static final int transfer_subtitle = 0x7f08020c;
        public static final int transfer_text = 0x7f08020d;
        public static final int transfer_textview_amount = 0x7f08020e;
        public static final int transfer_textview_username = 0x7f08020f;
        public static final int transfer_title = 0x7f080210;
        public static final int username_text = 0x7f08021e;
        public static final int verificationFragment = 0x7f08021f;
        public static final int webView = 0x7f080229;
        public static final int webViewFragment = 0x7f08022a;
        public static final int welcomeFragment = 0x7f08022d;
    }

    public static final class layout {

        private layout() {}

        public static final int activity_main = 0x7f0b001c;
        public static final int balance_cell = 0x7f0b001e;
        public static final int button_cell = 0x7f0b0021;
        public static final int contact_cell = 0x7f0b0022;
        public static final int enter_code_cell = 0x7f0b0033;
        public static final int fragment_cashout = 0x7f0b0034;
        public static final int fragment_create_account = 0x7f0b0035;
        public static final int fragment_home = 0x7f0b0036;
        public static final int fragment_name = 0x7f0b0037;
        public static final int fragment_referrals = 0x7f0b0038;
        public static final int fragment_settings = 0x7f0b0039;
        public static final int fragment_verification = 0x7f0b003a;
        public static final int fragment_web_view = 0x7f0b003b;
        public static final int fragment_welcome = 0x7f0b003c;
        public static final int home_cell = 0x7f0b003d;
        public static final int image_cell = 0x7f0b003e;
        public static final int settings_text_cell = 0x7f0b007a;
        public static final int title_cell = 0x7f0b007c;
        public static final int transfer_cell = 0x7f0b007d;
    }

    public static final class menu {

        private menu() {}

        public static final int bottom_nav_menu = 0x7f0d0000;
    }

    public static final class mipmap {

        private mipmap() {}

        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_foreground = 0x7f0e0001;
        public static final int ic_launcher_round = 0x7f0e0002;
    }

    public static final class navigation {

        private navigation() {}

        public static final int mobile_navigation = 0x7f0f0000;
    }

    public static final class string {

        private string() {}

        public static final int app_name = 0x7f12001d;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f120031;
        public static final int default_web_client_id = 0x7f120045;
        public static final int firebase_database_url = 0x7f120053;
        public static final int gcm_defaultSenderId = 0x7f120054;
        public static final int google_api_key = 0x7f120056;
        public static final int google_app_id = 0x7f120057;
        public static final int google_crash_reporting_api_key = 0x7f120058;
        public static final int google_storage_bucket = 0x7f120059;
        public static final int hello_blank_fragment = 0x7f12005a;
        public static final int project_id = 0x7f1200bd;
        public static final int title_dashboard = 0x7f1200c1;
        public static final int title_home = 0x7f1200c2;
        public static final int title_notifications = 0x7f1200c3;
    }

    public static final class style {

        private style() {}

        public static final int Theme_Kaching = 0x7f130202;
    }

    public static final class xml {

        private xml() {}

        public static final int backup_rules = 0x7f150000;
        public static final int data_extraction_rules = 0x7f150001;
    }
}
