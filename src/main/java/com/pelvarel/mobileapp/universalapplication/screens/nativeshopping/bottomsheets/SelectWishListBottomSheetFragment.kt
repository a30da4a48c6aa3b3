/*
 * Shows one row for each wish list passed to show(); tapping a row sends the stored SKU to that
 * list through the wish list service. On success a toast names the list and the sheet closes. On
 * failure a toast gives the error and the sheet stays open, so another tap retries. The lists and
 * SKU are set on the instance by show() before it is added.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.webservice.models.WishListItemResponseWS
import com.pelvarel.mobileapp.webservice.models.WishListProductWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.WishListWebService
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/** Lists the user's wish lists; the one tapped gets the product. */
class SelectWishListBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set only by show(); each entry becomes a row titled with its name.
     */
    private var wishLists: List<WishListItemResponseWS> = emptyList()
    /**
     * The product added to whichever list is tapped.
     */
    private var sku: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The wish lists and sku are not kept across recreation; without them the sheet closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated root is itself the list, so the rows are added straight to it; an empty
        // list gives an empty sheet.
        val list = inflater.inflate(R.layout.fragment_select_wish_list_bottom_sheet, container, false) as LinearLayout
        wishLists.forEach { wishList ->
            val row = inflater.inflate(R.layout.item_wish_list_name, list, false) as TextView
            row.text = wishList.name
            row.setOnClickListener { addToWishList(wishList) }
            list.addView(row)
        }
        return list
    }

    private fun addToWishList(wishList: WishListItemResponseWS) {
        // The callbacks use the application context for strings and toasts, so they do not depend
        // on the fragment still being attached when the call ends.
        val context = requireContext().applicationContext
        WishListWebService.addProductToWishList(context, ManifestUtils.getSiteId(context),
            WishListProductWS(wishList.wishListId, sku), object : CallFinishedCallback<Unit> {
                override fun onSuccess(result: Unit) {
                    Toast.makeText(context, context.getString(R.string.pdp_added_to_wish_list, wishList.name), Toast.LENGTH_SHORT).show()
                    dismissAllowingStateLoss()
                }

                override fun onFailure(error: WebServiceError) {
                    // Falls back to the generic error text when the error has no message to
                    // display.
                    Toast.makeText(context, error.displayMessage() ?: context.getString(R.string.base_error_message), Toast.LENGTH_SHORT).show()
                }
            })
    }

    companion object {
        private const val TAG = "SelectWishListBottomSheetFragment"

        /**
         * An earlier sheet under the same tag is not closed first.
         */
        fun show(fragmentManager: FragmentManager, wishLists: List<WishListItemResponseWS>, sku: String) {
            SelectWishListBottomSheetFragment().apply {
                this.wishLists = wishLists
                this.sku = sku
            }.show(fragmentManager, TAG)
        }
    }
}
