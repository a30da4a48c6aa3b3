/*
 * Moshi fills the public fields by matching JSON names; absent fields stay null, and an empty
 * recommendations list is treated as none.
 */
package com.pelvarel.mobileapp.analytics.models;

import java.util.List;

/**
 * The content of the product page's Target location: the recommendation's key and its products.
 * A Java class: Moshi reads it by reflection.
 */
public class TargetProductRecommendationsResponse {
    public String key;
    public List<TargetRecommendationProduct> recommendations;
}
