/*
 * Turns each effect the view model emits into a host callback by way of handleEffect.
 */
package com.rokt.marketing.impl.ui

import com.rokt.core.ui.BaseContract
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun collectEffects(
    viewModel: MarketingOfferViewModel,
    onFeatureDone: (success: Boolean) -> Unit,
    onEvent: (BaseContract.Event) -> Unit
) {
    // Suspends for as long as the effect flow keeps running.
    viewModel.effect.onEach { effect -> handleEffect(effect, onFeatureDone, onEvent) }.collect()
}
