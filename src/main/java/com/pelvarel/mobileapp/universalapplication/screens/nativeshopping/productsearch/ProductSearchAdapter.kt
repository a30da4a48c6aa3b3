/*
 * Binds the search results to grid rows. The fragment hands in whole lists through updateList, and
 * each bound row reports taps back through the listener together with its position.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvarel.mobileapp.universalapplication.databinding.ShopProductItemBinding
import com.pelvarel.mobileapp.webservice.models.ProductSearchWS
import com.pelvarel.mobileapp.webservice.services.WebService

/** The found products: picture, name and price; a tap goes to [clickListener]. */
class ProductSearchAdapter(private val clickListener: OnRecyclerViewItemClickListener) : RecyclerView.Adapter<ProductSearchAdapter.ViewHolder>() {
    /**
     * Starts empty, so the grid shows nothing before the first result list arrives.
     */
    private var products: List<ProductSearchWS> = emptyList()

    class ViewHolder(val binding: ShopProductItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateList(products: List<ProductSearchWS>) {
        this.products = products
        // The whole list is replaced at once, so every row is bound again.
        notifyDataSetChanged()
    }

    override fun getItemCount() = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ShopProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        with(holder.binding) {
            tvProductName.text = product.name
            tvProductPrice.text = product.price?.formattedValue
            // Relative picture paths live on the shop's own host.
            val image = product.image?.let { if (it.startsWith("/")) WebService.getBaseUrl(root.context).removeSuffix("/") + it else it }
            // For example, an image path "/img/a.png" is joined to the base URL after its trailing
            // slash is removed, so the slashes never double up. Absolute URLs are loaded as they
            // are.
            Glide.with(root.context).load(image).into(ivProductImage)
            // The position captured here is the one from bind time, and it goes out along with the
            // product.
            root.setOnClickListener { clickListener.onProductItemClick(product, position) }
        }
    }
}
