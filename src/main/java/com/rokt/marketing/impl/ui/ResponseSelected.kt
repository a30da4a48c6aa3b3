/*
 * Effect carrying a chosen response option and its link target for handleEffect.
 */
package com.rokt.marketing.impl.ui

import com.rokt.core.ui.LinkTarget
import com.rokt.core.ui.ResponseOptionProvider

data class ResponseSelected(val responseOption: ResponseOptionProvider, val linkTarget: LinkTarget) : MarketingContract.Effect()
