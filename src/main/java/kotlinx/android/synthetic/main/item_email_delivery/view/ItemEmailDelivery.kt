// The views of item_email_delivery as the Kotlin Android Extensions plugin exposed them on a row.
package kotlinx.android.synthetic.main.item_email_delivery.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvarel.europe.uk.R

/**
 * Each getter calls findViewById on the receiver every time it is read, so nothing is cached, and
 * a row without that id throws instead of yielding null.
 */
val View.tv_gift_card_name: TextView get() = findViewById(R.id.tv_gift_card_name)
val View.iv_item_image: ImageView get() = findViewById(R.id.iv_item_image)
val View.tv_recipient_email: TextView get() = findViewById(R.id.tv_recipient_email)
