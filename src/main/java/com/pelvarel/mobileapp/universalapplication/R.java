package com.pelvarel.mobileapp.universalapplication;

public final class R {
    private R() {
    }

    // aapt 1 keeps type 0x01 for attrs, so the anims' ids moved from 0x7f01 to 0x7f02.

    public static final class anim {
        public static int appbar_always_elevated = 0x7f02000c;
        public static int fade_in = 0x7f02001d;
        public static int fade_out = 0x7f02001e;
        public static int fragment_enter = 0x7f02001f;
        public static int fragment_exit = 0x7f020020;
        public static int fragment_pop_enter = 0x7f020022;
        public static int fragment_pop_exit = 0x7f020023;
        public static int slide_in_from_bottom = 0x7f020036;
        public static int slide_out_to_bottom = 0x7f020037;
        private anim() {
        }
    }

    public static final class array {
        public static int address_book_default_options = 0x7f030000;
        public static int apo_fpo_list_city = 0x7f030001;
        public static int apo_fpo_list_state = 0x7f030002;
        public static int array_dashboard_menu = 0x7f030003;
        public static int array_dashboard_menu_flx_revamp = 0x7f030004;
        public static int array_gender = 0x7f030005;
        public static int array_my_account_menu = 0x7f030006;
        public static int array_shoe_size = 0x7f030007;
        public static int array_sports2_name = 0x7f030008;
        public static int array_sports_name = 0x7f030009;
        public static int europe_all_country_names = 0x7f03000b;
        public static int europe_country_names = 0x7f03000e;
        public static int reservation_size_system = 0x7f030010;
        public static int secret_environment_urls = 0x7f030011;
        public static int secret_environments = 0x7f030012;
        public static int secret_fleu_dct_environment_urls = 0x7f030013;
        public static int secret_fleu_dct_environments = 0x7f030014;
        private array() {
        }
    }

    public static final class bool {
        public static int windowLightStatusBar = 0x7f05000a;
        private bool() {
        }
    }

    public static final class color {
        public static int add_address_bg_color_ = 0x7f06001b;
        public static int add_address_button_text_color = 0x7f06001c;
        public static int background_dark = 0x7f060025;
        public static int background_light = 0x7f060028;
        public static int background_white = 0x7f06002b;
        public static int bopis_gray = 0x7f060031;
        public static int bopis_green = 0x7f060032;
        public static int border_color_personal_info = 0x7f060033;
        public static int borderless_button_accent = 0x7f060034;
        public static int bottom_nav_icon_selected = 0x7f060035;
        public static int bottom_nav_icon_unselected = 0x7f060036;
        public static int button_accent_selected = 0x7f060041;
        public static int button_add_to_cart_floating_background_color = 0x7f060042;
        public static int button_aux_background = 0x7f060043;
        public static int button_aux_border = 0x7f060044;
        public static int button_black_background = 0x7f060045;
        public static int button_black_border = 0x7f060046;
        public static int button_border = 0x7f060047;
        public static int button_borderless_text = 0x7f060048;
        public static int button_dark_background = 0x7f060049;
        public static int button_dark_border = 0x7f06004a;
        public static int button_disabled_background = 0x7f06004b;
        public static int button_disabled_border = 0x7f06004c;
        public static int button_floating_background_color = 0x7f06004d;
        public static int button_icon_fill = 0x7f06004e;
        public static int button_ripple = 0x7f060051;
        public static int button_rounded_disabled_background = 0x7f060052;
        public static int button_rounded_disabled_border = 0x7f060053;
        public static int button_selected = 0x7f060054;
        public static int button_squared_border = 0x7f060055;
        public static int button_squared_selected = 0x7f060056;
        public static int button_unselected = 0x7f060057;
        public static int card_background_light = 0x7f06005a;
        public static int card_dark_border = 0x7f06005b;
        public static int card_light_border = 0x7f06005c;
        public static int carousel_dot_active = 0x7f060061;
        public static int carousel_dot_inactive = 0x7f060062;
        public static int charcoal = 0x7f06006d;
        public static int checkout_tab_disabled_color = 0x7f06006e;
        public static int checkout_tab_inactive_color = 0x7f06006f;
        public static int checkout_tab_layout_color = 0x7f060070;
        public static int checkout_tab_selected_color = 0x7f060071;
        public static int color_accent = 0x7f060072;
        public static int color_accent_secondary = 0x7f060073;
        public static int color_accent_tertiary = 0x7f060074;
        public static int color_checkmark_active_fill = 0x7f060075;
        public static int color_checkmark_default_fill = 0x7f060076;
        public static int color_checkmark_stroke_primary = 0x7f060077;
        public static int color_flx_points_purple = 0x7f060078;
        public static int color_flx_purple = 0x7f060079;
        public static int color_onboarding_boost_ability = 0x7f06007a;
        public static int color_primary_active_dark = 0x7f06007b;
        public static int color_primary_active_light = 0x7f06007c;
        public static int color_secondary_inactive_dark = 0x7f06007d;
        public static int color_secondary_inactive_light = 0x7f06007e;
        public static int color_state_button = 0x7f06007f;
        public static int color_state_button_aux = 0x7f060080;
        public static int color_state_button_aux_blue = 0x7f060081;
        public static int color_state_button_aux_white = 0x7f060082;
        public static int color_status_bar = 0x7f060083;
        public static int color_tertiary_disabled_dark = 0x7f060084;
        public static int color_tertiary_disabled_light = 0x7f060085;
        public static int color_transparent = 0x7f060086;
        public static int dark_black = 0x7f060093;
        public static int delete_address_btn_color = 0x7f060095;
        public static int error_red = 0x7f0600c6;
        public static int filter_button_text_color = 0x7f0600c7;
        public static int filter_delete = 0x7f0600c8;
        public static int filter_pills_background = 0x7f0600c9;
        public static int filter_results_background = 0x7f0600ca;
        public static int filter_results_text = 0x7f0600cb;
        public static int flx_accent = 0x7f0600cc;
        public static int flx_blue = 0x7f0600cd;
        public static int flx_blue_light = 0x7f0600ce;
        public static int flx_cash_selected_dollar = 0x7f0600cf;
        public static int flx_green = 0x7f0600d0;
        public static int flx_light_blue = 0x7f0600d1;
        public static int flx_tab_active = 0x7f0600d2;
        public static int form_view_password_toggle_tint_color = 0x7f0600d5;
        public static int form_view_validation_color_accent = 0x7f0600d6;
        public static int grey_11 = 0x7f0600d8;
        public static int grey_20 = 0x7f0600d9;
        public static int ic_launcher_background = 0x7f0600dc;
        public static int icon_accent = 0x7f0600dd;
        public static int icon_cart_count = 0x7f0600de;
        public static int icon_cart_count_pdp = 0x7f0600df;
        public static int icon_color_sort_selected = 0x7f0600e0;
        public static int icon_dropdown_fill_primary = 0x7f0600e1;
        public static int icon_fill_primary_dark = 0x7f0600e2;
        public static int icon_fill_primary_light = 0x7f0600e3;
        public static int icon_primary = 0x7f0600e4;
        public static int icon_primary_aux = 0x7f0600e5;
        public static int icon_secondary = 0x7f0600e6;
        public static int lipstick = 0x7f0600ee;
        public static int lipstick_cart = 0x7f0600ef;
        public static int main_black = 0x7f0602a3;
        public static int main_blue = 0x7f0602a4;
        public static int main_lipstick = 0x7f0602a5;
        public static int main_white = 0x7f0602a6;
        public static int map_detail_collapse_toolbar = 0x7f0602a7;
        public static int nav_bottom_background_color = 0x7f060383;
        public static int notification_icon = 0x7f060385;
        public static int onboarding_background = 0x7f060388;
        public static int onboarding_blackorblue_button_color = 0x7f060389;
        public static int onboarding_button_aux_background = 0x7f06038a;
        public static int onboarding_button_aux_border = 0x7f06038b;
        public static int onboarding_button_aux_text = 0x7f06038c;
        public static int onboarding_button_background = 0x7f06038d;
        public static int onboarding_button_border = 0x7f06038e;
        public static int onboarding_button_borderless_text = 0x7f06038f;
        public static int onboarding_button_text = 0x7f060390;
        public static int onboarding_carousel_dot_active = 0x7f060391;
        public static int onboarding_carousel_dot_inactive = 0x7f060392;
        public static int onboarding_icon_fill = 0x7f060393;
        public static int onboarding_text = 0x7f060394;
        public static int onboarding_title_divider = 0x7f060395;
        public static int onboarding_white_button_border = 0x7f060396;
        public static int onboarding_white_button_text = 0x7f060397;
        public static int overlay_light = 0x7f060398;
        public static int pdp_floating_button_icon_color = 0x7f06039f;
        public static int pill_shape_background_color_pdp_new = 0x7f0603a0;
        public static int pill_shape_background_color_pdp_out_of_stock = 0x7f0603a1;
        public static int pill_shape_background_color_pdp_sale = 0x7f0603a2;
        public static int pill_text_color_pdp_new = 0x7f0603a3;
        public static int pill_text_color_pdp_out_of_stock = 0x7f0603a4;
        public static int pill_text_color_pdp_sale = 0x7f0603a5;
        public static int red_2 = 0x7f0603b2;
        public static int release_date_bolt = 0x7f0603b3;
        public static int scrim_color_content = 0x7f0603c1;
        public static int scrim_color_primary = 0x7f0603c2;
        public static int scrim_color_status_bar = 0x7f0603c3;
        public static int size_color_state_button = 0x7f0603ca;
        public static int store_button_floating_background_color = 0x7f0603cc;
        public static int store_color_share = 0x7f0603cd;
        public static int store_color_status_bar_scrim = 0x7f0603ce;
        public static int store_color_text_marker = 0x7f0603cf;
        public static int store_locator_button_icon_fill = 0x7f0603d0;
        public static int store_locator_search_cursor_color = 0x7f0603d1;
        public static int success_green = 0x7f0603d3;
        public static int swipe_refresh_color = 0x7f0603d4;
        public static int tab_accent_selected_color = 0x7f0603dd;
        public static int tab_icon_fill_color = 0x7f0603de;
        public static int tab_primary_active_unselected_color = 0x7f0603df;
        public static int tab_selected_text_color = 0x7f0603e0;
        public static int tab_white_background_color = 0x7f0603e1;
        public static int text_color_accent = 0x7f0603e4;
        public static int text_color_button_aux = 0x7f0603e5;
        public static int text_color_button_disabled = 0x7f0603e6;
        public static int text_color_button_light = 0x7f0603e7;
        public static int text_color_flx_accent = 0x7f0603e8;
        public static int text_color_helpful_links_blue = 0x7f0603e9;
        public static int text_color_links = 0x7f0603ea;
        public static int text_color_map_search_text = 0x7f0603eb;
        public static int text_color_my_account_menu = 0x7f0603ec;
        public static int text_color_primary = 0x7f0603ed;
        public static int text_color_primary_aux = 0x7f0603ee;
        public static int text_color_promo_banner = 0x7f0603ef;
        public static int text_color_secondary = 0x7f0603f0;
        public static int text_color_switch = 0x7f0603f1;
        public static int text_color_unselected_size = 0x7f0603f2;
        public static int toolbar_background_color = 0x7f0603f3;
        public static int toolbar_text_title_color = 0x7f0603f4;
        public static int transparent = 0x7f0603f7;
        public static int true_black = 0x7f0603f8;
        public static int view_background_promo_banner = 0x7f0603fb;
        public static int view_divider = 0x7f0603fc;
        public static int view_shimmer_item_background = 0x7f0603fd;
        public static int vip_banner_text_color = 0x7f0603fe;
        public static int vip_become_banner_text_color = 0x7f0603ff;
        public static int vip_card_color = 0x7f060400;
        public static int vip_card_platinum_color = 0x7f060401;
        public static int vip_meter_background_color = 0x7f060402;
        public static int vip_meter_line_color = 0x7f060403;
        public static int vip_page_indicator_selected = 0x7f060404;
        public static int vip_page_indicator_unselected = 0x7f060405;
        public static int vip_platinum_banner_text_color = 0x7f060406;
        public static int lightest_gray = 0x7f064800;
        public static int white = 0x7f064801;
        private color() {
        }
        public static int black = 0x7f066400;
    }

    public static final class dimen {
        public static int activity_elevation = 0x7f070064;
        public static int activity_padding = 0x7f070065;
        public static int address_book_item_guideline_margin = 0x7f070066;
        public static int address_book_item_guideline_percent = 0x7f070067;
        public static int address_book_recycler_view_padding_bottom = 0x7f070068;
        public static int btn_margin = 0x7f07007a;
        public static int button_reset_padding = 0x7f07007b;
        public static int button_sign_in_padding = 0x7f07007c;
        public static int button_update_padding = 0x7f07007d;
        public static int camera_target_lat = 0x7f07007e;
        public static int camera_target_lng = 0x7f07007f;
        public static int camera_zoom_level = 0x7f070080;
        public static int card_height_45dp = 0x7f070081;
        public static int card_width_60dp = 0x7f070082;
        public static int cart_count_text_bottom = 0x7f070086;
        public static int cart_count_text_start = 0x7f070087;
        public static int cart_exclusions_icon_width = 0x7f070088;
        public static int cart_icon_view_height = 0x7f070089;
        public static int cart_icon_view_width = 0x7f07008a;
        public static int cart_image_height = 0x7f07008b;
        public static int cart_image_width = 0x7f07008c;
        public static int cart_spinner_height = 0x7f07008d;
        public static int cart_spinner_padding_bottom = 0x7f07008e;
        public static int cart_spinner_width = 0x7f07008f;
        public static int ccore_cart_image_height = 0x7f070090;
        public static int ccore_cart_image_width = 0x7f070091;
        public static int ciam_confirm_email_body1_width = 0x7f070092;
        public static int ciam_confirm_email_step_explanation_width = 0x7f070093;
        public static int ciam_confirm_email_step_image = 0x7f070094;
        public static int core_checkout_payment_tile_height = 0x7f07009d;
        public static int core_checkout_payment_tile_width = 0x7f07009e;
        public static int credit_card_height = 0x7f07009f;
        public static int credit_card_width = 0x7f0700a0;
        public static int default_height_width = 0x7f0700a2;
        public static int default_margin_large = 0x7f0700a3;
        public static int default_margin_medium = 0x7f0700a4;
        public static int default_margin_small = 0x7f0700a5;
        public static int default_margin_xlarge = 0x7f0700a6;
        public static int default_margin_xsmall = 0x7f0700a7;
        public static int default_margin_xxlarge = 0x7f0700a8;
        public static int default_margin_xxxlarge = 0x7f0700a9;
        public static int default_min_height_width = 0x7f0700aa;
        public static int default_padding_bottom_recyclerview_sticky_button = 0x7f0700ab;
        public static int delivery_speed_max_width = 0x7f0700ad;
        public static int desc_padding = 0x7f0700ae;
        public static int dimen_0dp = 0x7f0700df;
        public static int divider_height = 0x7f0700e2;
        public static int dots_height = 0x7f0700e4;
        public static int earn_points_activity_image_dimen = 0x7f0700e6;
        public static int email_delivery_icon_view_height = 0x7f0700e9;
        public static int email_delivery_icon_view_width = 0x7f0700ea;
        public static int empty_image_icon_height = 0x7f0700eb;
        public static int fab_elevation = 0x7f0700ec;
        public static int filter_logo_width = 0x7f0700f0;
        public static int filter_pills_corner_radius = 0x7f0700f1;
        public static int filter_pills_width = 0x7f0700f2;
        public static int flex_box_image_height = 0x7f0700f3;
        public static int flex_box_image_width = 0x7f0700f4;
        public static int forward_img_height = 0x7f0700f6;
        public static int forward_img_width = 0x7f0700f7;
        public static int google_pay_margin = 0x7f0700f8;
        public static int height_22dp = 0x7f0700f9;
        public static int launch_reservation_result_button_margin_top_large = 0x7f07010a;
        public static int launch_reservation_result_button_margin_top_medium = 0x7f07010b;
        public static int launch_reservation_select_size_gender_margin_start = 0x7f07010c;
        public static int launch_reservation_select_size_tab_negative_padding = 0x7f07010d;
        public static int layout_margin_bottom = 0x7f07010f;
        public static int link_vip_number_terms_line_spacing = 0x7f070111;
        public static int list_item_height = 0x7f070112;
        public static int loyalty_small_gap = 0x7f070119;
        public static int margin_10_dp = 0x7f07029e;
        public static int margin_12_dp = 0x7f07029f;
        public static int margin_14_dp = 0x7f0702a0;
        public static int margin_16_dp = 0x7f0702a1;
        public static int margin_1_dp = 0x7f0702a2;
        public static int margin_20_dp = 0x7f0702a3;
        public static int margin_24_dp = 0x7f0702a4;
        public static int margin_30_dp = 0x7f0702a5;
        public static int margin_40_dp = 0x7f0702a6;
        public static int margin_menu_list_separator = 0x7f0702a7;
        public static int my_account_line_height_vip_content = 0x7f070394;
        public static int onboarding_view_pager_text_height = 0x7f0703a4;
        public static int padding_16_dp = 0x7f0703a5;
        public static int padding_text = 0x7f0703a6;
        public static int payment_layout_margin_top = 0x7f0703ad;
        public static int payment_tile_height = 0x7f0703ae;
        public static int payment_tile_width = 0x7f0703af;
        public static int pdp_activity_shimmer_height = 0x7f0703b0;
        public static int pdp_alert_icon_size = 0x7f0703b1;
        public static int pdp_alert_removed_city_start_padding = 0x7f0703b2;
        public static int pdp_alert_removed_city_top_padding = 0x7f0703b3;
        public static int pdp_barcode_height = 0x7f0703b4;
        public static int pdp_bottom_sheet_color_way_image_item_size = 0x7f0703b5;
        public static int pdp_close_alert_icon_size = 0x7f0703b6;
        public static int pdp_detail_app_padding_bottom = 0x7f0703b7;
        public static int pdp_detail_image_size = 0x7f0703b8;
        public static int pdp_detail_list_padding_bottom = 0x7f0703b9;
        public static int pdp_pill_margin = 0x7f0703ba;
        public static int pdp_pill_margin_top = 0x7f0703bb;
        public static int pdp_product_description_fading_bottom_size = 0x7f0703bc;
        public static int pdp_product_description_max_height = 0x7f0703bd;
        public static int pdp_product_title_margin_end = 0x7f0703be;
        public static int pdp_product_view_pager_margin_bottom = 0x7f0703bf;
        public static int pdp_shimmer_product_color_way_view_container_height = 0x7f0703c0;
        public static int pdp_shimmer_product_size_view_container_height = 0x7f0703c1;
        public static int pdp_shipping_icon_size = 0x7f0703c2;
        public static int pdp_size_item = 0x7f0703c3;
        public static int permission_layout_bottom_margin = 0x7f0703c4;
        public static int product_image_background_width = 0x7f0703cd;
        public static int rating_stars_view_width = 0x7f0703cf;
        public static int redeem_xpoint_edit_text_headstart_height = 0x7f0703d0;
        public static int redeem_xpoint_edit_text_headstart_width = 0x7f0703d1;
        public static int redeem_xpoint_line_width = 0x7f0703d2;
        public static int redeem_xpoint_margin_card_bottom = 0x7f0703d3;
        public static int release_info_card_min_width = 0x7f0703d4;
        public static int release_info_image_width = 0x7f0703d5;
        public static int release_upcoming_home_height = 0x7f0703d6;
        public static int releases_reservation_info_padding_bottom = 0x7f0703d7;
        public static int releases_reservation_info_space_height = 0x7f0703d8;
        public static int search_close_btn_min_padding = 0x7f0703f3;
        public static int search_product_image__width = 0x7f0703f4;
        public static int search_product_image_min_height = 0x7f0703f5;
        public static int search_product_image_min_width = 0x7f0703f6;
        public static int shimmer_tilt = 0x7f0703f7;
        public static int shipping_method_image_height = 0x7f0703f8;
        public static int shipping_method_image_width = 0x7f0703f9;
        public static int shipping_method_radio_width_height = 0x7f0703fa;
        public static int shop_nav_brand_image_height = 0x7f0703fb;
        public static int shop_nav_item_image_height_width = 0x7f0703fc;
        public static int signin_text_bottom_margin = 0x7f0703fd;
        public static int signin_title_top_margin = 0x7f0703fe;
        public static int spacing_m = 0x7f070402;
        public static int spinner_item_height = 0x7f070403;
        public static int text_size_12sp = 0x7f070409;
        public static int text_size_14sp = 0x7f07040a;
        public static int text_size_16sp = 0x7f07040b;
        public static int text_size_18sp = 0x7f07040c;
        public static int text_size_20sp = 0x7f07040d;
        public static int text_size_4sp = 0x7f07040e;
        public static int text_size_7sp = 0x7f07040f;
        public static int text_size_8sp = 0x7f070410;
        public static int text_spacing = 0x7f070411;
        public static int text_terms_of_use_padding = 0x7f070412;
        public static int title_bottom_margin = 0x7f070416;
        public static int title_spacing = 0x7f070417;
        public static int update_button_margin_top = 0x7f070424;
        public static int vip_radio_group_margin_top = 0x7f070426;
        public static int vip_selector_line_spacing = 0x7f070427;
        public static int width_22dp = 0x7f070428;
        private dimen() {
        }
    }

