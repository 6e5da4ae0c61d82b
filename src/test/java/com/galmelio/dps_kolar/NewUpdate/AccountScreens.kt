package com.galmelio.dps_kolar.NewUpdate

import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.submitLogin
import com.galmelio.dps_kolar.texts
import java.net.URL

// Helpers of the account tests, beside the shared ones of Screens.kt.

/** Whether the login form refuses [user] with [password] ("Login Failure"). */
internal fun refusedSignIn(user: String, password: String): Boolean {
    val login = submitLogin(user, password)
    settle(login)
    return texts(login).any { it.startsWith("Login Failure") }
}

/** Puts back a seeded password that a test changed, so that the other tests find the stand-in as seeded. */
internal fun restorePassword(user: String, type: String, current: String) =
    URL("http://www.school-portal.example/school/webservice/change_password?username=$user&usertype=$type" +
        "&old_password=$current&new_password=${user}123").readText()
