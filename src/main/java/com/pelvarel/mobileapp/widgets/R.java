package com.pelvarel.mobileapp.widgets;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int ageOfReview = 2130968625;
        public static int alpha_view = 2130968638;
        public static int alwaysShowErrorMessage = 2130968642;
        public static int anchor_position = 2130968644;
        public static int averageRating = 2130968668;
        public static int bhl_badge_radius = 2130968714;
        public static int bhl_default_badge_background = 2130968715;
        public static int bhl_text_color = 2130968716;
        public static int bhl_text_font = 2130968717;
        public static int bhl_text_size = 2130968718;
        public static int buttonContentDescription = 2130968748;
        public static int buttonSrc = 2130968756;
        public static int buttonText = 2130968759;
        public static int buttonTextColor = 2130968760;
        public static int buttonTextSize = 2130968761;
        public static int buttonTextStyle = 2130968762;
        public static int colorOfStars = 2130968878;
        public static int countDownTimerMessage = 2130968971;
        public static int countDownTimerMessageStyle = 2130968972;
        public static int countDownTimerText = 2130968973;
        public static int countDownTimerTextStyle = 2130968974;
        public static int counterEnabled = 2130968975;
        public static int counterMaxLength = 2130968976;
        public static int counterOverflowTextAppearance = 2130968977;
        public static int counterTextAppearance = 2130968979;
        public static int dateType = 2130968999;
        public static int drawableEnd = 2130969045;
        public static int errorEnabled = 2130969098;
        public static int errorTextAppearance = 2130969103;
        public static int fade_size = 2130969134;
        public static int hintAnimationEnabled = 2130969217;
        public static int hintEnabled = 2130969218;
        public static int hintTextAppearance = 2130969219;
        public static int max_height = 2130969514;
        public static int max_velocity = 2130969515;
        public static int numberOfStars = 2130969607;
        public static int passwordToggleContentDescription = 2130969633;
        public static int passwordToggleDrawable = 2130969634;
        public static int passwordToggleEnabled = 2130969635;
        public static int passwordToggleTint = 2130969636;
        public static int passwordToggleTintList = 2130969637;
        public static int passwordToggleTintListMode = 2130969638;
        public static int passwordType = 2130969640;
        public static int productRecommended = 2130969686;
        public static int required = 2130969711;
        public static int reviewComment = 2130969714;
        public static int reviewRating = 2130969715;
        public static int reviewTitle = 2130969716;
        public static int scale = 2130969723;
        public static int scrolling_orientation = 2130969729;
        public static int ticIconFillColor = 2130969995;
        public static int ticInfoImageSrc = 2130969996;
        public static int ticMessageText = 2130969997;
        public static int ticStyle = 2130969998;
        public static int ticTextColor = 2130969999;
        public static int ticTextFont = 2130970000;
        public static int ticTextSize = 2130970001;
        public static int ticTitleText = 2130970002;
        public static int ticTitleText2 = 2130970003;
        public static int username = 2130970092;
    }

    public static final class color {
        private color() {}

        public static int background_light = 2131099688;
        public static int black = 2131099696;
        public static int borderless_button_accent = 2131099700;
        public static int color_primary_active_dark = 2131099771;
        public static int color_primary_active_light = 2131099772;
        public static int color_secondary_inactive_dark = 2131099773;
        public static int color_tertiary_disabled_dark = 2131099780;
        public static int error_red = 2131099846;
        public static int form_view_password_toggle_tint_color = 2131099861;
        public static int form_view_validation_color_accent = 2131099862;
        public static int icon_fill_primary_light = 2131099875;
        public static int ocean_blue = 2131100551;
        public static int ripple_mask = 2131100597;
        public static int star_gray = 2131100619;
        public static int success_green = 2131100627;
        public static int view_divider = 2131100668;
    }

    public static final class dimen {
        private dimen() {}

        public static int default_margin_large = 2131165347;
        public static int default_margin_medium = 2131165348;
        public static int default_margin_small = 2131165349;
        public static int default_margin_xsmall = 2131165351;
        public static int default_margin_xxlarge = 2131165352;
        public static int dimen_0dp = 2131165407;
        public static int dot_separator_margin = 2131165411;
        public static int edit_text_height = 2131165415;
        public static int edit_text_size = 2131165416;
        public static int form_field_margin_top = 2131165429;
        public static int info_card_image_margin = 2131165441;
        public static int info_card_image_margin_large = 2131165442;
        public static int info_card_line_spacing = 2131165443;
        public static int info_card_text_size = 2131165444;
        public static int layout_margin = 2131165454;
        public static int layout_margin_left = 2131165456;
        public static int loader_padding = 2131165459;
        public static int loader_size = 2131165460;
        public static int margin_40_dp = 2131165862;
        public static int password_field_text_size = 2131166119;
        public static int password_hint_layout_margin = 2131166120;
        public static int promo_dialog_padding = 2131166158;
        public static int snackbar_padding_horizontal = 2131166207;
        public static int snackbar_padding_vertical = 2131166208;
        public static int snackbar_text_size = 2131166209;
        public static int timer_margin = 2131166227;
        public static int timer_vertical_line_height = 2131166228;
        public static int timer_vertical_line_width = 2131166229;
        public static int touch_area_adjustment = 2131166243;
        public static int width_height_dot = 2131166249;
    }

    public static final class drawable {
        private drawable() {}

        public static int activity_test_form_field_button = 2131230847;
        public static int ic_alert_red = 2131231008;
        public static int ic_checkmark_green_16dp = 2131231048;
        public static int ic_clock_icon_24dp = 2131231056;
        public static int ic_default_dot_grey_16dp = 2131231070;
        public static int ic_info = 2131231147;
        public static int ic_invalid_red_16dp = 2131231154;
        public static int ic_thumbs_down = 2131231282;
        public static int ic_thumbs_up = 2131231283;
        public static int ic_warning_material_large = 2131231293;
        public static int ripple_bgr_light_gray_border_red = 2131231422;
    }

    public static final class id {
        private id() {}

        public static int age_review_view = 2131361887;
        public static int bold = 2131361965;
        public static int bottom = 2131361967;
        public static int btn_system_error = 2131362187;
        public static int button_end_image = 2131362211;
        public static int button_end_text = 2131362212;
        public static int button_submit_form = 2131362221;
        public static int check_add_layout = 2131362285;
        public static int cl_item_loader = 2131362450;
        public static int cl_promo_dialog_fragment = 2131362586;
        public static int cl_review = 2131362608;
        public static int cl_system_error = 2131362680;
        public static int constraintParent = 2131362794;
        public static int count_down_timer_parent_layout = 2131362854;
        public static int creditCardExpireDate = 2131362860;
        public static int dot_separator_view = 2131363025;
        public static int existing_password = 2131363079;
        public static int extended_edit_text = 2131363085;
        public static int ffv_cc_expiration_date = 2131363108;
        public static int ffv_dob = 2131363113;
        public static int ffv_edit_text = 2131363114;
        public static int ffv_end_button = 2131363117;
        public static int ffv_end_button_image = 2131363118;
        public static int ffv_end_button_xml = 2131363119;
        public static int ffv_gift_card_code = 2131363125;
        public static int ffv_gift_card_pin = 2131363127;
        public static int ffv_password_normal_existing = 2131363132;
        public static int ffv_password_normal_new = 2131363133;
        public static int ffv_phone = 2131363135;
        public static int ffv_text_input_edit_text_1 = 2131363143;
        public static int ffv_text_input_edit_text_2 = 2131363144;
        public static int ffv_text_input_layout_1 = 2131363145;
        public static int ffv_text_input_layout_2 = 2131363146;
        public static int ffv_text_view = 2131363147;
        public static int ffv_text_view_optional = 2131363148;
        public static int ffv_text_view_required = 2131363149;
        public static int frame_layout_additional_error_text = 2131363221;
        public static int horizontal = 2131363302;
        public static int indeterminate_bar = 2131363460;
        public static int iv_clock = 2131363520;
        public static int iv_password_alphabets_icon = 2131363599;
        public static int iv_password_digits_icon = 2131363600;
        public static int iv_password_length_icon = 2131363601;
        public static int iv_password_special_character_icon = 2131363602;
        public static int iv_system_error_warning = 2131363651;
        public static int iv_view_info_icon = 2131363656;
        public static int ll_content = 2131363732;
        public static int ll_ffv_wrapper = 2131363738;
        public static int ll_new_password = 2131363750;
        public static int ll_new_password_hints = 2131363751;
        public static int ll_password_hint1 = 2131363753;
        public static int ll_password_hint2 = 2131363754;
        public static int ll_password_hint3 = 2131363755;
        public static int ll_password_hint4 = 2131363756;
        public static int multiply = 2131363873;
        public static int new_password = 2131363891;
        public static int new_password_diconium = 2131363892;
        public static int new_password_hint_description = 2131363893;
        public static int new_password_hint_title = 2131363894;
        public static int normal = 2131363902;
        public static int normalDate = 2131363903;
        public static int progress_bar_message = 2131364000;
        public static int progressbar = 2131364004;
        public static int rating_stars_view = 2131364016;
        public static int recommend_description_view = 2131364026;
        public static int recommend_icon_view = 2131364027;
        public static int relative_layout_user_name = 2131364040;
        public static int review_comment_view = 2131364051;
        public static int review_title_view = 2131364052;
        public static int screen = 2131364158;
        public static int scroll_view_change_user_name = 2131364167;
        public static int snackbar_action = 2131364214;
        public static int snackbar_content_layout = 2131364215;
        public static int snackbar_text = 2131364216;
        public static int src_atop = 2131364255;
        public static int src_in = 2131364256;
        public static int src_over = 2131364257;
        public static int text_input_layout = 2131364407;
        public static int text_view_count_down_timer = 2131364412;
        public static int text_view_count_down_timer_message = 2131364413;
        public static int top = 2131364462;
        public static int tv_alphabets = 2131364504;
        public static int tv_callout_title = 2131364598;
        public static int tv_callout_title2 = 2131364599;
        public static int tv_loading = 2131364930;
        public static int tv_password_digits = 2131365042;
        public static int tv_password_length = 2131365043;
        public static int tv_screen_title = 2131365262;
        public static int tv_special_character = 2131365352;
        public static int tv_system_error_info = 2131365403;
        public static int user_name_view = 2131365505;
        public static int vertical = 2131365510;
        public static int vertical_line = 2131365511;
        public static int web_view = 2131365557;
        public static int wv_promotions = 2131365618;
    }

    public static final class integer {
        private integer() {}

        public static int native_shopping_gift_card_max_amount = 2131427415;
        public static int native_shopping_gift_card_min_amount = 2131427416;
        public static int snackbar_text_max_lines = 2131427425;
        public static int validation_vip_number_max_length = 2131427433;
    }

    public static final class layout {
        private layout() {}

        public static int activity_test_form_field = 2131558518;
        public static int alert_dialog_text_info_callout = 2131558530;
        public static int custom_snackbar_alert = 2131558559;
        public static int fragment_dialog_default_options = 2131558622;
        public static int loader_item_layout = 2131558894;
        public static int progress_dialog = 2131558970;
        public static int promotion_dialog_fragment = 2131558971;
        public static int view_button_end_image = 2131559071;
        public static int view_button_end_text = 2131559072;
        public static int view_count_down_timer_layout = 2131559073;
        public static int view_form_field_layout = 2131559080;
        public static int view_form_field_password_hint = 2131559081;
        public static int view_info_card = 2131559082;
        public static int view_product_review = 2131559084;
        public static int view_text_info_callout = 2131559085;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131951766;
        public static int call_out_info_button_a11y = 2131951818;
        public static int custom_alert_action_screen_reader = 2131952492;
        public static int custom_alert_snackbar_content_description = 2131952493;
        public static int error_generic_field_name = 2131952629;
        public static int error_invalid_age = 2131952631;
        public static int error_invalid_credit_card_expiration_date = 2131952632;
        public static int error_invalid_credit_card_number = 2131952633;
        public static int error_invalid_credit_card_type = 2131952634;
        public static int error_invalid_dob = 2131952635;
        public static int error_invalid_email = 2131952636;
        public static int error_invalid_field_name = 2131952637;
        public static int error_invalid_first_last_name = 2131952638;
        public static int error_invalid_form_a11y = 2131952639;
        public static int error_invalid_gift_card_price = 2131952640;
        public static int error_invalid_password = 2131952641;
        public static int error_invalid_phone_number_na_banners = 2131952642;
        public static int error_invalid_phone_number_non_na_banners = 2131952643;
        public static int error_invalid_postal_code_at = 2131952644;
        public static int error_invalid_postal_code_be = 2131952645;
        public static int error_invalid_postal_code_ca = 2131952646;
        public static int error_invalid_postal_code_cz = 2131952647;
        public static int error_invalid_postal_code_de = 2131952648;
        public static int error_invalid_postal_code_dk = 2131952649;
        public static int error_invalid_postal_code_es = 2131952650;
        public static int error_invalid_postal_code_fr = 2131952651;
        public static int error_invalid_postal_code_gr = 2131952652;
        public static int error_invalid_postal_code_hu = 2131952653;
        public static int error_invalid_postal_code_ie = 2131952654;
        public static int error_invalid_postal_code_it = 2131952655;
        public static int error_invalid_postal_code_lu = 2131952656;
        public static int error_invalid_postal_code_nl = 2131952657;
        public static int error_invalid_postal_code_no = 2131952658;
        public static int error_invalid_postal_code_pl = 2131952659;
        public static int error_invalid_postal_code_pt = 2131952660;
        public static int error_invalid_postal_code_se = 2131952661;
        public static int error_invalid_postal_code_uk = 2131952662;
        public static int error_invalid_vip_number = 2131952663;
        public static int error_missing_credit_card_expiration_date = 2131952664;
        public static int error_missing_credit_card_number = 2131952665;
        public static int error_missing_dob = 2131952666;
        public static int error_missing_email = 2131952667;
        public static int error_missing_field_name = 2131952668;
        public static int error_missing_password = 2131952669;
        public static int error_missing_vip = 2131952670;
        public static int error_one_time_passcode = 2131952673;
        public static int error_order_number_non_prod = 2131952674;
        public static int error_order_number_prod = 2131952675;
        public static int error_required_a11y = 2131952677;
        public static int generic_cancel = 2131952785;
        public static int generic_close = 2131952796;
        public static int generic_ok = 2131952905;
        public static int generic_ok_got_it = 2131952906;
        public static int generic_password_confirm_a11y = 2131952917;
        public static int generic_password_confirm_error = 2131952918;
        public static int generic_password_existing_password_toggle_a11y = 2131952919;
        public static int generic_password_hint_character_case = 2131952920;
        public static int generic_password_hint_character_case_a11y = 2131952921;
        public static int generic_password_hint_character_length = 2131952922;
        public static int generic_password_hint_character_length_a11y = 2131952923;
        public static int generic_password_hint_failure_a11y = 2131952924;
        public static int generic_password_hint_must_have = 2131952925;
        public static int generic_password_hint_must_have_a11y = 2131952926;
        public static int generic_password_hint_numbers = 2131952927;
        public static int generic_password_hint_numbers_a11y = 2131952928;
        public static int generic_password_hint_special_characters = 2131952929;
        public static int generic_password_hint_special_characters_a11y = 2131952930;
        public static int generic_password_hint_success_a11y = 2131952931;
        public static int generic_password_new_password_toggle_a11y = 2131952932;
        public static int generic_phone_number_field_name = 2131952938;
        public static int generic_postal_code = 2131952943;
        public static int generic_try_another_search = 2131952993;
        public static int generic_zip_code = 2131953006;
        public static int validation_regex_address = 2131954498;
        public static int validation_regex_city = 2131954499;
        public static int validation_regex_credit_card_number = 2131954500;
        public static int validation_regex_credit_card_security_code = 2131954501;
        public static int validation_regex_digits = 2131954502;
        public static int validation_regex_email = 2131954503;
        public static int validation_regex_expiration_date_yy = 2131954504;
        public static int validation_regex_expiration_date_yyyy = 2131954505;
        public static int validation_regex_gift_card_code = 2131954506;
        public static int validation_regex_gift_card_pin = 2131954507;
        public static int validation_regex_name = 2131954508;
        public static int validation_regex_not_allowed_characters = 2131954509;
        public static int validation_regex_one_alphas = 2131954510;
        public static int validation_regex_one_digit = 2131954511;
        public static int validation_regex_order_number_non_prod = 2131954512;
        public static int validation_regex_order_number_prod = 2131954513;
        public static int validation_regex_phone_na = 2131954514;
        public static int validation_regex_phone_non_na = 2131954515;
        public static int validation_regex_promo_code = 2131954516;
        public static int validation_regex_promo_code_eu = 2131954517;
        public static int validation_regex_special_characters = 2131954518;
        public static int validation_regex_verification_code = 2131954519;
        public static int validation_regex_zip_code_at = 2131954520;
        public static int validation_regex_zip_code_be = 2131954521;
        public static int validation_regex_zip_code_ca = 2131954522;
        public static int validation_regex_zip_code_cz = 2131954523;
        public static int validation_regex_zip_code_de = 2131954524;
        public static int validation_regex_zip_code_default = 2131954525;
        public static int validation_regex_zip_code_dk = 2131954526;
        public static int validation_regex_zip_code_es = 2131954527;
        public static int validation_regex_zip_code_fr = 2131954528;
        public static int validation_regex_zip_code_gr = 2131954529;
        public static int validation_regex_zip_code_hu = 2131954530;
        public static int validation_regex_zip_code_ie = 2131954531;
        public static int validation_regex_zip_code_it = 2131954532;
        public static int validation_regex_zip_code_lu = 2131954533;
        public static int validation_regex_zip_code_nl = 2131954534;
        public static int validation_regex_zip_code_no = 2131954535;
        public static int validation_regex_zip_code_pl = 2131954536;
        public static int validation_regex_zip_code_pt = 2131954537;
        public static int validation_regex_zip_code_se = 2131954538;
        public static int validation_regex_zip_code_uk = 2131954539;
        public static int validation_regex_zip_code_us = 2131954540;
        public static int validation_text_submit = 2131954541;
    }

    public static final class style {
        private style() {}

        public static int ButtonAuxRounded = 2132017620;
        public static int DefaultIconFillColor = 2132017667;
        public static int DefaultTitleStyle = 2132017668;
        public static int FormFieldError = 2132017689;
        public static int FormFieldHint = 2132017690;
        public static int FormFieldInputText = 2132017691;
        public static int FormFieldValid = 2132017692;
        public static int FormFieldViewDefault = 2132017693;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] BadgeHolderLayout = new int[] {
                2130968714, 2130968715, 2130968716, 2130968717,
                2130968718
        };
        public static int BadgeHolderLayout_bhl_badge_radius = 0;
        public static int BadgeHolderLayout_bhl_default_badge_background = 1;
        public static int BadgeHolderLayout_bhl_text_color = 2;
        public static int BadgeHolderLayout_bhl_text_font = 3;
        public static int BadgeHolderLayout_bhl_text_size = 4;
        public static int[] CountDownTimerView = new int[] {
                2130968971, 2130968972, 2130968973, 2130968974
        };
        public static int CountDownTimerView_countDownTimerMessage = 0;
        public static int CountDownTimerView_countDownTimerMessageStyle = 1;
        public static int CountDownTimerView_countDownTimerText = 2;
        public static int CountDownTimerView_countDownTimerTextStyle = 3;
        public static int[] FadingBottomLayout = new int[] {
                2130969134
        };
        public static int FadingBottomLayout_fade_size = 0;
        public static int[] FormFieldView = new int[] {
                16842766, 16842804, 16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907,
                16842927, 16842928, 16842929, 16843039, 16843040, 16843071, 16843072, 16843087, 16843088, 16843089,
                16843090, 16843091, 16843092, 16843093, 16843094, 16843095, 16843096, 16843097, 16843098, 16843099,
                16843103, 16843104, 16843105, 16843106, 16843107, 16843108, 16843296, 16843299, 16843300, 16843364,
                16843365, 16843366, 16843692, 16843869, 16843958, 16843959, 16844118, 16844120, 2130968642,
                2130968748, 2130968756, 2130968759, 2130968760, 2130968761, 2130968762, 2130968975, 2130968976,
                2130968977, 2130968979, 2130968999, 2130969045, 2130969098, 2130969103, 2130969217, 2130969218,
                2130969219, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969640,
                2130969711
        };
        public static int FormFieldView_alwaysShowErrorMessage = 47;
        public static int FormFieldView_android_autoLink = 10;
        public static int FormFieldView_android_autofillHints = 45;
        public static int FormFieldView_android_cursorVisible = 19;
        public static int FormFieldView_android_editorExtras = 37;
        public static int FormFieldView_android_elegantTextHeight = 42;
        public static int FormFieldView_android_ems = 25;
        public static int FormFieldView_android_enabled = 0;
        public static int FormFieldView_android_fontFamily = 41;
        public static int FormFieldView_android_fontFeatureSettings = 44;
        public static int FormFieldView_android_gravity = 9;
        public static int FormFieldView_android_height = 22;
        public static int FormFieldView_android_hint = 17;
        public static int FormFieldView_android_imeActionId = 40;
        public static int FormFieldView_android_imeActionLabel = 39;
        public static int FormFieldView_android_imeOptions = 38;
        public static int FormFieldView_android_importantForAutofill = 46;
        public static int FormFieldView_android_includeFontPadding = 29;
        public static int FormFieldView_android_inputType = 35;
        public static int FormFieldView_android_letterSpacing = 43;
        public static int FormFieldView_android_lines = 21;
        public static int FormFieldView_android_linksClickable = 11;
        public static int FormFieldView_android_maxEms = 24;
        public static int FormFieldView_android_maxHeight = 13;
        public static int FormFieldView_android_maxLength = 30;
        public static int FormFieldView_android_maxLines = 20;
        public static int FormFieldView_android_maxWidth = 12;
        public static int FormFieldView_android_minEms = 27;
        public static int FormFieldView_android_minHeight = 15;
        public static int FormFieldView_android_minLines = 23;
        public static int FormFieldView_android_minWidth = 14;
        public static int FormFieldView_android_privateImeOptions = 36;
        public static int FormFieldView_android_scrollHorizontally = 28;
        public static int FormFieldView_android_shadowColor = 31;
        public static int FormFieldView_android_shadowDx = 32;
        public static int FormFieldView_android_shadowDy = 33;
        public static int FormFieldView_android_shadowRadius = 34;
        public static int FormFieldView_android_text = 16;
        public static int FormFieldView_android_textAppearance = 1;
        public static int FormFieldView_android_textColor = 5;
        public static int FormFieldView_android_textColorHighlight = 6;
        public static int FormFieldView_android_textColorHint = 7;
        public static int FormFieldView_android_textColorLink = 8;
        public static int FormFieldView_android_textScaleX = 18;
        public static int FormFieldView_android_textSize = 2;
        public static int FormFieldView_android_textStyle = 4;
        public static int FormFieldView_android_typeface = 3;
        public static int FormFieldView_android_width = 26;
        public static int FormFieldView_buttonContentDescription = 48;
        public static int FormFieldView_buttonSrc = 49;
        public static int FormFieldView_buttonText = 50;
        public static int FormFieldView_buttonTextColor = 51;
        public static int FormFieldView_buttonTextSize = 52;
        public static int FormFieldView_buttonTextStyle = 53;
        public static int FormFieldView_counterEnabled = 54;
        public static int FormFieldView_counterMaxLength = 55;
        public static int FormFieldView_counterOverflowTextAppearance = 56;
        public static int FormFieldView_counterTextAppearance = 57;
        public static int FormFieldView_dateType = 58;
        public static int FormFieldView_drawableEnd = 59;
        public static int FormFieldView_errorEnabled = 60;
        public static int FormFieldView_errorTextAppearance = 61;
        public static int FormFieldView_hintAnimationEnabled = 62;
        public static int FormFieldView_hintEnabled = 63;
        public static int FormFieldView_hintTextAppearance = 64;
        public static int FormFieldView_passwordToggleContentDescription = 65;
        public static int FormFieldView_passwordToggleDrawable = 66;
        public static int FormFieldView_passwordToggleEnabled = 67;
        public static int FormFieldView_passwordToggleTint = 68;
        public static int FormFieldView_passwordToggleTintList = 69;
        public static int FormFieldView_passwordToggleTintListMode = 70;
        public static int FormFieldView_passwordType = 71;
        public static int FormFieldView_required = 72;
        public static int[] InfoCard = new int[] {
                16842904, 16842964, 16843087, 2130968759, 2130968760
        };
        public static int InfoCard_android_background = 1;
        public static int InfoCard_android_text = 2;
        public static int InfoCard_android_textColor = 0;
        public static int InfoCard_buttonText = 3;
        public static int InfoCard_buttonTextColor = 4;
        public static int[] ProductReviewView = new int[] {
                2130968625, 2130969686, 2130969714, 2130969715, 2130969716, 2130970092
        };
        public static int ProductReviewView_ageOfReview = 0;
        public static int ProductReviewView_productRecommended = 1;
        public static int ProductReviewView_reviewComment = 2;
        public static int ProductReviewView_reviewRating = 3;
        public static int ProductReviewView_reviewTitle = 4;
        public static int ProductReviewView_username = 5;
        public static int[] RatingStarsView = new int[] {
                2130968668, 2130968878, 2130969607
        };
        public static int RatingStarsView_averageRating = 0;
        public static int RatingStarsView_colorOfStars = 1;
        public static int RatingStarsView_numberOfStars = 2;
        public static int[] ScalingRecyclerView = new int[] {
                2130968638, 2130968644, 2130969514, 2130969515, 2130969723, 2130969729
        };
        public static int ScalingRecyclerView_alpha_view = 0;
        public static int ScalingRecyclerView_anchor_position = 1;
        public static int ScalingRecyclerView_max_height = 2;
        public static int ScalingRecyclerView_max_velocity = 3;
        public static int ScalingRecyclerView_scale = 4;
        public static int ScalingRecyclerView_scrolling_orientation = 5;
        public static int[] TextInfoCallOut = new int[] {
                2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000,
                2130970001, 2130970002, 2130970003
        };
        public static int TextInfoCallOut_ticIconFillColor = 0;
        public static int TextInfoCallOut_ticInfoImageSrc = 1;
        public static int TextInfoCallOut_ticMessageText = 2;
        public static int TextInfoCallOut_ticStyle = 3;
        public static int TextInfoCallOut_ticTextColor = 4;
        public static int TextInfoCallOut_ticTextFont = 5;
        public static int TextInfoCallOut_ticTextSize = 6;
        public static int TextInfoCallOut_ticTitleText = 7;
        public static int TextInfoCallOut_ticTitleText2 = 8;
    }
}
