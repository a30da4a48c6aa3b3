// Stand-in for the ML Kit material-design barcode scanning screen (com.google.mlkit.md), whose
// camera is a device: no camera is opened. The code to "scan" is given to the screen in its
// intent (EXTRA_BARCODE) and handed to processBarcode once the screen is showing.
package com.google.mlkit.md

import androidx.appcompat.app.AppCompatActivity

open class BarcodeScanningActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()
        intent.getStringExtra(EXTRA_BARCODE)?.let { processBarcode(it) }
    }

    /** Called with each code the camera reads. */
    open fun processBarcode(barcode: String?) = Unit

    companion object {
        const val EXTRA_BARCODE = "com.google.mlkit.md.BARCODE"
    }
}
