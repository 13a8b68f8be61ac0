package io.tempmail

import android.widget.TextView
import io.tempmail.mvp.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() {
        Stub.server
    }

    @Test
    fun firstStartCreatesAndShowsAnAddress() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var shown = ""
        waitFor("address") {
            shown = activity.findViewById<TextView>(R.id.currentEmailTV)?.text?.toString() ?: ""
            shown.contains("@")
        }
        val (name, domain) = shown.split("@")
        assertEquals(10, name.length)
        assertTrue(domain in Stub.domains)
    }
}
