/*
 * Maps one marketing effect onto the host's callbacks: closing finishes the feature as successful,
 * while URL and response choices become events.
 */
package com.rokt.marketing.impl.ui

import com.rokt.core.ui.BaseContract

internal suspend fun handleEffect(
    effect: MarketingContract.Effect,
    onFeatureDone: (success: Boolean) -> Unit,
    onEvent: (BaseContract.Event) -> Unit
) {
    when (effect) {
        is MarketingContract.Effect.ClosePlacement -> {
            onFeatureDone(true)
        }
        is UrlSelected -> {
            onEvent(BaseContract.Event.UrlSelection(effect.url, effect.linkTarget))
        }
        is ResponseSelected -> {
            // Every response selection is forwarded with the third argument fixed at false.
            onEvent(BaseContract.Event.ResponseButtonSelected(effect.responseOption, effect.linkTarget, false))
        }
    }
}
