/*
 * Builds product and content image URLs sized for the slot they fill, and sets Glide up to load
 * them, SVGs included. Standard product images are addressed by SKU, with width, height and a
 * transparent PNG format. Content paths are made absolute against the country's site and sized,
 * unless they are SVGs. svgRequestBuilder registers a stream-to-SVG decoder and an
 * SVG-to-PictureDrawable transcoder once per process, guarded by SvgDecoder.registered, then
 * returns a request that yields a PictureDrawable.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import androidx.core.view.doOnLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.request.RequestOptions
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig
import java.io.IOException
import java.io.InputStream

/** Product image addresses on the shop's image server, sized for the slot they fill. */
object ProductImageUtils {
    private const val IMAGE_SERVER = "https://images.store.example/is/image/FLEU/"

    /** The standard (front) image of [sku] at the given pixel size. */
    fun getStandardImageFullUrl(context: Context, sku: String, widthPixels: Int, heightPixels: Int): String =
        "$IMAGE_SERVER$sku?wid=$widthPixels&hei=$heightPixels&fmt=png-alpha"

    /** As getStandardImageFullUrl, or null without a SKU. */
    fun getStandardImage(context: Context, width: Int, height: Int, sku: String?): String? =
        sku?.takeIf { it.isNotBlank() }?.let { getStandardImageFullUrl(context, it, width, height) }

    /**
     * An image the shop's content names by a path: a full address stays as it is, a path is taken
     * from the country's site. Raster images are asked for at the slot's size. Null without a path.
     */
    fun getImageUrl(context: Context?, relativeUrl: String?, targetWidth: Int, targetHeight: Int): String? {
        if (relativeUrl.isNullOrBlank()) return null
        // Anything starting with "http" counts as a full address, https included. Otherwise the
        // base and the path are joined with exactly one slash, so a base ending in "/" plus
        // "/img/a.png" gives the base followed by "img/a.png".
        val url = if (relativeUrl.startsWith("http")) relativeUrl
            else (CountryConfig.baseUrl ?: "https://www.pelvarel.co.uk/").trimEnd('/') + "/" + relativeUrl.trimStart('/')
        // The query is ignored when testing the extension, so "logo.svg?v=2" counts as an SVG;
        // vector images get no size parameters.
        if (url.substringBefore('?').endsWith(".svg", true)) return url
        // Uses "&" when a query already exists: "a.png?x=1" for a 300 by 200 slot becomes
        // "a.png?x=1&wid=300&hei=200".
        return url + (if ('?' in url) "&" else "?") + "wid=$targetWidth&hei=$targetHeight"
    }

    /** Loads the standard image of [sku] into [imageView], at the view's size once laid out. */
    fun loadImage(context: Context, imageView: ImageView, sku: String?) = imageView.doOnLayout {
        // doOnLayout runs at once if the view is already laid out, and otherwise after its next
        // layout. A zero width or height is raised to 1, so the request never asks for size 0.
        val url = getStandardImage(context, it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), sku)
        // Without a SKU the URL is null, and Glide then shows the error image, which is the logo
        // here.
        Glide.with(context).asBitmap().load(url).apply(optionsFitCenterLogo()).into(imageView)
    }
}

/**
 * Fits the image inside the view, with no placeholder and no error image.
 */
fun optionsFitCenter(): RequestOptions = RequestOptions().fitCenter()

/** Fitted, with the logo placeholder while loading and when the image is missing. */
fun optionsFitCenterLogo(): RequestOptions =
    RequestOptions().fitCenter().placeholder(R.drawable.image_placeholder_logo).error(R.drawable.image_placeholder_logo)

/** Fitted, with the logo only when the image is missing. */
fun optionsFitCenterLogoNoPlaceholder(): RequestOptions =
    RequestOptions().fitCenter().error(R.drawable.image_placeholder_logo)

/** A Glide request for SVG images (release artwork, brand logos), drawn as pictures. */
fun svgRequestBuilder(context: Context): RequestBuilder<PictureDrawable> {
    val glide = Glide.get(context)
    // The flag is read and set under a lock on SvgDecoder's companion, so two threads cannot both
    // register and leave duplicate SVG entries in Glide's registry.
    synchronized(SvgDecoder) {
        if (!SvgDecoder.registered) {
            // register adds the SVG-to-PictureDrawable transcoder. append adds the stream decoder
            // after Glide's own decoders for InputStream.
            glide.registry
                .register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
                .append(InputStream::class.java, SVG::class.java, SvgDecoder())
            SvgDecoder.registered = true
        }
    }
    // as is a Kotlin keyword, so Glide's method name must be escaped.
    return Glide.with(context).`as`(PictureDrawable::class.java)
}

/**
 * The separate JVM name keeps Java callers apart from the top-level svgRequestBuilder(Context),
 * which compiles to the same static signature.
 */
@JvmName("svgRequestBuilderOf")
fun Context.svgRequestBuilder(): RequestBuilder<PictureDrawable> = svgRequestBuilder(this)

private class SvgDecoder : ResourceDecoder<InputStream, SVG> {
    // Accepts every stream it is offered, since it is registered only for SVG results.
    override fun handles(source: InputStream, options: Options) = true

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        try {
            val svg = SVG.getFromInputStream(source)
            // A positive target size from Glide replaces the SVG's own document size.
            // Target.SIZE_ORIGINAL is negative, so with it the SVG keeps the size it declares.
            if (width > 0) svg.documentWidth = width.toFloat()
            if (height > 0) svg.documentHeight = height.toFloat()
            return SimpleResource(svg)
        } catch (e: SVGParseException) {
            // The parse error is rethrown as an IOException, the exception type decode declares,
            // so Glide treats it as a failed load.
            throw IOException("Cannot load SVG", e)
        }
    }

    companion object {
        /**
         * Set once per process, and only inside the synchronized block in svgRequestBuilder.
         */
        var registered = false
    }
}

private class SvgDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {
    /**
     * renderToPicture records the drawing at the document size that decode may have set.
     */
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable> =
        SimpleResource(PictureDrawable(toTranscode.get().renderToPicture()))
}
