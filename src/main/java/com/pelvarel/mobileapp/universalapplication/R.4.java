package com.pelvarel.mobileapp.universalapplication;

public final class R {
    public static final class layout {
        private layout() {}
        public static int recycler_view_item_purchase_option_store = 2131558980;

        public static int recycler_view_item_search_home = 2131558981;

        public static int recycler_view_item_shipping_notice = 2131558982;

        public static int recycler_view_item_shoe_home_upcoming_release = 2131558983;

        public static int recycler_view_item_shoe_release_default = 2131558984;

        public static int recycler_view_item_shoe_release_reservation_status = 2131558985;

        public static int recycler_view_item_shop_browse = 2131558986;

        public static int recycler_view_item_shop_browsing = 2131558987;

        public static int recycler_view_item_shop_coachmark = 2131558988;

        public static int recycler_view_item_shop_deeplink = 2131558989;

        public static int recycler_view_item_shop_grid_view = 2131558990;

        public static int recycler_view_item_shop_landing_shoe_release_default = 2131558991;

        public static int recycler_view_item_shop_mystore = 2131558992;

        public static int recycler_view_item_shop_releases = 2131558993;

        public static int recycler_view_item_shop_reserve = 2131558994;

        public static int recycler_view_item_shop_search = 2131558995;

        public static int recycler_view_item_shop_vip = 2131558996;

        public static int recycler_view_item_store_list = 2131558997;

        public static int recycler_view_item_store_map = 2131558998;

        public static int recycler_view_my_order_details = 2131558999;

        public static int recycler_view_my_order_details_track_group = 2131559000;

        public static int recycler_view_my_order_grouping_item = 2131559001;

        public static int recycler_view_review_shipping_item = 2131559002;

        public static int recycler_view_shipping_method = 2131559003;

        public static int recyclerview_item_product_entry = 2131559004;

        public static int recyclerview_view_item_earn_points = 2131559005;

        public static int rokt_widget = 2131559022;

        public static int search_suggestion_item = 2131559023;

        public static int section_head_start_rc = 2131559024;

        public static int section_header = 2131559025;

        public static int section_header_browse = 2131559026;

        public static int section_header_release_calendar = 2131559027;

        public static int section_reservation_info = 2131559028;

        public static int section_shoe_release_store_detail = 2131559029;

        public static int shop_product_item = 2131559033;

        public static int sign_up_vip_selector_layout = 2131559034;

        public static int sort_menu_item = 2131559036;

        public static int spinner_cart_drop_down_text_view_item = 2131559037;

        public static int spinner_cart_selected_text_view_item = 2131559038;

        public static int spinner_shipping_form_item = 2131559040;

        public static int tab_accent_selected = 2131559042;

        public static int toolbar = 2131559043;

        public static int toolbar_scrolling = 2131559044;

        public static int transparent_with_spinner = 2131559045;

        public static int view_divider_56dp_margin_start = 2131559074;

        public static int view_empty_address_book = 2131559075;

        public static int view_empty_address_book_revamp = 2131559076;

        public static int view_empty_cart = 2131559077;

        public static int view_empty_order_history = 2131559078;

        public static int view_empty_payment = 2131559079;

        public static int view_my_order_status = 2131559083;

        public static int welcome_slide_1 = 2131559088;

        public static int welcome_slide_2 = 2131559089;
    }
    public static final class menu {
        private menu() {}
        public static int activity_main = 2131689472;

        public static int bottom_navigation = 2131689473;

        public static int fragment_store_detail_menu = 2131689474;

        public static int menu_item_message_detail = 2131689475;

        public static int menu_message_inbox = 2131689476;

        public static int menu_pdp = 2131689477;

        public static int menu_release_calendar = 2131689478;

        public static int menu_search_and_cart = 2131689479;

        public static int menu_shop_landing = 2131689480;

        public static int menu_vip_summary = 2131689481;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131755008;

        public static int ic_launcher_foreground = 2131755009;

