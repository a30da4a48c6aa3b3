/*
 * A RecyclerView that, on each scroll step, sizes every visible child by how far its centre lies
 * from the list's centre along the scroll axis. The scale and the axis are read from XML once, in
 * init. The nearest child's adapter position and factor then go to the adapter, if it implements
 * the listener interface.
 */
package com.pelvarel.mobileapp.widgets

import android.content.Context
import android.util.AttributeSet
import com.pelvarel.europe.uk.R as AppR
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A list whose item nearest its centre is drawn larger (app:scale, 1.2 unless set), the others
 * shrinking back with their distance. While it scrolls, an adapter that implements
 * [OnScalingRecyclerViewListener] is told which item is nearest the centre and its scale.
 */
class ScalingRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface OnScalingRecyclerViewListener {
        fun onViewScaling(positionItem: Int, scalingFactor: Float)
    }

    private val scale: Float
    private val horizontal: Boolean

    init {
        val a = context.obtainStyledAttributes(attrs, AppR.styleable.ScalingRecyclerView)
        scale = a.getFloat(AppR.styleable.ScalingRecyclerView_scale, 1.2f)
        // An unset orientation counts as 0, so the list scales horizontally unless another value
        // is given.
        horizontal = a.getInt(AppR.styleable.ScalingRecyclerView_scrolling_orientation, 0) == 0
        a.recycle()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        val centre = (if (horizontal) width else height) / 2f
        // Before layout the size is 0; returning here keeps distance / centre from dividing by
        // zero.
        if (centre <= 0f) return
        var nearest = NO_POSITION
        var nearestScale = 1f
        var nearestDistance = Float.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childCentre = if (horizontal) (child.left + child.right) / 2f else (child.top + child.bottom) / 2f
            val distance = abs(centre - childCentre)
            // With scale 1.2 and centre 500, a child 250 away gets 1 + 0.2 × 0.5 = 1.1; at 500 or
            // more it stays at 1.
            val factor = 1f + (scale - 1f) * (1f - min(1f, distance / centre))
            child.scaleX = factor
            child.scaleY = factor
            // Strict < keeps the first of two equally near children.
            if (distance < nearestDistance) {
                nearestDistance = distance
                // If the nearest child reports NO_POSITION, the listener is not called for this
                // step.
                nearest = getChildAdapterPosition(child)
                nearestScale = factor
            }
        }
        val listener = adapter as? OnScalingRecyclerViewListener
        if (nearest != NO_POSITION && listener != null) {
            // Told after the scroll step, not inside it, as the adapter may redraw the list.
            post { listener.onViewScaling(nearest, nearestScale) }
        }
    }
}
