/*
 * Acts as a single-argument callback whose behaviour is fixed at construction by classId: it
 * either passes UI events straight into the view model or consumes a loaded experience model. For
 * a layout model, it writes layoutModel, plugin and viewableItems onto the view model. It then
 * builds the current offer's UI state from those fields and publishes it with setSuccessState.
 * Later steps read back the fields written earlier, so their order matters.
 */
package com.rokt.marketing.impl.ui

import com.rokt.core.model.layout.ExperienceModel
import com.rokt.core.ui.BaseContract
import com.rokt.core.uimodel.ComponentState
import com.rokt.core.uimodel.getDistributionUiModel
import com.rokt.core.uimodel.toUiModel
import com.rokt.core.uimodel.transformBreakpoints

// classId 0 forwards UI events to the view model; any other value handles a loaded experience model.
internal class MarketingOfferCallback(
    private val viewModel: MarketingOfferViewModel,
    private val classId: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (classId) {
            0 -> handleEvent(
                event = p1 as BaseContract.Event,
                viewModel = viewModel
            )
            else -> handleLayoutModel(
                layoutModel = p1 as ExperienceModel?,
                viewModel = viewModel
            )
        }
    }

    private fun handleEvent(event: BaseContract.Event, viewModel: MarketingOfferViewModel) {
        viewModel.setEvent(event)
    }

    private fun handleLayoutModel(layoutModel: ExperienceModel?, viewModel: MarketingOfferViewModel) {
        // A null model and any other ExperienceModel subtype are ignored, leaving the view model
        // unchanged.
        if (layoutModel is ExperienceModel.LayoutExperienceModel) {
            viewModel.layoutModel = layoutModel
            // first throws NoSuchElementException when no plugin matches the view model's
            // pluginId.
            val plugin = layoutModel.plugins.first { it.id == viewModel.pluginId }
            viewModel.plugin = plugin
            val isDarkModeEnabled = viewModel.isDarkModeEnabled
            val distributionUiModel = getDistributionUiModel(
                plugin.outerLayoutSchema.layout.toUiModel(isDarkModeEnabled.get())
            )
            // Without a distribution model no state is published, although layoutModel and plugin
            // have already been set.
            if (distributionUiModel != null) {
                viewModel.viewableItems = distributionUiModel.viewableItems
                val offerId = viewModel.offerId
                val distributionContent = distributionUiModel.children[offerId]
                val size = viewModel.plugin.slots.size
                val viewableItems = viewModel.viewableItems
                // Creative copy of the current offer, empty when the slot has none.
                val copy = viewModel.plugin.slots[offerId].offer?.creative?.copy ?: emptyMap()
                // Only the breakpoint values are kept, in the map's iteration order.
                val breakpoints = transformBreakpoints(viewModel.plugin.outerLayoutSchema.layout.breakpoints).values.toList()
                val customStateMap = viewModel.customStateMap
                val componentState = ComponentState(
                    viewModel.offerId,
                    size,
                    breakpoints,
                    copy,
                    viewableItems,
                    isDarkModeEnabled.get(),
                    customStateMap
                )
                viewModel.setSuccessState(MarketingContract.State(distributionContent, componentState))
            }
        }
    }
}
