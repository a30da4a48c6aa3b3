/*
 * Fetches the account's preferred store when the view is created and shows its name, or a "no
 * preferred store" text. The callback reaches the screen only through the nullable binding, which
 * exists from onCreateView until onDestroyView. An answer that comes after the view is gone
 * therefore changes nothing.
 */
package com.pelvarel.mobileapp.universalapplication.screens.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentPreferencesBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.webservice.models.PreferredStoreWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/** The user's store preference: the preferred store the backend keeps for the account. */
class PreferencesFragment : BaseFragment() {

    /**
     * Non-null only while the view exists. Every use is null-safe, so a late callback is a no-op.
     */
    private var binding: FragmentPreferencesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentPreferencesBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch is made each time the view is created, so a rebuilt view asks again.
        UserWebService.getPreferredStore(view.context, object : CallFinishedCallback<PreferredStoreWS> {
            override fun onSuccess(result: PreferredStoreWS) {
                // The display name is preferred, then the plain name. When the store or both names
                // are missing, the text says there is no preferred store.
                val name = result.store?.displayName ?: result.store?.name
                binding?.tvPreferredStore?.text = name?.let { getString(R.string.preferences_preferred_store, it) }
                    ?: getString(R.string.preferences_no_preferred_store)
            }

            override fun onFailure(error: WebServiceError) {
                // A failed fetch shows the same text as having no preferred store, and no error is
                // shown.
                binding?.tvPreferredStore?.setText(R.string.preferences_no_preferred_store)
            }
        })
    }

    override fun onDestroyView() {
        // The binding is cleared before the base teardown, so callbacks that follow find no view.
        binding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = PreferencesFragment()
    }
}
