/*
 * Reads the checkout chat texts from Firebase Remote Config on every access rather than caching
 * them here.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Copy of the app that the shop sets remotely. */
object AppConfig {
    /** Title of the chat bubble on the FLX enrollment screen opened from the checkout. */
    val flxCheckoutChatFleurTitle: String
        get() = FirebaseRemoteConfig.getInstance().getString("flx_checkout_chat_fleur_title")

    /**
     * Read the same way as the title, from its own key.
     */
    val flxCheckoutChatFleurMessage: String
        get() = FirebaseRemoteConfig.getInstance().getString("flx_checkout_chat_fleur_message")
}
