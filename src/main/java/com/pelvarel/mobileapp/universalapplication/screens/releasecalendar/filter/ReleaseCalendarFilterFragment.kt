/*
 * Shows filter values as a three-column grid of toggleable tiles and returns the chosen values to
 * the launching screen. onCreate creates the presenter and the two adapters. onViewCreated reads
 * the argument lists, attaches the adapter and passes the lists to presenter.setFilters. The
 * presenter pushes data back through updateSelectedFilters into the item adapter. Tile taps reach
 * presenter.setSelectedFilters through a listener, Clear calls presenter.clearSelection, and Apply
 * puts presenter.getCurrentSelection into the result intent and finishes the activity.
 */
package com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentReleaseCalendarFilterBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.widgets.SimpleSectionedRecyclerViewAdapter

class ReleaseCalendarFilterFragment :
    BaseFragment(),
    ReleaseCalendarFilterContract.View {
    /**
     * The item adapter holds the data and selection; the sectioned adapter wraps it and is the one
     * set on the RecyclerView.
     */
    private var adapter: ReleaseCalendarFilterRecyclerViewAdapter? = null
    private var sectionedAdapter: SimpleSectionedRecyclerViewAdapter? = null

    private var _binding: FragmentReleaseCalendarFilterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentReleaseCalendarFilterBinding get() = _binding!!

    /**
     * Only assigned in setPresenter; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ReleaseCalendarFilterContract.Presenter

    /**
     * The adapter calls this with the whole selected list after each toggle, not just the changed
     * value.
     */
    interface OnListFragmentInteractionListener {
        fun onSelectedValuesChanged(values: List<String>)
    }

    /**
     * Each adapter is built at most once per fragment instance. If getValidatedActivity returns
     * null, both stay null and the grid ends up with no adapter.
     */
    private fun setupAdapters() {
        getValidatedActivity()?.let { activity ->
            if (adapter == null) {
                val listener = object : OnListFragmentInteractionListener {
                    override fun onSelectedValuesChanged(values: List<String>) {
                        presenter.setSelectedFilters(values)
                    }
                }

                adapter =
                    ReleaseCalendarFilterRecyclerViewAdapter(
                        activity,
                        listener
                    )
            }

            // Wraps the item adapter so its items appear with headers drawn from section_header
            // and section_text.
            if (sectionedAdapter == null) {
                sectionedAdapter =
                    SimpleSectionedRecyclerViewAdapter(
                        activity,
                        R.layout.section_header,
                        R.id.section_text,
                        adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
                    )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The created presenter is not stored here, so this fragment only gets it through
        // setPresenter. If application is null, no presenter is made and later calls to presenter
        // throw.
        application?.let {
            ReleaseCalendarFilterPresenter(
                it,
                this
            )
        }
        // The adapters are built before any view exists and are kept when the view is destroyed,
        // so selection state survives view recreation.
        setupAdapters()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReleaseCalendarFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Only the binding is dropped; the adapters and presenter outlive the view.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or null argument becomes an empty list, so setFilters always gets non-null
        // lists.
        val brandFITList =
            arguments?.getStringArrayList(ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_LIST)
                ?: arrayListOf()
        val brandFITListSelected =
            arguments?.getStringArrayList(ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_LIST_SELECTED)
                ?: arrayListOf()
        val brandFITListImages =
            arguments?.getStringArrayList(ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_LIST_IMAGES)
                ?: arrayListOf()

        getValidatedActivity()?.let { activity ->
            binding.rvFilter.layoutManager = GridLayoutManager(activity, 3)
            binding.rvFilter.adapter = sectionedAdapter
        }

        // The presenter answers through updateSelectedFilters, which fills the adapter that was
        // attached just above.
        presenter.setFilters(brandFITList, brandFITListSelected, brandFITListImages)

        binding.btnClear.setOnClickListener {
            // Clicks that arrive after detachment are ignored.
            if (isAttached()) {
                presenter.clearSelection()
            }
        }

        binding.btnApply.setOnClickListener {
            getValidatedActivity()?.let { activity ->
                val returnIntent = Intent()
                // The result uses the same key that carried the preselected list in, so the caller
                // reads the new selection under that key.
                returnIntent.putExtra(
                    ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_LIST_SELECTED,
                    presenter.getCurrentSelection()
                )
                activity.setResult(Activity.RESULT_OK, returnIntent)
                activity.finish()
            }
        }
    }

    /**
     * Called by the presenter; it does nothing while the item adapter is null.
     */
    override fun updateSelectedFilters(
        filters: ArrayList<String>,
        selectedFilters: ArrayList<String>,
        brandImages: ArrayList<String>
    ) {
        adapter?.updateList(filters, selectedFilters, brandImages)
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Any other presenter type throws ClassCastException here.
        this.presenter = presenter as ReleaseCalendarFilterContract.Presenter
    }

    companion object {
        /**
         * Null lists are stored as null bundle entries; onViewCreated reads them back as empty
         * lists.
         */
        fun newInstance(
            ReleaseCalendarFilterList: ArrayList<String>?,
            ReleaseCalendarFilterListSelected: ArrayList<String>?,
            ReleaseCalendarFilterListImages: ArrayList<String>?
        ): ReleaseCalendarFilterFragment {
            val args = Bundle()
            args.putStringArrayList(
                ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_LIST,
                ReleaseCalendarFilterList
            )
            args.putStringArrayList(
                ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_LIST_SELECTED,
                ReleaseCalendarFilterListSelected
            )
            args.putStringArrayList(
                ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_LIST_IMAGES,
                ReleaseCalendarFilterListImages
            )

            val fragment = ReleaseCalendarFilterFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
