/*
 * Asks the view model to load the saved layout, passing the current dark-mode setting.
 */
package com.rokt.marketing.impl.ui

import com.rokt.core.ui.BaseContract

internal suspend fun loadSavedLayout(
    viewModel: MarketingOfferViewModel,
    isDarkModeEnabled: Boolean
) {
    viewModel.setEvent(BaseContract.Event.LoadSavedLayout(isDarkModeEnabled))
}
