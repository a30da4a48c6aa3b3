/*
 * Shows the search screen under a toolbar whose title comes from the intent, falling back to the
 * default search title. On first creation it places the search fragment in its content frame.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productsearch

import android.os.Bundle
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivitySearchBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

/** Hosts the product search; the intent's extras (query, sort, category, title) go to the fragment. */
class ProductSearchActivity : BaseActivity() {
    private lateinit var binding: ActivitySearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val title = intent.getStringExtra(ProductSearchFragment.PRODUCT_SEARCH_QUERY_TITLE)
        toolbar(binding.includeAppBar, BackIconConfig(), title ?: getString(R.string.product_search_title))
        // Adding only when the frame is empty keeps a restored fragment from getting a second copy
        // stacked on it.
        if (containerIsEmpty(R.id.fl_content)) {
            // The whole extras bundle, even when null, becomes the fragment's arguments.
            addFragment(ProductSearchFragment.newInstance(intent.extras), R.id.fl_content)
        }
    }
}