    public static final class drawable {
        public static int my_account_vip_placeholder = 0x7f08a000;
        public static int border_squared_light = 0x7f088400;
        public static int button_rounded_pill_primary = 0x7f088401;
        public static int pill_shape_background_filled = 0x7f088402;
        public static int flx_logo_dark = 0x7f087c00;
        public static int ic_flx_cash_icon_revamp = 0x7f087c01;
        public static int ic_flx_cash_pound_icon_revamp = 0x7f087c02;
        public static int ic_inbox_nav_icon_selected = 0x7f081000;
        public static int ic_inbox_nav_icon_unselected = 0x7f081001;
        public static int ic_inbox_new_messages_nav_icon_selected = 0x7f081002;
        public static int ic_inbox_new_messages_nav_icon_unselected = 0x7f081003;
        public static int icon_mail_new_message_custom = 0x7f086800;
        public static int bg_vip = 0x7f085c00;
        public static int bg_vip_platinum = 0x7f085c01;
        public static int ic_arrow_down_24dp = 0x7f085c02;
        public static int ic_arrow_up_24dp = 0x7f085c03;
        public static int ic_arrow_back_primary_24dp = 0x7f085400;
        public static int ic_flx_rebrand_rewards = 0x7f085000;
        public static int ic_list_primary_aux_24dp = 0x7f084c00;

        public static int diagonal_line = 0x7f083c00;
        public static int button_squared = 0x7f083c01;
        public static int button_squared_selected = 0x7f083c02;

        public static int image_placeholder_logo = 0x7f083000;
        public static int button_squared_border = 0x7f083800;
        public static int button_squared_border_selected = 0x7f083801;
        public static int divider_list = 0x7f083802;
        public static int ic_close_primary_24dp = 0x7f08ac00;
        public static int divider_horizontal_list = 0x7f083803;
        public static int line_solid_divider = 0x7f084800;
        public static int top_bottom_thin_border_regular_gray = 0x7f084801;
        public static int ic_date_sort_ascending_indicator = 0x7f084802;
        public static int ic_date_sort_descending_indicator = 0x7f084803;


        public static int ic_close_24dp = 0x7f087400;
        public static int ic_free_shipping = 0x7f087401;
        public static int ic_rewards = 0x7f087402;
        public static int ic_tag_custom = 0x7f087403;
        public static int ic_xpoints = 0x7f087404;
        public static int logo_flx_rewards = 0x7f087405;
        private drawable() {
        }
        public static int ic_flx_cash_icon_revamp_32 = 0x7f086400;
        public static int ic_flx_cash_pound_icon_revamp_32 = 0x7f086401;
        public static int loading_logo = 0x7f089c00;
    }

    public static final class id {
        public static int spinner_size = 0x7f0a9800;
        public static int spinner_quantity = 0x7f0a9801;
        public static int tv_excludes_free_shipping = 0x7f0a9806;
        public static int tv_expected_ship_date = 0x7f0a9808;
        public static int tv_bopis_one_day_pickup_message = 0x7f0a9809;
        public static int tv_bopis_standard_pickup_message = 0x7f0a980a;
        public static int tv_pick_up_store_street_address = 0x7f0a980b;
        public static int tv_pick_up_store_city_state = 0x7f0a980c;
        public static int img_gpay = 0x7f0a980d;
        public static int img_paypal = 0x7f0a980e;
        public static int img_klarna = 0x7f0a980f;
        public static int img_sofort = 0x7f0a9810;
        public static int img_idealpay = 0x7f0a9811;
        public static int img_clearpay = 0x7f0a9812;
        public static int img_amex = 0x7f0a9813;
        public static int img_discover = 0x7f0a9814;
        public static int img_diners = 0x7f0a9815;
        public static int img_jcb = 0x7f0a9816;
        public static int img_maestro = 0x7f0a9817;
        public static int img_visa = 0x7f0a9818;
        public static int img_mastercard = 0x7f0a9819;
        public static int coordinator_layout = 0x7f0a1000;
        public static int layout_container = 0x7f0a1001;
        public static int menu_home = 0x7f0a1002;
        public static int menu_shop = 0x7f0a1003;
        public static int menu_releases = 0x7f0a1004;
        public static int menu_inbox = 0x7f0a1005;
        public static int menu_myaccount = 0x7f0a1006;
        public static int menu_catalog = 0x7f0a1007;
        public static int menu_view_catalog = 0x7f0a1008;
        public static int tv_item_shop_search = 0x7f0a5c00;
        public static int rv_item_shop_search = 0x7f0a5c01;
        public static int item_shop_search_info_card_error = 0x7f0a5c02;
        public static int item_shop_search_frame_layout_shimmer = 0x7f0a5c03;
        public static int iv_banner_background = 0x7f0a5c04;
        public static int cv_loyalty_banner = 0x7f0a5c05;
        public static int tv_banner_title = 0x7f0a5c06;
        public static int tv_banner_content = 0x7f0a5c07;
        public static int iv_system_error_warning = 2131363651;
        public static int tv_system_error_info = 2131365403;
        public static int section_text = 0x7f0a3800;
        public static int iv_section_image = 0x7f0a3802;
        public static int tv_section_title = 0x7f0a3803;
        public static int action_shopping_cart = 2131361871;
        public static int menu_help = 0x7f0a5800;
        public static int menu_store_locator = 0x7f0a5801;
        public static int action_filter = 0x7f0a5802;
        public static int activity_main = 2131361875;

        // Address
        public static int addr_section = 2131361877;
        public static int address_first_line = 2131361878;
        public static int address_second_line = 2131361879;
        public static int address_third_line = 2131361880;

        public static int all = 2131361890;

        // App bar and AppCompat views
        public static int app_bar_layout = 2131361904;
        public static int app_bar_store_search = 2131361905;
        public static int app_compat_text_view_promo = 2131361906;
        public static int app_reservation_drawing_post_drawn_group = 2131361907;
        public static int app_reservation_drawing_pre_drawn_group = 2131361908;
        public static int appbar_filter = 2131361909;
        public static int appbar_store_detail = 2131361910;
        public static int appcompat_image_view_item_image = 2131361911;
        public static int appcompat_image_view_share = 2131361912;
        public static int appcompat_image_view_shoe_image = 2131361913;
        public static int appcompat_text_view_expected_ship_date = 2131361914;
        public static int appcompat_text_view_in_store_only = 2131361915;
        public static int appcompat_text_view_item_name = 2131361916;
        public static int appcompat_text_view_price = 2131361917;
        public static int appcompat_text_view_selected_spinner_item_text = 2131361918;
        public static int appcompat_text_view_spinner_item_text = 2131361919;

        // Banner
        public static int banner_layout = 2131361932;
        public static int banner_error_barrier = 2131361931;

        //Badge View
        public static int badge_view = 2131361928;

        // Barrier
        public static int barrier = 2131361938;
        public static int barrier2 = 2131361939;
        public static int barrier_app_reservation_drawing = 2131361940;
        public static int barrier_authorization_terms_bottom = 2131361941;
        public static int barrier_authorization_terms_top = 2131361942;
        public static int barrier_btn_remove = 2131361943;
        public static int barrier_card_app_reservation = 2131361944;
        public static int barrier_flx_or_create_account = 2131361945;
        public static int barrier_gender_size = 2131361946;
        public static int barrier_image_price = 2131361947;
        public static int barrier_payment = 2131361948;
        public static int barrier_pickup_message = 2131361949;
        public static int barrier_product_info = 2131361950;
        public static int barrier_promo = 2131361951;
        public static int barrier_reservation_agreement = 2131361952;
        public static int barrier_reviews_stars = 2131361953;
        public static int barrier_select_size = 2131361954;
        public static int barrier_select_store = 2131361955;
        public static int barrier_ship_to_me = 2131361956;

        // BottomNavigationView
        public static int bottom_navigation = 2131361969;

        public static int br_status_description = 2131361975;
        public static int br_store_pick_up_desc = 2131361976;
        public static int br_tv_size_error = 2131361977;

        // Buttons
        public static int btn_add_address = 2131361983;
        public static int btn_add_billing_address = 2131361984;
        public static int btn_add_edit_email_update = 2131361985;
        public static int btn_add_edit_forgot_password = 2131361986;
        public static int btn_add_head_starts = 2131361987;
        public static int btn_add_more = 2131361988;
        public static int btn_add_more_head_starts = 2131361989;
        public static int btn_add_more_xtra_boosts = 2131361990;
        public static int btn_add_new_address = 2131361991;
        public static int btn_add_new_gift_card = 2131361992;
        public static int btn_add_or_edit_billing_address = 2131361993;
        public static int btn_add_or_edit_payment = 2131361994;
        public static int btn_add_or_edit_pickup_person = 2131361995;
        public static int btn_add_or_edit_shipping_address = 2131361996;
        public static int btn_add_payment = 2131361997;
        public static int btn_add_to_cart = 2131361998;
        public static int btn_apply = 2131361999;
        public static int btn_barrier = 2131362000;
        public static int btn_bopis_find_a_store = 2131362001;
        public static int btn_bopis_show_nearby_stores = 2131362002;
        public static int btn_buy_with_gpay = 2131362003;
        public static int btn_call_customer_service = 2131362004;
        public static int btn_cancel_your_entry = 2131362005;
        public static int btn_change_address = 2131362006;
        public static int btn_change_billing_address = 2131362007;
        public static int btn_change_credit_card = 2131362008;
        public static int btn_change_payment = 2131362009;
        public static int btn_change_pick_up_store = 2131362010;
        public static int btn_change_store = 2131362011;
        public static int btn_check_status = 2131362012;
        public static int btn_checkout = 2131362013;
        public static int btn_checkout_as_guest = 2131362014;
        public static int btn_checkout_google_pay = 2131362015;
        public static int btn_checkout_klarna = 2131362016;
        public static int btn_checkout_paypal = 2131362017;
        public static int btn_checkout_submit = 2131362018;
        public static int btn_ciam_confirm_email_resend_email = 2131362019;
        public static int btn_clear = 2131362020;
        public static int btn_clear_pay = 2131362021;
        public static int btn_clear_pay_submit = 2131362022;
        public static int btn_clear_recent = 2131362023;
        public static int btn_clearpay_learn_more = 2131362024;
        public static int btn_close = 2131362025;
        public static int btn_close_qr_code = 2131362027;
        public static int btn_coachmark_button = 2131362028;
        public static int btn_complete_account = 2131362029;
        public static int btn_confirm = 2131362030;
        public static int btn_confirm_account = 2131362031;
        public static int btn_confirm_email = 2131362032;
        public static int btn_constructor_search_countries = 2131362033;
        public static int btn_continue = 2131362034;
        public static int btn_continue_klarna_clearpay_sofort_form = 2131362035;
        public static int btn_continue_payment_form = 2131362036;
        public static int btn_continue_payment_method = 2131362037;
        public static int btn_continue_paypal_form = 2131362038;
        public static int btn_continue_shipping_form = 2131362039;
        public static int btn_continue_shipping_method = 2131362040;
        public static int btn_create = 2131362041;
        public static int btn_create_account = 2131362042;
        public static int btn_create_new = 2131362043;
        public static int btn_credit = 2131362044;
        public static int btn_dct_countries = 2131362045;
        public static int btn_decline = 2131362046;
        public static int btn_delete_address_book = 2131362047;
        public static int btn_delete_payment = 2131362048;
        public static int btn_delete_payment_card = 2131362049;
        public static int btn_delivery_select = 2131362050;
        public static int btn_dom_countries = 2131362051;
        public static int btn_done_store = 2131362052;
        public static int btn_edit_address = 2131362053;
        public static int btn_edit_contact_info = 2131362054;
        public static int btn_edit_name_update = 2131362055;
        public static int btn_edit_phone_update = 2131362056;
        public static int btn_edit_profile = 2131362057;
        public static int btn_edit_profile_success = 2131362058;
        public static int btn_edit_shipping_address = 2131362059;
        public static int btn_edit_shipping_speed_countries = 2131362060;
        public static int btn_edit_speed = 2131362061;
        public static int btn_enter_app_reserve = 2131362062;
        public static int btn_enter_code = 2131362063;
        public static int btn_entry_options_learn_more = 2131362064;
        public static int btn_favorites_select = 2131362067;
        public static int btn_flx_account = 2131362069;
        public static int btn_flx_callout_learn_more = 2131362070;
        public static int btn_flx_cash_countries = 2131362071;
        public static int btn_flx_cash_countries_2 = 2131362072;
        public static int btn_flx_countries = 2131362073;
        public static int btn_flx_create_account = 2131362074;
        public static int btn_flx_dashboard = 2131362075;
        public static int btn_flx_dashboard_join_upgrade_create = 2131362076;
        public static int btn_flx_join_flx_for_free = 2131362077;
        public static int btn_flx_join_now = 2131362078;
        public static int btn_flx_learn_more = 2131362079;
        public static int btn_flx_sign_in = 2131362080;
        public static int btn_forgot_password = 2131362081;
        public static int btn_gift_code_apply = 2131362082;
        public static int btn_gift_remove = 2131362083;
        public static int btn_google_pay = 2131362084;
        public static int btn_got_it = 2131362085;
        public static int btn_grid_view = 2131362086;
        public static int btn_guest = 2131362087;
        public static int btn_head_start_countries = 2131362088;
        public static int btn_ideal_pay = 2131362089;
        public static int btn_ideal_pay_submit = 2131362090;
        public static int btn_item_shop_releases = 2131362091;
        public static int btn_item_shop_search = 2131362092;
        public static int btn_join = 2131362093;
        public static int btn_join_flx = 2131362094;
        public static int btn_klarna_learn_more = 2131362095;
        public static int btn_klarna_pay = 2131362096;
        public static int btn_klarna_submit = 2131362097;
        public static int btn_later = 2131362098;
        public static int btn_launch_reservation_countries = 2131362099;
        public static int btn_link_my_vip_number = 2131362100;
        public static int btn_loser_return_to_releases = 2131362101;
        public static int btn_lowest_price_countries = 2131362102;
        public static int btn_loyalty_dashboard = 2131362103;
        public static int btn_manage_gift_cards = 2131362104;
        public static int btn_manual_address = 2131362105;
        public static int btn_menu_title = 2131362106;
        public static int btn_message_delete = 2131362107;
        public static int btn_message_details = 2131362108;
        public static int btn_more = 2131362109;
        public static int btn_more_stores = 2131362110;
        public static int btn_myaccount_guest_create_account = 2131362111;
        public static int btn_myaccount_guest_sign_in = 2131362112;
        public static int btn_next = 2131362113;
        public static int btn_next_new = 2131362114;
        public static int btn_order_details = 2131362115;
        public static int btn_order_details_track_package = 2131362116;
        public static int btn_order_num_barcode_countries = 2131362117;
        public static int btn_paypal = 2131362118;
        public static int btn_pdp_age_value = 2131362119;
        public static int btn_pdp_find_in_store_link = 2131362120;
        public static int btn_permission = 2131362121;
        public static int btn_permission_new = 2131362122;
        public static int btn_pick_another_option = 2131362123;
        public static int btn_place_order = 2131362124;
        public static int btn_promo_code_apply = 2131362125;
        public static int btn_promo_code_remove = 2131362126;
        public static int btn_promo_copy_code = 2131362127;
        public static int btn_promo_learn_more = 2131362128;
        public static int btn_purchase_option = 2131362129;
        public static int btn_push_notification_warning_go_to_settings = 2131362130;
        public static int btn_pxd_countries = 2131362131;
        public static int btn_redeem = 2131362132;
        public static int btn_redeem_code_apply = 2131362133;
        public static int btn_remove = 2131362134;
        public static int btn_remove_gift_cards = 2131362135;
        public static int btn_remove_items = 2131362136;
        public static int btn_remove_store = 2131362137;
        public static int btn_replace = 2131362138;
        public static int btn_resend_email = 2131362139;
        public static int btn_resend_link = 2131362140;
        public static int btn_reservation_agree = 2131362141;
        public static int btn_reset = 2131362142;
        public static int btn_resi_select = 2131362143;
        public static int btn_resi_unselect = 2131362144;
        public static int btn_rokt_countries = 2131362145;
        public static int btn_save = 2131362146;
        public static int btn_save_address_book = 2131362147;
        public static int btn_save_base_url = 2131362148;
        public static int btn_save_entry_size = 2131362149;
        public static int btn_save_update_contact_info = 2131362150;
        public static int btn_save_update_pickup_person = 2131362151;
        public static int btn_save_zipcode = 2131362152;
        public static int btn_scan_learn_countries = 2131362153;
        public static int btn_see_details = 2131362154;
        public static int btn_see_guidelines = 2131362155;
        public static int btn_select = 2131362156;
        public static int btn_select_url = 2131362157;
        public static int btn_send_catalog = 2131362158;
        public static int btn_send_code = 2131362159;
        public static int btn_send_code_again = 2131362160;
        public static int btn_set_default_payment = 2131362161;
        public static int btn_set_store = 2131362162;
        public static int btn_share = 2131362164;
        public static int btn_ship_to_home = 2131362165;
        public static int btn_shipping_info_edit = 2131362166;
        public static int btn_shipping_options = 2131362167;
        public static int btn_shop = 2131362168;
        public static int btn_shop_now = 2131362169;
        public static int btn_shop_store = 2131362170;
        public static int btn_show_flx_card = 2131362171;
        public static int btn_show_more_less = 2131362172;
        public static int btn_sign_in = 2131362173;
        public static int btn_signin = 2131362174;
        public static int btn_signin_new = 2131362175;
        public static int btn_size_select = 2131362176;
        public static int btn_skip = 2131362177;
        public static int btn_sofort = 2131362178;
        public static int btn_sofort_submit = 2131362179;
        public static int btn_sort_by_date = 2131362180;
        public static int btn_spinner_filter = 2131362181;
        public static int btn_start_return_exchange = 2131362182;
        public static int btn_start_shopping = 2131362183;
        public static int btn_store_select = 2131362184;
        public static int btn_submit = 2131362185;
        public static int btn_submit_entry = 2131362186;
        public static int btn_system_error = 2131362187;
        public static int btn_terms_updates_agree = 2131362188;
        public static int btn_try_again = 2131362189;
        public static int btn_update = 2131362191;
        public static int btn_update_payment_card = 2131362192;
        public static int btn_update_store = 2131362193;
        public static int btn_value = 2131362194;
        public static int btn_view_qr_code = 2131362195;
        public static int btn_view_results = 2131362196;
        public static int btn_view_upcoming_releases = 2131362197;
        public static int btn_vip_help_number = 2131362198;
        public static int btn_vip_learn_more = 2131362199;
        public static int btn_vip_to_loyalty_merge = 2131362200;
        public static int btn_vip_to_loyalty_merge_learn_more = 2131362201;
        public static int btn_web_enrollment_countries = 2131362202;
        public static int btn_winner_confirm_reservation = 2131362203;
        public static int btn_winner_pass_reservation = 2131362204;

        //Buttons
        public static int button_add_card_payment_method = 2131362206;
        public static int button_add_card_payment_method_list = 2131362207;
        public static int button_continue = 2131362210;
        public static int button_flx_join_now = 2131362213;
        public static int button_join_flx_now = 2131362214;
        public static int button_join_loyalty = 2131362215;
        public static int button_merge_complete_account = 2131362216;
        public static int button_ok_got_it = 2131362218;
        public static int button_save_payment_method = 2131362220;
        public static int button_vip_selector_help_link = 2131362222;

        //Cancel Button
        public static int cancel_button = 2131362233;

        //CardViews
        public static int card_view = 2131362235;
        public static int card_view_barcode = 2131362236;
        public static int card_view_flx = 2131362237;
        public static int card_view_gift_card = 2131362238;
        public static int card_view_loading_shimmer = 2131362239;
        public static int card_view_promo_code = 2131362240;
        public static int card_view_root_shoe_release = 2131362241;
        public static int card_view_shimmer_purchase_option = 2131362242;
        public static int card_view_shimmer_root_cart_item_product_info = 2131362243;
        public static int card_view_user = 2131362244;
        public static int card_view_vip_card = 2131362245;
        public static int cardview_app_reservation = 2131362246;
        public static int cardview_app_reservation_list_store = 2131362247;
        public static int cardview_app_reservation_no_warning = 2131362248;
        public static int cardview_app_view_results = 2131362249;
        public static int cardview_fcfs = 2131362250;
        public static int cardview_sweepstakes = 2131362251;

