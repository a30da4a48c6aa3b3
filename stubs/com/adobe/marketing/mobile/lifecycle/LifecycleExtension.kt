// Stand-in for the Adobe SDK's LifecycleExtension, registered through MobileCore.registerExtensions.
package com.adobe.marketing.mobile.lifecycle

import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi

/**
 * Empty body: Adobe's Lifecycle extension tracks launches and sessions; this does nothing.
 */
class LifecycleExtension(api: ExtensionApi) : Extension(api)
