/*
 * Binds the preferred store card, whose text and tap target the presenter pushes in through
 * showMyStore. The tap handler reads the presenter field and the store as they are at tap time.
 * The presenter field is lateinit and set only by setPresenter, not by configureViewHolder's
 * parameter, so setPresenter must run before the first tap.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.arch.BaseViewHolder
import com.pelvarel.mobileapp.universalapplication.storage.models.mystore.PreferredStoreDB

/**
 * The preferred store card: with a store, a tap shops its stock; without one, it names the store
 * locator and a tap opens it.
 */
class ShopLandingViewHolderMyStore(view: View) : BaseViewHolder(view), ShopLandingContract.MyStoreView {
    private val storeName: AppCompatTextView = view.findViewById(R.id.tv_item_shop_mystore)
    private lateinit var presenter: ShopLandingContract.Presenter
    private var store: PreferredStoreDB? = null

    fun configureViewHolder(context: Context, presenter: ShopLandingContract.Presenter) {
        // Passes the last store given to showMyStore, which is null until one arrives.
        itemView.setOnClickListener { this.presenter.onMyStoreClicked(store) }
        presenter.setMyStoreView(this)
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Throws ClassCastException if the presenter is not a ShopLandingContract.Presenter.
        this.presenter = presenter as ShopLandingContract.Presenter
    }

    override fun showMyStore(store: PreferredStoreDB?) {
        this.store = store
        // A null store shows the choose-a-store text, and a tap then passes null.
        storeName.text = store?.name ?: itemView.context.getString(R.string.home_my_store_choose)
    }
}
