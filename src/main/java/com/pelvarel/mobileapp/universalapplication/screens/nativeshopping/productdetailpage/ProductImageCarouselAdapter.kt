/*
 * Binds a list of image URLs to carousel pages on the product detail screen, loading each with
 * Glide and reporting zoom state to a listener. The first page is handled as a logo: SVG URLs go
 * through an SVG request builder, and other URLs fall back to brandImage on error. Later pages
 * load as bitmaps, and blank entries show a loading placeholder. One zoom factor is shared by all
 * pages.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.RecyclerViewItemPdpImageBinding
import com.pelvarel.mobileapp.universalapplication.utils.optionsFitCenterLogo
import com.pelvarel.mobileapp.universalapplication.utils.svgRequestBuilder
import timber.log.Timber

class ProductImageCarouselAdapter(
    private val context: Context,
    var resources: List<String>?,
    private val carouselPDPListener: PDPFragment.OnCarouselPDPListener,
    var brandImage: String? = null
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    private val requestBuilder: RequestBuilder<PictureDrawable> = svgRequestBuilder(context)
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Product of every scale step reported by any page, starting at 1 for unzoomed; it is
     * internal, so other code in the module can read or change it.
     */
    internal var cumulativeScaleFactor = 1f
    /**
     * For example, a cumulative factor of 1.005 differs from 1 by 0.005 and counts as not zoomed,
     * while 1.2 differs by 0.2 and counts as zoomed.
     */
    private val errorMargin = 0.01f

    override fun getItemCount(): Int {
        // A null list yields zero pages.
        return resources?.size ?: 0
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.binding.apply {
                ivPdpLogo.scaleType = ImageView.ScaleType.CENTER_INSIDE
                resources?.apply {
                    // Inside apply, this is the list, so position indexes it directly.
                    if (this[position].isNotNullOrBlank()) {
                        if (position == 0) {
                            // The test is a substring match, so ".svg" anywhere in the URL,
                            // including a query string, selects the SVG path.
                            val isSvg = resources?.get(position)?.contains(".svg")
                            if (isSvg == true) {
                                requestBuilder.load(Uri.parse(this[position])).apply(optionsFitCenterLogo())
                                    .into(ivPdpLogo)
                            } else {
                                // If the main image fails, brandImage is loaded with the same fit
                                // options as the error request.
                                Glide.with(context).load(resources?.get(position)).apply(optionsFitCenterLogo())
                                    .error(
                                        Glide.with(context).load(brandImage).apply(
                                            optionsFitCenterLogo())
                                    ).into(ivPdpLogo)
                            }
                        } else {
                            // Non-logo pages decode as bitmaps and get no brand-image fallback.
                            Glide.with(context).asBitmap().load(resources?.get(position)).apply(optionsFitCenterLogo()).into(ivPdpLogo)
                        }
                        // Tracks the accumulated zoom and reports whether the image is zoomed beyond the error margin
                        ivPdpLogo.setOnScaleChangeListener { scaleFactor, _, _ ->
                            cumulativeScaleFactor *= scaleFactor
                            Timber.d("current scale %s", ivPdpLogo.scale)
                            Timber.d(
                                Math.abs(1.0f - cumulativeScaleFactor).toString() + ", errorMargin : " + errorMargin
                            )
                            // Steps of 2 and then 0.5 bring the factor back to 1.0, a difference
                            // of 0, so the listener is told the image is not zoomed.
                            carouselPDPListener.onCarouselScaleZoomChanged(ivPdpLogo, (Math.abs(1.0f - cumulativeScaleFactor) > errorMargin))
                        }
                    } else {
                        // Clearing cancels any pending load on this recycled view, so an earlier
                        // request cannot overwrite the placeholder.
                        Glide.with(context).clear(ivPdpLogo)
                        ivPdpLogo.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.loading_logo))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // The binding is not attached to the parent because RecyclerView attaches item views
        // itself.
        return ViewHolder(RecyclerViewItemPdpImageBinding.inflate(inflater, parent, false))
    }

    class ViewHolder(val binding: RecyclerViewItemPdpImageBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(
        binding.root
    )
}
