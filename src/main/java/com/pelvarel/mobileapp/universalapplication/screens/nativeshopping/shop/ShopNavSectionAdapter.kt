/*
 * Binds a fixed list of sections to rows of title and image, and hands the tapped section to the
 * listener.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.universalapplication.databinding.ItemShopNavSectionBinding
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionWS

/** The sections of one shop tab page; a tap opens the section's items or its products. */
class ShopNavSectionAdapter(
    private val sections: List<HomeNavSectionWS>,
    private val listener: ShopNavSectionListener,
    private val context: Context
) : RecyclerView.Adapter<ShopNavSectionAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemShopNavSectionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemShopNavSectionBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val section = sections[position]
        with(holder.binding) {
            tvSectionTitle.text = section.name
            // Passing null always hides the image view, so section rows never show a picture, even
            // in a recycled row that showed one before.
            ivSectionImage.showNavImage(context, null)
            // The whole section goes to the listener, not its position.
            root.setOnClickListener { listener.onNavSectionClick(section) }
        }
    }
}
