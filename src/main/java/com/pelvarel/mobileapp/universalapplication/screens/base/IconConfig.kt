package com.pelvarel.mobileapp.universalapplication.screens.base

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The toolbar's navigation icon: which art, its tint (null keeps the art's own) and what it says. */
sealed class IconConfig(
    @DrawableRes val icon: Int,
    @StringRes val contentDescription: Int,
    @ColorInt val tint: Int? = null
)

/** Back arrow: the screen returns to the one below it. */
class BackIconConfig : IconConfig(androidx.appcompat.R.drawable.abc_ic_ab_back_material, androidx.appcompat.R.string.abc_action_bar_up_description)

/** Cross: the screen closes a flow opened on top of another. */
class CloseIconConfig : IconConfig(androidx.appcompat.R.drawable.abc_ic_clear_material, android.R.string.cancel)

/** White cross, for toolbars over dark or image backgrounds. */
class CloseIconConfigWhite : IconConfig(androidx.appcompat.R.drawable.abc_ic_clear_material, android.R.string.cancel, Color.WHITE)
