/*
 * Reads the country saved in preferences and returns its suffix, passing it through ifNull.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.core.utils.ifNull

object SuffixUtils {

    fun getSuffix(context: Context): String {
        return CountryUtils.fromPrefs(context).suffix.ifNull()
    }

}
