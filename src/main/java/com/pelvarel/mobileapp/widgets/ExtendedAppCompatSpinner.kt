package com.pelvarel.mobileapp.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/** The app's spinner (the cart's size and quantity pickers). */
class ExtendedAppCompatSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSpinner(context, attrs)
