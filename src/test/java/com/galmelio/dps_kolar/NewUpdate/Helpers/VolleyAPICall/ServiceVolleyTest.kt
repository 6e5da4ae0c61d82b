/*
 * Calls endpoints through APIController backed by ServiceVolley, with StandIn.start() run before
 * each test. It checks the login answers and the null handed on for an unknown endpoint. call()
 * blocks with waitUntil until the callback fires and returns the body it received. login() parses
 * the first object of the JSON array that the login endpoint answers with.
 */
package com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall

import com.galmelio.dps_kolar.StandIn
import com.galmelio.dps_kolar.waitUntil
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceVolleyTest {
    @Before
    fun startStandIn() = StandIn.start()

    private fun call(endPoint: String, query: String): String? {
        var done = false
        var body: String? = null
        // The callback sets body before done, so once waitUntil sees done the returned body is
        // final. A null body still counts as done.
        APIController(ServiceVolley()).get(endPoint, query) { body = it; done = true }
        waitUntil { done }
        return body
    }

    private fun login(password: String): JSONObject =
        JSONArray(call("login", "username=ananya&password=$password&deviceType=Android&deviceToken=t1")).getJSONObject(0)

    @Test
    fun seededStudentSignsIn() {
        val answer = login("ananya123")
        assertEquals("success", answer.getString("result"))
        assertEquals("Student", answer.getString("usertype"))
        assertEquals("1001", answer.getString("loginuserID"))
    }

    @Test
    fun wrongPasswordFails() {
        assertEquals("failed", login("wrong").getString("result"))
    }

    @Test
    fun unknownEndpointHandsOnNull() {
        // Since call() waits for the callback, a null here shows the failure reached the callback
        // as null rather than leaving it uncalled.
        assertNull(call("no_such_endpoint", ""))
    }
}
