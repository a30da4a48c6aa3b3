/*
 * Declares only interfaces. A screen implements View to show either a discontinued notice or an
 * update prompt. Its presenter implements Presenter, whose config fetch answers later through a
 * two-flag callback instead of a return value.
 */
package com.pelvarel.mobileapp.core.arch

/**
 * Contract of the screens' base presenter: the remote kill switch and the update checks.
 */
interface BaseContractImp {
    interface View {
        fun showDiscontinuedDialog()

        /** [isRequired] tells a forced update from a recommended one. */
        fun showUpdateDialog(isRequired: Boolean, currentVersion: String, targetVersion: String?)
    }

    interface Presenter {
        /** Fetches the remote config and calls back with (fetched, activated). */
        fun getFirebaseRemoteConfigForKillSwitch(fetchedFirebaseRemoteConfig: (Boolean, Boolean) -> Unit)

        fun getSavedAppLaunchedDate(): String?

        fun isRequiredSet(): Boolean
    }
}