        //Carts
        public static int cart_image_view = 2131362253;
        public static int cart_text_view = 2131362254;

        //Checkboxes
        public static int cb_apo_fpo = 2131362255;
        public static int cb_authorization_terms = 2131362256;
        public static int cb_billing_address = 2131362257;
        public static int cb_bopis_pickup_in_store = 2131362258;
        public static int cb_default_address = 2131362259;
        public static int cb_default_payment = 2131362260;
        public static int cb_default_shipping = 2131362261;
        public static int cb_email_notification = 2131362262;
        public static int cb_email_notification_flx = 2131362263;
        public static int cb_message_selector = 2131362264;
        public static int cb_opt_in_email = 2131362265;
        public static int cb_promotions = 2131362266;
        public static int cb_receive_promotional_emails = 2131362267;
        public static int cb_resi_select_store = 2131362268;
        public static int cb_same_as_shipping = 2131362269;
        public static int cb_save_to_my_account = 2131362270;
        public static int cb_ship_to_me = 2131362271;
        public static int cb_shop_preferred_store = 2131362272;
        public static int cb_store_pick_up = 2131362273;
        public static int cb_terms_condition = 2131362274;

        public static int cg_pay_with_section = 2131362280;

        public static int checkbox_default_payment = 2131362287;

        //CheckList
        public static int checklist = 2131362289;

        //TabLayout - View Pager - Checkout
        public static int checkout_flow_tab_layout = 2131362291;
        public static int checkout_flow_view_pager = 2131362292;

        //ConstraintLayout
        public static int cl_account_guest = 2131362295;
        public static int cl_account_non_flx = 2131362296;
        public static int cl_account_user = 2131362297;
        public static int cl_activate_account = 2131362298;
        public static int cl_activity_address_book = 2131362299;
        public static int cl_activity_address_verification = 2131362300;
        public static int cl_add_contact_info = 2131362301;
        public static int cl_add_edit_address_book = 2131362302;
        public static int cl_add_edit_address_book_fragment = 2131362303;
        public static int cl_add_edit_address_book_parent_fragment = 2131362304;
        public static int cl_add_edit_address_book_save = 2131362305;
        public static int cl_add_gift_card = 2131362306;
        public static int cl_add_head_starts = 2131362307;
        public static int cl_add_pickup_person = 2131362308;
        public static int cl_address = 2131362309;
        public static int cl_address_book_parent = 2131362310;
        public static int cl_address_container = 2131362311;
        public static int cl_all_rows = 2131362312;
        public static int cl_app_settings = 2131362313;
        public static int cl_app_settings_fragment = 2131362314;
        public static int cl_available_points = 2131362315;
        public static int cl_awarded = 2131362316;
        public static int cl_barcode = 2131362317;
        public static int cl_billing_address = 2131362318;
        public static int cl_billing_address_section = 2131362319;
        public static int cl_body_root = 2131362320;
        public static int cl_boost_your_ability = 2131362321;
        public static int cl_bopis_call_out = 2131362322;
        public static int cl_bopis_choice__call_out = 2131362323;
        public static int cl_bopis_store = 2131362324;
        public static int cl_bottom_content = 2131362325;
        public static int cl_brand_filter = 2131362326;
        public static int cl_btn_continue_payment_method = 2131362327;
        public static int cl_buttons = 2131362328;
        public static int cl_call = 2131362329;

        public static int cl_cart_activity = 2131362331;
        public static int cl_catalog_request = 2131362332;
        public static int cl_catalog_request_child = 2131362333;
        public static int cl_ccore_checkout_address = 2131362334;
        public static int cl_ccore_order_summary_shipping_address = 2131362335;
        public static int cl_checkout_payments = 2131362336;
        public static int cl_checkout_payments_container = 2131362337;
        public static int cl_clearpay_callout = 2131362338;
        public static int cl_coachmark = 2131362339;
        public static int cl_complete_account = 2131362340;
        public static int cl_complete_account_info = 2131362341;
        public static int cl_confirm_account_info = 2131362342;
        public static int cl_confirm_email = 2131362343;
        public static int cl_confirmed = 2131362344;
        public static int cl_contact_info = 2131362345;
        public static int cl_contact_info_section = 2131362346;
        public static int cl_container = 2131362347;
        public static int cl_content_section_reward = 2131362348;
        public static int cl_core_checkout = 2131362349;
        public static int cl_core_flx_rewards = 2131362350;
        public static int cl_core_order_summary_item = 2131362351;
        public static int cl_country_selection_title = 2131362352;
        public static int cl_create_account_main = 2131362353;
        public static int cl_current_location = 2131362354;
        public static int cl_dashboard_banner = 2131362355;
        public static int cl_declined = 2131362356;
        public static int cl_default_address = 2131362357;
        public static int cl_default_payment = 2131362358;
        public static int cl_delivery_button = 2131362359;
        public static int cl_delivery_product = 2131362360;
        public static int cl_delivery_speed = 2131362361;
        public static int cl_detail = 2131362362;
        public static int cl_dialog_loyalty = 2131362363;
        public static int cl_directions = 2131362364;
        public static int cl_dlcr_top = 2131362365;
        public static int cl_earn_points = 2131362366;
        public static int cl_earn_points_bg = 2131362367;
        public static int cl_earn_points_container = 2131362368;
        public static int cl_eastbay_shutdown = 2131362369;
        public static int cl_edit_product_options = 2131362370;
        public static int cl_edit_profile = 2131362371;
        public static int cl_edit_profile_activity = 2131362372;
        public static int cl_edit_profile_main = 2131362373;
        public static int cl_email_link_expired = 2131362374;
        public static int cl_email_password = 2131362375;
        public static int cl_empty_address_book = 2131362376;
        public static int cl_empty_cart = 2131362377;
        public static int cl_empty_header = 2131362378;
        public static int cl_empty_order_history = 2131362379;
        public static int cl_empty_payment = 2131362380;
        public static int cl_enter_manual_container = 2131362381;
        public static int cl_enter_vip_number_sso = 2131362382;
        public static int cl_entry_locked = 2131362383;
        public static int cl_entry_options = 2131362384;
        public static int cl_excluded_items = 2131362385;
        public static int cl_existing_account_container = 2131362386;
        public static int cl_expired = 2131362387;
        public static int cl_favorites = 2131362388;
        public static int cl_filter = 2131362389;
        public static int cl_filter_item = 2131362390;
        public static int cl_find_in_store = 2131362391;
        public static int cl_flx_awareness_banner = 2131362392;
        public static int cl_flx_banner = 2131362393;
        public static int cl_flx_call_out = 2131362394;
        public static int cl_flx_card = 2131362395;
        public static int cl_flx_card_details = 2131362396;
        public static int cl_flx_card_details_tittle = 2131362397;
        public static int cl_flx_cash_container = 2131362398;
        public static int cl_flx_cash_grid = 2131362399;
        public static int cl_flx_cash_header = 2131362400;
        public static int cl_flx_cash_order_summary_container = 2131362401;
        public static int cl_flx_cash_order_summary_deposited = 2131362402;
        public static int cl_flx_cash_order_summary_magenta_container = 2131362403;
        public static int cl_flx_cash_reward_item = 2131362404;
        public static int cl_flx_cash_rewards_item = 2131362405;
        public static int cl_flx_cash_title = 2131362406;
        public static int cl_flx_clearpay = 2131362407;
        public static int cl_flx_klarna = 2131362408;
        public static int cl_flx_launch_content = 2131362409;
        public static int cl_flx_launch_reservation = 2131362410;
        public static int cl_flx_or_create_account_banner = 2131362411;
        public static int cl_flx_overview = 2131362412;
        public static int cl_flx_perks = 2131362413;
        public static int cl_flx_rewards = 2131362414;
        public static int cl_flx_rewards_activity = 2131362415;
        public static int cl_flx_rewards_card = 2131362416;
        public static int cl_flx_rewards_container = 2131362417;
        public static int cl_flx_rewards_grid = 2131362418;
        public static int cl_flx_rewards_prompt = 2131362419;
        public static int cl_flx_top_card = 2131362420;
        // The screens' base: the app bar's views and the fragment containers
        public static int toolbar = 0x7f0a2c00;
        public static int count_down_timer = 0x7f0a2c01;
        public static int app_bar = 0x7f0a2c02;
        public static int layout_app_bar = 0x7f0a2c03;
        public static int frame_layout_content = 0x7f0a2c04;
        public static int scroll_view_order_summary = 0x7f0aac01;
        public static int shimmer_view_container = 0x7f0aac02;
        public static int fcv_content = 0x7f0a2c05;
        public static int fl_content = 0x7f0a2c06;
        public static int contentFrame = 0x7f0a2c07;
        // cartcore
        public static int ll_message_container = 0x7f0a6800;

        public static int coordinator_layout_store_root = 0x7f0a4c00;
        public static int btn_add_or_edit_address = 0x7f0a1c00;
        public static int cl_payment_section = 0x7f0a1c01;
        public static int cl_root_section = 0x7f0a1c02;
        public static int cl_secret_fragment_options = 0x7f0a1c03;
        public static int cl_user_dob = 0x7f0a1c04;
        public static int clg_address = 0x7f0a1c05;
        public static int clg_payment_selection = 0x7f0a1c06;
        public static int clg_selected_payment = 0x7f0a1c07;
        public static int divider_view_pickup_person = 0x7f0a1c08;
        public static int divider_view_size = 0x7f0a1c09;
        public static int fb_line_items = 0x7f0a1c0a;
        public static int iv_credit = 0x7f0a1c0b;
        public static int iv_google_pay = 0x7f0a1c0c;
        public static int iv_klarna_pay = 0x7f0a1c0d;
        public static int iv_paypal = 0x7f0a1c0e;
        public static int iv_product_image_first = 0x7f0a1c0f;
        public static int iv_product_image_second = 0x7f0a1c10;
        public static int iv_product_image_third = 0x7f0a1c11;
        public static int iv_selected_payment = 0x7f0a1c12;
        public static int scroll_view_secret_fragment = 0x7f0a1c13;
        public static int switch_enable_api_simulation = 0x7f0a1c14;
        public static int switch_enable_bopis = 0x7f0a1c15;
        public static int switch_enable_cart_core = 0x7f0a1c16;
        public static int switch_enable_constructor = 0x7f0a1c17;
        public static int switch_enable_dom = 0x7f0a1c18;
        public static int switch_enable_eastbay_shutdown = 0x7f0a1c19;
        public static int switch_enable_edd_specific_messaging = 0x7f0a1c1a;
        public static int switch_enable_edit_email = 0x7f0a1c1b;
        public static int switch_enable_edit_mobile_number = 0x7f0a1c1c;
        public static int switch_enable_exp_layer_api = 0x7f0a1c1d;
        public static int switch_enable_favorites = 0x7f0a1c1e;
        public static int switch_enable_flx_cash = 0x7f0a1c1f;
        public static int switch_enable_flx_cash_discount = 0x7f0a1c20;
        public static int switch_enable_flx_native = 0x7f0a1c21;
        public static int switch_enable_head_start = 0x7f0a1c22;
        public static int switch_enable_home = 0x7f0a1c23;
        public static int switch_enable_identity_core_session = 0x7f0a1c24;
        public static int switch_enable_ixbenia = 0x7f0a1c25;
        public static int switch_enable_launch_loyalty = 0x7f0a1c26;
        public static int switch_enable_loyalty = 0x7f0a1c27;
        public static int switch_enable_mock_lowest_price = 0x7f0a1c28;
        public static int switch_enable_my_store = 0x7f0a1c29;
        public static int switch_enable_NPS_survey = 0x7f0a1c2a;
        public static int switch_enable_online_reservation = 0x7f0a1c2b;
        public static int switch_enable_order_num_barcode = 0x7f0a1c2c;
        public static int switch_enable_otp = 0x7f0a1c2d;
        public static int switch_enable_pre_auth = 0x7f0a1c2e;
        public static int switch_enable_privacy_updates = 0x7f0a1c2f;
        public static int switch_enable_ratings_and_reviews = 0x7f0a1c30;
        public static int switch_enable_reveal_timing = 0x7f0a1c31;
        public static int switch_enable_rokt = 0x7f0a1c32;
        public static int switch_enable_satori = 0x7f0a1c33;
        public static int switch_enable_scan_learn = 0x7f0a1c34;
        public static int switch_enable_shop_store_inventory = 0x7f0a1c35;
        public static int switch_enable_sso_native = 0x7f0a1c36;
        public static int switch_enable_sso_password_update = 0x7f0a1c37;
        public static int switch_enable_store_locator_refactor = 0x7f0a1c38;
        public static int switch_enable_twilio = 0x7f0a1c39;
        public static int switch_enable_v5_migration = 0x7f0a1c3a;
        public static int switch_enable_web_enrollment = 0x7f0a1c3b;
        public static int switch_enable_zgw_address_verification = 0x7f0a1c3c;
        public static int switch_enable_zgw_location_lookup = 0x7f0a1c3d;
        public static int switch_enable_zgw_phase0 = 0x7f0a1c3e;
        public static int switch_enable_zuul_payments = 0x7f0a1c3f;
        public static int switch_set_urban_airship_prod = 0x7f0a1c40;
        public static int switch_use_mock_data = 0x7f0a1c41;
        public static int text_base_url_edit = 0x7f0a1c42;
        public static int text_base_url_input_layout = 0x7f0a1c43;
        public static int text_base_url_title = 0x7f0a1c44;
        public static int text_view_pickup_person_select = 0x7f0a1c45;
        public static int text_view_pickup_person_title = 0x7f0a1c46;
        public static int text_view_size_title = 0x7f0a1c47;
        public static int text_view_store_title = 0x7f0a1c48;
        public static int text_vip_number_help_text = 0x7f0a1c49;
        public static int tv_address_line1 = 0x7f0a1c4a;
        public static int tv_address_title = 0x7f0a1c4b;
        public static int tv_instruction = 0x7f0a1c4c;
        public static int tv_payment_method_description_line2 = 0x7f0a1c4d;
        public static int tv_product_image_more = 0x7f0a1c4e;
        public static int vip_selector_help_layout = 0x7f0a1c4f;
        public static int action_delete_inbox_message = 0x7f0a4800;
        public static int action_selectAll = 0x7f0a4801;
        public static int action_deleteAll = 0x7f0a4802;
        public static int tvHeaderTimeStamp = 0x7f0a4803;
        public static int imgMessageUnreadIndicator = 0x7f0a4804;
        public static int imgMessageUnreadIndicatorRead = 0x7f0a4805;
        public static int checkBoxDeleteList = 0x7f0a4806;
        public static int tvListItemTitle = 0x7f0a4807;
        public static int tvListItemTime = 0x7f0a4808;





















            public static int include_core_apply_promo = 0x7f0a4400;
        public static int include_core_order_summary = 0x7f0a4401;
        public static int rv_fulfillment_items = 0x7f0a4402;
        public static int tv_gift_number = 0x7f0a4403;
        public static int tv_gift_price = 0x7f0a4404;
        public static int ffv_cc_security_code = 0x7f0a4405;
        public static int tv_text = 0x7f0a6000;
        public static int vip_summary_info = 0x7f0a7400;
        public static int button_continue_payment_method = 0x7f0aa800;
        public static int constraint_layout_button_continue_payment_method = 0x7f0aa801;
        public static int floating_action_button_add_payment = 0x7f0aa802;
        public static int frame_layout_shimmer = 0x7f0aa803;
        public static int info_card_error = 0x7f0aa804;
        public static int progress_bar = 0x7f0aa805;
        public static int recycler_view_list_payment = 0x7f0aa806;
        public static int view_empty_payment = 0x7f0aa807;
        private id() {
        }
        // Checkout flow, shipping steps (cfhost)
        public static int button_continue_shipping_method = 0x7f0aa400;
        public static int cl_save_button = 0x7f0aa401;
        public static int floating_action_button_add_shipping = 0x7f0aa402;
        public static int recycler_view_list_shipping = 0x7f0aa405;
        public static int view_empty_address_book = 0x7f0aa406;
        public static int cl_shipping_form = 0x7f0aa407;
        public static int clg_address_required = 0x7f0aa408;
        public static int clg_email_delivery = 0x7f0aa409;
        public static int clg_pickup_in_store_ship_to_store = 0x7f0aa40a;
        public static int clg_pickup_in_store_title = 0x7f0aa40b;
        public static int clg_pickup_in_store_today = 0x7f0aa40c;
        public static int clg_state = 0x7f0aa40d;
        public static int cv_shipping_exception = 0x7f0aa40e;
        public static int ffv_address_city = 0x7f0aa40f;
        public static int ffv_address_two = 0x7f0aa410;
        public static int ffv_address_zip = 0x7f0aa411;
        public static int ffv_email = 0x7f0aa412;
        public static int ffv_first_name = 0x7f0aa413;
        public static int ffv_last_name = 0x7f0aa414;
        public static int ffv_phone_number = 0x7f0aa415;
        public static int ffv_postal_address = 0x7f0aa416;
        public static int rv_email_delivery = 0x7f0aa417;
        public static int rv_pickup_today = 0x7f0aa418;
        public static int rv_ship_to_store = 0x7f0aa419;
        public static int spinner_city = 0x7f0aa41a;
        public static int spinner_country = 0x7f0aa41b;
        public static int spinner_state = 0x7f0aa41c;
        public static int tv_available_timeframe = 0x7f0aa41d;
        public static int tv_number_of_email_delivery_products = 0x7f0aa41e;
        public static int tv_number_of_pickup_products = 0x7f0aa41f;
        public static int tv_number_of_s2h_products = 0x7f0aa420;
        public static int tv_region = 0x7f0aa421;
        public static int tv_state = 0x7f0aa422;
        public static int iv_item_image = 0x7f0aa423;
        public static int tv_item_name = 0x7f0aa424;
        public static int tv_price = 0x7f0aa425;
        public static int tv_product_category = 0x7f0aa426;
        public static int tv_quantity = 0x7f0aa427;
        public static int tv_size = 0x7f0aa428;
        public static int tv_width = 0x7f0aa429;
    }

    public static final class integer {
        public static int launch_result_image_height_int = 0x7f0b8800;
        public static int launch_result_image_width_int = 0x7f0b8801;
        public static int street_address_max_length_eu = 0x7f0b3000;
        public static int city_max_length_new_eu = 0x7f0b3001;

        public static int native_shopping_carousel_image_size_int = 0x7f0b3c00;
        public static int native_shopping_search_image_height_int = 0x7f0b3c01;
        public static int native_shopping_search_image_width_int = 0x7f0b3c02;

            public static int native_shopping_cart_image_width_int = 0x7f0b4400;
        public static int native_shopping_cart_image_height_int = 0x7f0b4401;
        private integer() {
        }
    }

