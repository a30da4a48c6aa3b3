/*
 * The presenter is created in onCreate and hands itself back through setPresenter. onViewCreated
 * then reads the optional item id and fills a RecyclerView, the layout root, with the presenter's
 * rows. Row clicks go to the presenter, which calls back into one of the view methods to open a
 * page, dial or show a sub-list.
 */
package com.pelvarel.mobileapp.universalapplication.screens.helpcontact

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentHelpBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.services.WebService

/** The help list, or with an item id the sub-list of that item (see HelpPresenter.buildItemList). */
class HelpFragment : BaseFragment(), HelpContract.View {

    private lateinit var presenter: HelpContract.Presenter
    private lateinit var binding: FragmentHelpBinding

    companion object {
        fun newInstance(itemId: Int? = null) = HelpFragment().apply {
            // The id is stored only when given, so the key's presence, not its value, marks a
            // sub-list.
            arguments = Bundle().apply { itemId?.let { putInt(HelpPresenter.HELP_ITEM_ID, it) } }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application?.let { HelpPresenter(it, this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // containsKey is checked first because Bundle.getInt returns 0 for a missing key, which
        // would be read as an item id. A missing key gives null and the top-level list.
        val itemId = arguments?.takeIf { it.containsKey(HelpPresenter.HELP_ITEM_ID) }?.getInt(HelpPresenter.HELP_ITEM_ID)
        // The binding's root is the RecyclerView itself.
        binding.root.layoutManager = LinearLayoutManager(requireContext())
        binding.root.adapter = HelpAdapter(presenter.buildItemList(itemId))
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        this.presenter = presenter as HelpContract.Presenter
    }

    override fun loadWebView(title: String, url: String) {
        val activity = getValidatedActivity() ?: return
        showWebView(activity, url, title, false, false, null)
    }

    override fun callCustomerService() {
        val activity = getValidatedActivity() ?: return
        // The call is recorded in analytics before the dialer opens. ACTION_DIAL only fills in the
        // number; the user still has to place the call.
        presenter.sendCallStoreAnalytics(activity)
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.customer_service_phone_number))))
    }

    override fun displaySubheadings(item: Pair<Int, String>) {
        (activity as? HelpActivity)?.showSubheadingsPage(item)
    }

    override fun showOpenSourceLicenses() {
        loadWebView(getString(R.string.help_open_source_licenses), getString(R.string.url_open_source_licenses))
    }

    /** Account deletion happens on the site, so the signed-in session is carried into the web view. */
    override fun navigateToDeleteAccount() {
        val activity = getValidatedActivity() ?: return
        showWebView(activity, WebService.getBaseUrl(activity) + getString(R.string.url_delete_account),
            getString(R.string.help_delete_account), false, true, null)
    }

    /** Headers and the empty separator header are not clickable; every other row goes to the presenter. */
    private inner class HelpAdapter(private val items: List<Pair<Int, String>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = items.size

        /**
         * The row's layout id doubles as its view type, so onCreateViewHolder inflates viewType
         * directly.
         */
        override fun getItemViewType(position: Int) = when (items[position].first) {
            HelpPresenter.EMPTY_HEADER -> R.layout.help_empty_header_item
            HelpPresenter.HELP_HEADER, HelpPresenter.PRIVACY_HEADER, HelpPresenter.CONTACT_HEADER -> R.layout.help_header_item
            else -> R.layout.help_item
        }

        /**
         * Each of the three layouts needs a TextView as its root, since onBindViewHolder casts
         * itemView to one.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text = item.second
            // A holder is only reused for rows with the same layout, so a header never keeps a
            // listener set on a plain row.
            if (getItemViewType(position) == R.layout.help_item) {
                holder.itemView.setOnClickListener { presenter.OnItemClick(item) }
            }
        }
    }
}
