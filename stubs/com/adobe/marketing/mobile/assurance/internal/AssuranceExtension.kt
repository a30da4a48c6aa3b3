// Stand-in for the Adobe SDK's AssuranceExtension, registered through MobileCore.registerExtensions.
package com.adobe.marketing.mobile.assurance.internal

import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi

/**
 * Empty body: Adobe's Assurance extension joins Assurance sessions; this does nothing.
 */
class AssuranceExtension(api: ExtensionApi) : Extension(api)
