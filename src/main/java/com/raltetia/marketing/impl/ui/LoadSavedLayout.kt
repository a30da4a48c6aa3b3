package com.raltetia.marketing.impl.ui

import com.raltetia.core.ui.BaseContract

/**
 * Asks the view model to restore its saved layout using the given dark mode setting.
 */
internal suspend fun loadSavedLayout(
    viewModel: MarketingOfferViewModel,
    isDarkModeEnabled: Boolean
) {
    viewModel.setEvent(BaseContract.Event.LoadSavedLayout(isDarkModeEnabled))
}
