/*
 * Shows one Airship Message Center inbox message by hosting the library's MessageFragment, and
 * lets the user delete it. onCreate inflates the layout, sets up the toolbar and builds the
 * presenter before asking it for messages. loadFragment reads the message id from the launching
 * intent, looks the message up in the shared inbox, titles the toolbar and adds the fragment. The
 * delete menu item opens a confirm dialog that marks the message deleted, removes it from the
 * inbox and closes the screen.
 */
package com.pelvarel.mobileapp.universalapplication.screens.messagecenter.detail

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityMessageCenterDetailBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.messagecenter.MessageFragment
import java.util.HashSet

class MessageCenterDetailActivity : BaseActivity(), MessageCenterDetailContract.View {
    private lateinit var binding: ActivityMessageCenterDetailBinding
    private lateinit var presenter: MessageCenterDetailContract.Presenter
    var message: Message? = null

    private fun promptDeleteDialog() {
        val builder = AlertDialog.Builder(this, R.style.MyWarningAlertDialogTheme)
        builder.setTitle(getString(R.string.message_center_delete_title))
        // Back presses and outside taps do not close the dialog, so only the two buttons can
        // dismiss it.
        builder.setCancelable(false)
        builder.setMessage(getString(R.string.message_center_delete_dialog_msg))
        builder.setNegativeButton(getString(R.string.generic_no), null)
        builder.setPositiveButton(getString(R.string.generic_yes)) { _, _ ->
            val message = this.message
            if (message != null && !message.isDeleted) {
                message.deleted = true
                // deleteMessages takes a set of ids, so the single id is wrapped in one.
                val messages = HashSet<String>()
                messages.add(message.messageId)
                MessageCenter.shared().inbox.deleteMessages(messages)
            }

            // Runs even when nothing was deleted, so Yes always leaves the screen.
            finish()
        }
        builder.show()
    }

    /**
     * Creates view after inflating it.
     * This will be called at the beginning of the created lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageCenterDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeAppBar.toolbar(
            backIconConfig = BackIconConfig()
        )
        val app = application
        // The new presenter is not stored here; presenter is lateinit and only setPresenter
        // assigns it, so it must have been called before getMessages on the next line.
        app?.let { MessageCenterDetailPresenter(app, this) }
        presenter.getMessages()
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Throws ClassCastException if the presenter does not implement this screen's contract.
        this.presenter = presenter as MessageCenterDetailContract.Presenter
    }

    /**
     * Begins view lifecycle.
     * Subscribing to any view observables
     */
    override fun onResume() {
        super.onResume()
        presenter.subscribe()
        refresh(binding.includeAppBar.countDownTimer)
        // Logs a Firebase screen view on every resume, not only the first.
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix(
                "message_center"
            )),
            AppAnalyticsVendor.Firebase
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_item_message_detail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete_inbox_message -> {
                promptDeleteDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun loadFragment() {
        // Stops a fragment transaction from running on an activity that is already destroyed.
        if (isDestroyed) return
        var messageId: String? = null
        if (intent?.action == "com.urbanairship.VIEW_RICH_PUSH_MESSAGE") {
            // For a rich push intent the id is the data URI's scheme-specific part, so a URI such
            // as "message:abc" yields "abc".
            messageId = intent?.data?.schemeSpecificPart
        } else {
            messageId = intent?.extras?.getString("deeplink_msg_id")
        }
        message = MessageCenter.shared().inbox.getMessage(messageId)
        if (message == null) {
            finish()
        } else {
            updateToolbar(
                title = message?.title.ifNull()
            )
        }
        // Adding only into an empty container keeps a recreated activity from stacking a second
        // fragment.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            supportFragmentManager.beginTransaction()
                .add(R.id.frame_layout_content, MessageFragment.newInstance(messageId))
                .commitAllowingStateLoss()
        }
    }
}
