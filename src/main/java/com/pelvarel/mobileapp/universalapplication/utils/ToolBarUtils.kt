/*
 * Toolbar menu helpers: one inflates a menu resource into the options menu, and the other shows or
 * hides the cart item according to the current country.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import androidx.annotation.MenuRes
import androidx.fragment.app.FragmentActivity
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

/** The toolbar menu the shopping and account screens share. */
object ToolBarUtils {

    /**
     * Adds [menuRes] to the menu, after the items its activity put there (the main screen's help,
     * catalog request and store locator, which the activity opens); BaseActivity opens the cart
     * from its cart item.
     */
    fun setUpToolBarMenuItem(
        menu: Menu,
        inflater: MenuInflater,
        activity: FragmentActivity,
        baseActivity: BaseActivity,
        customTabsManager: CustomTabsManager?,
        @MenuRes menuRes: Int = R.menu.menu_shop_landing
    ) {
        // Inflating appends to whatever the menu already holds; with no menuRes given,
        // menu_shop_landing is the one inflated.
        inflater.inflate(menuRes, menu)
    }

    /** The cart is native, so its item shows only in countries with native shopping. */
    fun setupToolbarItemVisibility(menu: Menu, context: Context) {
        // The safe call leaves a menu without the cart item unchanged instead of failing;
        // otherwise visibility follows isFeatureDCTNativeCountry for this context.
        menu.findItem(R.id.action_shopping_cart)?.isVisible = isFeatureDCTNativeCountry(context)
    }
}