    public static final class layout {
        public static int activity_review = 0x7f0d1000;
        public static int activity_shipping_notice = 0x7f0d1001;
        public static int activity_pdp_layout = 0x7f0d7800;
        public static int activity_app_reservation_entry = 0x7f0d7801;
        public static int activity_core_cart=0x7f0d6800;
        public static int activity_app_settings=0x7f0d0033;
        public static int activity_apply_promo_code=0x7f0d0034;
        public static int activity_browse=0x7f0d0035;
        public static int activity_cart_core=0x7f0d0037;
        public static int activity_catalog_request=0x7f0d0038;
        public static int activity_ccore_checkout_flow=0x7f0d0039;
        public static int activity_ccore_order_summary=0x7f0d003a;
        public static int activity_checkout_flow=0x7f0d003b;
        public static int activity_complete_account=0x7f0d003c;
        public static int activity_cart = 0x7f0d6c00;
        public static int activity_confirm_account=0x7f0d003d;
        public static int activity_confirm_email_screen=0x7f0d003e;
        public static int activity_contact_info=0x7f0d003f;
        public static int activity_create_account=0x7f0d0040;
        public static int activity_dashboard=0x7f0d0041;
        public static int activity_delete_account=0x7f0d0042;
        public static int activity_delivery_pickup_speed_rush_exclusion=0x7f0d0043;
        public static int activity_edit_payment_card=0x7f0d0044;
        public static int activity_edit_profile=0x7f0d0045;
        public static int activity_edit_profile_revamp=0x7f0d0046;
        public static int activity_entry_submission=0x7f0d0047;
        public static int activity_expired_email_link=0x7f0d0048;
        public static int activity_flx_rewards=0x7f0d004a;
        public static int activity_forgot=0x7f0d004b;
        public static int activity_head_start=0x7f0d004c;
        public static int activity_help=0x7f0d004d;
        public static int activity_join_loyalty=0x7f0d004e;
        public static int activity_join_vip=0x7f0d004f;
        public static int activity_launch=0x7f0d0050;
        public static int activity_launch_reservation_result=0x7f0d0051;
        public static int activity_loyalty_merge=0x7f0d0053;
        public static int activity_main=0x7f0d0054;
        public static int activity_message_center_detail=0x7f0d0055;
        public static int activity_my_orders=0x7f0d0056;
        public static int activity_new_store_locator=0x7f0d0057;
        public static int activity_on_boarding_launch_reservation_2_layout=0x7f0d0058;
        public static int activity_on_boarding_launch_reservation_layout=0x7f0d0059;
        public static int activity_onboarding=0x7f0d005a;
        public static int activity_otp_phone_number=0x7f0d005b;
        public static int activity_otp_verification_code=0x7f0d005c;
        public static int activity_payment_methods=0x7f0d005d;
        public static int activity_payment_methods_revamp=0x7f0d005e;
        public static int activity_personal_info=0x7f0d005f;
        public static int activity_pickup_person=0x7f0d0060;
        public static int activity_preferences=0x7f0d0061;
        public static int activity_product_core_pdp=0x7f0d0062;
        public static int activity_redeem_points=0x7f0d0064;
        public static int activity_register_in_store_vip_number=0x7f0d0065;
        public static int activity_release_calendar_filter=0x7f0d0066;
        public static int activity_reservation_entry=0x7f0d0067;
        public static int activity_reservation_head_start=0x7f0d0068;
        public static int activity_reservation_results=0x7f0d0069;
        public static int activity_review_display=0x7f0d006a;
        public static int activity_rewards_offers=0x7f0d006b;
        public static int activity_search=0x7f0d006c;
        public static int activity_secret=0x7f0d006d;
        public static int activity_security_code=0x7f0d006e;
        public static int activity_shop_nav_section_item=0x7f0d0070;
        public static int activity_sign_in=0x7f0d0071;
        public static int activity_size_and_quantity=0x7f0d0072;
        public static int activity_sort_filter_layout=0x7f0d0073;
        public static int activity_splashscreen=0x7f0d0074;
        public static int activity_store_locator=0x7f0d0075;
        public static int activity_upcoming_product_pdp=0x7f0d0077;
        public static int activity_upcoming_product_pdp_learn_more=0x7f0d0078;
        public static int activity_update_password_revamp=0x7f0d0079;
        public static int activity_vip_summary=0x7f0d007a;
        public static int activity_webview=0x7f0d007c;
        public static int alert_dialog_change_password=0x7f0d007d;
        public static int alert_dialog_change_user_email=0x7f0d007e;
        public static int alert_dialog_change_user_name=0x7f0d007f;
        public static int alert_dialog_change_user_phone_number=0x7f0d0080;
        public static int alert_dialog_change_user_zip_code=0x7f0d0081;
        public static int alert_eastbay_shutdown=0x7f0d0083;
        public static int app_bar=0x7f0d0084;
        public static int appcompat_text_view_promo=0x7f0d0085;
        public static int card_view_account_banner_loyalty=0x7f0d008a;
        public static int card_view_clear_pay_payments=0x7f0d008b;
        public static int card_view_confirm_account_banner_loyalty=0x7f0d008c;
        public static int card_view_flx_call_out=0x7f0d008d;
        public static int card_view_flx_perks=0x7f0d008e;
        public static int card_view_klarna_payments=0x7f0d008f;
        public static int card_view_loading_shimmer_item=0x7f0d0090;
        public static int card_view_loyalty_dashboard_banner_loyalty=0x7f0d0091;
        public static int card_view_loyalty_dashboard_banner_loyalty_flx_revamp=0x7f0d0092;
        public static int card_view_reservation_view_results=0x7f0d0093;
        public static int card_view_shop_landing_loyalty=0x7f0d0094;
        public static int card_view_vip_banner=0x7f0d0095;
        public static int card_vip_offer_reward=0x7f0d0096;
        public static int cart_count_notification_layout=0x7f0d0097;
        public static int cl_flx_cash_redemption_page=0x7f0d0098;
        public static int content_create_account=0x7f0d0099;
        public static int content_forgot=0x7f0d009a;
        public static int content_login=0x7f0d009b;
        public static int count_down_timer=0x7f0d009c;
        public static int custom_delivery_mode_spinner_items=0x7f0d009d;
        public static int custom_tab=0x7f0d00a0;
        public static int default_address_buttons_view=0x7f0d00a1;
        public static int dialog_fragment_payment_edit_csc=0x7f0d00b1;
        public static int dialog_loyalty_card_revamp=0x7f0d00b2;
        public static int dialog_rewards_card=0x7f0d00b3;
        public static int filter_pills=0x7f0d00b5;
        public static int filter_pills_layout=0x7f0d00b6;
        public static int fragment_about_flx=0x7f0d00b7;
        public static int fragment_activate_account=0x7f0d00b8;
        public static int fragment_add_edit_address_book=0x7f0d00b9;
        public static int fragment_add_edit_address_book_revamp=0x7f0d00ba;
        public static int fragment_add_edit_email_revamp=0x7f0d00bb;
        public static int fragment_add_edit_payment=0x7f0d00bc;
        public static int fragment_add_edit_payment_revamp=0x7f0d00bd;
        public static int fragment_add_edit_zipcode_revamp=0x7f0d00be;
        public static int fragment_add_gift_card=0x7f0d00bf;
        public static int fragment_add_xtra_boosts=0x7f0d00c0;
        public static int fragment_address_book=0x7f0d00c1;
        public static int fragment_address_book_revamp=0x7f0d00c2;
        public static int fragment_address_suggestions=0x7f0d00c3;
        public static int fragment_address_verification=0x7f0d00c4;
        public static int fragment_app_settings=0x7f0d00c5;
        public static int fragment_app_settings_revamp=0x7f0d00c6;
        public static int fragment_browse=0x7f0d00c7;
        public static int fragment_cart_core=0x7f0d00c8;
        public static int fragment_catalog_request=0x7f0d00c9;
        public static int fragment_ccore_checkout_flow=0x7f0d00ca;
        public static int fragment_ccore_order_summary=0x7f0d00cb;
        public static int fragment_complete_account=0x7f0d00cc;
        public static int fragment_complete_account_finish=0x7f0d00cd;
        public static int fragment_complete_account_info=0x7f0d00ce;
        public static int fragment_complete_account_success=0x7f0d00cf;
        public static int fragment_complete_account_verify_info=0x7f0d00d0;
        public static int fragment_confirm_account=0x7f0d00d1;
        public static int fragment_confirm_email_screen=0x7f0d00d2;
        public static int fragment_core_contact_info=0x7f0d00d3;
        public static int fragment_core_flx_rewards=0x7f0d00d4;
        public static int fragment_core_pickup_person=0x7f0d00d5;
        public static int fragment_core_promo_code=0x7f0d00d6;
        public static int fragment_core_security_code=0x7f0d00d7;
        public static int fragment_create_account=0x7f0d00d8;
        public static int fragment_create_account_almost_done=0x7f0d00d9;
        public static int fragment_create_account_success=0x7f0d00da;
        public static int fragment_dashboard=0x7f0d00db;
        public static int fragment_delivery_pickup_speed=0x7f0d00dc;
        public static int fragment_delivery_pickup_speed_rush_exclusion=0x7f0d00dd;
        public static int fragment_edit_entry=0x7f0d00df;
        public static int fragment_edit_name_revamp=0x7f0d00e0;
        public static int fragment_edit_payment_cards_revamp=0x7f0d00e1;
        public static int fragment_edit_phone_revamp=0x7f0d00e2;
        public static int fragment_edit_profile=0x7f0d00e3;
        public static int fragment_edit_profile_almost_done=0x7f0d00e4;
        public static int fragment_entry_submission=0x7f0d00e5;
        public static int fragment_filter_layout=0x7f0d00e6;
        public static int fragment_flx_launch_reservation=0x7f0d00e7;
        public static int fragment_forgot_password=0x7f0d00e8;
        public static int fragment_forgot_password_almost_done=0x7f0d00e9;
        public static int fragment_forgot_password_reset=0x7f0d00ea;
        public static int fragment_forgot_password_reset_result=0x7f0d00eb;
        public static int fragment_head_start=0x7f0d00ec;
        public static int fragment_help=0x7f0d00ed;
        public static int fragment_home_promo_bottom_sheet=0x7f0d00ee;
        public static int fragment_how_to_get_it=0x7f0d00ef;
        public static int fragment_join_now_loyalty=0x7f0d00f0;
        public static int fragment_join_vip=0x7f0d00f1;
        public static int fragment_launch_reservation_result=0x7f0d00f2;
        public static int fragment_loyalty_card=0x7f0d00f3;
        public static int fragment_loyalty_merge=0x7f0d00f4;
        public static int fragment_loyalty_merge_complete_account=0x7f0d00f5;
        public static int fragment_loyalty_merge_success=0x7f0d00f6;
        public static int fragment_manage_promo_code=0x7f0d00f7;
        public static int fragment_message_center_inbox=0x7f0d00f8;
        public static int fragment_my_account=0x7f0d00f9;
        public static int fragment_my_account_revamp=0x7f0d00fa;
        public static int fragment_my_order_details=0x7f0d00fb;
        public static int fragment_my_orders=0x7f0d00fc;
        public static int fragment_on_boarding_launch_reservation_first_layout=0x7f0d00fd;
        public static int fragment_on_boarding_launch_reservation_layout=0x7f0d00fe;
        public static int fragment_on_boarding_launch_reservation_second_layout=0x7f0d00ff;
        public static int fragment_on_boarding_launch_reservation_third_layout=0x7f0d0100;
        public static int fragment_onboarding_online_res=0x7f0d0101;
        public static int fragment_onboarding_online_res_page_four=0x7f0d0102;
        public static int fragment_onboarding_online_res_page_one=0x7f0d0103;
        public static int fragment_onboarding_online_res_page_three=0x7f0d0104;
        public static int fragment_onboarding_online_res_page_two=0x7f0d0105;
        public static int fragment_order_summary=0x7f0d0106;
        public static int fragment_otp_phone_number=0x7f0d0107;
        public static int fragment_otp_verification_code=0x7f0d0108;
        public static int fragment_payment_exclusion=0x7f0d0109;
        public static int fragment_payment_form=0x7f0d010a;
        public static int fragment_payment_methods=0x7f0d010b;
        public static int fragment_payment_methods_revamp=0x7f0d010c;
        public static int fragment_paymentedit=0x7f0d010d;
        public static int fragment_pdp=0x7f0d010e;
        public static int fragment_pdp_barcode=0x7f0d010f;
        public static int fragment_personal_info=0x7f0d0110;
        public static int fragment_preferences=0x7f0d0111;
        public static int fragment_preferences_revamp=0x7f0d0112;
        public static int fragment_product_core_pdp=0x7f0d0113;
        public static int fragment_product_reviews=0x7f0d0114;
        public static int fragment_redeem_points=0x7f0d0115;
        public static int fragment_register_in_store_vip_number=0x7f0d0116;
        public static int fragment_release_calendar=0x7f0d0117;
        public static int fragment_release_calendar_filter=0x7f0d0118;
        public static int fragment_release_calendar_list=0x7f0d0119;
        public static int fragment_resend_vip_email=0x7f0d011a;
        public static int fragment_resend_vip_email_success=0x7f0d011b;
        public static int fragment_reservation_entry=0x7f0d011c;
        public static int fragment_reservation_entry_success=0x7f0d011d;
        public static int fragment_reservation_head_start=0x7f0d011e;
        public static int fragment_reservation_results=0x7f0d011f;
        public static int fragment_reservation_select_size=0x7f0d0120;
        public static int fragment_reset_password_instructions_sso=0x7f0d0121;
        public static int fragment_review=0x7f0d0122;
        public static int fragment_rewards_offers=0x7f0d0123;
        public static int fragment_search=0x7f0d0124;
        public static int fragment_secret=0x7f0d0125;
        public static int fragment_select_address=0x7f0d0126;
        public static int fragment_select_giftcards=0x7f0d0127;
        public static int fragment_select_payment_method=0x7f0d0128;
        public static int fragment_select_payment_type=0x7f0d0129;
        public static int fragment_select_wish_list=0x7f0d012a;
        public static int fragment_shipping_edit=0x7f0d012b;
        public static int fragment_shipping_form=0x7f0d012c;
        public static int fragment_shipping_note_bottom_sheet=0x7f0d012d;
        public static int fragment_shipping_notice=0x7f0d012e;
        public static int fragment_shop=0x7f0d012f;
        public static int fragment_shop_landing=0x7f0d0130;
        public static int fragment_shop_nav_brand=0x7f0d0131;
        public static int fragment_shop_nav_section=0x7f0d0132;
        public static int fragment_shop_nav_section_item=0x7f0d0133;
        public static int fragment_sign_in=0x7f0d0134;
        public static int fragment_size_and_quantity=0x7f0d0135;
        public static int fragment_sort_layout=0x7f0d0136;
        public static int fragment_store_detail=0x7f0d0137;
        public static int fragment_store_list=0x7f0d0138;
        public static int fragment_store_map=0x7f0d0139;
        public static int fragment_store_recent_search=0x7f0d013a;
        public static int fragment_store_search=0x7f0d013b;
        public static int fragment_upcoming_product_pdp=0x7f0d013c;
        public static int fragment_upcoming_product_pdp_learn_more=0x7f0d013d;
        public static int fragment_update_password_revamp=0x7f0d013e;
        public static int fragment_vip_summary=0x7f0d013f;
        public static int fragment_whats_this_charge_info=0x7f0d0140;
        public static int help_empty_header_item=0x7f0d0141;
        public static int help_header_item=0x7f0d0142;
        public static int help_item=0x7f0d0143;
        public static int ideal_pay_bank_selection=0x7f0d0144;
        public static int info_card_error=0x7f0d0148;
        public static int info_card_error_review=0x7f0d0149;
        public static int item_account_menu=0x7f0d014a;
        public static int item_account_menu_with_seperator=0x7f0d014b;
        public static int item_address_book=0x7f0d014c;
        public static int item_address_book_revamp=0x7f0d014d;
        public static int item_address_suggestion=0x7f0d014e;
        public static int item_bopis_store=0x7f0d014f;
        public static int item_button_size=0x7f0d0150;
        public static int item_button_size_light=0x7f0d0151;
        public static int item_button_squared=0x7f0d0152;
        public static int item_ccore_checkout_email_gift_card=0x7f0d0153;
        public static int item_ccore_checkout_pickup_store=0x7f0d0154;
        public static int item_ccore_order_summary_product_info=0x7f0d0155;
        public static int item_checkout_payments=0x7f0d0156;
        public static int item_delivery_speed=0x7f0d0157;
        public static int item_email_delivery=0x7f0d0158;
        public static int item_favorite_list=0x7f0d0159;
        public static int item_flx_cash_coupons=0x7f0d015a;
        public static int item_flx_cash_rewards=0x7f0d015b;
        public static int item_flx_cash_xpoints=0x7f0d015c;
        public static int item_gift_card=0x7f0d015d;
        public static int item_home_perk=0x7f0d015e;
        public static int item_launch_store=0x7f0d015f;
        public static int item_message=0x7f0d0160;
        public static int item_my_order_layout=0x7f0d0161;
        public static int item_my_orders_layout=0x7f0d0162;
        public static int item_my_orders_line_item_layout=0x7f0d0163;
        public static int item_payment_method=0x7f0d0164;
        public static int item_payment_method_revamp=0x7f0d0165;
        public static int item_paymentedit=0x7f0d0166;
        public static int item_product_color_way=0x7f0d0167;
        public static int item_release_calendar_product=0x7f0d0168;
        public static int item_select_address=0x7f0d0169;
        public static int item_select_giftcard=0x7f0d016a;
        public static int item_select_payment_method=0x7f0d016b;
        public static int item_select_payment_type=0x7f0d016c;
        public static int item_shippingedit=0x7f0d016d;
        public static int item_shop_nav_brand=0x7f0d016e;
        public static int item_shop_nav_section=0x7f0d016f;
        public static int item_shop_nav_section_item=0x7f0d0170;
        public static int item_shop_nav_section_item_category=0x7f0d0171;
        public static int layout_add_billing_address=0x7f0d0172;
        public static int layout_add_head_starts=0x7f0d0173;
        public static int layout_apply_promocode=0x7f0d0174;
        public static int layout_banner_logo=0x7f0d0175;
        public static int layout_boost_your_ability=0x7f0d0176;
        public static int layout_bottom_section_loyalty=0x7f0d0177;
        public static int layout_ccore_checkout_address=0x7f0d0178;
        public static int layout_ccore_checkout_billing_section=0x7f0d0179;
        public static int layout_ccore_checkout_delivery_section=0x7f0d017a;
        public static int layout_ccore_checkout_electronic_section=0x7f0d017b;
        public static int layout_ccore_checkout_payment_section=0x7f0d017c;
        public static int layout_ccore_checkout_pickup_section=0x7f0d017d;
        public static int layout_ccore_order_summary_address=0x7f0d017e;
        public static int layout_ccore_order_summary_delivery_products=0x7f0d017f;
        public static int layout_ccore_order_summary_delivery_section=0x7f0d0180;
        public static int layout_ccore_order_summary_shipping_address=0x7f0d0181;
        public static int layout_core_order_summary=0x7f0d0182;
        public static int layout_core_order_summary_payment=0x7f0d0183;
        public static int layout_country_selection_title=0x7f0d0184;
        public static int layout_create_account_banner_loyalty=0x7f0d0185;
        public static int layout_empty_cart_core=0x7f0d0186;
        public static int layout_entry_options=0x7f0d0187;
        public static int layout_error_cart_core=0x7f0d0188;
        public static int layout_flexbox_product_images=0x7f0d0189;
        public static int layout_flx_banner=0x7f0d018a;
        public static int layout_flx_benefits=0x7f0d018b;
        public static int layout_flx_benefits_flxcash=0x7f0d018c;
        public static int layout_flx_benefits_flxcashdiscount=0x7f0d018d;
        public static int layout_flx_cash_discount_grid=0x7f0d018e;
        public static int layout_flx_cash_grid=0x7f0d018f;
        public static int layout_flx_cash_order_summary=0x7f0d0190;
        public static int layout_flx_cash_order_summary_magenta_branding=0x7f0d0191;
        public static int layout_flx_cash_rewards=0x7f0d0192;
        public static int layout_flx_free_shipping_banner=0x7f0d0193;
        public static int layout_flx_order_summary_banner=0x7f0d0194;
        public static int layout_flx_rewards_banner=0x7f0d0195;
        public static int layout_gift_card=0x7f0d0196;
        public static int layout_gift_card_payment=0x7f0d0197;
        public static int layout_head_start_redeem=0x7f0d0198;
        public static int layout_head_start_status=0x7f0d0199;
        public static int layout_head_starts_flx_callout=0x7f0d019a;
        public static int layout_include_pdp_fragment_detail=0x7f0d019b;
        public static int layout_item_current_location=0x7f0d019c;
        public static int layout_item_recent_search=0x7f0d019d;
        public static int layout_item_top_search=0x7f0d019e;
        public static int layout_launch_reservation_result_confirmed=0x7f0d019f;
        public static int layout_launch_reservation_result_declined=0x7f0d01a0;
        public static int layout_launch_reservation_result_expired=0x7f0d01a1;
        public static int layout_launch_reservation_result_loser=0x7f0d01a2;
        public static int layout_launch_reservation_result_missed=0x7f0d01a3;
        public static int layout_launch_reservation_result_purchased=0x7f0d01a4;
        public static int layout_launch_reservation_result_waitlisted=0x7f0d01a5;
        public static int layout_launch_reservation_result_winner=0x7f0d01a6;
        public static int layout_loyalty_order_summary_member_banner=0x7f0d01a7;
        public static int layout_loyalty_order_summary_non_member_banner=0x7f0d01a8;
        public static int layout_my_account_guest_flx=0x7f0d01a9;
        public static int layout_my_account_user_flx=0x7f0d01aa;
        public static int layout_my_account_user_loyality=0x7f0d01ab;
        public static int layout_order_summary=0x7f0d01ac;
        public static int layout_order_summary_email_gift_card=0x7f0d01ad;
        public static int layout_order_summary_flx_cash_discount=0x7f0d01ae;
        public static int layout_order_summary_guest_flx=0x7f0d01af;
        public static int layout_order_summary_pickup_store=0x7f0d01b0;
        public static int layout_payment_method=0x7f0d01b1;
        public static int layout_payment_options=0x7f0d01b2;
        public static int layout_pcore_pdp_earns_points=0x7f0d01b3;
        public static int layout_pcore_pdp_earns_points_flx_discount_revamp=0x7f0d01b4;
        public static int layout_pcore_pdp_title=0x7f0d01b5;
        public static int layout_pdp_agreement=0x7f0d01b6;
        public static int layout_pdp_barcode=0x7f0d01b7;
        public static int layout_pdp_bopis_call_out=0x7f0d01b8;
        public static int layout_pdp_bopis_choice=0x7f0d01b9;
        public static int layout_pdp_bopis_choice_nearby_stores=0x7f0d01ba;
        public static int layout_pdp_clearpay_flx=0x7f0d01bb;
        public static int layout_pdp_find_in_store=0x7f0d01bc;
        public static int layout_pdp_flx=0x7f0d01bd;
        public static int layout_pdp_gift_card=0x7f0d01be;
        public static int layout_pdp_image=0x7f0d01bf;
        public static int layout_pdp_klarna_flx=0x7f0d01c0;
        public static int layout_pdp_product_description=0x7f0d01c1;
        public static int layout_pdp_product_reviews=0x7f0d01c2;
        public static int layout_pdp_recommendations=0x7f0d01c3;
        public static int layout_pdp_size=0x7f0d01c4;
        public static int layout_pdp_title=0x7f0d01c5;
        public static int layout_pick_up_store=0x7f0d01c6;
        public static int layout_pickup_person_notice=0x7f0d01c7;
        public static int layout_policy_update_sheet=0x7f0d01c8;
        public static int layout_promo_banner=0x7f0d01c9;
        public static int layout_promotional_card=0x7f0d01ca;
        public static int layout_reservation_entry=0x7f0d01cb;
        public static int layout_reservation_results_awarded=0x7f0d01cc;
        public static int layout_reservation_results_confirmed=0x7f0d01cd;
        public static int layout_reservation_results_declined=0x7f0d01ce;
        public static int layout_reservation_results_expired=0x7f0d01cf;
        public static int layout_reservation_results_lost=0x7f0d01d0;
        public static int layout_reservation_results_missed=0x7f0d01d1;
        public static int layout_reservation_results_online_eligible=0x7f0d01d2;
        public static int layout_reservation_results_online_won=0x7f0d01d3;
        public static int layout_reservation_results_purchased=0x7f0d01d4;
        public static int layout_reservation_results_waitlisted=0x7f0d01d5;
        public static int layout_search_bar=0x7f0d01d6;
        public static int layout_selected_stores=0x7f0d01d7;
        public static int layout_ship_to_me=0x7f0d01d8;
        public static int layout_shipping_info=0x7f0d01d9;
        public static int layout_shipping_method=0x7f0d01da;
        public static int layout_upcoming_learn_more_options=0x7f0d01db;
        public static int layout_upcoming_learn_more_tips=0x7f0d01dc;
        public static int layout_upcoming_pdp_entry_locked=0x7f0d01dd;
        public static int layout_upcoming_pdp_image=0x7f0d01de;
        public static int layout_upcoming_pdp_non_launch_event=0x7f0d01df;
        public static int layout_upcoming_store_search=0x7f0d01e0;
        public static int layout_upcoming_store_search_results=0x7f0d01e1;
        public static int list_item_filter_parent=0x7f0d01e8;
        public static int list_item_multicheck_line_children=0x7f0d01e9;
        public static int list_item_multicheck_size_children=0x7f0d01ea;
        public static int list_item_product_age=0x7f0d01eb;
        public static int list_item_product_color_way=0x7f0d01ec;
        public static int list_item_product_size=0x7f0d01ed;
        public static int notification_bottom_sheet=0x7f0d0224;
        public static int recycler_view_item_browse=0x7f0d023d;
        public static int recycler_view_item_button=0x7f0d023e;
        public static int recycler_view_item_cart=0x7f0d023f;
        public static int recycler_view_item_core_cart=0x7f0d0240;
        public static int recycler_view_item_home_perks=0x7f0d0241;
        public static int recycler_view_item_home_promo=0x7f0d0242;
        public static int recycler_view_item_pdp_image=0x7f0d0243;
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
        public static int activity_order_summary_layout = 0x7f0d1c00;
        public static int alert_dialog_change_user_dob = 0x7f0d1c01;
        public static int fragment_app_reservation_entry = 0x7f0d1c02;
        public static int fragment_app_reservation_select_size = 0x7f0d1c03;
        public static int item_checkout_fulfillment_section = 0x7f0d1c04;
        public static int item_payment_section_core_checkout_flow = 0x7f0d1c05;
        public static int register_my_in_store_vip_number = 0x7f0d1c06;




















































