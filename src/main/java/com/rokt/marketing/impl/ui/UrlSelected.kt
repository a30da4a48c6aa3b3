/*
 * Effect carrying a selected URL and the target to open it in.
 */
package com.rokt.marketing.impl.ui

import com.rokt.core.ui.LinkTarget

data class UrlSelected(val url: String, val linkTarget: LinkTarget) : MarketingContract.Effect()