        public static int ic_launcher_round = 2131755010;
    }
    public static final class raw {
        private raw() {}
        public static int terms = 2131886084;

        public static int third_party_license_metadata = 2131886085;

        public static int third_party_licenses = 2131886086;
    }
    public static final class string {
        public static int ability_to_earn_and_redeem_xpoints = 2131951647;

        public static int about_flx_new_way_get_reward = 2131951648;

        public static int about_flx_redeemable_xpoints = 2131951649;

        public static int about_flx_title = 2131951650;

        public static int activation_activate = 2131951651;

        public static int activation_activating = 2131951652;

        public static int activation_dismiss = 2131951653;

        public static int activation_failed_activation = 2131951654;

        public static int activation_failed_contact_customer_service = 2131951655;

        public static int activation_failed_expired = 2131951656;

        public static int activation_failed_expired_title = 2131951657;

        public static int activation_failed_invalid = 2131951658;

        public static int activation_failed_invalid_title = 2131951659;

        public static int activation_failed_unknown = 2131951660;

        public static int activation_failed_unknown_title = 2131951661;

        public static int activation_invalid_url = 2131951662;

        public static int activation_resend_link = 2131951663;

        public static int activation_resending_link = 2131951664;

        public static int activation_success = 2131951665;

        public static int ada_filter_removed = 2131951666;

        public static int address_book_add_address = 2131951667;

        public static int address_book_add_address_button = 2131951668;

        public static int address_book_add_address_button_empty = 2131951669;

        public static int address_book_add_address_suggestion = 2131951672;

        public static int address_book_add_new_address_suggestion = 2131951673;

        public static int address_book_address_default_alert_title = 2131951674;

        public static int address_book_address_default_billing_alert_message = 2131951675;

        public static int address_book_address_default_shipping_alert_message = 2131951676;

        public static int address_book_address_suggestions = 2131951677;

        public static int address_book_default_address = 2131951678;

        public static int address_book_default_address_a11y = 2131951679;

        public static int address_book_default_billing = 2131951680;

        public static int address_book_default_billing_address_a11y = 2131951681;

        public static int address_book_default_shipping = 2131951683;

        public static int address_book_default_shipping_address_a11y = 2131951684;

        public static int address_book_delete_to_add_new = 2131951686;

        public static int address_book_deleting_address = 2131951687;

        public static int address_book_dialog_default_option = 2131951688;

        public static int address_book_dialog_option_billing = 2131951689;

        public static int address_book_dialog_option_shipping = 2131951690;

        public static int address_book_edit_address = 2131951691;

        public static int address_book_edited = 2131951692;

        public static int address_book_fab_a11y = 2131951693;

        public static int address_book_fragment_set_default = 2131951694;

        public static int address_book_manual_address = 2131951695;

        public static int address_book_maximum_reached = 2131951696;

        public static int address_book_no_addresses = 2131951697;

        public static int address_book_saved = 2131951698;

        public static int address_book_saving_address = 2131951699;

        public static int address_book_saving_address_reservation_flow = 2131951700;

        public static int address_book_select_address = 2131951701;

        public static int address_book_set_as_default_billing = 2131951702;

        public static int address_book_set_as_default_shipping = 2131951703;

        public static int address_book_title = 2131951704;

        public static int address_book_title_revamp = 2131951705;

        public static int address_book_updating_address = 2131951706;

        public static int address_bottom_sheet_add_new_billing_address = 2131951707;

        public static int address_bottom_sheet_add_new_shipping_address = 2131951708;

        public static int address_bottom_sheet_address_selected = 2131951709;

        public static int address_bottom_sheet_default_address = 2131951710;

        public static int address_bottom_sheet_select_address = 2131951711;

        public static int address_bottom_sheet_select_billing_address = 2131951712;

        public static int address_bottom_sheet_select_shipping_address = 2131951713;

        public static int address_verification_apartment_error = 2131951714;

