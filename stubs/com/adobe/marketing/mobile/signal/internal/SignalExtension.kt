// Stand-in for the Adobe SDK's SignalExtension, registered through MobileCore.registerExtensions.
package com.adobe.marketing.mobile.signal.internal

import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi

/**
 * Empty body: Adobe's Signal extension sends rule-based postbacks; this does nothing.
 */
class SignalExtension(api: ExtensionApi) : Extension(api)
