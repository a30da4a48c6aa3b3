/*
 * Wraps a marketing entry's composable in a class whose invoke takes only the navigation
 * back-stack entry, binding the controller, feature map, config mode and both callbacks once at
 * construction.
 */
package com.rokt.core.compose

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.rokt.api.MarketingEntry
import com.rokt.core.models.PartnerAppConfigMode

class SingleFeatureEntryComposable(
    private val marketingEntry: MarketingEntry,
    private val navController: NavHostController,
    private val features: Map<FeatureState, Feature>,
    private val partnerAppConfigMode: PartnerAppConfigMode,
    private val onFeatureDone: (FeatureState) -> Unit,
    private val onEvent: (FeatureState) -> Unit
) {
    /**
     * Always passes a viewableOfferOffset of 0. Every other argument comes unchanged from the
     * constructor, so each back-stack entry this is invoked with gets the same features and
     * callbacks.
     */
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) =
        marketingEntry.Composable(
            navController = navController,
            features = features,
            partnerAppConfigMode = partnerAppConfigMode,
            backStackEntry = backStackEntry,
            viewableOfferOffset = 0,
            onFeatureDone = onFeatureDone,
            onEvent = onEvent
        )
}
