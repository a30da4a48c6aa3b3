/*
 * Binds a fixed list of brand items to rows. Each row shows the brand's name and image, and a tap
 * passes the whole item to the listener.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.universalapplication.databinding.ItemShopNavBrandBinding
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionItemWS

/** The brands of the shop tab's brand page: logo and name, a tap opens the brand's products. */
class ShopNavBrandAdapter(
    private val items: List<HomeNavSectionItemWS>,
    private val listener: ShopNavBrandListener,
    private val context: Context
) : RecyclerView.Adapter<ShopNavBrandAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemShopNavBrandBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    /**
     * Inflates with the context given to the constructor rather than the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemShopNavBrandBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            tvBrandName.text = item.name
            // A brand without an image URL gets its image view hidden, so its row shows only the
            // name.
            ivBrandImage.showNavImage(context, item.image)
            // The item itself goes out, not its position, so the listener needs no access to the
            // list.
            root.setOnClickListener { listener.onNavSectionItemClick(item) }
        }
    }
}
