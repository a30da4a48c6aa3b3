/*
 * Binds a search card's products to fixed-width item views. updateList swaps the data, and binding
 * fills the name, the price and, through Glide, the image. A tap reports the product and its
 * position to the listener.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shoplanding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.ShopProductItemBinding
import com.pelvarel.mobileapp.webservice.models.ProductSearchWS
import com.pelvarel.mobileapp.webservice.services.WebService

/** The products of a search card, in a row; a tap hands the product and its position on. */
class ShopLandingSearchRecyclerViewAdapter(
    context: Context,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<ShopLandingSearchRecyclerViewAdapter.ViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(product: ProductSearchWS, position: Int)
    }

    class ViewHolder(val binding: ShopProductItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val inflater = LayoutInflater.from(context)
    private var products: List<ProductSearchWS> = emptyList()

    /**
     * Only swaps the list; the adapter is not notified here, so the caller triggers the redraw.
     */
    fun updateList(products: List<ProductSearchWS>) {
        this.products = products
    }

    override fun getItemCount() = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ShopProductItemBinding.inflate(inflater, parent, false).apply {
            // Every item gets the same width, home_card_item_width, whatever its content.
            root.layoutParams.width = parent.resources.getDimensionPixelSize(R.dimen.home_card_item_width)
        })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        with(holder.binding) {
            tvProductName.text = product.name
            tvProductPrice.text = product.price?.formattedValue
            // Relative picture paths live on the shop's own host.
            val image = product.image?.let { if (it.startsWith("/")) WebService.getBaseUrl(root.context).removeSuffix("/") + it else it }
            Glide.with(root.context).load(image).into(ivProductImage)
            // The position is read at tap time, not bind time, so it stays correct after the item
            // moves. It is zero-based.
            root.setOnClickListener { listener.onItemClick(product, holder.bindingAdapterPosition) }
        }
    }
}
