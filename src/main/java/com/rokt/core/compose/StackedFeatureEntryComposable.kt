/*
 * Builds navigation destination bodies that compose one marketing entry several times in a Column.
 * Each copy gets its own viewableOfferOffset and shares the same controller, feature map, mode and
 * callbacks.
 */
package com.rokt.core.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.rokt.api.MarketingEntry
import com.rokt.core.models.PartnerAppConfigMode

/**
 * Renders viewableOffers copies of the same entry stacked vertically, each told its own offset.
 */
class StackedFeatureEntryComposable(
    private val viewableOffers: Int,
    private val marketingEntry: MarketingEntry,
    private val navController: NavHostController,
    private val features: Map<FeatureState, Feature>,
    private val partnerAppConfigMode: PartnerAppConfigMode,
    private val onFeatureDone: (FeatureState) -> Unit,
    private val onEvent: (FeatureState) -> Unit
) {
    /**
     * Every copy gets the same back stack entry and identical callbacks. A handler therefore
     * cannot tell which offset fired except through the FeatureState it is passed.
     */
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Column keeps the repeated entries stacked in offset order.
        Column {
            // Offsets run 0 until viewableOffers, so 3 gives offsets 0, 1, 2; zero or a negative
            // count renders an empty Column.
            repeat(viewableOffers) { viewableOfferOffset ->
                marketingEntry.Composable(
                    navController = navController,
                    features = features,
                    partnerAppConfigMode = partnerAppConfigMode,
                    backStackEntry = backStackEntry,
                    viewableOfferOffset = viewableOfferOffset,
                    onFeatureDone = onFeatureDone,
                    onEvent = onEvent
                )
            }
        }
    }
}
