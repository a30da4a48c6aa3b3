/*
 * Sets the layout and title, then puts SecretFragment into the content frame.
 */
package com.pelvarel.mobileapp.universalapplication.screens.secret

import android.os.Bundle
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

/** The developer settings: hosts SecretFragment. */
class SecretActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_secret)
        title = getString(R.string.secret_settings_title)
        // Adding only into an empty frame keeps a recreated activity, whose restored fragment is
        // already there, from stacking a second copy.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(SecretFragment.newInstance(), R.id.frame_layout_content)
        }
    }
}
