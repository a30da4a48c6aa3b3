/*
 * handleFlipperInit ignores its application argument and returns Unit, so calling it has no
 * effect.
 */
package com.pelvarel.mobileapp.universalapplication.flipper

import android.app.Application

/**
 * Flipper is a debug-build tool; this build (BuildConfig.BUILD_TYPE "release") starts none.
 */
object FlipperClientHandler {
    fun handleFlipperInit(application: Application) = Unit
}
