package com.rokt.core.uimodel

/**
 * UI model for a link.
 * @property src Link to open.
 * @property openTarget Open target settings for url.
 */
internal data class StaticLinkUiModel(
    override val properties: ArrayList<LayoutPropertiesUiModels>? = arrayListOf<LayoutPropertiesUiModels>(),
    override val horizontalArrangements: List<Alignment.Horizontal> = mutableListOf(),
    override val verticalAlignments: List<Alignment.Vertical> = mutableListOf(),
    override val buttonProperties: ArrayList<ContainerPropertiesUiModel>? = arrayListOf(),
    override val transitionProperty: ContainerPropertiesUiModel?,
    override val transitionDuration: Int,
    override val children: ArrayList<BlockStateUiModel> = arrayListOf(),
    val src: String,
    val openTarget: UrlOpenTarget,
) : BlockStateUiModel, ButtonUiModelContract
