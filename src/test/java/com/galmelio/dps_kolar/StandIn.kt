package com.galmelio.dps_kolar

import android.Manifest
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.IOException
import java.net.Socket

/** Starts the school-portal stand-in (stubs/server) once for the test run, unless one is listening already. */
object StandIn {
    private var process: Process? = null

    /** Where the build put the stand-in; it writes its log, server.log, there. */
    val dir: String = System.getProperty("stub.server.dir", "target/stub-server")

    @Synchronized
    fun start() {
        if (listening()) return
        process = ProcessBuilder(
            File(System.getProperty("java.home"), "bin/java").path,
            "-cp", "$dir/classes${File.pathSeparator}$dir/gson.jar", "portal.SchoolPortal",
            "stubs/server", "$dir/keystore.p12", System.getProperty("stub.storepass", "portal-stand-in")
        ).redirectErrorStream(true).redirectOutput(File(dir, "server.log")).start()
        val running = process!!
        Runtime.getRuntime().addShutdownHook(Thread { running.destroy() })
        val deadline = System.currentTimeMillis() + 20_000
        while (!listening()) {
            check(running.isAlive && System.currentTimeMillis() < deadline) { "the stand-in did not start: see $dir/server.log" }
            Thread.sleep(100)
        }
    }

    private fun listening() = try {
        Socket("127.0.0.1", 443).close(); true
    } catch (e: IOException) {
        false
    }
}

/** Grants what the login screen asks for on start, as a user would. */
fun grantPermissions() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
    Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/** Runs the main looper, where Volley hands its answers, until [done] holds (or fails after 15 s). */
fun waitUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
