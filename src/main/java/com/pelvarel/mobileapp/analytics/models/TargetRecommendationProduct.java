/*
 * Moshi fills these public fields by name; absent ones stay null, and AppAnalytics turns a null
 * sku into empty text.
 */
package com.pelvarel.mobileapp.analytics.models;

/** One product Adobe Target recommends for a product page. A Java class: Moshi reads it by reflection. */
public class TargetRecommendationProduct {
    public String sku;
    public String name;
    public String price;
    public String image;
}