        public static int address_verification_entered_title = 2131951715;

        public static int address_verification_instructions = 2131951716;

        public static int address_verification_instructions_a11y = 2131951717;

        public static int address_verification_invalid_address = 2131951718;

        public static int address_verification_recommended_title = 2131951719;

        public static int address_verification_recommended_title_a11y = 2131951720;

        public static int address_verification_save_and_continue = 2131951721;

        public static int address_verification_title = 2131951722;

        public static int address_verification_unrecognized = 2131951723;

        public static int adobe_banner_attr = 2131951724;

        public static int adobe_banner_attr_fleu = 2131951725;

        public static int app_discontinued_action = 2131951763;

        public static int app_discontinued_message = 2131951764;

        public static int app_discontinued_title = 2131951765;

        public static int app_name = 2131951766;

        public static int app_settings_app_version = 2131951767;

        public static int app_settings_country_selection = 2131951768;

        public static int app_settings_light = 2131951769;

        public static int app_settings_push_notification_disabled_warning_action = 2131951770;

        public static int app_settings_push_notification_disabled_warning_message = 2131951771;

        public static int app_settings_push_notification_disabled_warning_status = 2131951772;

        public static int app_settings_push_notifications = 2131951773;

        public static int app_settings_revamp_app_version = 2131951774;

        public static int app_settings_revamp_country = 2131951775;

        public static int app_settings_revamp_location_service = 2131951776;

        public static int app_settings_revamp_push_notifications = 2131951777;

        public static int app_settings_secret_screen = 2131951778;

        public static int app_settings_sound = 2131951779;

        public static int app_settings_title = 2131951780;

        public static int app_settings_vibrate = 2131951781;

        public static int auto_fill_country = 2131951785;

        public static int auto_fill_creditCardExpirationDate = 2131951786;

        public static int auto_fill_creditCardNumber = 2131951787;

        public static int auto_fill_creditCardSecurityCode = 2131951788;

        public static int auto_fill_emailAddress = 2131951789;

        public static int auto_fill_first_name = 2131951790;

        public static int auto_fill_last_name = 2131951791;

        public static int auto_fill_password = 2131951792;

        public static int auto_fill_phone = 2131951793;

        public static int auto_fill_postalCode = 2131951794;

        public static int bank = 2131951795;

        public static int braintree_paypal_cart = 2131951806;

        public static int braintree_paypal_cart_core = 2131951807;

        public static int braintree_paypal_ccore_checkout = 2131951808;

        public static int braintree_paypal_checkout = 2131951809;

        public static int button_nav_back = 2131951810;

        public static int cancellation_reason_no_size = 2131951819;

        public static int cancellation_reason_no_store = 2131951820;

        public static int cancellation_reason_no_store_and_size = 2131951821;

        public static int cart_add_product_a11y = 2131951822;

        public static int cart_available_for_pickup_in = 2131951826;

        public static int cart_button_pickup_in_store = 2131951827;

        public static int cart_button_ship_to_home = 2131951828;

        public static int cart_checkout_total = 2131951829;

        public static int cart_confirm_delete = 2131951831;

        public static int cart_empty_title = 2131951834;

        public static int cart_expected_to_ship_in = 2131951835;

        public static int cart_google_pay_checkout_a11y = 2131951837;

        public static int cart_icon_a11y = 2131951839;

        public static int cart_icon_items_a11y = 2131951840;

        public static int cart_my_cart_items_title = 2131951846;

        public static int cart_my_cart_title = 2131951847;

        public static int cart_payment_exclusion_clearpay_fulfillment = 2131951848;

        public static int cart_payment_exclusion_clearpay_max = 2131951849;

        public static int cart_payment_exclusion_clearpay_min = 2131951850;

        public static int cart_payment_exclusion_klarna_fulfillment = 2131951851;

        public static int cart_payment_exclusion_klarna_max = 2131951852;

        public static int cart_payment_exclusion_klarna_min = 2131951853;

