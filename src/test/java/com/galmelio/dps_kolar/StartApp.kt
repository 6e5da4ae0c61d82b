package com.galmelio.dps_kolar

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.galmelio.dps_kolar.Activity.Login.LoginActivity
import com.galmelio.dps_kolar.NewUpdate.Login.LoginUpdateActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start, as its users meet it: the login screen, with the school-portal stand-in running (the
 * Kotlin UI's, or with -Dapp=old the older Java UI's). With -Duser and -Dpassword it signs in through the
 * form. Prints the texts of the screen it reaches and writes a picture of it to target/screen.png.
 * Run: mvn test -Dtest=StartApp [-Dapp=old] [-Duser=.. -Dpassword=..]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        StandIn.start()
        grantPermissions()
        val user = System.getProperty("user")
        val old = System.getProperty("app") == "old"
        var screen: Activity
        if (user == null) {
            screen = Robolectric.buildActivity(if (old) LoginActivity::class.java else LoginUpdateActivity::class.java).setup().get()
        } else {
            val password = System.getProperty("password", "")
            screen = if (old) submitOldLogin(user, password) else submitLogin(user, password)
            settle(screen)
            // the sign-in's answer may come after the form has looked settled: give it 15 s to start the next screen
            val form = screen
            fun started() = org.robolectric.Shadows.shadowOf(form).peekNextStartedActivity() ?: org.robolectric.Shadows.shadowOf(form.application).peekNextStartedActivity()
            val deadline = System.currentTimeMillis() + 15_000
            while (started() == null && System.currentTimeMillis() < deadline) {
                waitUntil { true }
                Thread.sleep(100)
            }
            if (started() != null) screen = next(screen)
        }
        settle(screen)
        println("== " + screen.javaClass.simpleName)
        texts(screen).forEach { println(it) }
        val picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        screen.window.decorView.draw(Canvas(picture))
        val file = File(File(StandIn.dir).parentFile, "screen.png")
        FileOutputStream(file).use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== picture: " + file.absolutePath)
    }
}
