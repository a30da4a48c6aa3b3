// Stand-in for the Adobe SDK's AnalyticsExtension, registered through MobileCore.registerExtensions.
package com.adobe.marketing.mobile.analytics.internal

import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi

/**
 * Empty body: Adobe's Analytics extension sends analytics hits; this does nothing.
 */
class AnalyticsExtension(api: ExtensionApi) : Extension(api)
