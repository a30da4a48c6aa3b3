/*
 * A message with a title, for showing to the user.
 */
package com.pelvarel.mobileapp.webservice.models

data class FlxCashMessage(
    var message: String? = null,
    var title: String? = null
)
