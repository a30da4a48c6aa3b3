/*
 * Holds one shared AlertDialog reference that screens set and clear.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import androidx.appcompat.app.AlertDialog

/** The one alert a screen shows at a time; cleared when it is dismissed. */
object AlertManager {
    var alertDialog: AlertDialog? = null
}
