package com.pelvarel.mobileapp.core.utils

import android.os.Build
import com.pelvarel.mobileapp.webservice.BuildConfig

object WebServiceUtils {
    fun userAgent(): String = "Pelvarel/${BuildConfig.APP_VERSION} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
}
