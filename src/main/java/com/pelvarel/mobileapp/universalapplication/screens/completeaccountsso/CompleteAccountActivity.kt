package com.pelvarel.mobileapp.universalapplication.screens.completeaccountsso

import android.os.Bundle
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.AppBarBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.completeaccountsso.finish.FinishAccountFragment
import com.pelvarel.mobileapp.webservice.models.ActivationStatusWS

/**
 * Finishing an account that already exists from a store or another shop: activation hands over
 * "SSO_ACTIVATION", account creation the e-mail it found ("SSO_EMAIL").
 */
class CompleteAccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete_account)
        toolbar(AppBarBinding.bind(findViewById(com.pelvarel.europe.uk.R.id.include_app_bar)), R.string.complete_account_title, CloseIconConfig())
        val email = (intent.getSerializableExtra("SSO_ACTIVATION") as? ActivationStatusWS)?.userId
            ?: intent.getStringExtra("SSO_EMAIL").orEmpty()
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(FinishAccountFragment.newInstance(email), R.id.frame_layout_content)
        }
    }
}
