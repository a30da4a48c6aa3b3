/*
 * Shows a barcode picture and its number, both read from the arguments Bundle that newInstance
 * fills.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentPdpBarcodeBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment

/** The product's barcode for a store's till, with its number beneath. */
class PDPBarcodeFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPdpBarcodeBinding.inflate(inflater, container, false)
        // Either value is null when the arguments lack it, which leaves the picture or the text
        // empty.
        binding.ivPdpBarcode.setImageBitmap(arguments?.getParcelable(ARG_BITMAP))
        binding.tvPdpBarcodeNumber.text = arguments?.getString(ARG_BARCODE_NUMBER)
        return binding.root
    }

    companion object {
        private const val ARG_BITMAP = "PDP_BARCODE_BITMAP"
        private const val ARG_BARCODE_NUMBER = "PDP_BARCODE_NUMBER"

        /**
         * Use this rather than the constructor, because the values reach onCreateView only through
         * the arguments Bundle, which the platform keeps when it recreates the fragment.
         */
        fun newInstance(bitmap: Bitmap?, barcodeNumber: String?): PDPBarcodeFragment = PDPBarcodeFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_BITMAP, bitmap)
                putString(ARG_BARCODE_NUMBER, barcodeNumber)
            }
        }
    }
}
