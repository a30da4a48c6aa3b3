// Stand-in for the Adobe SDK's UserProfileExtension, registered through MobileCore.registerExtensions.
package com.adobe.marketing.mobile.userprofile

import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi

/**
 * Empty body: Adobe's UserProfile extension stores user attributes; this does nothing.
 */
class UserProfileExtension(api: ExtensionApi) : Extension(api)
