// The views of recyclerview_item_product_entry as the Kotlin Android Extensions plugin exposed them on a row.
package kotlinx.android.synthetic.main.recyclerview_item_product_entry.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvarel.europe.uk.R

/**
 * Each read searches the row again, so a bind method should fetch each view once.
 */
val View.iv_product: ImageView get() = findViewById(R.id.iv_product)
/**
 * tv_product_category has the same name in recycler_view_item_cart's package, so a file must
 * import only the package that matches its row.
 */
val View.tv_product_category: TextView get() = findViewById(R.id.tv_product_category)
val View.tv_product_color: TextView get() = findViewById(R.id.tv_product_color)
val View.tv_product_name: TextView get() = findViewById(R.id.tv_product_name)
val View.tv_product_price: TextView get() = findViewById(R.id.tv_product_price)
val View.tv_product_shipping: TextView get() = findViewById(R.id.tv_product_shipping)
val View.tv_product_size_qty: TextView get() = findViewById(R.id.tv_product_size_qty)
val View.tv_product_width: TextView get() = findViewById(R.id.tv_product_width)