            public static int activity_new_checkout_flow = 0x7f0d4400;
        public static int fragment_new_checkout_flow = 0x7f0d4401;
        public static int activity_payment_exclusion = 0x7f0d4402;
        public static int activity_loyalty_card = 0x7f0d7400;
        private layout() {
        }
    }

    public static final class menu {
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









        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;

        public static int ic_launcher_foreground = 2131755009;

        public static int ic_launcher_round = 2131755010;


        private mipmap() {
        }
    }

    public static final class raw {
        public static int terms = 2131886084;

        public static int third_party_license_metadata = 2131886085;

        public static int third_party_licenses = 2131886086;


        private raw() {
        }
    }

    public static final class string {
        public static int generic_flx_loyalty_callout_description = 0x7f139800;
        public static int generic_flx_non_loyalty_callout_description = 0x7f139801;
        public static int error_unexpected = 2131952678;
        public static int entry_submission_agree_dialog_button = 0x7f139000;
        public static int entry_submission_cancel_your_entry = 0x7f139001;
        public static int entry_submission_cancel_your_entry_message = 0x7f139002;
        public static int entry_submission_canceling_reservation = 0x7f139003;
        public static int entry_submission_credit_card_saved = 0x7f139004;
        public static int entry_submission_delivery_option = 0x7f139005;
        public static int entry_submission_edit_title = 0x7f139006;
        public static int entry_submission_error = 0x7f139007;
        public static int entry_submission_gender_size = 0x7f139008;
        public static int entry_submission_one_delivery_option_only = 0x7f139009;
        public static int entry_submission_open_title = 0x7f13900a;
        public static int entry_submission_restore_entry = 0x7f13900b;
        public static int entry_submission_restore_title = 0x7f13900c;
        public static int entry_submission_size_unavailable = 0x7f13900d;
        public static int entry_submission_store_pick_up_credit_card_dialog_information = 0x7f13900e;
        public static int entry_submission_store_pick_up_credit_card_win_dialog_information = 0x7f13900f;
        public static int entry_submission_store_pick_up_dialog = 0x7f139010;
        public static int entry_submission_store_pickup_info = 0x7f139011;
        public static int entry_submission_store_pickup_selected_store_info = 0x7f139012;
        public static int entry_submission_submit_entry = 0x7f139013;
        public static int entry_submission_update_entry = 0x7f139014;
        public static int entry_submission_updating_default_payment = 0x7f139015;
        public static int entry_submission_updating_reservation = 0x7f139016;
        public static int generic_flx_upgrade_now = 0x7f13a000;
        public static int my_account_banner_text = 0x7f13a001;
        public static int my_account_banner_title = 0x7f13a002;
        public static int my_account_flx_enroll_title = 0x7f13a003;
        public static int my_account_flx_enroll_title2 = 0x7f13a004;
        public static int my_account_flx_join_desc = 0x7f13a005;
        public static int my_account_flx_join_desc2 = 0x7f13a006;
        public static int entry_submission_entry_canceled = 0x7f138400;
        public static int generic_view_collapsed_a11y = 0x7f138401;
        public static int generic_view_expanded_a11y = 0x7f138402;
        public static int payment_method_bottom_sheet_expires_date_a11y = 0x7f138403;
        public static int upcoming_pdp_restore_all_stores_no_longer_participating = 0x7f138404;
        public static int upcoming_pdp_restore_your_entry_and_select_size = 0x7f138405;
        public static int upcoming_pdp_ship_entry_updated_to_store_pickup = 0x7f138406;
        public static int upcoming_pdp_ship_to_me_announce = 0x7f138407;
        public static int upcoming_pdp_ship_to_me_not_available_for_size = 0x7f138408;
        public static int upcoming_pdp_store_no_longer_participate_alert = 0x7f138409;
        public static int upcoming_pdp_store_pickup_announce = 0x7f13840a;
        public static int upcoming_pdp_stores_no_longer_participate_alert = 0x7f13840b;
        public static int upcoming_pdp_submit_a_ship_to_me = 0x7f13840c;
        public static int upcoming_pdp_title_option = 0x7f13840d;
        public static int upcoming_pdp_title_options = 0x7f13840e;
        public static int upcoming_pdp_we_removed_your_stores = 0x7f13840f;
        public static int ccore_checkout_flow_flx_order_summary = 0x7f137c00;
        public static int ccore_checkout_flow_privacy_policy_alert_cancel_button_title = 0x7f137c01;
        public static int ccore_checkout_flow_privacy_policy_alert_ok_button_title = 0x7f137c02;
        public static int ccore_checkout_flow_privacy_policy_alert_title = 0x7f137c03;
        public static int ccore_my_gift_card_privacy_notice_v3 = 0x7f137c04;
        public static int entry_submission_address_saved = 0x7f137c05;
        public static int generic_card_error = 0x7f137c06;
        public static int generic_checkout = 0x7f137c07;
        public static int generic_flx_checkout_join = 0x7f137c08;
        public static int payment_method_bottom_sheet_card_expires = 0x7f137c09;
        public static int payment_method_bottom_sheet_changing_credit_card = 0x7f137c0a;
        public static int sa_ccore_cart_international_warning_btn_text = 0x7f137c0b;
        public static int sa_ccore_cart_international_warning_desc = 0x7f137c0c;
        public static int sa_ccore_cart_international_warning_title = 0x7f137c0d;
        public static int launch_reservation_result_product_gender_style = 0x7f138800;
        public static int launch_reservation_result_product_price = 0x7f138801;
        public static int generic_colon = 0x7f138802;
        public static int generic_dot = 0x7f138803;
        public static int launch_reservation_result_product_selected_size_detail = 0x7f138804;
        public static int launch_reservation_result_confirm_reservation = 0x7f138805;
        public static int launch_reservation_result_purchased = 0x7f138806;
        public static int launch_reservation_result_lost = 0x7f138807;
        public static int launch_reservation_result_expired = 0x7f138808;
        public static int launch_reservation_result_missed = 0x7f138809;
        public static int launch_reservation_result_declined = 0x7f13880a;
        public static int launch_reservation_result_waitlisted = 0x7f13880b;
        public static int launch_reservation_result_confirmed_store_postal_code_town = 0x7f13880c;
        public static int launch_reservation_result_reserve_info = 0x7f13880d;
        public static int launch_reservation_result_confirmed_pick_up_time = 0x7f13880e;
        public static int launch_reservation_result_pass_alert_message = 0x7f13880f;
        public static int add_xtra_boosts_title = 0x7f137800;
        public static int xtra_boost_add_xtra_description = 0x7f137801;
        public static int redeem_headstarts_confirmation_title_xboost = 0x7f137802;
        public static int redeem_headstarts_accept_terms_message_alert_xboost = 0x7f137803;
        public static int generic_my_orders = 0x7f137000;
        public static int generic_vat_included = 0x7f137001;
        public static int my_orders_details = 0x7f137002;
        public static int my_orders_item_status_cancellation_requested = 0x7f137003;
        public static int my_orders_item_status_gift_card_activated = 0x7f137004;
        public static int my_orders_item_status_gift_card_issued = 0x7f137005;
        public static int my_orders_item_status_gift_card_processing = 0x7f137006;
        public static int my_orders_item_status_package_picked_up = 0x7f137007;
        public static int my_orders_item_status_package_shipped = 0x7f137008;
        public static int my_orders_item_status_processing = 0x7f137009;
        public static int my_orders_item_status_ready_for_pick_up = 0x7f13700a;
        public static int my_orders_item_status_submitted = 0x7f13700b;
        public static int my_orders_items_number = 0x7f13700c;
        public static int my_orders_order_number_order_total = 0x7f13700d;
        public static int my_orders_order_status_cancelled = 0x7f13700e;
        public static int my_orders_retrieving_order_details = 0x7f13700f;
        public static int my_orders_retrieving_orders = 0x7f137010;
        public static int my_orders_returns_guidelines = 0x7f137011;
        public static int my_orders_returns_return_faq_title = 0x7f137012;
        public static int order_details_applepay = 0x7f137013;
        public static int order_details_clearpay = 0x7f137014;
        public static int order_details_gpay = 0x7f137015;
        public static int order_details_ideal_pay = 0x7f137016;
        public static int order_details_klarna = 0x7f137017;
        public static int order_details_klarna_sofort = 0x7f137018;
        public static int order_details_paypal = 0x7f137019;
        public static int order_details_street = 0x7f13701a;
        public static int payment_methods_add = 0x7f13701b;
        public static int payment_methods_add_card = 0x7f13701c;
        public static int payment_methods_saving = 0x7f13701d;
        public static int new_relic_app_id = 0x7f131002;
        public static int url_eastbay_catalog = 0x7f131003;
        public static int generic_eastbay_catalog = 0x7f131004;
        // cartcore
        public static int native_shopping_pick_up_in_store = 0x7f136800;
        public static int generic_pick_up = 0x7f136801;
        public static int generic_edit = 0x7f136802;
        public static int delivery_pickup_in_store = 0x7f136803;
        public static int delivery_ship_to_home = 0x7f136804;
        public static int url_colorado_department_of_revenue = 0x7f136805;
        public static int generic_colorado_retail_delivery_fee = 0x7f136806;
        public static int whats_this_charge_bottom_sheet_desc = 0x7f136807;
        public static int generic_colorado_department_of_revenue = 0x7f136808;
        public static int edit_entry_bottom_sheet_title = 0x7f136809;
        public static int edit_entry_bottom_sheet_size_and_quantity = 0x7f13680a;
        public static int edit_entry_bottom_sheet_quantity = 0x7f13680b;
        public static int home_greeting_morning = 0x7f131800;
        public static int home_greeting_afternoon = 0x7f131801;
        public static int home_greeting_evening = 0x7f131802;
        public static int error_must_implement_fragment_listener = 0x7f135c00;
        public static int home_flx_greeting_flx_cash = 0x7f135c06;
        public static int home_flx_greeting_flx_cash_eligible_reward = 0x7f135c07;
        public static int home_flx_greeting_flx_cash_no_eligible_reward = 0x7f135c08;
        public static int home_flx_greeting_incentive = 0x7f135c09;
        public static int home_flx_greeting_join = 0x7f135c0a;
        public static int home_flx_greeting_points = 0x7f135c0b;
        public static int home_flx_greeting_time_of_day = 0x7f135c0c;
        public static int home_flx_greeting_time_of_day_name = 0x7f135c0d;
        public static int home_flx_greeting_you_have = 0x7f135c0e;
        public static int home_flx_greeting_you_have_more_points = 0x7f135c0f;
        public static int home_non_loyalty_greeting_incentive = 0x7f135c10;
        public static int home_non_loyalty_non_vip_greeting = 0x7f135c11;
        public static int native_shopping_section_a11y = 0x7f135c12;
        public static int policy_agreement_updates_message = 0x7f135c13;
        public static int url_release_calendar = 0x7f135c15;
        public static int vip_config = 0x7f135c16;
        public static int vip_member = 0x7f135c17;
        public static int vip_platinum_config = 0x7f135c18;
        public static int vip_platinum_spend_status = 0x7f135c19;
        public static int vip_platinum_spend_to_achieve = 0x7f135c1a;
        public static int vip_platinum_title = 0x7f135c1b;
        public static int vip_status_maintained = 0x7f135c1c;
        public static int url_join_flx_us = 0x7f135400;
        public static int url_web_login_us = 0x7f135401;
        public static int url_web_create_account_canada = 0x7f135402;
        public static int vip_membership_rules = 0x7f135403;
        public static int generic_terms_of_use = 0x7f135404;
        public static int generic_privacy_policy = 0x7f135405;
        public static int help_faqs = 0x7f135406;
        public static int help_launch_procedure_details = 0x7f135407;
        public static int url_doc_google_faq = 0x7f135408;
        public static int release_calendar_filter_title = 0x7f133800;
        public static int pcore_banner = 0x7f133c00;
        public static int native_shopping_pdp_size = 0x7f133c01;
        public static int native_shopping_pdp_size_out_of_stock = 0x7f133c02;
        public static int native_shopping_pdp_reserve_store_display_name = 0x7f133c03;
        public static int native_shopping_pdp_reserve_store_zip_town = 0x7f133c04;
        public static int native_shopping_pdp_reserve_store_distance = 0x7f133c05;
        public static int upcoming_pdp_learn_more_tab_title_options = 0x7f133c06;
        public static int upcoming_pdp_learn_more_tab_title_tips = 0x7f133c07;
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
        public static int ccore_checkout_flow_error_dialog_billing_address_missing_title = 0x7f1301b8;
        public static int ccore_checkout_flow_error_dialog_multiple_fields_missing_description = 0x7f1301b9;
        public static int ccore_checkout_flow_error_dialog_multiple_fields_missing_title = 0x7f1301ba;
        public static int ccore_checkout_flow_error_dialog_payment_info_missing_description = 0x7f1301bb;
        public static int ccore_checkout_flow_error_dialog_payment_info_missing_title = 0x7f1301bc;
        public static int ccore_checkout_flow_error_dialog_pickup_person_missing_description = 0x7f1301bd;
        public static int ccore_checkout_flow_error_dialog_pickup_person_missing_title = 0x7f1301be;
        public static int ccore_checkout_flow_error_dialog_shipping_address_missing_description = 0x7f1301bf;
        public static int ccore_checkout_flow_error_dialog_shipping_address_missing_title = 0x7f1301c0;
        public static int ccore_checkout_flow_error_international_shipping_change_address = 0x7f1301c1;
        public static int ccore_checkout_flow_error_international_shipping_description = 0x7f1301c2;
        public static int ccore_checkout_flow_error_international_shipping_title = 0x7f1301c3;
        public static int ccore_checkout_flow_flx = 0x7f1301c4;
        public static int ccore_checkout_flow_flx_cash_value = 0x7f1301c5;
        public static int ccore_checkout_flow_free = 0x7f1301c6;
        public static int ccore_checkout_flow_free_shipping = 0x7f1301c7;
        public static int ccore_checkout_flow_free_shipping_with_flx = 0x7f1301c8;
        public static int ccore_checkout_flow_gift_card_max_message = 0x7f1301c9;
        public static int ccore_checkout_flow_gift_card_number = 0x7f1301ca;
        public static int ccore_checkout_flow_inline_error_billing_address_missing = 0x7f1301cb;
        public static int ccore_checkout_flow_inline_error_payment_info_missing = 0x7f1301cc;
        public static int ccore_checkout_flow_inline_error_pickup_person_missing = 0x7f1301cd;
        public static int ccore_checkout_flow_inline_error_reward_no_longer_applies = 0x7f1301ce;
        public static int ccore_checkout_flow_inline_error_shipping_address_missing = 0x7f1301cf;
        public static int ccore_checkout_flow_klarna_error_pick_option = 0x7f1301d0;
        public static int ccore_checkout_flow_klarna_order_total = 0x7f1301d1;
        public static int ccore_checkout_flow_klarna_payment = 0x7f1301d2;
        public static int ccore_checkout_flow_klarna_removed_alert_message = 0x7f1301d3;
        public static int ccore_checkout_flow_klarna_removed_title = 0x7f1301d4;
        public static int ccore_checkout_flow_manage_gift_card = 0x7f1301d5;
        public static int ccore_checkout_flow_multiple_error_billing_address = 0x7f1301d6;
        public static int ccore_checkout_flow_multiple_error_payment_info = 0x7f1301d7;
        public static int ccore_checkout_flow_multiple_error_pickup_person = 0x7f1301d8;
        public static int ccore_checkout_flow_multiple_error_shipping_address = 0x7f1301d9;
        public static int ccore_checkout_flow_not_rush_shipping = 0x7f1301da;
        public static int ccore_checkout_flow_number_of_items = 0x7f1301db;
        public static int ccore_checkout_flow_pickup_person_notice_for_email = 0x7f1301dc;
        public static int ccore_checkout_flow_pickup_person_notice_for_id = 0x7f1301dd;
        public static int ccore_checkout_flow_pickup_person_notice_title = 0x7f1301de;
        public static int ccore_checkout_flow_pickup_person_title = 0x7f1301df;
        public static int ccore_checkout_flow_pickup_speed = 0x7f1301e0;
        public static int ccore_checkout_flow_place_order = 0x7f1301e1;
        public static int ccore_checkout_flow_promo_applied_code = 0x7f1301e2;
        public static int ccore_checkout_flow_remove_gift_card = 0x7f1301e3;
        public static int ccore_checkout_flow_s2s_time_frame = 0x7f1301e4;
        public static int ccore_checkout_flow_save_address_to_account = 0x7f1301e5;
        public static int ccore_checkout_flow_shipping = 0x7f1301e6;
        public static int ccore_checkout_flow_shipping_boss_restriction = 0x7f1301e7;
        public static int ccore_checkout_flow_shipping_shared = 0x7f1301e8;
        public static int ccore_checkout_flow_stardard_shipping = 0x7f1301e9;
        public static int ccore_checkout_order_summary = 0x7f1301ea;
        public static int ccore_checkout_security_code_selected_card = 0x7f1301eb;
        public static int ccore_checkout_security_code_title = 0x7f1301ec;
        public static int ccore_ordersummary_account_creation_title = 0x7f1301ed;
        public static int ccore_ordersummary_benefits_title = 0x7f1301ee;
        public static int ccore_ordersummary_check_your_inbox = 0x7f1301ef;
        public static int ccore_ordersummary_component_title = 0x7f1301f0;
        public static int ccore_ordersummary_component_title_discount = 0x7f1301f1;
        public static int ccore_ordersummary_confirmation_email = 0x7f1301f2;
        public static int ccore_ordersummary_create_an_account = 0x7f1301f3;
        public static int ccore_ordersummary_deposited = 0x7f1301f4;
        public static int ccore_ordersummary_deposited_discount = 0x7f1301f5;
        public static int ccore_ordersummary_details_date = 0x7f1301f6;
        public static int ccore_ordersummary_exclusive_prizes = 0x7f1301f7;
        public static int ccore_ordersummary_fast_checkout = 0x7f1301f8;
        public static int ccore_ordersummary_flx_points = 0x7f1301f9;
        public static int ccore_ordersummary_flx_points_earned = 0x7f1301fa;
        public static int ccore_ordersummary_flx_points_earned_discount = 0x7f1301fb;
        public static int ccore_ordersummary_flx_points_earned_info = 0x7f1301fc;
        public static int ccore_ordersummary_flx_reward_best_way_to_shop = 0x7f1301fd;
        public static int ccore_ordersummary_free_shipping = 0x7f1301fe;
        public static int ccore_ordersummary_giftcard_title = 0x7f1301ff;
        public static int ccore_ordersummary_goto_flx_account = 0x7f130200;
        public static int ccore_ordersummary_head_starts = 0x7f130201;
        public static int ccore_ordersummary_help = 0x7f130202;
        public static int ccore_ordersummary_help_center_assistance = 0x7f130203;
        public static int ccore_ordersummary_join_flx_for_free = 0x7f130204;
        public static int ccore_ordersummary_number_of_items = 0x7f130205;
        public static int ccore_ordersummary_order_history = 0x7f130206;
        public static int ccore_ordersummary_order_number = 0x7f130207;
        public static int ccore_ordersummary_payment_title = 0x7f130208;
        public static int ccore_ordersummary_pick_up_at_title = 0x7f130209;
        public static int ccore_ordersummary_product_qty = 0x7f13020a;
        public static int ccore_ordersummary_product_size_qty = 0x7f13020b;
        public static int ccore_ordersummary_product_sku = 0x7f13020c;
        public static int ccore_ordersummary_product_store_address = 0x7f13020d;
        public static int ccore_ordersummary_product_store_address_line2 = 0x7f13020e;
        public static int ccore_ordersummary_recipients_email_title = 0x7f13020f;
        public static int ccore_ordersummary_rewards = 0x7f130210;
        public static int ccore_ordersummary_see_flx_dashboard = 0x7f130211;
        public static int ccore_ordersummary_shipping_handling_title = 0x7f130212;
        public static int ccore_ordersummary_shipping_to_title = 0x7f130213;
        public static int ccore_ordersummary_sign_up = 0x7f130214;
        public static int ccore_ordersummary_special_events = 0x7f130215;
        public static int ccore_ordersummary_upgrade_to_flx = 0x7f130216;
        public static int champs_sports_app = 0x7f130217;
        public static int checkout_address_error = 0x7f13021b;
        public static int checkout_apo_fpo_city1 = 0x7f13021c;
        public static int checkout_apo_fpo_city2 = 0x7f13021d;
        public static int checkout_apo_fpo_city3 = 0x7f13021e;
        public static int checkout_apo_fpo_state1 = 0x7f13021f;
        public static int checkout_apo_fpo_state2 = 0x7f130220;
        public static int checkout_apo_fpo_state3 = 0x7f130221;
        public static int checkout_cart_empty_message = 0x7f130222;
        public static int checkout_cart_expires = 0x7f130223;
        public static int checkout_change_shipping_method = 0x7f130224;
        public static int checkout_clear_pay = 0x7f130225;
        public static int checkout_clearpay_cancelled = 0x7f130226;
        public static int checkout_clearpay_max_threshold = 0x7f130227;
        public static int checkout_clearpay_min_threshold = 0x7f130228;
        public static int checkout_delivery_mode_spinner = 0x7f130229;
        public static int checkout_flow_klarna_connection = 0x7f13022a;
        public static int checkout_flow_klarna_pay_later = 0x7f13022b;
        public static int checkout_flow_klarna_privacy_policy = 0x7f13022c;
        public static int checkout_flow_klarna_service_terms = 0x7f13022d;
        public static int checkout_flow_klarna_terms = 0x7f13022e;
        public static int checkout_flx_cash_applied = 0x7f13022f;
        public static int checkout_flx_cash_expires = 0x7f130230;
        public static int checkout_flx_cash_grid_title = 0x7f130231;
        public static int checkout_flx_cash_grid_title_discount = 0x7f130232;
        public static int checkout_flx_cash_header_a11y = 0x7f130233;
        public static int checkout_flx_cash_rack_up = 0x7f130234;
        public static int checkout_flx_cash_redeem_points = 0x7f130235;
        public static int checkout_flx_cash_redeem_points_discount = 0x7f130236;
        public static int checkout_flx_cash_reward_item_a11y = 0x7f130237;
        public static int checkout_flx_cash_reward_item_a11y_discount = 0x7f130238;
        public static int checkout_flx_cash_reward_item_applied = 0x7f130239;
        public static int checkout_flx_cash_reward_item_applied_discount = 0x7f13023a;
        public static int checkout_flx_cash_reward_item_removed = 0x7f13023b;
        public static int checkout_flx_cash_reward_item_removed_discount = 0x7f13023c;
        public static int checkout_flx_cash_save = 0x7f13023d;
        public static int checkout_flx_cash_save_discount = 0x7f13023e;
        public static int checkout_flx_cash_save_up_to = 0x7f13023f;
        public static int checkout_flx_cash_xpoints = 0x7f130240;
        public static int checkout_flx_cash_you_have_points = 0x7f130241;
        public static int checkout_flx_cash_youll_earn_points = 0x7f130242;
        public static int checkout_flx_cash_youll_earn_points_dynamic = 0x7f130243;
        public static int checkout_ideal_pay = 0x7f130244;
        public static int checkout_klarna_complete_order_message = 0x7f130245;
        public static int checkout_klarna_continue_message = 0x7f130246;
        public static int checkout_klarna_first_payment = 0x7f130247;
        public static int checkout_klarna_fourth_payment = 0x7f130248;
        public static int checkout_klarna_max_threshold = 0x7f130249;
        public static int checkout_klarna_min_threshold = 0x7f13024a;
        public static int checkout_klarna_pay_a11y = 0x7f13024b;
        public static int checkout_klarna_second_payment = 0x7f13024c;
        public static int checkout_klarna_third_payment = 0x7f13024d;
        public static int checkout_order_number_a11y = 0x7f13024e;
        public static int checkout_order_summary_bopis_pickup_package_one = 0x7f13024f;
        public static int checkout_order_summary_bopis_pickup_package_two = 0x7f130250;
        public static int checkout_order_summary_create_account_now = 0x7f130251;
        public static int checkout_order_summary_desc = 0x7f130252;
        public static int checkout_order_summary_details_date = 0x7f130253;
        public static int checkout_order_summary_discounts = 0x7f130254;
        public static int checkout_order_summary_flx_cash = 0x7f130255;
        public static int checkout_order_summary_flx_cash_applied = 0x7f130256;
        public static int checkout_order_summary_flx_points_earned = 0x7f130257;
        public static int checkout_order_summary_flx_view_dashboard = 0x7f130258;
        public static int checkout_order_summary_gift_box = 0x7f130259;
        public static int checkout_order_summary_gift_cards = 0x7f13025a;
        public static int checkout_order_summary_guest_recommendation = 0x7f13025b;
        public static int checkout_order_summary_includes_retail_delivery_fee = 0x7f13025c;
        public static int checkout_order_summary_order_number = 0x7f13025d;
        public static int checkout_order_summary_payment_method = 0x7f13025e;
        public static int checkout_order_summary_points_will_be_earned = 0x7f13025f;
        public static int checkout_order_summary_qty = 0x7f130260;
        public static int checkout_order_summary_retail_delivery_charge_info = 0x7f130261;
        public static int checkout_order_summary_shipping_address_line_1 = 0x7f130262;
        public static int checkout_order_summary_shipping_handling = 0x7f130263;
        public static int checkout_order_summary_size_qty = 0x7f130264;
        public static int checkout_order_summary_subtotal = 0x7f130265;
        public static int checkout_order_summary_tax = 0x7f130266;
        public static int checkout_order_summary_total = 0x7f130267;
        public static int checkout_pay_with_klarna_message = 0x7f130268;
        public static int checkout_payment_clearpay_message = 0x7f130269;
        public static int checkout_payment_connect_to_google_pay = 0x7f13026a;
        public static int checkout_payment_connect_to_paypal = 0x7f13026b;
        public static int checkout_payment_credit_button = 0x7f13026c;
        public static int checkout_payment_idealpay_message = 0x7f13026d;
        public static int checkout_payment_klarna_sofort = 0x7f13026e;
        public static int checkout_payment_method_clear_pay = 0x7f13026f;
        public static int checkout_payment_method_ideal_pay = 0x7f130270;
        public static int checkout_payment_method_klarna = 0x7f130271;
        public static int checkout_payment_method_sofort = 0x7f130272;
        public static int checkout_payment_paypal_connected = 0x7f130273;
        public static int checkout_payment_select_payment_method = 0x7f130274;
        public static int checkout_po_box_regex = 0x7f130275;
        public static int checkout_review_arrives_in = 0x7f130276;
        public static int checkout_review_card_updating = 0x7f130277;
        public static int checkout_review_cart = 0x7f130278;
        public static int checkout_review_cart_updated_msg = 0x7f130279;
        public static int checkout_review_cart_updated_title = 0x7f13027a;
        public static int checkout_review_checking_out = 0x7f13027b;
        public static int checkout_review_discount_applied = 0x7f13027c;
        public static int checkout_review_edit_payment_info_a11y = 0x7f13027d;
        public static int checkout_review_edit_shipping_info_a11y = 0x7f13027e;
        public static int checkout_review_email_packages = 0x7f13027f;
        public static int checkout_review_excluded_from_rush_shipping = 0x7f130280;
        public static int checkout_review_flx_non_loyalty_callout_description = 0x7f130281;
        public static int checkout_review_gift_card_amount = 0x7f130282;
        public static int checkout_review_gift_card_applied_successfully = 0x7f130283;
        public static int checkout_review_gift_card_code = 0x7f130284;
        public static int checkout_review_gift_card_code_label = 0x7f130285;
        public static int checkout_review_gift_card_pin = 0x7f130286;
        public static int checkout_review_gift_card_pin_label = 0x7f130287;
        public static int checkout_review_gift_cards = 0x7f130288;
        public static int checkout_review_order_summary = 0x7f130289;
        public static int checkout_review_pickup_in_store_delivery_packages = 0x7f13028a;
        public static int checkout_review_promo_code = 0x7f13028b;
        public static int checkout_review_promo_code_applied_successfully = 0x7f13028c;
        public static int checkout_review_promo_enter_code = 0x7f13028d;
        public static int checkout_review_promotion_code = 0x7f13028e;
        public static int checkout_review_quantity_text = 0x7f13028f;
        public static int checkout_review_s2h_delivery_packages = 0x7f130290;
        public static int checkout_review_shipping_speed_info = 0x7f130291;
        public static int checkout_review_shipping_speed_num_items = 0x7f130292;
        public static int checkout_review_submit_total = 0x7f130293;
        public static int checkout_shipping_address_saved = 0x7f130294;
        public static int checkout_shipping_boss_restriction = 0x7f130295;
        public static int checkout_shipping_country_error_msg = 0x7f130296;
        public static int checkout_shipping_country_error_title = 0x7f130297;
        public static int checkout_shipping_form_max_addresses_reached = 0x7f130298;
        public static int checkout_shipping_form_max_payment_methods_reached = 0x7f130299;
        public static int checkout_shipping_method = 0x7f13029a;
        public static int checkout_shipping_notice_edit_shipping_address = 0x7f13029b;
        public static int checkout_shipping_notice_remove_items = 0x7f13029c;
        public static int checkout_shipping_notice_title = 0x7f13029d;
        public static int checkout_shipping_num_items = 0x7f13029e;
        public static int checkout_shipping_see_details = 0x7f13029f;
        public static int checkout_sofort = 0x7f1302a0;
        public static int checkout_tab_payment = 0x7f1302a1;
        public static int checkout_tab_review = 0x7f1302a2;
        public static int checkout_tab_shipping = 0x7f1302a3;
        public static int checkout_terms_and_conditions = 0x7f1302a4;
        public static int checkout_terms_and_conditions_confirm = 0x7f1302a5;
        public static int checkout_terms_error = 0x7f1302a6;
        public static int checkout_title = 0x7f1302a7;
        public static int ciam_confirm_email = 0x7f1302a8;
        public static int ciam_confirm_email_body_1 = 0x7f1302a9;
        public static int ciam_confirm_email_body_2 = 0x7f1302aa;
        public static int ciam_confirm_email_image_content_desc1 = 0x7f1302ab;
        public static int ciam_confirm_email_image_content_desc2 = 0x7f1302ac;
        public static int ciam_confirm_email_resend_email = 0x7f1302ad;
        public static int ciam_confirm_email_title = 0x7f1302ae;
        public static int ciam_dialog_error_body = 0x7f1302af;
        public static int ciam_dialog_error_title = 0x7f1302b0;
        public static int ciam_dialog_success_body = 0x7f1302b1;
        public static int ciam_dialog_success_title = 0x7f1302b2;
        public static int ciam_reset_password = 0x7f1302b3;
        public static int com_crashlytics_android_build_id = 0x7f1302ba;
        public static int complete_account_all_done_msg = 0x7f1302cd;
        public static int complete_account_all_done_title = 0x7f1302ce;
        public static int complete_account_button_text = 0x7f1302cf;
        public static int complete_account_completing = 0x7f1302d0;
        public static int complete_account_confirm_button = 0x7f1302d1;
        public static int complete_account_confirm_details = 0x7f1302d2;
        public static int complete_account_confirm_header = 0x7f1302d3;
        public static int complete_account_dob_info = 0x7f1302d4;
        public static int complete_account_finish_account_details = 0x7f1302d5;
        public static int complete_account_finish_account_details2 = 0x7f1302d6;
        public static int complete_account_finish_account_help_message = 0x7f1302d7;
        public static int complete_account_finish_title = 0x7f1302d8;
        public static int complete_account_info_details = 0x7f1302d9;
        public static int complete_account_info_header = 0x7f1302da;
        public static int complete_account_info_title = 0x7f1302db;
        public static int complete_account_instructions = 0x7f1302dc;
        public static int complete_account_our_brands = 0x7f1302dd;
        public static int complete_account_reset_password_heading = 0x7f1302de;
        public static int complete_account_reset_password_instructions_1 = 0x7f1302df;
        public static int complete_account_reset_password_instructions_2 = 0x7f1302e0;
        public static int complete_account_reset_password_instructions_3 = 0x7f1302e1;
        public static int complete_account_terms = 0x7f1302e2;
        public static int complete_account_title = 0x7f1302e3;
        public static int complete_account_verify_info_found_exitsing_info = 0x7f1302e4;
        public static int complete_account_verify_info_instructions_access = 0x7f1302e5;
        public static int complete_account_verify_info_reset_password = 0x7f1302e6;
        public static int complete_account_verify_info_title = 0x7f1302e7;
        public static int complete_account_verify_info_verify_email = 0x7f1302e8;
        public static int complete_account_verify_instructions_after_verifying = 0x7f1302e9;
        public static int complete_account_verify_instructions_sent_email_label = 0x7f1302ea;
        public static int complete_account_verify_instructions_verify_info = 0x7f1302eb;
        public static int complete_account_verify_steps_header = 0x7f1302ec;
        public static int complete_account_vip_info = 0x7f1302ed;
        public static int complete_account_vip_status = 0x7f1302ee;
        public static int complete_account_what_to_expect_label = 0x7f1302ef;
        public static int complete_account_your_email_label = 0x7f1302f0;
        public static int complete_these_one_time_steps_so_we_can_make_your_shopping_experience_better_and_safer = 0x7f1302f1;
        public static int confirm_email = 0x7f1302f2;
        public static int confirm_your_account = 0x7f1302f3;
        public static int confirm_your_email = 0x7f1302f4;
        public static int confirm_your_email_address = 0x7f1302f5;
        public static int country_austria = 0x7f1302f8;
        public static int country_austria_en = 0x7f1302f9;
        public static int country_belgium = 0x7f130302;
        public static int country_belgium_en = 0x7f130303;
        public static int country_code_austria = 0x7f130304;
        public static int country_code_belgium = 0x7f130305;
        public static int country_code_cz = 0x7f130306;
        public static int country_code_denmark = 0x7f130307;
        public static int country_code_france = 0x7f130308;
        public static int country_code_germany = 0x7f130309;
        public static int country_code_greece = 0x7f13030a;
        public static int country_code_hungary = 0x7f13030b;
        public static int country_code_ireland = 0x7f13030c;
        public static int country_code_italy = 0x7f13030d;
        public static int country_code_luxembourg = 0x7f13030e;
        public static int country_code_netherlands = 0x7f13030f;
        public static int country_code_norway = 0x7f130310;
        public static int country_code_poland = 0x7f130311;
        public static int country_code_portugal = 0x7f130312;
        public static int country_code_spain = 0x7f130313;
        public static int country_code_sweden = 0x7f130314;
        public static int country_code_uk = 0x7f130315;
        public static int country_czech_republic = 0x7f130316;
        public static int country_czech_republic_en = 0x7f130317;
        public static int country_denmark = 0x7f130318;
        public static int country_denmark_en = 0x7f130319;
        public static int country_france = 0x7f13031a;
        public static int country_france_en = 0x7f13031b;
        public static int country_germany = 0x7f13031c;
        public static int country_germany_en = 0x7f13031d;
        public static int country_greece = 0x7f13031e;
        public static int country_greece_en = 0x7f13031f;
        public static int country_hungary = 0x7f130320;
        public static int country_hungary_en = 0x7f130321;
        public static int country_ireland = 0x7f130322;
        public static int country_ireland_en = 0x7f130323;
        public static int country_italy = 0x7f130324;
        public static int country_italy_en = 0x7f130325;
        public static int country_luxembourg = 0x7f130326;
        public static int country_luxembourg_en = 0x7f130327;
        public static int country_netherlands = 0x7f130328;
        public static int country_netherlands_en = 0x7f130329;
        public static int country_norway = 0x7f13032a;
        public static int country_norway_en = 0x7f13032b;
        public static int country_poland = 0x7f13032c;
        public static int country_poland_en = 0x7f13032d;
        public static int country_portugal = 0x7f13032e;
        public static int country_portugal_en = 0x7f13032f;
        public static int country_selection_info = 0x7f130330;
        public static int country_selection_signed_out = 0x7f130331;
        public static int country_selection_signed_out_msg = 0x7f130332;
        public static int country_selection_title = 0x7f130333;
        public static int country_spain = 0x7f130334;
        public static int country_spain_en = 0x7f130335;
        public static int country_sweden = 0x7f130336;
        public static int country_sweden_en = 0x7f130337;
        public static int country_uk = 0x7f130338;
        public static int country_uk_en = 0x7f130339;
        public static int create_account_activation_email_sent = 0x7f130342;
        public static int create_account_already_have_account = 0x7f130343;
        public static int create_account_already_have_account_sso = 0x7f130344;
        public static int create_account_become_vip = 0x7f130345;
        public static int create_account_become_vip_sso = 0x7f130346;
        public static int create_account_creating = 0x7f130347;
        public static int create_account_creation_disabled_msg = 0x7f130348;
        public static int create_account_creation_disabled_title = 0x7f130349;
        public static int create_account_europe_accept_terms_checkbox_a11y = 0x7f13034a;
        public static int create_account_europe_country_selection_note = 0x7f13034b;
        public static int create_account_europe_dob = 0x7f13034c;
        public static int create_account_europe_privacy_policy = 0x7f13034d;
        public static int create_account_europe_terms_checkbox = 0x7f13034e;
        public static int create_account_europe_terms_checkbox_flx = 0x7f13034f;
        public static int create_account_existing_description = 0x7f130350;
        public static int create_account_flx_checkbox_email_notification = 0x7f130351;
        public static int create_account_flx_checkbox_join_the_loyalty_program = 0x7f130352;
        public static int create_account_flx_notifications_layout_desc = 0x7f130353;
        public static int scan_learn_camera_error_message=2131954088;
        public static int scan_learn_camera_error_title=2131954089;
        public static int scan_learn_camera_search_message=2131954091;
        public static int secret_settings_title=2131954175;
        public static int secret_base_url=2131954101;
        public static int secret_set_urban_airship_prod=2131954172;
        public static int secret_set_urban_airship_prod_warning=2131954173;
        public static int secret_select_url=2131954155;
        public static int secret_reset=2131954153;
        public static int secret_enter_base_url=2131954151;
        public static int secret_save_base_url=2131954154;
        public static int secret_use_mock_data=2131954176;
        public static int secret_enable_pre_auth=2131954130;
        public static int secret_set_rokt_countries=2131954170;
        public static int secret_set_flx_cash_countries=2131954162;
        public static int secret_flx_countries=2131954152;
        public static int secret_set_flx_cash_countries_2=2131954163;
        public static int secret_enable_flx_cash=2131954116;
        public static int secret_set_loqate_countries=2131954166;
        public static int secret_enable_flx_cash_discount=2131954117;
        public static int secret_set_web_enrollment_countries=2131954174;
        public static int secret_enable_bopis=2131954105;
        public static int secret_enable_privacy_updates=2131954131;
        public static int secret_set_lowest_price_countries=2131954167;
        public static int secret_enable_mock_lowest_price=2131954125;
        public static int secret_set_order_num_barcode_countries=2131954168;
        public static int secret_enable_order_num_barcode=2131954128;
        public static int secret_enable_constructor_search=2131954108;
        public static int secret_enable_cart_core=2131954107;
        public static int secret_enable_home=2131954120;
        public static int secret_enable_edit_email=2131954112;
        public static int secret_enable_head_start=2131954119;
        public static int secret_enable_rokt=2131954135;
        public static int secret_enable_shop_store_inventory=2131954139;
        public static int secret_set_head_starts_countries=2131954164;
        public static int secret_enable_NPS_survey=2131954103;
        public static int secret_enable_satori=2131954137;
        public static int secret_enable_api_simulation=2131954104;
        public static int secret_set_scan_learn_countries=2131954171;
        public static int secret_enable_scan_learn=2131954138;
        public static int secret_enable_zgw_address_verification=2131954147;
        public static int secret_enable_product_core_pdp=2131954132;
        public static int secret_enable_bopis_pdp=2131954106;
        public static int secret_enable_zgw_location_lookup=2131954148;
        public static int secret_enable_sso_password_update=2131954141;
        public static int secret_enable_identity_core_session=2131954121;
        public static int secret_enable_twilio=2131954144;
        public static int secret_enable_zuul_payments=2131954150;
        public static int secret_enable_EDD_messaging=2131954102;
        public static int secret_set_dom_countries=2131954160;
        public static int secret_enable_dom=2131954110;
        public static int secret_set_edit_shipping_speed_countries=2131954161;
        public static int secret_enable_stores_core=2131954143;
        public static int secret_enable_my_store=2131954126;
        public static int secret_enable_ratings_and_reviews=2131954133;
        public static int secret_enable_v5_migration=2131954145;
        public static int secret_enable_zgw_phase0=2131954149;
        public static int secret_set_dct_native_search_countries=2131954159;
        public static int secret_enable_otp=2131954129;
        public static int secret_enable_eastbay_shutdown=2131954111;
        public static int secret_enable_klarna=2131954122;
        public static int secret_enable_flx_native=2131954118;
        public static int secret_set_cart_zuul_countries=2131954156;
        public static int secret_set_constructor_search_countries=2131954157;
        public static int secret_set_dct_countries=2131954158;
        public static int secret_set_launch_reservation_countries=2131954165;
        public static int secret_enable_sso_native=2131954140;
        public static int secret_enable_reveal_timing=2131954134;
        public static int secret_set_pxd_countries=2131954169;
        public static int secret_enable_online_reservation=2131954127;
        public static int secret_enable_ixbenia=2131954109;
        public static int secret_enable_loyalty=2131954124;
        public static int secret_enable_edit_mobile_number=2131954113;
        public static int secret_enable_launch_loyalty=2131954123;
        public static int reward_currency_representation=2131954059;
        public static int reward_expiry_date=2131954060;
        public static int reward_offer_type_description=2131954062;
        public static int reward_offer_type=2131954061;
        public static int shipping_note_title=2131954188;
        public static int terms_and_conditions_link=2131954257;
        public static int shipping_note_address_not_eligible=2131954179;
        public static int shipping_note_change_address=2131954181;
        public static int shipping_note_address_restriction=2131954180;
        public static int shipping_note_po_box_address=2131954183;
        public static int shipping_note_military_address=2131954182;
        public static int shipping_note_remove_items=2131954186;
        public static int shipping_note_remove_alert_button=2131954184;
        public static int shipping_note_remove_title=2131954187;
        public static int shipping_note_remove_alert_message=2131954185;
        public static int sign_in_authenticating=2131954193;
        public static int create_account_title = 0x7f133400;
        public static int onboarding_banner_a11y = 0x7f133401;
        public static int onboarding_push_notifications_title_flx = 0x7f133402;
        public static int onboarding_push_notifications_desc_flx = 0x7f133403;
        public static int onboarding_push_notifications_desc_flx_revamp = 0x7f133404;
        public static int onboarding_push_notifications_title_sunset_vip_enabled = 0x7f133405;
        public static int onboarding_push_notifications_desc_sunset_vip_enabled = 0x7f133406;
        public static int one_time_passcode_screen_title = 0x7f133407;
        public static int forgot_password_link_expired = 0x7f133408;
        public static int forgot_password_link_already_used = 0x7f133409;
        public static int forgot_password_token_invalid_exception = 0x7f13340a;
        public static int generic_almost_done = 0x7f13340b;
        public static int generic_resend_email_button = 0x7f13340c;
        public static int generic_resend_verification_email_failure = 0x7f13340d;
        public static int create_account_verify_account_check_your_email_description = 0x7f13340e;
        public static int create_account_verify_account_check_your_email = 0x7f13340f;
        public static int create_account_verify_account_title = 0x7f133410;
        public static int create_account_terms = 0x7f136c00;
        public static int create_account_terms_vip = 0x7f136c01;
        public static int generic_error = 0x7f136c09;
        public static int generic_call = 0x7f136c0a;
        public static int native_shopping_pdp_error_unsupported_msg = 0x7f136c0b;
        public static int native_shopping_pdp_error_unsupported_title = 0x7f136c0c;
        public static int generic_resend_verification_email = 0x7f133411;
        public static int generic_ok = 2131952905;
        public static int generic_cancel = 2131952785;
        public static int sign_in_title=2131954199;
        public static int sign_in_footer_text=2131954196;
        public static int sign_in_alert_cart_merged=2131954191;
        public static int sign_in_welcome_title=2131954200;
        public static int sign_in_alert_welcome_back=2131954192;
        public static int sign_in_checkout_as_guest=2131954194;
        public static int sign_in_forgot_password=2131954197;
        public static int sign_in_dialog_signing_out=2131954195;
        public static int sign_in_no_account=2131954198;
        public static int size_and_quantity_quantity=2131954201;
        public static int size_and_quantity_update=2131954204;
        public static int size_and_quantity_size=2131954202;
        public static int size_and_quantity_title=2131954203;
        public static int size_filter_button_ada_indicator=2131954205;
        public static int size_filter_selected=2131954206;
        public static int speed_bottom_sheet_pickup_title=2131954213;
        public static int speed_bottom_sheet_edit_delivery_speed=2131954211;
        public static int speed_bottom_sheet_delivery_title=2131954210;
        public static int speed_bottom_sheet_edit_pickup_speed=2131954212;
        public static int speed_bottom_sheet_rush_shipping=2131954214;
        public static int reward_promo_code=2131954063;
        public static int store_locator_search_results=2131954230;
        public static int store_locator_last_location=2131954226;
        public static int reservation_ship_to_me_no_saved_billing_address=2131954035;
        public static int store_locator_stores_near_me=2131954243;
        public static int store_locator_ship_to_home=2131954236;
        public static int reservation_ship_to_me_no_saved_credit_card=2131954036;
        public static int reservation_ship_to_me_no_saved_credit_card_error=2131954037;
        public static int reward_start_date=2131954064;
        public static int store_locator_store_detail_share=2131954238;
        public static int store_locator_update_cart=2131954245;
        public static int store_locator_update_ship_to_home=2131954246;
        public static int store_locator_shop_my_store=2131954237;
        public static int store_locator_store_detail_share_store_via=2131954239;
        public static int sorry_text=2131954208;
        public static int store_locator_available_in_store=2131954218;
        public static int store_locator_resi_select_store=2131954227;
        public static int store_locator_searching_stores_a11y=2131954231;
        public static int store_locator_store_name=2131954240;
        public static int store_locator_select_stores_a11y=2131954233;
        public static int store_locator_select_stores_max_reached=2131954234;
        public static int store_locator_select_stores_value=2131954235;
        public static int store_locator_store_selected_ally=2131954241;
        public static int store_locator_unavailable_in_store=2131954244;
        public static int store_locator_store_unselected_ally=2131954242;
        public static int store_locator_bopis_unavailable=2131954219;
        public static int store_locator_resi_selected_store=2131954228;
        public static int reservation_ship_to_me_payment_info=2131954040;
        public static int store_locator_close_button_a11y=2131954220;
        public static int store_locator_search_hint=2131954229;
        public static int store_locator_select_stores=2131954232;
        public static int store_locator_error_no_app_available=2131954221;
        public static int store_locator_error_search_timeout=2131954222;
        public static int store_locator_fab_search_show_list_a11y=2131954224;
        public static int store_locator_error_unable_to_retrieve=2131954223;
        public static int store_locator_fab_search_show_map_a11y=2131954225;
        public static int store_preferences_my_store_set_store_desc=2131954247;
        public static int store_preferences_revamp_store_name_prefix=2131954251;
        public static int store_preferences_revamp_my_store_set_store_desc=2131954250;
        public static int store_preferences_my_store_update_store=2131954248;
        public static int store_preferences_revamp_my_store_change_store=2131954249;
        public static int top_search_suggestions_accessibilty_announcement=2131954272;
        public static int up_to_date_order_history=2131954356;
        public static int top_search_suggestions_accessibilty_announcement_no_suggestions=2131954273;
        public static int top_search_suggestions_list_item_announcement=2131954274;
        public static int upcoming_pdp_agreement_bullet1_old=2131954358;
        public static int upcoming_pdp_agreement_text=2131954363;
        public static int upcoming_pdp_agreement_title=2131954364;
        public static int upcoming_pdp_agreement_intro=2131954362;
        public static int upcoming_pdp_agreement_title_old=2131954365;
        public static int upcoming_pdp_agreement_bullet1=2131954357;
        public static int upcoming_pdp_bottom_sheet_a11y=2131954366;
        public static int upcoming_pdp_agreement_bullet3_old=2131954361;
        public static int upcoming_pdp_deadline=2131954367;
        public static int upcoming_pdp_agreement_bullet3=2131954360;
        public static int upcoming_pdp_agreement_bullet2=2131954359;
        public static int upcoming_pdp_deadline_instructions=2131954368;
        public static int upcoming_pdp_deadline_restore_instructions=2131954369;
        public static int upcoming_pdp_enter_by_date=2131954372;
        public static int upcoming_pdp_enter_postal_city_hint=2131954373;
        public static int upcoming_pdp_edit_entry=2131954370;
        public static int upcoming_pdp_entry_locked=2131954376;
        public static int upcoming_pdp_edit_your_store_selection=2131954371;
        public static int upcoming_pdp_entry_locked_winners_store_pickup=2131954380;
        public static int upcoming_pdp_entry_locked_winners_ship_to_me=2131954379;
        public static int upcoming_pdp_entry_locked_winners=2131954378;
        public static int upcoming_pdp_get_all_xpoints=2131954382;
        public static int upcoming_pdp_enter_zip_city_hint=2131954374;
        public static int upcoming_pdp_learn_about_this_option=2131954383;
        public static int upcoming_pdp_entry_canceled_size_no_longer_available=2131954375;
        public static int upcoming_pdp_entry_locked_turn_on_notifications=2131954377;
        public static int upcoming_pdp_fcfs_stores_title=2131954381;
        public static int upcoming_pdp_learn_more_options_for_chance_to_win=2131954387;
        public static int upcoming_pdp_learn_about_your_options=2131954384;
        public static int upcoming_pdp_learn_more_options_choose_three_stores=2131954386;
        public static int upcoming_pdp_learn_more_options_get_your_release=2131954388;
        public static int upcoming_pdp_learn_more_options_store_pickup=2131954396;
        public static int upcoming_pdp_learn_more_options_send_to_default_address=2131954393;
        public static int upcoming_pdp_learn_more_options_ship_to_me=2131954394;
        public static int upcoming_pdp_learn_more_options_some_sizes_may=2131954395;
        public static int upcoming_pdp_learn_more_options_tip1=2131954397;
        public static int upcoming_pdp_learn_more_options_charge_default_card=2131954385;
        public static int upcoming_pdp_learn_more_options_you_may_have=2131954400;
        public static int upcoming_pdp_learn_more_options_pay_upon_pickup=2131954392;
        public static int upcoming_pdp_learn_more_options_if_you_win1=2131954389;
        public static int upcoming_pdp_learn_more_options_if_you_win2=2131954390;
        public static int upcoming_pdp_learn_more_options_tip2=2131954398;
        public static int upcoming_pdp_learn_more_options_tip3=2131954399;
        public static int reservation_ship_to_me_save_billing=2131954043;
        public static int reward_title=2131954065;
        public static int reservation_ship_to_me_payment_add_card=2131954039;
        public static int reservation_ship_to_me_same_as_shipping=2131954042;
        public static int reservation_ship_to_me_ship_to_change_address=2131954045;
        public static int reservation_ship_to_me_ship_to_add_address=2131954044;
        public static int reservation_ship_to_me_ship_to_info=2131954046;
        public static int reservation_ship_to_me_payment_label=2131954041;
        public static int reservation_ship_to_me_ship_to_label=2131954047;
        public static int reservation_ship_to_me_no_saved_shipping_address=2131954038;
        public static int reset_password=2131954048;
        public static int reset_password_eu_credit_card_desc=2131954052;
        public static int reset_password_credit_card_desc=2131954050;
        public static int reset_password_confirmation_link_expired_title=2131954049;
        public static int reset_password_email_link_expired_desc=2131954051;
        public static int reset_password_eu_credit_card_title=2131954053;
        public static int reset_password_try_again_btn=2131954057;
        public static int reset_password_want_new_email=2131954058;
        public static int reset_password_select_try_again=2131954056;
        public static int reset_password_eu_sso_title=2131954055;
        public static int reset_password_eu_sso_desc=2131954054;
        public static int reservation_entry_no_size_selected=2131953945;
        public static int reservation_entry_size_label=2131953959;
        public static int reservation_entry_select_size_tab_system_uk=2131953952;
        public static int reservation_entry_select_size=2131953948;
        public static int reservation_entry_store_not_participating=2131953962;
        public static int reservation_entry_size_unavailable=2131953960;
        public static int reservation_entry_store_pickup_awarded=2131953965;
        public static int reservation_entry_store_pickup_at=2131953964;
        public static int reservation_entry_store_pickup_declined=2131953967;
        public static int reservation_entry_success_look_out_notifications=2131953983;
        public static int reservation_entry_store_pickup_confirmed=2131953966;
        public static int reservation_entry_store_picked_up_at=2131953963;
        public static int reservation_entry_store_pickup_purchased=2131953970;
        public static int reservation_entry_twilio_error=2131953989;
        public static int reservation_entry_submit_reservation_message=2131953974;
        public static int reservation_entry_success_head_starts_deadline=2131953978;
        public static int reservation_entry_success_head_starts_deadline_non_flx=2131953979;
        public static int reservation_entry_success_head_starts_deadline_xtra=2131953980;
        public static int reservation_entry_submit_reservation_push_notification_warning=2131953975;
        public static int reservation_entry_success_add_head_starts_xtra=2131953977;
        public static int reservation_entry_success_improve_chances=2131953981;
        public static int reservation_entry_success_add_head_starts=2131953976;
        public static int reservation_entry_success_join_flx=2131953982;
        public static int reservation_entry_head_stats_info=2131953937;
        public static int reservation_entry_add_more_xtra_boosts_button_a11y=2131953925;
        public static int reservation_entry_size=2131953958;
        public static int reservation_entry_not_eligible=2131953946;
        public static int reservation_entry_success_title=2131953988;
        public static int reservation_entry_success_selecting_winners=2131953986;
        public static int reservation_entry_store_pickup_waitlisted=2131953971;
        public static int reservation_entry_success_no_head_starts=2131953984;
        public static int reservation_entry_stores=2131953972;
        public static int reservation_entry_submit_entry=2131953973;
        public static int reservation_entry_instructions=2131953940;
        public static int reservation_entry_update_entry=2131953990;
        public static int reservation_entry_success_online_reveal_time=2131953985;
        public static int reservation_entry_id_required=2131953938;
        public static int reservation_entry_won_online=2131953992;
        public static int reservation_entry_editable_in_account=2131953930;
        public static int reservation_entry_store_pickup_missed=2131953969;
        public static int reservation_entry_success_store_reveal_time=2131953987;
        public static int reservation_entry_store_pickup_expired=2131953968;
        public static int reservation_entry_eligible=2131953931;
        public static int reservation_entry_more_head_starts_available=2131953943;
        public static int reservation_entry_select_size_instructions=2131953949;
        public static int reservation_entry_ship_to_me_title=2131953957;
        public static int reservation_results_awarded_instructions=2131953995;
        public static int reservation_results_awarded_confirm=2131953993;
        public static int reservation_results_confirmed_pick_up_time=2131954003;
        public static int reservation_results_awarded_decline=2131953994;
        public static int reservation_results_confirm_by=2131953998;
        public static int reservation_results_awarded_message=2131953996;
        public static int reservation_results_confirmed_instructions_label=2131954000;
        public static int reservation_results_confirmed_instructions_message=2131954001;
        public static int reservation_results_awarded_title=2131953997;
        public static int reservation_results_decline_desc=2131954007;
        public static int reservation_results_confirmed_pick_up_time_original=2131954004;
        public static int reservation_results_decline_dialog_positive_button=2131954009;
        public static int reservation_results_confirmed_pick_up_label=2131954002;
        public static int reservation_results_confirmed_show_qr_code=2131954005;
        public static int reservation_results_confirmed_hide_qr_code=2131953999;
        public static int reservation_results_confirmed_title=2131954006;
        public static int reservation_results_decline_title=2131954011;
        public static int reservation_results_online_eligible_title=2131954017;
        public static int reservation_results_online_won_title=2131954023;
        public static int reservation_results_expired_title=2131954013;
        public static int reservation_results_online_won_instructions_label=2131954021;
        public static int reservation_results_missed_desc=2131954014;
        public static int reservation_results_online_eligible_desc=2131954016;
        public static int reservation_results_title=2131954028;
        public static int reservation_results_online_won_desc=2131954018;
        public static int reservation_results_online_won_instructions_email=2131954020;
        public static int reservation_results_online_won_instructions_ship=2131954022;
        public static int reservation_results_purchased_message=2131954024;
        public static int reservation_results_decline_dialog_message=2131954008;
        public static int reservation_results_store_lost_desc=2131954026;
        public static int reservation_results_view_upcoming_releases=2131954030;
        public static int reservation_results_online_won_instructions_charge=2131954019;
        public static int reservation_results_store_lost_title=2131954027;
        public static int reservation_results_expired_desc=2131954012;
        public static int reservation_results_purchased_title=2131954025;
        public static int release_calendar_title=2131953913;
        public static int release_calendar_login_error_msg=2131953904;
        public static int reservation_ship_to_me_accept_authorization_terms_message=2131954034;
        public static int reservation_ship_to_me_accept_authorization_terms_error=2131954033;
        public static int reservation_results_waitlisted_subtitle=2131954031;
        public static int reservation_results_waitlisted_title=2131954032;
        public static int reservation_results_view_product = 0x7f138c00;
        public static int resend_vip_email_success_detail=2131953920;
        public static int resend_vip_email_success_header=2131953921;
        public static int resend_vip_email_header=2131953919;
        public static int release_calendar_title_a11y=2131953914;
        public static int resend_vip_email_button_text=2131953918;
        public static int reservation_entry_error_message=2131953932;
        public static int release_calendar_section_launched=2131953909;
        public static int sorry_to_see_you_go=2131954209;
        public static int release_calendar_reservation_updated=2131953908;
        public static int release_calendar_section_upcoming=2131953912;
        public static int release_calendar_join_flx=2131953896;
        public static int release_calendar_section_my_releases=2131953910;
        public static int release_calendar_launch_status_canceled=2131953897;
        public static int release_calendar_launch_status_closed=2131953898;
        public static int release_calendar_launch_status_locked=2131953899;
        public static int release_calendar_launch_status_open=2131953900;
        public static int release_calendar_launch_status_result=2131953901;
        public static int release_calendar_launch_status_submitted=2131953902;
        public static int release_calendar_launched_empty_msg=2131953903;
        public static int release_calendar_my_releases_empty_msg=2131953905;
        public static int release_calendar_number_head_starts_added=2131953906;
        public static int release_calendar_number_xtra_boosts_added=2131953907;
        public static int release_calendar_section_my_releases_a11y=2131953911;
        public static int release_calendar_upcoming_empty_msg=2131953915;
        public static int release_calendar_user_status_desc_view_result=2131953916;
        public static int release_calendar_user_submitted_desc=2131953917;
        public static int resend_vip_email_title=2131953922;
        public static int reservation_entry_add_more=2131953923;
        public static int reservation_entry_add_more_head_starts_button_a11y=2131953924;
        public static int reservation_entry_canceled=2131953926;
        public static int reservation_entry_card_title=2131953927;
        public static int reservation_entry_change_size=2131953928;
        public static int reservation_entry_change_store=2131953929;
        public static int reservation_entry_head_starts_added=2131953933;
        public static int reservation_entry_head_starts_added_xtra=2131953934;
        public static int reservation_entry_head_starts_join_flx=2131953935;
        public static int reservation_entry_head_starts_more_available=2131953936;
        public static int reservation_entry_id_required_info=2131953939;
        public static int reservation_entry_lost=2131953941;
        public static int reservation_entry_lost_online_pending=2131953942;
        public static int reservation_entry_my_reservation=2131953944;
        public static int reservation_entry_restore_entry_stores=2131953947;
        public static int reservation_entry_select_size_tab_system_eu=2131953950;
        public static int reservation_entry_select_size_tab_system_eu_a11y=2131953951;
        public static int reservation_entry_select_size_tab_system_uk_a11y=2131953953;
        public static int reservation_entry_select_size_tab_system_us=2131953954;
        public static int reservation_entry_select_size_tab_system_us_a11y=2131953955;
        public static int reservation_entry_select_store=2131953956;
        public static int reservation_entry_start_entry=2131953961;
        public static int reservation_entry_waitlisted_online=2131953991;
        public static int reservation_results_decline_dialog_title=2131954010;
        public static int reservation_results_missed_title=2131954015;
        public static int reservation_results_title_online_eligible=2131954029;
        public static int secret_enable_exp_layer_api=2131954114;
        public static int secret_enable_favorites=2131954115;
        public static int secret_enable_rokt_countries=2131954136;
        public static int secret_enable_store_locator_refactor=2131954142;
        public static int secret_enable_web_enrollment=2131954146;
        public static int generic_analytics_envoronment_id_global_dev = 0x7f131000;
        public static int generic_analytics_envoronment_id_global_prod = 0x7f131001;
        public static int generic_town_region_postal_code = 0x7f133000;
        public static int generic_address_line_1_address = 0x7f133001;
        public static int generic_address_line_2_address = 0x7f133002;
        public static int generic_address_line_1_street_house = 0x7f133003;
        public static int generic_address_line_2_apartment_suite = 0x7f133004;
        public static int generic_address_line_1_street = 0x7f133005;
        public static int generic_state = 0x7f133006;
        public static int generic_province = 0x7f133007;
        public static int generic_postal_code_canada = 0x7f133008;
        public static int generic_address_line_1_street_ca = 0x7f133009;
        public static int generic_address_line_2_address_ca = 0x7f13300a;
        public static int generic_phone_number_ca = 0x7f13300b;
        public static int url_fleu_faqs = 0x7f13300c;
        public static int url_my_orders_returns = 0x7f13300d;
        public static int url_accessibility_statement = 0x7f13300e;
        public static int url_my_orders_guidelines = 0x7f13300f;
        public static int url_fleu_return_faq = 0x7f133010;
        public static int url_vip_member_rules = 0x7f133011;
        public static int url_fleu_dct_terms_and_conditions = 0x7f133012;
        public static int url_launch_procedure = 0x7f133013;
        public static int url_confirm_account_screen_faq = 0x7f133014;
        public static int url_loyalty_dashboard_faq = 0x7f133015;
        public static int url_flx_terms_and_conditions = 0x7f133016;
        public static int adobe_products_string_attr_suffix = 0x7f133017;
        public static int customer_service_phone_number = 0x7f133018;
        public static int release_date_upcoming = 0x7f133019;
        public static int release_date_launched = 0x7f13301a;
        public static int generic_postal_code = 2131952943;
        public static int generic_zip_code = 2131953006;
        public static int generic_updating_cart = 0x7f134000;
        public static int generic_loading_a11y = 0x7f134001;
        public static int generic_thank_you = 0x7f134002;
        public static int ccore_order_summary_order_number = 0x7f134003;
        public static int ccore_order_summary_confirmation_email = 0x7f134004;
        public static int ccore_order_summary_item = 0x7f134005;
        public static int ccore_order_summary_total = 0x7f134006;
        public static int generic_apply_promo_code = 0x7f134007;
        public static int ccore_promo_code_hint = 0x7f134008;
        public static int ccore_promo_code_required = 0x7f134009;
        public static int ccore_security_code_card_ending = 0x7f13400a;
        public static int ccore_security_code_invalid = 0x7f13400b;
        public static int ccore_user_first_name = 0x7f13400d;
        public static int ccore_user_last_name = 0x7f13400e;
        public static int ccore_user_email = 0x7f13400f;
        public static int ccore_user_phone = 0x7f134010;
        public static int ccore_user_fields_required = 0x7f134011;
        public static int ccore_user_email_invalid = 0x7f134012;
        public static int generic_save = 0x7f134c00;
        public static int generic_continue = 0x7f134c01;
        public static int entry_submission_default_shipping_address_message = 0x7f134c02;
        public static int entry_submission_default_billing_address_message = 0x7f134c03;
        public static int entry_submission_updating_default_address = 0x7f134c04;
        public static int generic_first_name_field_name = 0x7f134c05;
        public static int generic_last_name_field_name = 0x7f134c06;
        public static int generic_address_field_name = 0x7f134c07;
        public static int generic_city_field_name = 0x7f134c08;
        public static int generic_zip_code_field_name = 0x7f134c09;
        public static int generic_phone_number_field_name = 2131952938;
        public static int vip_register_existing = 0x7f135000;
        public static int join_vip_become_vip_title = 0x7f135001;
        public static int generic_localized_name = 0x7f135002;
        public static int loyalty_card_member_number_label = 0x7f135003;
        public static int my_account_revamp_member_number = 0x7f135004;
        public static int loyalty_card_my_tier = 0x7f135005;
        public static int my_account_loyalty_dashboard_tier_flx_revamp = 0x7f135006;
        public static int my_account_revamp_membership = 0x7f135007;
        public static int generic_flx_image_a11y = 0x7f135008;
        public static int flx_rewards = 0x7f135009;
        public static int generic_current_location = 0x7f134c0a;
        public static int generic_city_state_zipcode = 0x7f134c0b;
        public static int generic_city_zip = 0x7f134c0c;
        public static int generic_bopis_available_5_6_days = 0x7f134c0d;
        public static int generic_add_to_cart = 0x7f134c0e;
        public static int generic_update = 0x7f134c0f;
        public static int payment_methods_manage_payment_methods_title = 0x7f134c10;
        public static int generic_payment = 0x7f134c11;
        public static int payment_methods_edit_card = 0x7f134c12;
        public static int generic_flx_join_now = 0x7f13500a;
        public static int generic_congratulations = 0x7f13500b;
        public static int generic_gender_error = 0x7f13500c;
        public static int generic_general_membership_rules = 0x7f13500d;
        public static int generic_terms_and_conditions = 0x7f13500e;
        public static int join_flx_congratulation_message = 0x7f13500f;
        public static int join_flx_joining_flx = 0x7f135010;
        public static int join_flx_terms = 0x7f135011;
        public static int generic_confirm = 0x7f135012;
        public static int generic_service_fail = 0x7f135013;
        public static int redeem_headstarts_title = 0x7f135014;
        public static int redeem_headstart_error_message_greater_then_max_head_start = 0x7f135015;
        public static int redeem_headstart_error_message_head_start_zero = 0x7f135016;
        public static int redeem_headstart_error_message_xpoints_not_enough = 0x7f135017;
        public static int redeem_headstart_message = 0x7f135018;
        public static int redeem_headstarts_accept_terms_message_alert = 0x7f135019;
        public static int redeem_headstarts_confirmation_message = 0x7f13501a;
        public static int redeem_headstarts_confirmation_title = 0x7f13501b;
        public static int redeem_headstarts_max_head_start = 0x7f13501c;
        public static int redeem_headstarts_points_left_value = 0x7f13501d;
        public static int redeem_headstarts_points_per_headstart_message = 0x7f13501e;
        public static int redeem_headstarts_terms_and_conditions_agreement_message = 0x7f13501f;
        public static int message_center_delete_title = 0x7f134800;
        public static int message_center_delete_dialog_msg = 0x7f134801;
        public static int generic_no = 0x7f134802;
        public static int generic_yes = 0x7f134803;
        public static int message_center_select_button = 0x7f134804;
        public static int message_center_delete_options_title = 0x7f134806;
        public static int message_center_inbox_title = 0x7f134807;
        public static int generic_bullet = 0x7f134808;
        public static int my_account_title = 0x7f134809;
        public static int pick_up_date_time_format = 0x7f13480a;
        public static int generic_password = 0x7f13480b;
        public static int generic_catalog_request = 0x7f13480c;
        public static int head_start_title = 0x7f13480d;
        public static int my_account_store_preferences = 0x7f13480e;
        public static int menu_item_help_contact = 0x7f13480f;
        public static int edit_phone_title = 0x7f134810;
        public static int edit_name_title = 0x7f134811;
        public static int edit_profile_title = 0x7f134812;
        public static int edit_profile_update_email = 0x7f134813;
        public static int edit_profile_update_name = 0x7f134814;
        public static int edit_profile_update_password = 0x7f134815;
        public static int edit_profile_update_phone_number = 0x7f134816;
        public static int edit_profile_update_zip_code = 0x7f134817;
        public static int edit_profile_password_hidden_ally = 0x7f134819;
        public static int generic_first_name = 0x7f13481a;
        public static int generic_last_name = 0x7f13481b;
        public static int generic_phone_number = 0x7f13481c;










































































































































































































































































































































