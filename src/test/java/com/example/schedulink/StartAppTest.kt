package com.example.schedulink

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.Socket

/**
 * The start command (README): the app as its host starts it, the manifest's launcher activity against the stand-in
 * backend in stubs/ (started here when http://127.0.0.1:8080 doesn't answer), its screen saved to target/landing.png.
 * Its own sandbox (native graphics), so ApiConfig reads the host set here.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartAppTest {
    private fun standInUp() = runCatching { Socket("127.0.0.1", 8080).close() }.isSuccess

    @Test
    fun launcherShowsTheLandingScreenAgainstTheStandIn() {
        val stub = if (standInUp()) null else ProcessBuilder("python3", "stubs/server.py").inheritIO().start()
        try {
            while (!standInUp()) { check(stub?.isAlive != false) { "stubs/server.py did not start" }; Thread.sleep(100) }
            System.setProperty("schedulink.api.host", "http://127.0.0.1:8080")
            val launcher = RuntimeEnvironment.getApplication().packageManager
                .getLaunchIntentForPackage("com.example.schedulink")!!
            assertEquals(LandingActivity::class.java.name, launcher.component?.className)
            val a = Robolectric.buildActivity(LandingActivity::class.java, launcher).setup().get()
            val spinner = a.findViewById<Spinner>(R.id.sp_signup_barangay)
            awaitUi(15000) { (spinner.adapter?.count ?: 0) > 0 }
            assertEquals(View.VISIBLE, a.findViewById<View>(R.id.landing_buttons).visibility)

            val root = a.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/landing.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } finally {
            stub?.destroy()
        }
    }
}
