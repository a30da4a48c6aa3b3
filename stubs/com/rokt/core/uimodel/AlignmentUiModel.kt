// Stand-in for the Rokt SDK's alignment UI model (a private SDK): a position given as a bias.
package com.rokt.core.uimodel

abstract class AlignmentUiModel(val bias: Float)
