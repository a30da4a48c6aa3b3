/*
 * Maps named string entries to int identifiers kept in public static fields that callers read by
 * name. The fields are not final, so they are not compile-time constants: javac does not inline
 * them into other classes, each read goes through this class at run time, and any code can
 * reassign one.
 */
package com.google.mlkit.md;

/**
 * Declared abstract so it cannot be created with new; it has no instance members, and all access
 * is through its static fields.
 */
public abstract class R$string {
    public static int generic_close_a11y = 2131952797;
    public static int pref_category_barcode_detection = 2131953801;
    /**
     * Preference settings here mostly come as groups that share one suffix: a pref_key_ entry with
     * matching pref_summary_ and pref_title_ entries, as with barcode_reticle_height, whose
     * summary and title entries follow below.
     */
    public static int pref_key_barcode_reticle_height = 2131953805;
    public static int pref_key_barcode_reticle_width = 2131953806;
    public static int pref_key_minimum_barcode_width = 2131953813;
    public static int pref_summary_barcode_reticle_height = 2131953818;
    public static int pref_summary_barcode_reticle_width = 2131953819;
    public static int pref_summary_minimum_barcode_width = 2131953824;
    public static int pref_title_barcode_reticle_height = 2131953825;
    public static int pref_title_barcode_reticle_width = 2131953826;
    public static int pref_title_minimum_barcode_width = 2131953832;
    /**
     * Declaration order does not follow the numeric order of the ids, so nothing may assume the
     * fields are sorted by value.
     */
    public static int pref_key_enable_barcode_size_check = 2131953811;
    public static int pref_summary_enable_barcode_size_check = 2131953823;
    public static int pref_title_enable_barcode_size_check = 2131953831;
    public static int pref_key_enable_auto_search = 2131953810;
    public static int pref_key_confirmation_time_in_auto_search = 2131953807;
    public static int pref_key_confirmation_time_in_manual_search = 2131953808;
    public static int pref_key_delay_loading_barcode_result = 2131953809;
    public static int pref_summary_confirmation_time_in_auto_search = 2131953820;
    public static int pref_summary_confirmation_time_in_manual_search = 2131953821;
    public static int pref_summary_delay_loading_barcode_result = 2131953822;
    public static int pref_title_confirmation_time_in_auto_search = 2131953827;
    public static int pref_title_confirmation_time_in_manual_search = 2131953828;
    public static int pref_title_delay_loading_barcode_result = 2131953829;
    public static int pref_title_enable_auto_search = 2131953830;
    public static int scan_learn_camera_a11y = 2131954087;
    public static int scan_learn_camera_instruction = 2131954090;
    public static int scan_learn_flash_button_a11y = 2131954092;
    public static int scan_learn_move_camera_closer = 2131954093;
    public static int scan_learn_searching = 2131954094;
    public static int scan_learn_settings_button_a11y = 2131954095;
    public static int pref_category_camera = 2131953802;
    public static int pref_category_object_detection = 2131953803;
    public static int pref_key_object_detector_enable_classification = 2131953814;
    public static int pref_key_object_detector_enable_multiple_objects = 2131953815;
    /**
     * pref_key_rear_camera_picture_size has no title or summary entry in this class, unlike most
     * keys here.
     */
    public static int pref_key_rear_camera_picture_size = 2131953816;
    public static int pref_key_rear_camera_preview_size = 2131953817;
    public static int pref_title_object_detector_enable_classification = 2131953833;
    public static int pref_title_object_detector_enable_multiple_objects = 2131953834;
    public static int pref_title_rear_camera_preview_size = 2131953835;
    public static int pref_category_product_search = 2131953804;
    /**
     * pref_key_enable_my_account_revamp likewise has no matching title or summary entry here.
     */
    public static int pref_key_enable_my_account_revamp = 2131953812;
}
