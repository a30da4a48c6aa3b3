// Stand-in for the Adobe SDK's TargetExtension, registered through MobileCore.registerExtensions.
package com.adobe.marketing.mobile.target

import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi

/**
 * Empty body: Adobe's Target extension makes Target requests; this does nothing.
 */
class TargetExtension(api: ExtensionApi) : Extension(api)
