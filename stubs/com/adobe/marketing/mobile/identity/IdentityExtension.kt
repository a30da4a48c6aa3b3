// Stand-in for the Adobe SDK's IdentityExtension, registered through MobileCore.registerExtensions.
package com.adobe.marketing.mobile.identity

import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi

/**
 * Empty body: Adobe's Identity extension syncs the ECID; this does nothing.
 */
class IdentityExtension(api: ExtensionApi) : Extension(api)
