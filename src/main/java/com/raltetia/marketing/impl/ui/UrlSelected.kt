package com.raltetia.marketing.impl.ui

import com.raltetia.core.ui.LinkTarget

/**
 * Effect carrying a selected URL and where it should open.
 */
data class UrlSelected(val url: String, val linkTarget: LinkTarget) : MarketingContract.Effect()
