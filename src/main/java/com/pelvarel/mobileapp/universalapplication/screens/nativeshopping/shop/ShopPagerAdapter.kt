/*
 * Builds the shop screen's pages for a ViewPager2. Each navigation entry becomes one fragment, in
 * list order. Entries of type 1 get the brands fragment, and all others get the sections fragment.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelvarel.mobileapp.webservice.models.HomeNavWS

/** One page per shop navigation entry: the brands entry shows its logos, the others their sections. */
class ShopPagerAdapter(
    private val shopNavList: List<HomeNavWS>,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = shopNavList.size

    override fun createFragment(position: Int): Fragment = shopNavList[position].let { shopNav ->
        if (shopNav.type == TYPE_BRANDS) ShopNavBrandFragment.newInstance(shopNav) else ShopNavSectionFragment.newInstance(shopNav)
    }

    companion object {
        /**
         * Navigation type that gets the brands page; every other value gets the sections page.
         */
        const val TYPE_BRANDS = 1
    }
}