            public static int promo_apply_title = 0x7f134400;
        public static int new_checkout_flow_edit_payment = 0x7f134403;
        public static int new_checkout_flow_add_payment = 0x7f134404;
        public static int payment_methods_expires_date = 0x7f134405;
        public static int generic_payment_card_ending_number = 0x7f134406;
        public static int payment_methods_card_number = 0x7f134407;
        public static int new_checkout_flow_free_shipping = 0x7f134408;
        public static int new_checkout_flow_free_shipping_with_flx = 0x7f134409;
        public static int new_checkout_flow_number_of_items_text = 0x7f13440a;
        public static int new_checkout_flow_promo_applied_code = 0x7f13440b;
        public static int new_checkout_flow_apply_promo_code = 0x7f13440c;
        public static int new_checkout_flow_delivery_title = 0x7f13440d;
        public static int new_checkout_flow_edit_shipping_address = 0x7f134410;
        public static int new_checkout_flow_add_shipping_address = 0x7f134411;
        public static int new_checkout_flow_store_pickup_title = 0x7f134412;
        public static int new_checkout_flow_add_pickup_address = 0x7f134413;
        public static int generic_submit = 0x7f134414;
        public static int generic_security_code_field_name = 0x7f134415;
        public static int generic_error_message = 0x7f136000;
        public static int generic_try_again = 0x7f136001;
        public static int generic_shop = 0x7f136002;
        public static int generic_confirm_title = 0x7f137400;
        public static int generic_customer_service_number = 0x7f137401;
        public static int generic_dob = 0x7f137402;
        public static int generic_dob_focused = 0x7f137403;
        public static int generic_dob_focused_a11y = 0x7f137404;
        public static int generic_flx_id_a11y = 0x7f137405;
        public static int generic_flx_loyalty_merge_now = 0x7f137406;
        public static int generic_flx_loyalty_program = 0x7f137407;
        public static int generic_flx_tier_a11y = 0x7f137408;
        public static int generic_free_shipping = 0x7f137409;
        public static int generic_loyalty_dashboard_xpoints_progress = 0x7f13740a;
        public static int generic_loyalty_welcome_to_flx_title = 0x7f13740b;
        public static int generic_navigate_up_a11y = 0x7f13740c;
        public static int generic_terms_conditions = 0x7f13740d;
        public static int loyalty_merge_accept_terms_message = 0x7f13740e;
        public static int loyalty_merge_complete_account_terms_of_use = 0x7f13740f;
        public static int loyalty_merge_screen_progress_dialog_message = 0x7f137410;
        public static int loyalty_merge_success_FAQ = 0x7f137411;
        public static int loyalty_merge_success_flx_membership_status = 0x7f137412;
        public static int loyalty_merge_success_flx_perks_icons_free_shipping_description = 0x7f137413;
        public static int loyalty_merge_success_flx_perks_icons_special_member_sales_description = 0x7f137414;
        public static int loyalty_merge_success_flx_perks_icons_special_member_sales_title = 0x7f137415;
        public static int loyalty_merge_success_flx_perks_icons_welcome_points_description = 0x7f137416;
        public static int loyalty_merge_success_flx_perks_icons_welcome_points_title = 0x7f137417;
        public static int loyalty_merge_success_membership_rules_message = 0x7f137418;
        public static int loyalty_merge_success_xpoints_perk_description = 0x7f137419;
        public static int loyalty_merge_success_xpoints_perk_title = 0x7f13741a;
        public static int my_account_loyalty_dashboard = 0x7f13741b;
        public static int my_account_loyalty_dashboard_id_tier = 0x7f13741c;
        public static int my_account_loyalty_dashboard_id_tier_flx_revamp = 0x7f13741d;
        public static int my_account_loyalty_dashboard_member_flx_revamp = 0x7f13741e;
        public static int my_account_loyalty_dashboard_points_balance = 0x7f13741f;
        public static int my_account_loyalty_dashboard_xpoints_balance = 0x7f137420;
        public static int url_learn_more = 0x7f137421;
        public static int url_loyalty_dashboard_earn = 0x7f137422;
        public static int url_loyalty_dashboard_history = 0x7f137423;
        public static int url_loyalty_dashboard_rewards = 0x7f137424;
        public static int vip_call_customer_service_question = 0x7f137425;
        public static int vip_membership_rules_title = 0x7f137426;
        public static int vip_summary_offers_none = 0x7f137427;
        public static int vip_summary_rewards_offers = 0x7f137428;
        public static int vip_summary_title = 0x7f137429;
        public static int vip_summary_status = 0x7f13742a;
        public static int vip_summary_number = 0x7f13742b;
        public static int loyalty_dashboard_menu_earn_points = 0x7f13742c;
        public static int loyalty_dashboard_menu_get_rewarded = 0x7f13742d;
        public static int loyalty_dashboard_menu_points_history = 0x7f13742e;
        public static int loyalty_dashboard_menu_faq = 0x7f13742f;
        private string() {
        }
        public static int help_accessibility_statement = 0x7f136400;
        public static int help_call_customer_service = 0x7f136401;
        public static int help_chat = 0x7f136402;
        public static int help_contact_customer_service = 0x7f136403;
        public static int help_data_use_do_not_sell = 0x7f136404;
        public static int help_data_use_manage = 0x7f136405;
        public static int help_delete_account = 0x7f136406;
        public static int help_email_customer_service = 0x7f136407;
        public static int help_header_contact = 0x7f136408;
        public static int help_header_help = 0x7f136409;
        public static int help_header_privacy = 0x7f13640a;
        public static int help_open_source_licenses = 0x7f13640b;
        public static int help_privacy_rights_title = 0x7f13640c;
        public static int help_privacy_statement = 0x7f13640d;
        public static int generic_flx_join = 0x7f135c02;
        public static int help_reservation_faqs_title = 0x7f13640e;
        public static int help_reservation_terms_and_conditions_title = 0x7f13640f;
        public static int help_right_of_withdrawal = 0x7f136410;
        public static int privacy_do_not_sell_or_share_my_personal_information = 0x7f136411;
        public static int url_customer_live_chat = 0x7f136412;
        public static int url_data_use = 0x7f136413;
        public static int url_data_use_do_not_sell = 0x7f136414;
        public static int url_do_not_sell_my_information = 0x7f136415;
        public static int url_email_customer_service = 0x7f136416;
        public static int url_fleu_contact_us = 0x7f136417;
        public static int url_fleu_dct_privacy_policy = 0x7f136418;
        public static int url_fleu_dct_reservation_terms_and_conditions = 0x7f136419;
        public static int url_fleu_dct_right_withdrawal = 0x7f13641a;
        public static int url_fleu_your_privacy_rights = 0x7f13641b;
        public static int url_notice_of_financial_incentives = 0x7f13641c;
        public static int url_reservation_faqs = 0x7f13641d;
        public static int url_open_source_licenses = 0x7f13641e;
        public static int url_delete_account = 0x7f13641f;
        public static int generic_button = 0x7f136420;
        public static int generic_card = 0x7f136421;
        public static int generic_disabled = 0x7f136422;
        public static int generic_phone_revamp = 0x7f136423;
        public static int my_account_loyalty_dashboard_show_rewards_id = 0x7f136424;
        public static int my_account_revamp_any_past_orders = 0x7f136425;
        public static int my_account_revamp_faq = 0x7f136426;
        public static int my_account_revamp_flx_get_xpoints_for_every_1_spent = 0x7f136427;
        public static int my_account_revamp_flx_get_xpoints_for_every_1_spent_discount = 0x7f136428;
        public static int my_account_revamp_flx_membership = 0x7f136429;
        public static int my_account_revamp_flx_xpoints_for_every_1_spent = 0x7f13642a;
        public static int my_account_revamp_loyalty_dashboard_current_xpoints = 0x7f13642b;
        public static int my_account_revamp_loyalty_dashboard_current_xpoints_discount = 0x7f13642c;
        public static int my_account_revamp_my_tier = 0x7f13642d;
        public static int my_account_revamp_my_tier_flxcash = 0x7f13642e;
        public static int my_account_revamp_order_item_count_a11y = 0x7f13642f;
        public static int my_account_revamp_track_your_orders = 0x7f136430;
        public static int my_account_revamp_user_title = 0x7f136431;
        public static int my_account_sign_out_dialog_msg = 0x7f136432;
        public static int my_account_sign_out_dialog_title = 0x7f136433;
        public static int my_account_zip_code = 0x7f136434;
        public static int personal_info_address_info = 0x7f136435;
        public static int personal_info_payment_text = 0x7f136436;
        public static int url_loyalty_dashboard = 0x7f136437;
        public static int payment_methods_maximum_reached = 0x7f13a800;
        public static int payment_methods_saved = 0x7f13a801;
        // Checkout flow, shipping steps (cfhost)
        public static int delivery_email_recipient_email = 0x7f13a400;
        // Checkout review and order summary (cfreview)
        public static int divider_item = 0x7f13ac00;
        public static int generic_bopis_available_24_hours = 0x7f13ac01;
        public static int generic_close_a11y = 0x7f13ac02;
        public static int generic_free = 0x7f13ac03;
        public static int generic_shipping_info = 0x7f13ac04;
        public static int generic_size_selection = 0x7f13ac05;
        public static int payment_method_title = 0x7f13ac06;
        public static int url_klarna_pay_later = 0x7f13ac07;
        public static int url_klarna_privacy_policy = 0x7f13ac08;
        public static int url_klarna_services_terms = 0x7f13ac09;
    }

    public static final class style {
        public static int Body12Normal6DP_Become_VIP = 0x7f14a000;
        public static int Body18Medium_Become_VIP = 0x7f14a001;
        public static int Body12Normal6DP_Become_VIP_Platinum = 0x7f145c00;
        public static int Body12Normal6PD_VIP = 0x7f145c01;
        public static int Body18Medium_Become_VIP_Platinum = 0x7f145c02;
        public static int Body18Medium_VIP = 0x7f145c03;
        public static int MyWarningAlertDialogTheme = 0x7f144800;
        public static int AlertDialogTheme = 0x7f144801;
        public static int DialogStyle = 0x7f145000;
        public static int DialogAnimation = 0x7f145001;
        public static int DialogZoomAnim = 0x7f145002;
        public static int AlertErrorRedeemDialogTheme = 0x7f145003;
        public static int AlertRedeemDialogTheme = 0x7f145004;
        private style() {
        }
    }
}
