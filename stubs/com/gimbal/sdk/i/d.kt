// Stand-in for the renamed SDK's barcode encoder (class com.gimbal.sdk.i.d, a private SDK): it
// draws a code as a black-on-white bitmap through ZXing's writers.
package com.gimbal.sdk.i

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

object d {
    @JvmStatic
    fun encodeBitmap(contents: String?, format: BarcodeFormat, width: Int, height: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(contents, format, width, height)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