        public static int cart_payment_exclusion_paypal = 2131951854;

        public static int cart_payment_exclusion_title = 2131951855;

        public static int cart_payment_method_exclusion_details = 2131951856;

        public static int cart_payment_method_exclusion_heres_why = 2131951857;

        public static int cart_payment_method_list_title = 2131951858;

        public static int cart_paypal_checkout_a11y = 2131951859;

        public static int cart_product_icon_a11y = 2131951861;

        public static int cart_qty_a11y = 2131951862;

        public static int cart_qty_selection = 2131951863;

        public static int cart_restriction_boris = 2131951864;

        public static int cart_restriction_boss_po_box = 2131951865;

        public static int cart_restriction_google_pay = 2131951866;

        public static int cart_size_selection = 2131951867;

        public static int cart_terms_and_conditions = 2131951869;

        public static int cart_web_title = 2131951871;

        public static int catalog_request_customer_preferences_title = 2131951872;

        public static int catalog_request_delivery_information_title = 2131951873;

        public static int catalog_request_email_optional = 2131951874;

        public static int catalog_request_form_instructions_title = 2131951875;

        public static int catalog_request_send_catalog = 2131951876;

        public static int catalog_request_shoe_size = 2131951877;

        public static int catalog_request_size_1 = 2131951878;

        public static int catalog_request_size_10 = 2131951879;

        public static int catalog_request_size_10_half = 2131951880;

        public static int catalog_request_size_11 = 2131951881;

        public static int catalog_request_size_11_half = 2131951882;

        public static int catalog_request_size_12 = 2131951883;

        public static int catalog_request_size_12_half = 2131951884;

        public static int catalog_request_size_13 = 2131951885;

        public static int catalog_request_size_13_half = 2131951886;

        public static int catalog_request_size_14 = 2131951887;

        public static int catalog_request_size_14_half = 2131951888;

        public static int catalog_request_size_15 = 2131951889;

        public static int catalog_request_size_15_half = 2131951890;

        public static int catalog_request_size_16 = 2131951891;

        public static int catalog_request_size_16_half = 2131951892;

        public static int catalog_request_size_17 = 2131951893;

        public static int catalog_request_size_17_half = 2131951894;

        public static int catalog_request_size_18 = 2131951895;

        public static int catalog_request_size_18_half = 2131951896;

        public static int catalog_request_size_19 = 2131951897;

        public static int catalog_request_size_19_half = 2131951898;

        public static int catalog_request_size_1_half = 2131951899;

        public static int catalog_request_size_2 = 2131951900;

        public static int catalog_request_size_20 = 2131951901;

        public static int catalog_request_size_20_half = 2131951902;

        public static int catalog_request_size_21 = 2131951903;

        public static int catalog_request_size_21_half = 2131951904;

        public static int catalog_request_size_22 = 2131951905;

        public static int catalog_request_size_22_half = 2131951906;

        public static int catalog_request_size_23 = 2131951907;

        public static int catalog_request_size_23_half = 2131951908;

        public static int catalog_request_size_24 = 2131951909;

        public static int catalog_request_size_24_half = 2131951910;

        public static int catalog_request_size_25 = 2131951911;

        public static int catalog_request_size_25_half = 2131951912;

        public static int catalog_request_size_26 = 2131951913;

        public static int catalog_request_size_26_half = 2131951914;

        public static int catalog_request_size_27 = 2131951915;

        public static int catalog_request_size_27_half = 2131951916;

        public static int catalog_request_size_28 = 2131951917;

        public static int catalog_request_size_28_half = 2131951918;

        public static int catalog_request_size_29 = 2131951919;

        public static int catalog_request_size_29_half = 2131951920;

        public static int catalog_request_size_2_half = 2131951921;

        public static int catalog_request_size_3 = 2131951922;

        public static int catalog_request_size_30 = 2131951923;

        public static int catalog_request_size_30_half = 2131951924;

        public static int catalog_request_size_31 = 2131951925;

