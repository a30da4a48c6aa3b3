/*
 * Binds a fixed list of section items to rows. Pictures show only for grid sections, and a tapped
 * item goes to the listener.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.universalapplication.databinding.ItemShopNavSectionBinding
import com.pelvarel.mobileapp.webservice.models.HomeNavSectionItemWS

/**
 * The items of one shop section: tiles with their picture when the section is a grid
 * ([listType] 1), plain rows otherwise.
 */
class ShopNavSectionItemAdapter(
    private val items: List<HomeNavSectionItemWS>,
    private val listener: ShopNavSectionItemListener,
    private val listType: Int?,
    private val context: Context
) : RecyclerView.Adapter<ShopNavSectionItemAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemShopNavSectionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemShopNavSectionBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            tvSectionTitle.text = item.name
            // Any other listType, null included, passes null and hides the picture; for example,
            // listType 2 gives text-only rows.
            ivSectionImage.showNavImage(context, if (listType == GRID) item.image else null)
            root.setOnClickListener { listener.onNavSectionItemClick(item) }
        }
    }

    private companion object {
        /**
         * Only this listType value turns pictures on.
         */
        const val GRID = 1
    }
}
