/*
 * Shows the Message Center inbox as a list with a category filter spinner, a date sort toggle,
 * pull-to-refresh and a select mode for bulk deletion. Inbox fetches and inbox listener callbacks
 * pass the message snapshot to updateMessageList, which stores it in messageList and rebuilds the
 * spinner; the spinner's selection then calls filterMessages, which replaces the adapter contents.
 * selectorList holds one MessageSelector per inbox message id and is shared by the row checkboxes,
 * the toolbar count, the options menu and deleteMessages. isListSelectable, toggled by the Select
 * button, decides whether rows show checkboxes and whether the options menu exists. The binding is
 * only valid between onCreateView and onDestroyView, and the inbox listener is added in
 * onViewCreated and removed in onDestroyView.
 */
package com.pelvarel.mobileapp.universalapplication.screens.messagecenter.inbox

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentMessageCenterInboxBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.messagecenter.detail.MessageCenterDetailActivity
import com.pelvarel.mobileapp.universalapplication.screens.messagecenter.inbox.models.MessageSelector
import com.urbanairship.messagecenter.InboxListener
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.messagecenter.MessageListFragment
import com.urbanairship.messagecenter.MessageViewAdapter

import java.util.Collections

class MessageCenterInboxFragment : MessageListFragment() {
    private var _binding: FragmentMessageCenterInboxBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is
     * nulled there.
     */
    private val binding get() = _binding!!
    /**
     * Starts false and is flipped by the sort button; a swipe refresh re-sorts the list only while
     * this is true.
     */
    var isAscendingOrder = false
    var isListSelectable = false
    /**
     * Last inbox snapshot passed to updateMessageList; it supplies the spinner categories and the
     * size check for the first row's date header.
     */
    var messageList = mutableListOf<Message>()
    /**
     * Always rebuilt as a new list rather than edited in place, so each rebuild drops all earlier
     * checkbox selections.
     */
    var selectorList = mutableListOf<MessageSelector>()
    /**
     * Decides which way the next Select All goes: while false it selects everything, while true it
     * clears everything.
     */
    private var isSelectAll = false
    /**
     * Spinner index that is restored whenever the spinner is rebuilt, and reset to 0 after a
     * confirmed delete.
     */
    var selectedPosition: Int = 0
    /**
     * Kept so that deleteMessages can reset the button label after leaving select mode.
     */
    private var selectButton: AppCompatButton? = null

    // utils
    private fun getFilterItems(): Array<Any> {
        // A HashSet merges duplicate categories and always keeps "all", but the spinner entries
        // come out in hash order rather than the order in which they were found.
        val filters = HashSet<String>()
        filters.add("all")
        for (message in messageList) {
            val category = message.extras.getString("category")
            // Message categories are added as stored, while the spinner's choice is lowercased
            // before filtering and compared with the lowercased category.
            if (category.isNotNullOrBlank()) filters.add(category.toString())
        }
        return filters.toArray()
    }

    /**
     * Copies whatever the adapter currently holds, which is the filtered list, so sorting affects
     * only the messages being shown; returns an empty list when there is no adapter.
     */
    private fun getShownMessages(): MutableList<Message> {
        val shown = adapter ?: return mutableListOf()
        return MutableList(shown.count) { shown.getItem(it) as Message }
    }

    fun getBaseActivity(): BaseActivity? = activity as? BaseActivity

    fun getValidatedActivity(): FragmentActivity? = if (isAttached()) activity else null

    /**
     * Every check must pass before any step that needs a context, resources or the activity.
     */
    fun isAttached(): Boolean = context != null && isAdded && !isDetached && activity != null

    // Messages
    private fun onDeleteAll() {
        promptDeleteDialog()
    }

