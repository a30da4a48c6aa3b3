/*
 * Opens the barcode scanner behind the camera permission, and turns scanned codes into product
 * ids. With the permission, showCameraPermission starts Barcode4Activity at once; without it, it
 * registers a one-off permission callback that starts the scanner when the answer is yes.
 * convertBarcodeToProductId checks the characters, the length and the UPC/EAN check digit first.
 * Only then does it strip the division prefix, check digit and zero padding from the shop's own
 * EAN-13 codes.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.pelvarel.mobileapp.universalapplication.screens.barcode4.Barcode4Activity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity

object BarcodeUtils {
    private const val CAMERA_PERMISSION_KEY = "barcode_camera_permission"

    /**
     * Opens the barcode scanner from a tab that is still attached to [activity]. Without the camera
     * permission the user is asked first; the scanner opens only once it is granted.
     */
    fun showCameraPermission(activity: BaseActivity, isAttached: Boolean) {
        // A tab that is no longer attached, or a finishing activity, gets neither the scanner nor
        // a permission prompt.
        if (!isAttached || activity.isFinishing) return
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(Intent(activity, Barcode4Activity::class.java))
            return
        }
        // Registered for this one request (a tap, after the activity has started), so it is
        // unregistered once the answer comes.
        lateinit var launcher: ActivityResultLauncher<String>
        launcher = activity.activityResultRegistry.register(CAMERA_PERMISSION_KEY, ActivityResultContracts.RequestPermission()) { granted ->
            launcher.unregister()
            // A refusal only unregisters the callback; no message is shown and the scanner stays
            // closed.
            if (granted) activity.startActivity(Intent(activity, Barcode4Activity::class.java))
        }
        launcher.launch(Manifest.permission.CAMERA)
    }

    /**
     * The product a scanned shelf or box label names. The shop's own EAN-13 labels are the
     * [division] code, the product id (zero-padded) and a check digit: "3100003141599" gives
     * "314159". A manufacturer's UPC-A or EAN-13 of another prefix is looked up as it is. Anything
     * else (wrong length, letters, bad check digit) gives null.
     */
    fun convertBarcodeToProductId(barcode: String, division: String): String? {
        val code = barcode.trim()
        // Only trimmed, all-digit codes of 12 (UPC-A) or 13 (EAN-13) digits get as far as the
        // check-digit test.
        if (code.isEmpty() || !code.all { it.isDigit() } || (code.length != 12 && code.length != 13)) return null
        if (!hasValidCheckDigit(code)) return null
        // Only 13-digit codes are matched against the division; a valid 12-digit UPC-A is returned
        // unchanged.
        if (code.length == 13 && code.startsWith(division)) {
            // With division "31", "3100003141599" keeps "0000314159" between the prefix and the
            // check digit, then drops the zeros. An id made only of zeros gives null rather than
            // an empty id.
            return code.substring(division.length, code.length - 1).trimStart('0').ifEmpty { null }
        }
        return code
    }

    // UPC/EAN: from the right, digits before the check digit weigh 3, 1, 3, ...
    private fun hasValidCheckDigit(code: String): Boolean {
        val digits = code.map { it - '0' }
        // For "3100003141599", the twelve digits before the check digit, reversed, are
        // 9,5,1,4,1,3,0,0,0,0,1,3. Weighted 3,1,3,... they sum to 27+5+3+4+3+3+0+0+0+0+3+3 = 51.
        val sum = digits.dropLast(1).reversed().mapIndexed { i, d -> if (i % 2 == 0) d * 3 else d }.sum()
        // (10 - 51 % 10) % 10 = 9, which matches the last digit. The outer % 10 makes a sum ending
        // in 0 expect check digit 0 rather than 10.
        return (10 - sum % 10) % 10 == digits.last()
    }
}
