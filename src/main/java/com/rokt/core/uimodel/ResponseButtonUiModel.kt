/*
 * Describes a response button block: layout and button properties, child blocks and a timed
 * transition, plus its response option and URL open target.
 */
package com.rokt.core.uimodel

internal data class ResponseButtonUiModel(
    override val properties: ArrayList<LayoutPropertiesUiModels>? = arrayListOf(),
    override val horizontalArrangements: List<Alignment.Horizontal> = mutableListOf(),
    override val verticalAlignments: List<Alignment.Vertical> = mutableListOf(),
    override val children: ArrayList<BlockStateUiModel> = arrayListOf(),
    override val buttonProperties: ArrayList<ContainerPropertiesUiModel>? = arrayListOf(),
    override val transitionProperty: ContainerPropertiesUiModel?,
    override val transitionDuration: Int,
    val responseOption: ResponseOptionUiModel?,
    val openTarget: UrlOpenTarget
) : BlockStateUiModel, ButtonUiModelContract
