// The views of fragment_payment_exclusion as the Kotlin Android Extensions plugin exposed them.
package kotlinx.android.synthetic.main.fragment_payment_exclusion

import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.pelvarel.europe.uk.R

/**
 * Group is a ConstraintLayout helper whose visibility is applied to the views it references, so
 * one call shows or hides them all.
 */
val Fragment.group_paypal: Group get() = requireView().findViewById(R.id.group_paypal)
val Fragment.group_klarna: Group get() = requireView().findViewById(R.id.group_klarna)
val Fragment.group_clearpay: Group get() = requireView().findViewById(R.id.group_clearpay)
/**
 * Reads go through requireView, so touching them before onCreateView returns or after
 * onDestroyView throws.
 */
val Fragment.tv_klarna_exclusion: TextView get() = requireView().findViewById(R.id.tv_klarna_exclusion)
val Fragment.tv_clearpay_exclusion: TextView get() = requireView().findViewById(R.id.tv_clearpay_exclusion)