    /**
     * Builds the selectors from the whole inbox rather than the filtered list, so Select All also
     * marks messages hidden by the current filter. Calling it twice in a row selects everything
     * and then clears everything.
     */
    private fun onSelectAll() {
        if (isSelectAll) {
            isSelectAll = false
            selectorList = mutableListOf()
            for (message in MessageCenter.shared().inbox.messages) {
                selectorList.add(MessageSelector(false, message.messageId))
            }
        } else {
            isSelectAll = true
            selectorList = mutableListOf()
            for (message in MessageCenter.shared().inbox.messages) {
                selectorList.add(MessageSelector(true, message.messageId))
            }
        }
        updateToolBar()
        adapter?.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun deleteMessages() {
        // Only ids whose selector is checked are collected; duplicate ids collapse in the set.
        val messagesToDeleteSet = hashSetOf<String>()
        for (selector in selectorList) {
            if (selector.isSelected) {
                messagesToDeleteSet += selector.messageId
            }
        }
        MessageCenter.shared().inbox.deleteMessages(messagesToDeleteSet)

        // After the delete the screen leaves select mode and hides the menu. selectorList is left
        // as it is until initializeDataSet rebuilds it.
        isListSelectable = false
        adapter?.notifyDataSetChanged()
        selectButton?.text = getString(R.string.message_center_select_button)
        setHasOptionsMenu(false)
        activity?.invalidateOptionsMenu()
    }

    fun navigateToMessageDetail(context: Context, message: Message) {
        // The intent stays inside this app's package and carries a "message" URI whose body is the
        // message id. Its action is then replaced with the single-message action before it is
        // resolved.
        val intent = Intent("com.urbanairship.VIEW_RICH_PUSH_INBOX")
            .setPackage(context.packageName)
            .setData(Uri.fromParts("message", message.messageId, null))

        intent.action = "com.urbanairship.VIEW_RICH_PUSH_MESSAGE"

        // With an id present, the message is marked read in the inbox and the spinner is rebuilt
        // from the current inbox messages.
        if (message.messageId.isNotEmpty()) {
            val ids = mutableListOf<String>()
            ids.add(message.messageId)
            MessageCenter.shared().inbox.markMessagesRead(ids.toSet())
            updateMessageList(MessageCenter.shared().inbox.messages)
        }

        // Fall back to our own detail screen when no activity handles the intent
        if (intent.resolveActivity(context.packageManager) == null) {
            // Because this setClass happens only when no activity resolves, an existing handler
            // for the action takes priority.
            intent.setClass(context, MessageCenterDetailActivity::class.java)
        }

        startActivity(intent)
    }

    /**
     * On each inbox change it refreshes the title, resets every selection to unchecked and
     * rebuilds the filter spinner, in that order.
     */
    private val inboxListener = InboxListener {
        getUnreadMessageCountTitle()
        initializeDataSet()
        updateMessageList(MessageCenter.shared().inbox.messages)
    }

    /**
     * Each message starts unselected. Because the notify call sits inside the loop, it runs once
     * per message and not at all for an empty inbox.
     */
    private fun initializeDataSet() {
        selectorList = mutableListOf()
        for (message in MessageCenter.shared().inbox.messages) {
            // create new selectable message list
            selectorList.add(MessageSelector(false, message.messageId))
            adapter?.notifyDataSetChanged()
        }
    }

    // Filtering
    fun filterMessages(menuTitle: String) {
        // menuTitle must already be lowercase. "all" shows the whole inbox; any other value keeps
        // only messages whose lowercased "category" extra matches it exactly, so messages without
        // a category never match. For example, a category of "Offers" is shown under "offers".
        // When nothing matches, the adapter gets an empty list and the empty view appears.
        val list = arrayListOf<Message>().apply {
            if (menuTitle == "all") {
                addAll(MessageCenter.shared().inbox.getMessages(null))
            } else if (MessageCenter.shared().inbox.getMessages(null).isNotEmpty()) {
                MessageCenter.shared().inbox.getMessages(null).forEach {
                    if (it.extras.getString("category")?.lowercase() == menuTitle) {
                        add(it)
                    }
                }
            }
        }
        adapter?.set(list)
        adapter?.notifyDataSetChanged()
    }

    private fun updateSpinnerItems() {
        with(binding) {
            val tags = getFilterItems()
            // With no context, the adapter is null and the spinner shows no entries.
            val filterAdapter = getContext()?.let { context -> ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, tags) }
            spinnerFilterItems.adapter = filterAdapter
            // restore the previously selected filter
            spinnerFilterItems.setSelection(selectedPosition)
            spinnerFilterItems.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                        // remember the chosen filter position
                        selectedPosition = parent.selectedItemPosition
                        // The selected label is lowercased before filtering, so it lines up with
                        // the lowercased category values.
                        filterMessages(
                            spinnerFilterItems.getItemAtPosition(spinnerFilterItems.selectedItemPosition).toString()
                                .lowercase()
                        )
                        adapter?.notifyDataSetChanged()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        /* NO-OP */
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMessageCenterInboxBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing the binding and removing the listener here means later inbox changes stop touching
     * this view; the listener is added again in onViewCreated.
     */
    override fun onDestroyView() {
        _binding = null
        MessageCenter.shared().inbox.removeListener(inboxListener)
        super.onDestroyView()
    }

    // Fragment Lifecycle Overrides
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Called only while setHasOptionsMenu(true) is in effect, which is only during select
        // mode.
        menuInflater.inflate(R.menu.menu_message_inbox, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // The base list fragment is given the list view, not the root view.
            super.onViewCreated(lvMessages, savedInstanceState)
            getBaseActivity()?.initToolbarFromFragment(includeAppBar, R.string.my_account_title)

            // fetch messages and refresh the list once done
            MessageCenter.shared().inbox.fetchMessages {
                updateMessageList(MessageCenter.shared().inbox.messages)
            }

            // Message Center - Empty List
            lvMessages.emptyView = llMessageCenterEmpty

            // Message Center - List Scroll
            lvMessages.setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) { /* NO-OP */
                }

                var currentVisibleItemCount: Int = 0

                override fun onScroll(
                    view: AbsListView,
                    firstVisibleItem: Int,
                    visibleItemCount: Int,
                    totalItemCount: Int
                ) {
                    currentVisibleItemCount = visibleItemCount
                }
            })

