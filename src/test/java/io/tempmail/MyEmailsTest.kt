/*
 * Exercises the My emails tab of MainActivity: copying, sharing, random and chosen addresses,
 * deletion, and the history sheet with switching, dimming of addresses whose domain is gone, and
 * swipe-to-delete. Each test calls start to launch the activity and wait for an address, then
 * compares the views with the Stub server, queried over raw HTTP. Several tests shrink the
 * server's domain list to force failures, and restore puts the full list back after every test so
 * the next one starts with all domains.
 */
package io.tempmail

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import io.tempmail.data.model.Domain
import io.tempmail.di.Dagger
import io.tempmail.mvp.main.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The My emails screen, through its real views against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyEmailsTest {
    private lateinit var a: MainActivity

    @Before
    fun setUp() {
        Stub.server
    }

    @After
    fun restore() = Stub.server.setDomains(Stub.domains)

    /**
     * Unlike v in MailboxTest, this takes the first match anywhere in the activity, visible or
     * not.
     */
    private fun <T : View> v(id: Int): T = a.findViewById(id)
    private fun shown() = v<TextView>(R.id.currentEmailTV).text.toString()
    private fun click(id: Int) = v<View>(id).performClick()
    /**
     * Compares the latest toast with a string resource.
     */
    private fun toast(id: Int) = assertEquals(a.getString(id), ShadowToast.getTextOfLatestToast())
    private fun idle(ms: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun start(): String {
        a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("address") { shown().contains("@") }
        return shown()
    }

    private fun newAddress(old: String): String {
        // Waits until the shown address differs from old, so it only returns a new one.
        waitFor("new address") { shown().contains("@") && shown() != old }
        return shown()
    }

    /** History rows laid out in the bottom sheet, by address. */
    private fun rows(): Map<String, View> = v<RecyclerView>(R.id.recyclerEmails).let { r ->
        (0 until r.childCount).map { r.getChildAt(it) }.associateBy { it.findViewById<TextView>(R.id.emailTxt).text.toString() }
    }

    /**
     * The current address is marked by a visible mark view in its row.
     */
    private fun current(row: View) = row.findViewById<View>(R.id.emailCurrentMark).visibility == View.VISIBLE

    /**
     * Sends a request with an optional JSON body and returns only the status code, so 4xx replies
     * don't throw.
     */
    private fun http(method: String, path: String, body: String? = null): Int =
        (URL("http://localhost:${Stub.server.httpPort()}/api/v3/$path").openConnection() as HttpURLConnection).run {
            requestMethod = method
            if (body != null) {
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
                outputStream.use { it.write(body.toByteArray()) }
            }
            responseCode
        }

    private fun openChooser(): Dialog {
        click(R.id.chooseButton)
        // The chooser is whichever dialog the click opened last.
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun copyPutsTheAddressOnTheClipboard() {
        val address = start()
        click(R.id.copyButton)
        val clip = a.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(address, clip.getItemAt(0).text.toString())
        toast(R.string.my_email_button_copied)
    }

    @Test
    fun shareSendsTheLinkWithTheToken() {
        val address = start()
        v<View>(R.id.menuShare).performClick()
        // nextStartedActivity takes the share intent off the queue; it must be a plain-text send.
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/plain", intent.type)
        val link = intent.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(link, link.startsWith("https://inbox.example/email/$address/token/"))
        // The token is the link's last path segment, and a delete with it returning 200 shows the
        // link carries a working token.
        assertEquals(200, http("DELETE", "email/$address?token=" + link.substringAfterLast("/"))) // the token the server holds
    }

    @Test
    fun randomReplacesTheAddressAndKeepsTheOldInHistory() {
        val old = start()
        click(R.id.randomButton)
        val new = newAddress(old)
        // The old address stays in history without the mark, and the new one becomes current.
        waitFor("history") { rows().size == 2 }
        assertFalse(current(rows()[old]!!))
        assertTrue(current(rows()[new]!!))
    }

    private fun assertButtonsFree() =
        assertTrue(v<View>(R.id.copyButton).isClickable && v<View>(R.id.currentEmailTV).isShown && !v<View>(R.id.emailProgress).isShown)

    @Test
    fun randomAndDeleteFailuresShowTheErrorAndFreeTheButtons() {
        val address = start()
        // With no domains on the server, making a random address fails.
        Stub.server.setDomains(emptyList())
        val toasts = ShadowToast.shownToastCount()
        click(R.id.randomButton)
        // The buttons lock at once while the request runs.
        assertFalse(v<View>(R.id.copyButton).isClickable)
        waitFor("error toast") { ShadowToast.shownToastCount() > toasts }
        // Idling lets the buttons unlock after the error.
        idle(500)
        assertEquals(address, shown())
        assertButtonsFree()

        // the delete goes through, but no replacement can be made: the "deleted" toast, then the error
        click(R.id.deleteButton)
        // More than two toasts beyond the start count: the earlier error, then "deleted" and a
        // second error.
        waitFor("deleted and error toasts") { ShadowToast.shownToastCount() > toasts + 2 }
        idle(500)
        assertButtonsFree()
    }

    @Test
    fun chooseCreatesNameAtTheChosenDomainAfterCheckingTheName() {
        val old = start()
        val d = openChooser()
        val spinner = d.findViewById<Spinner>(R.id.spinner)
        // The spinner lists the server's domains in the server's order.
        waitFor("domains") { spinner.adapter?.count == Stub.domains.size }
        assertEquals(Stub.domains, (0 until spinner.count).map { (spinner.getItemAtPosition(it) as Domain).name })
        d.findViewById<View>(R.id.createButton).performClick()
        // An empty name is refused with a toast.
        toast(R.string.choose_name_input_empty)
        spinner.setSelection(1)
        // Lets the selection settle before the name is typed.
        idle(100)
        val name = "pick${System.nanoTime()}"
        d.findViewById<EditText>(R.id.nameET).setText(name)
        d.findViewById<View>(R.id.createButton).performClick()
        // The new address is the typed name at the second domain.
        assertEquals("$name@${Stub.domains[1]}", newAddress(old))
    }

    @Test
    fun chooseRefusesWithoutDomainsAndWhenTheNameIsTaken() {
        val address = start()
        Stub.server.setDomains(emptyList())
        val d = openChooser()
        val spinner = d.findViewById<Spinner>(R.id.spinner)
        // An adapter appears even when the domain list is empty.
        waitFor("empty domain list") { spinner.adapter != null }
        val name = "busy${System.nanoTime()}"
        d.findViewById<EditText>(R.id.nameET).setText(name)
        d.findViewById<View>(R.id.createButton).performClick()
        // Creating without domains fails with the domain error.
        toast(R.string.choose_domain_error)
        // The tap fetched the list again, so the next one can go on once the server offers domains.
        Stub.server.setDomains(Stub.domains)
        d.findViewById<View>(R.id.createButton).performClick()
        waitFor("domains again") { spinner.adapter?.count == Stub.domains.size }
        // Takes the name at the first domain directly through the API, so the app's next create
        // finds it busy.
        assertEquals(200, http("POST", "email/new", """{"name":"$name","domain":"${Stub.domains[0]}","token":""}"""))
        d.findViewById<View>(R.id.createButton).performClick()
        waitFor("busy toast") { ShadowToast.getTextOfLatestToast() == a.getString(R.string.my_email_email_busy) }
        // A refused name leaves the current address unchanged.
        assertEquals(address, shown())
    }

    @Test
    fun deleteRemovesTheAddressOnTheServerAndMakesANewOne() {
        val old = start()
        // Before deletion the address's messages can be read (200); afterwards the server answers
        // 400.
        assertEquals(200, http("GET", "email/$old/messages"))
        click(R.id.deleteButton)
        toast(R.string.my_email_button_deleted)
        newAddress(old)
        assertEquals(400, http("GET", "email/$old/messages"))
    }

    @Test
    @Config(qualifiers = "h800dp") // room for three history rows
    fun historyDimsLostDomainsSwitchesAndDeletesBySwipe() {
        val first = start()
        // Drops the first address's domain so its history row dims.
        Stub.server.setDomains(Stub.domains - first.substringAfter("@"))
        click(R.id.randomButton)
        val second = newAddress(first)
        waitFor("dimmed row") {
            // A dimmed row sits at half alpha, and the count label shows the number of history
            // rows.
            rows().size == 2 && rows()[first]!!.findViewById<View>(R.id.emailLayout).alpha == 0.5f && v<TextView>(R.id.historyCount).text == "(2)"
        }
        assertEquals(1f, rows()[second]!!.findViewById<View>(R.id.emailLayout).alpha)
        // The time reads day.month.year hours:minutes, for example 01.07.2026 12:00.
        assertTrue(rows()[second]!!.findViewById<TextView>(R.id.emailTimeTxt).text.matches(Regex("""\d\d\.\d\d\.\d{4} \d\d:\d\d""")))
        // Tapping a row whose domain is gone shows a toast and keeps the current address.
        rows()[first]!!.findViewById<View>(R.id.emailLayout).performClick()
        toast(R.string.my_email_domain_unavailable)
        assertEquals(second, shown())

        Stub.server.setDomains(Stub.domains)
        idle(500)
        click(R.id.randomButton)
        val third = newAddress(second)
        // With the domain back, the first row returns to full alpha.
        waitFor("three rows") { rows().size == 3 && rows()[first]!!.findViewById<View>(R.id.emailLayout).alpha == 1f }
        idle(500)
        rows()[second]!!.findViewById<View>(R.id.emailLayout).performClick()
        // Tapping a history row switches to it and moves the current mark.
        waitFor("switch") { shown() == second && current(rows()[second]!!) && !current(rows()[third]!!) }

        val swipe = rows()[third]!!.findViewById<SwipeRevealLayout>(R.id.swipeLayout)
        click(R.id.historyTitle) // expands the sheet, so every row is on screen
        idle(1000)
        // A leftward drag through the whole window, as a finger would make it.
        val at = IntArray(2).also { swipe.getLocationInWindow(it) }
        // The drag runs at the row's vertical middle, from 10 px inside its right edge to 10 px
        // from its left, in window coordinates.
        val y = at[1] + swipe.height / 2f
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to swipe.width - 10, MotionEvent.ACTION_MOVE to swipe.width / 2,
                MotionEvent.ACTION_MOVE to 10, MotionEvent.ACTION_UP to 10))
            // Sent to the activity, so the touch passes through the window's views as a finger's
            // would.
            a.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + x.toFloat(), y, 0))
        idle(500)
        assertTrue(swipe.isOpened)
        val delete = swipe.findViewById<View>(R.id.btnDelete)
        // When open, the row's content is slid left by the delete button's width.
        assertEquals(-delete.width.toFloat(), swipe.findViewById<View>(R.id.emailLayout).translationX)
        delete.performClick()
        // The deleted row leaves the other two, and the count drops back to 2.
        waitFor("row deleted") { rows().keys == setOf(first, second) && v<TextView>(R.id.historyCount).text == "(2)" }

        // an entry leaving the history by another way than its row shortens the list
        Thread { Dagger.appComponent.appInteractor().deleteEmailHistory(first) }.apply { start(); join() }
        waitFor("shorter list") { rows().keys == setOf(second) && v<TextView>(R.id.historyCount).text == "(1)" }
    }

    @Test
    fun failedSwitchShowsAnErrorAndFreesTheButtons() {
        val first = start()
        click(R.id.randomButton)
        val second = newAddress(first)
        waitFor("history") { rows().size == 2 }
        idle(500)
        // the server stops offering the old address's domain after the list was shown
        Stub.server.setDomains(Stub.domains - first.substringAfter("@"))
        rows()[first]!!.findViewById<View>(R.id.emailLayout).performClick()
        // The switch fails with the unknown error toast, and the second address stays shown.
        waitFor("error toast") { ShadowToast.getTextOfLatestToast() == a.getString(R.string.error_unknown) }
        idle(500)
        assertEquals(second, shown())
        assertButtonsFree()
    }
}
