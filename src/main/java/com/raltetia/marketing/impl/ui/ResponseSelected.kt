package com.raltetia.marketing.impl.ui

import com.raltetia.core.ui.LinkTarget
import com.raltetia.core.ui.ResponseOptionProvider

/**
 * Effect carrying a tapped response option and where its link should open.
 */
data class ResponseSelected(val responseOption: ResponseOptionProvider, val linkTarget: LinkTarget) : MarketingContract.Effect()
