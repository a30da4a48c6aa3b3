/*
 * Scans the compiled classes under the app's package directory and loads every concrete top-level
 * Activity without initialising it. It then asserts that the package manager resolves each one
 * from the merged manifest. Activities that another scanned activity directly extends are dropped
 * before the lookup, so a failure lists only undeclared leaf screens.
 */
package com.pelvarel.mobileapp.universalapplication

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ManifestActivitiesTest {
    @Test
    fun everyActivityOfTheAppResolvesInTheManifest() {
        val app = RuntimeEnvironment.getApplication()
        val classes = File("target/classes")
        // The '$' check skips nested and anonymous classes. The path relative to the classes
        // directory becomes a binary name: com/pelvarel/mobileapp/X.class becomes
        // com.pelvarel.mobileapp.X. Passing initialize=false means no static initialiser runs.
        val activities = classes.resolve("com/pelvarel/mobileapp").walk()
            .filter { it.name.endsWith(".class") && '$' !in it.name }
            .map { Class.forName(it.relativeTo(classes).path.removeSuffix(".class").replace('/', '.'), false, javaClass.classLoader) }
            .filter { Activity::class.java.isAssignableFrom(it) && !Modifier.isAbstract(it.modifiers) }
            .toList()
        // A base class that the screens extend is not started itself.
        val missing = activities.filter { base -> activities.none { it.superclass == base } }.filter {
            try {
                // getActivityInfo throws NameNotFoundException for a component the manifest does
                // not declare, and that case marks the class as missing.
                app.packageManager.getActivityInfo(ComponentName(app, it), 0)
                false
            } catch (e: PackageManager.NameNotFoundException) {
                true
            }
        }
        // Comparing against an empty list makes a failure print every undeclared class at once,
        // rather than stopping at the first.
        assertEquals(emptyList<Class<*>>(), missing)
    }
}
