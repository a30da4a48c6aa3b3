/*
 * Holds a rich text block's layout properties and text styling, with separate styling for its
 * links and where those links open.
 */
package com.rokt.core.uimodel

internal data class RichTextUiModel(
    override val properties: ArrayList<LayoutPropertiesUiModels>? = arrayListOf<LayoutPropertiesUiModels>(),
    override val styling: MutableList<TextStylingUiModel> = mutableListOf(),
    val linkStyling: MutableList<TextStylingUiModel> = mutableListOf(),
    val linkTarget: UrlOpenTarget
) : BlockStateUiModel, TextUiModelContract