        public static int catalog_request_size_31_half = 2131951926;

        public static int catalog_request_size_32 = 2131951927;

        public static int catalog_request_size_32_half = 2131951928;

        public static int catalog_request_size_33 = 2131951929;

        public static int catalog_request_size_33_half = 2131951930;

        public static int catalog_request_size_34 = 2131951931;

        public static int catalog_request_size_34_half = 2131951932;

        public static int catalog_request_size_35 = 2131951933;

        public static int catalog_request_size_35_half = 2131951934;

        public static int catalog_request_size_36 = 2131951935;

        public static int catalog_request_size_36_half = 2131951936;

        public static int catalog_request_size_37 = 2131951937;

        public static int catalog_request_size_37_half = 2131951938;

        public static int catalog_request_size_38 = 2131951939;

        public static int catalog_request_size_38_half = 2131951940;

        public static int catalog_request_size_39 = 2131951941;

        public static int catalog_request_size_39_half = 2131951942;

        public static int catalog_request_size_3_half = 2131951943;

        public static int catalog_request_size_4 = 2131951944;

        public static int catalog_request_size_40 = 2131951945;

        public static int catalog_request_size_40_half = 2131951946;

        public static int catalog_request_size_41 = 2131951947;

        public static int catalog_request_size_41_half = 2131951948;

        public static int catalog_request_size_42 = 2131951949;

        public static int catalog_request_size_42_half = 2131951950;

        public static int catalog_request_size_43 = 2131951951;

        public static int catalog_request_size_43_half = 2131951952;

        public static int catalog_request_size_44 = 2131951953;

        public static int catalog_request_size_44_half = 2131951954;

        public static int catalog_request_size_45 = 2131951955;

        public static int catalog_request_size_45_half = 2131951956;

        public static int catalog_request_size_46 = 2131951957;

        public static int catalog_request_size_46_half = 2131951958;

        public static int catalog_request_size_47 = 2131951959;

        public static int catalog_request_size_47_half = 2131951960;

        public static int catalog_request_size_48 = 2131951961;

        public static int catalog_request_size_48_half = 2131951962;

        public static int catalog_request_size_49 = 2131951963;

        public static int catalog_request_size_49_half = 2131951964;

        public static int catalog_request_size_4_half = 2131951965;

        public static int catalog_request_size_5 = 2131951966;

        public static int catalog_request_size_50 = 2131951967;

        public static int catalog_request_size_5_half = 2131951968;

        public static int catalog_request_size_6 = 2131951969;

        public static int catalog_request_size_6_half = 2131951970;

        public static int catalog_request_size_7 = 2131951971;

        public static int catalog_request_size_7_half = 2131951972;

        public static int catalog_request_size_8 = 2131951973;

        public static int catalog_request_size_8_half = 2131951974;

        public static int catalog_request_size_9 = 2131951975;

        public static int catalog_request_size_9_half = 2131951976;

        public static int catalog_request_sport1 = 2131951977;

        public static int catalog_request_sport10 = 2131951978;

        public static int catalog_request_sport11 = 2131951979;

        public static int catalog_request_sport12 = 2131951980;

        public static int catalog_request_sport13 = 2131951981;

        public static int catalog_request_sport14 = 2131951982;

        public static int catalog_request_sport15 = 2131951983;

        public static int catalog_request_sport16 = 2131951984;

        public static int catalog_request_sport17 = 2131951985;

        public static int catalog_request_sport18 = 2131951986;

        public static int catalog_request_sport19 = 2131951987;

        public static int catalog_request_sport2 = 2131951988;

        public static int catalog_request_sport20 = 2131951989;

        public static int catalog_request_sport21 = 2131951990;

        public static int catalog_request_sport22 = 2131951991;

        public static int catalog_request_sport23 = 2131951992;

        public static int catalog_request_sport24 = 2131951993;

        public static int catalog_request_sport25 = 2131951994;

        public static int catalog_request_sport26 = 2131951995;