            // Message Center - Swipe Refresh
            swipeRefreshLayoutMessageCenter.setOnRefreshListener {
                MessageCenter.shared().inbox.fetchMessages {
                    // Skips every update if the fragment has been detached by the time the fetch
                    // completes.
                    val validatedActivity = getValidatedActivity() ?: return@fetchMessages
                    if (!isListSelectable) {
                        getUnreadMessageCountTitle()
                        updateMessageList(MessageCenter.shared().inbox.messages)
                        if (spinnerFilterItems.childCount > 0) {
                            filterMessages(
                                spinnerFilterItems.getItemAtPosition(spinnerFilterItems.selectedItemPosition).toString()
                                    .lowercase()
                            )
                        }
                    }
                    // Only ascending order is re-applied; in descending mode the refreshed list
                    // keeps the order the filter produced.
                    if (isAscendingOrder) {
                        adapter?.set(sortMessagesByDate(validatedActivity, getShownMessages(), isAscendingOrder))
                    }
                    adapter?.notifyDataSetChanged()
                }
                swipeRefreshLayoutMessageCenter.isRefreshing = false
            }

            // update toolbar title with unread count
            getUnreadMessageCountTitle()

            // Date Sorting
            btnSortByDate.setOnClickListener {
                // Each tap flips the order, sorts the messages currently shown, and swaps the end
                // drawable to match the new order.
                val validatedActivity = getValidatedActivity() ?: return@setOnClickListener
                isAscendingOrder = !isAscendingOrder
                adapter?.set(sortMessagesByDate(validatedActivity, getShownMessages(), isAscendingOrder))
                adapter?.notifyDataSetChanged()
                if (isAscendingOrder) {
                    btnSortByDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date_sort_ascending_indicator, 0)
                } else {
                    btnSortByDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date_sort_descending_indicator, 0)
                }
            }

            // The menu stays hidden until the Select button enters select mode.
            setHasOptionsMenu(false)
            selectButton = btnSelect
            MessageCenter.shared().inbox.addListener(inboxListener)
            btnSelect.setOnClickListener {
                if (!isAttached()) return@setOnClickListener
                // Leaving select mode keeps the current selections in selectorList, so they
                // reappear the next time select mode is entered. Entering select mode sets
                // isSelectAll to false so that the first Select All selects everything.
                if (isListSelectable) {
                    btnSelect.text = getString(R.string.message_center_select_button)
                    setHasOptionsMenu(false)
                    activity?.invalidateOptionsMenu()
                    isListSelectable = false
                    isSelectAll = true
                    getUnreadMessageCountTitle()
                } else {
                    btnSelect.text = getString(R.string.generic_cancel)
                    setHasOptionsMenu(true)
                    activity?.invalidateOptionsMenu()
                    updateToolBar()
                    isListSelectable = true
                    isSelectAll = false
                }

                // Setting the same adapter again makes the list rebind every row, so checkboxes
                // appear or disappear with the new mode.
                absListView?.adapter = adapter
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getBaseActivity()?.let {
            it.refreshCountDownTimerFromFragment(binding.includeAppBar.countDownTimer)
        }
        getUnreadMessageCountTitle()
        // Each resume resets all selections, including any made before the fragment was paused.
        initializeDataSet()
        getValidatedActivity()?.let { validatedActivity ->
            AppAnalytics.getInstance(validatedActivity).trackPageView(
                "screen_view",
                mapOf("screen_name" to AppAnalytics.getInstance(validatedActivity).getTagWithPrefix("message_center")),
                AppAnalyticsVendor.Firebase
            )
        }
    }

    @SuppressLint("SetTextI18n")
    public override fun createMessageViewAdapter(context: Context): MessageViewAdapter {
        // Rows are recycled, so every visibility, background, checkbox state and listener is set
        // on each bind. Otherwise a row would keep state left over from another message.
        return object : MessageViewAdapter(context, R.layout.item_message) {
            override fun bindView(view: View, message: Message, position: Int) {
                val tvHeaderTimeStamp = view.findViewById<TextView>(R.id.tvHeaderTimeStamp)
                val imgMessageUnreadIndicator = view.findViewById<ImageView>(R.id.imgMessageUnreadIndicator)
                val imgMessageUnreadIndicatorRead = view.findViewById<ImageView>(R.id.imgMessageUnreadIndicatorRead)
                val checkBoxDeleteList = view.findViewById<CheckBox>(R.id.checkBoxDeleteList)
                val tvListItemTitle = view.findViewById<TextView>(R.id.tvListItemTitle)
                tvListItemTitle.text = message.title
                val timeStamp = message.sentDate
                view.findViewById<TextView>(R.id.tvListItemTime).text =
                    timeStamp?.let { TimeUtils.getLocalMonthDayYearTimeString(getString(R.string.pick_up_date_time_format),
                        it, view.context) }
                    ?: message.sentDateMS.toString()
                // date processing
                tvHeaderTimeStamp.text = timeStamp?.let { TimeUtils.datefromToDateString(it) }
                // set visibility
                val visible = View.VISIBLE
                val gone = View.GONE
                val headerIndex = 0
                val headerDataSize = 1
                // The date header is hidden for a row that is not first and whose timestamp equals
                // getDatetoDateString(). Other rows with a timestamp show the header with a
                // bordered background.
                if (timeStamp != null && position != headerIndex && timeStamp == message.getDatetoDateString()) {
                    tvHeaderTimeStamp.visibility = gone
                    view.background = resources.getDrawable(R.drawable.line_solid_divider)
                } else if (timeStamp != null) {
                    tvHeaderTimeStamp.visibility = visible
                    view.background = resources.getDrawable(R.drawable.top_bottom_thin_border_regular_gray)
                }
                // The first row shows its header only when messageList holds two or more messages;
                // with one message, the branches above decide.
                if (position == headerIndex && messageList.size > headerDataSize) {
                    tvHeaderTimeStamp.visibility = visible
                    view.background = resources.getDrawable(R.drawable.top_bottom_thin_border_regular_gray)
                }
                // set unread/read message/is selected
                checkBoxDeleteList.setOnCheckedChangeListener(null)
                if (message.isRead) {
                    view.setBackgroundColor(resources.getColor(R.color.lightest_gray))
                    checkBoxDeleteList.isChecked = false
                    checkBoxDeleteList.isVisible = isListSelectable
                    imgMessageUnreadIndicator.setVisibility(View.INVISIBLE)
                    imgMessageUnreadIndicatorRead.setVisibility(visible)
                    view.setOnClickListener {
                        getValidatedActivity()?.let { navigateToMessageDetail(view.context, message) }
                    }
                } else {
                    view.setBackgroundColor(resources.getColor(R.color.white))
                    checkBoxDeleteList.isChecked = false
                    checkBoxDeleteList.isVisible = isListSelectable
                    imgMessageUnreadIndicator.setVisibility(visible)
                    imgMessageUnreadIndicatorRead.setVisibility(gone)
                    view.setOnClickListener {
                        getValidatedActivity()?.let { navigateToMessageDetail(view.context, message) }
                        // The unread branch also calls markRead after navigating, in addition to
                        // the read marking done inside navigateToMessageDetail.
                        message.markRead()
                    }
                }
                // set checked change listeners
                if (isListSelectable) {
                    // The listener is set before isChecked is restored below, so restoring a
                    // recycled row's checked state fires it and writes that state back into
                    // selectorList for this message.
                    checkBoxDeleteList.setOnCheckedChangeListener { _, isChecked ->
                        // update selection state for this message
                        selectorList.find { it.messageId == message.messageId }?.isSelected = isChecked

                        // update action bar title
                        updateToolBar()
                        // update delete option
                        activity?.invalidateOptionsMenu()

                        if (!isChecked) {
                            checkBoxDeleteList.setChecked(false)
                        }
                    }
                    // With an empty selectorList the checkbox stays unchecked from the reset
                    // above. Otherwise it shows this message's stored selection, or unchecked when
                    // no selector matches.
                    if (selectorList.isNotEmpty()) {
                        checkBoxDeleteList.isChecked = selectorList.find { it.messageId == message.messageId }?.isSelected == true
                    }
                } else {
                    // clear the listener when not in select mode
                    checkBoxDeleteList.setOnCheckedChangeListener(null)
                }
            }
        }
    }

    // Dialogs
    private fun promptDeleteDialog() {
        // Without a context no dialog is shown and nothing is deleted.
        val context = context ?: return
        val dialogBuilder = AlertDialog.Builder(context, R.style.MyWarningAlertDialogTheme)
        with(dialogBuilder) {
            setTitle(getString(R.string.message_center_delete_title))
            // The dialog cannot be dismissed by tapping outside it, so the user must answer Yes or
            // No; No only closes it.
            setCancelable(false)
            setMessage(getString(R.string.message_center_delete_dialog_msg))
            setNegativeButton(getString(R.string.generic_no), null)
            setPositiveButton(getString(R.string.generic_yes)) { _, _ ->
                deleteMessages()
                // After deletion the spinner is restored to index 0 the next time it is rebuilt.
                selectedPosition = 0
                getUnreadMessageCountTitle()
            }
            show()
        }
    }

    fun updateToolBar() {
        // For example, three checked selectors produce " 3 " followed by the delete-options title
        // string, including the leading space.
        val size = selectorList.filter { it.isSelected }.size
        getBaseActivity()?.updateToolbar(action = " $size ${getString(R.string.message_center_delete_options_title)}")
        activity?.invalidateOptionsMenu()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val selected = selectorList.filter { it.isSelected }.size
        // Delete is enabled only when at least one message is checked; the count comes from
        // selectorList, not from the visible rows.
        menu.findItem(R.id.action_deleteAll).isEnabled = selected > 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items still return the result of the base class call.
        when (item.itemId) {
            R.id.action_selectAll -> onSelectAll()
            R.id.action_deleteAll -> onDeleteAll()
        }
        return super.onOptionsItemSelected(item)
    }

    // Utils
    fun getUnreadMessageCountTitle() {
        // When unread messages exist, the title becomes the base title followed by the count in
        // parentheses and the bullet string. The filter card is hidden whenever the inbox is
        // empty.
        if (isAttached()) {
            val baseTitle = getString(R.string.message_center_inbox_title)
            val title = if (MessageCenter.shared().inbox.unreadCount > 0) {
                "$baseTitle (${MessageCenter.shared().inbox.unreadCount}) ${getString(R.string.generic_bullet)}"
            } else {
                baseTitle
            }
            getBaseActivity()?.updateToolbar(action = title)

            if (MessageCenter.shared().inbox.messages.size > 0) {
                binding.cvMessageCenterFilterSelection.visibility = View.VISIBLE
            } else {
                binding.cvMessageCenterFilterSelection.visibility = View.GONE
            }
        }
    }

    /**
     * Stores the list reference itself and rebuilds the spinner, but only while attached; when
     * detached, the call is ignored.
     */
    fun updateMessageList(messages: MutableList<Message>) {
        if (isAttached()) {
            messageList = messages
            updateSpinnerItems()
        }
    }

    /**
     * Sorts the given list in place and returns that same list. Pairs where either formatted date
     * is null or blank compare as equal, so those messages keep their relative order, because
     * Collections.sort is stable. The order flag is passed straight to TimeUtils.dateCompare.
     */
    fun sortMessagesByDate(context: Context, messageList: MutableList<Message>, order: Boolean): MutableList<Message> {
        Collections.sort(messageList) { message: Message, o1: Message ->
            val date1: String? = TimeUtils.getMonthDayYearString(context, message.sentDate)
            val date2: String? = TimeUtils.getMonthDayYearString(context, o1.sentDate)
            if (date1.isNotNullOrBlank() && date2.isNotNullOrBlank()) {
                return@sort if (order) {
                    TimeUtils.dateCompare(date1, date2, true)
                } else {
                    TimeUtils.dateCompare(date1, date2, false)
                }
            }
            return@sort 0
        }
        return messageList
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): MessageCenterInboxFragment = MessageCenterInboxFragment().apply {
            arguments = Bundle()
        }
    }
}
