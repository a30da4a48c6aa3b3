// The views of activity_pdp_layout as the Kotlin Android Extensions plugin exposed them.
package kotlinx.android.synthetic.main.activity_pdp_layout

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.widgets.InfoCard

/**
 * Each read repeats findViewById on the activity's current content and throws when the id is
 * absent or holds another class. Read these only after setContentView with activity_pdp_layout.
 */
val Activity.shimmer_view_container: ShimmerFrameLayout get() = findViewById(R.id.shimmer_view_container)
val Activity.frame_layout_content: FrameLayout get() = findViewById(R.id.frame_layout_content)
val Activity.image_view_app_logo: AppCompatImageView get() = findViewById(R.id.image_view_app_logo)
/**
 * Typed View, so any class under this id passes the cast.
 */
val Activity.include_toolbar: View get() = findViewById(R.id.include_toolbar)
val Activity.view_info_card: InfoCard get() = findViewById(R.id.view_info_card)