        public static int catalog_request_sport27 = 2131951996;

        public static int catalog_request_sport28 = 2131951997;

        public static int catalog_request_sport3 = 2131951998;

        public static int catalog_request_sport4 = 2131951999;

        public static int catalog_request_sport5 = 2131952000;

        public static int catalog_request_sport6 = 2131952001;

        public static int catalog_request_sport7 = 2131952002;

        public static int catalog_request_sport8 = 2131952003;

        public static int catalog_request_sport9 = 2131952004;

        public static int catalog_request_sports_1_title = 2131952005;

        public static int catalog_request_sports_2_title = 2131952006;

        public static int catalog_request_sports_title = 2131952007;

        public static int catalog_request_success_message = 2131952008;

        public static int ccore_cart_arrives_by = 2131952009;

        public static int ccore_cart_checkout = 2131952010;

        public static int ccore_cart_customer_care = 2131952011;

        public static int ccore_cart_delivery = 2131952012;

        public static int ccore_cart_delivery_speed = 2131952013;

        public static int ccore_cart_electronic_arrival = 2131952014;

        public static int ccore_cart_empty_cart_description = 2131952015;

        public static int ccore_cart_error = 2131952016;

        public static int ccore_cart_estimated_total = 2131952017;

        public static int ccore_cart_flx_banner_logo_image_a11y = 2131952018;

        public static int ccore_cart_help_center = 2131952019;

        public static int ccore_cart_help_center_message = 2131952020;

        public static int ccore_cart_item_removed = 2131952021;

        public static int ccore_cart_my_cart_items_title = 2131952022;

        public static int ccore_cart_my_cart_title = 2131952023;

        public static int ccore_cart_ordersummary_flx_image_a11y = 2131952024;

        public static int ccore_cart_ordersummary_flx_points_awareness = 2131952025;

        public static int ccore_cart_pay_with = 2131952026;

        public static int ccore_cart_pickup_in = 2131952027;

        public static int ccore_cart_pickup_on = 2131952028;

        public static int ccore_cart_privacy_terms = 2131952029;

        public static int ccore_cart_qty = 2131952030;

        public static int ccore_cart_remove = 2131952031;

        public static int ccore_cart_shop = 2131952032;

        public static int ccore_cart_shop_now = 2131952033;

        public static int ccore_cart_try_again = 2131952034;

        public static int ccore_checkout_flow_add_billing_address = 2131952035;

        public static int ccore_checkout_flow_add_contact_info = 2131952036;

        public static int ccore_checkout_flow_add_payment = 2131952037;

        public static int ccore_checkout_flow_add_pickup_person = 2131952038;

        public static int ccore_checkout_flow_add_shipping_address = 2131952039;

        public static int ccore_checkout_flow_arrival_time_frame = 2131952040;

        public static int ccore_checkout_flow_billing_address = 2131952041;

        public static int ccore_checkout_flow_contact_info_title = 2131952042;

        public static int ccore_checkout_flow_delivery_speed = 2131952043;

        public static int ccore_checkout_flow_delivery_title = 2131952044;

        public static int ccore_checkout_flow_earn_points_description = 2131952045;

        public static int ccore_checkout_flow_earn_points_title = 2131952046;

        public static int ccore_checkout_flow_edit_billing_address = 2131952047;

        public static int ccore_checkout_flow_edit_contact_info = 2131952048;

        public static int ccore_checkout_flow_edit_payment = 2131952049;

        public static int ccore_checkout_flow_edit_pickup_person = 2131952050;

        public static int ccore_checkout_flow_edit_shipping_address = 2131952051;

        public static int ccore_checkout_flow_email_gift_card_title = 2131952052;

        public static int ccore_checkout_flow_email_recipient_label = 2131952053;

        public static int ccore_checkout_flow_email_time_frame = 2131952054;

        public static int ccore_checkout_flow_error_dialog_billing_address_missing_description = 2131952055;
    }
}
