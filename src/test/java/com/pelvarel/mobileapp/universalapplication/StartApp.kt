package com.pelvarel.mobileapp.universalapplication

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.pelvarel.backend.BackendServer
import com.pelvarel.mobileapp.webservice.services.WebService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: the backend stand-in starts, Robolectric starts the app from its
 * manifest as Android does (MyApplication, then the activity the launcher intent resolves to) and
 * this prints what the launch screen shows. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // The server starts first so its baseUrl exists when the web layer is configured; the
        // finally block stops it even if the launch throws.
        val server = BackendServer().start()
        try {
            val app = RuntimeEnvironment.getApplication()
            WebService.setBaseUrl(app, server.baseUrl)
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // The non-null assertion fails fast with a NullPointerException when no launcher
            // activity is declared for this package.
            val name = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name
            // Setting an explicit class keeps the MAIN action and LAUNCHER category in the intent
            // the activity receives.
            launcher.setClassName(app, name)
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launcher).setup().get()
            // Runs work the activity posted while starting, such as showing a dialog.
            ShadowLooper.idleMainLooper()

            println("${app.javaClass.simpleName} started ${activity.javaClass.simpleName} (backend stand-in at ${server.baseUrl})")
            printViews(activity.window.decorView)
            // Only the most recent alert dialog is inspected, and only if it is still showing;
            // each adapter item is printed with toString.
            ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { dialog ->
                val list = dialog.listView
                println("Dialog: " + (0 until list.adapter.count).joinToString(", ") { list.adapter.getItem(it).toString() })
            }
        } finally {
            server.stop()
        }
    }

    /**
     * Prints a depth-first outline: buttons in brackets, non-blank text views as plain lines,
     * group children in order. An invisible or gone view skips its whole subtree, and other view
     * types print nothing. Button is matched before TextView because Button extends TextView.
     */
    private fun printViews(view: View) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is Button -> println("[${view.text}]")
            is TextView -> if (view.text.isNotBlank()) println(view.text)
            is ViewGroup -> (0 until view.childCount).forEach { printViews(view.getChildAt(it)) }
        }
    }
}
