/*
 * Drives the Mailbox and message screens of MainActivity through their real views under
 * Robolectric, with mail sent to the Stub server and checked back over its HTTP API. Each test
 * starts the activity and waits for an address. Helpers do the rest: v finds the visible view by
 * id, until advances the fake clock while polling, mailbox sends mail and switches tabs, and open
 * taps a row and waits for the message screen. The tests cover ordering and reload, read marking,
 * the source view and copy, .eml download and sharing, time zones, deletion and removal driven by
 * the presenter.
 */
package io.tempmail

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonElement
import io.tempmail.data.model.EmailMessageModel
import io.tempmail.di.Dagger
import io.tempmail.mvp.base.tab.Tab
import io.tempmail.mvp.mailbox.MailboxFragment
import io.tempmail.mvp.mailbox.adapter.MailboxAdapter
import io.tempmail.mvp.main.MainActivity
import io.tempmail.utils.datetime.DateTimeUtils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy graphics refuses the PrecomputedText of the source rows
class MailboxTest {
    /**
     * The activity and its current address, both set afresh before each test.
     */
    private lateinit var a: MainActivity
    private lateinit var email: String

    @Before
    fun setUp() {
        Stub.server
        a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The address view holds text with an @ only once the first address has arrived.
        until { v<TextView>(R.id.currentEmailTV)?.text?.contains("@") == true }
        email = v<TextView>(R.id.currentEmailTV)!!.text.toString()
    }

    /** Like waitFor, but lets the fake clock run too, so delayed posts and layout frames happen. */
    private fun until(done: () -> Boolean) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /** The shown view with [id] (hidden tabs hold views with the same ids). */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> v(id: Int, root: View = a.window.decorView): T? {
        // Depth-first search from the window root; isShown skips views in hidden tabs or under
        // hidden parents, so the first visible match is returned.
        if (root.id == id && root.isShown) return root as T
        if (root is ViewGroup) for (i in 0 until root.childCount) v<T>(id, root.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Looked up under the visible swipe layout, so the list of a hidden tab isn't picked.
     */
    private fun rv() = v<View>(R.id.swipeRefreshLayout)?.findViewById<RecyclerView>(R.id.mailRV)
    private fun items() = (rv()?.adapter as? MailboxAdapter)?.items
    private fun subjects() = items()?.map { it.subject }
    /**
     * Row views exist only for bound positions; the !! fails the test if position i isn't laid out
     * yet.
     */
    private fun row(i: Int, id: Int) = rv()!!.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(id)
    /**
     * A bold subject marks a row as unread.
     */
    private fun bold(i: Int) = row(i, R.id.emailSubjectTV).typeface?.isBold == true

    /** Sends [subjects] (oldest first) and opens the Mailbox tab showing them all. */
    private fun mailbox(vararg subjects: String, n: Int = subjects.size) {
        subjects.forEach { Stub.sendMail(email, it, "Body of $it") }
        // Selecting by Tab.MAILBOX.ordinal relies on the bottom-navigation item ids matching the
        // tab order.
        v<BottomNavigationView>(R.id.bnv)!!.selectedItemId = Tab.MAILBOX.ordinal
        shown(n)
    }

    /**
     * With n = 0 it waits for the empty block; otherwise it waits for exactly n items with the
     * last one laid out, so row lookups can't miss.
     */
    private fun shown(n: Int) = until { if (n == 0) block() else items()?.size == n && rv()?.findViewHolderForAdapterPosition(n - 1) != null }

    private fun open(i: Int) {
        val s = items()!![i].subject
        rv()!!.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        // Done when the message screen shows the tapped row's subject.
        until { v<TextView>(R.id.messageSubjectTV)?.text?.toString() == s }
    }

    private fun menu(id: Int) = v<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(id, 0)

    /**
     * Raw call to the server's v3 API on its local port that returns the body; an error status
     * makes inputStream throw.
     */
    private fun api(path: String, method: String = "GET") = (URL("http://localhost:${Stub.server.httpPort()}/api/v3/$path")
        .openConnection() as HttpURLConnection).run { requestMethod = method; inputStream.readBytes() }

    private fun json(path: String) = Gson().fromJson(String(api(path)), JsonElement::class.java)

    private fun serverSubjects() = json("email/$email/messages").asJsonArray.map { it.asJsonObject["subject"].asString }

    private fun block() = v<View>(R.id.noMessagesBlock) != null

    @Test
    fun mailboxListsNewestFirstAndReloads() {
        // Opens an empty mailbox first, so the mail sent next only shows after a reload.
        mailbox()
        Stub.sendMail(email, "First", "line one\nline two")
        Stub.sendMail(email, "", "no subject")
        v<View>(R.id.refreshButton)!!.performClick()
        shown(2)
        assertFalse(block())
        // Newest first: the subject-less mail sent last is row 0 and shows the empty-subject
        // placeholder.
        assertEquals(a.getString(R.string.mailbox_empty_subject), row(0, R.id.emailSubjectTV).text.toString())
        assertEquals("First", row(1, R.id.emailSubjectTV).text.toString())
        assertEquals("Alice", row(1, R.id.emailNameTV).text.toString().trim())
        // The row preview keeps the start of the text on a single line.
        assertTrue(row(1, R.id.emailTextTV).text.toString().let { it.startsWith("line one") && !it.contains("\n") })
        assertTrue(row(1, R.id.emailDateTV).text.isNotBlank())
        // Both new rows are unread, so both are bold.
        assertTrue(bold(0) && bold(1))

        // pull to refresh: drag down across the list
        Stub.sendMail(email, "Third", "x")
        val srl = v<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
        val t = SystemClock.uptimeMillis()
        // A down, a short move, a long move past the trigger distance and an up, all with one
        // timestamp, start a refresh.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)
            .forEach { (act, y) -> srl.dispatchTouchEvent(MotionEvent.obtain(t, t, act, 100f, y, 0)) }
        assertTrue(srl.isRefreshing)
        // the spinner's view animation would now call the listener, but Robolectric does not draw it
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(srl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        until { subjects()?.firstOrNull() == "Third" }
        // The spinner stops once the reload has delivered.
        assertFalse(srl.isRefreshing)

        // the address vanished on the server: the reload fails with a toast
        val token = Dagger.appComponent.providePreferencesRepository().lastEmailModel.token
        // Deleting through the API with the stored token removes the address without the app
        // knowing.
        api("email/$email?token=$token", "DELETE")
        v<View>(R.id.refreshButton)!!.performClick()
        until { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Email not found"))
    }

    @Test
    fun tappingARowShowsTheMessageAndMarksItRead() {
        // The plain mail carries a link and the other has an HTML part; since the list is newest
        // first, the older plain one is row 1.
        Stub.sendMail(email, "Plain", "Visit https://example.com now")
        Stub.sendMail(email, "Html", "text part", "<b>Hi</b>")
        mailbox(n = 2)
        open(1)
        assertEquals("Alice", v<TextView>(R.id.messageNameTV)!!.text.toString().trim())
        assertTrue(v<TextView>(R.id.messageDateTimeTV)!!.text.isNotBlank())
        assertTrue(v<TextView>(R.id.messageToTV)!!.text.endsWith(email))
        assertTrue(v<TextView>(R.id.messageFromTV)!!.text.endsWith("alice@sender.example"))
        val body = v<ViewGroup>(R.id.webViewHolder)!!.getChildAt(0) as TextView
        // The plain body is a TextView whose link has become exactly one URL span.
        assertEquals("https://example.com", (body.text as Spanned).getSpans(0, body.text.length, URLSpan::class.java).single().url)

        // After going back, only the opened row has lost its bold.
        a.onBackPressed()
        shown(2)
        assertFalse(bold(1))
        assertTrue(bold(0))
        open(0)
        val web = v<ViewGroup>(R.id.webViewHolder)!!.getChildAt(0) as WebView
        // The HTML message is loaded into a WebView with loadDataWithBaseURL instead of a
        // TextView.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("<b>Hi</b>"))
    }

    @Test
    fun codeItemShowsTheSourceAndALongPressCopiesIt() {
        mailbox("Src")
        val id = items()!![0].id
        open(0)
        // textRV is a sibling of the scroll view, so it is found through the scroll view's parent.
        val rvText = v<View>(R.id.scrollView)!!.let { (it.parent as ViewGroup).findViewById<RecyclerView>(R.id.textRV) }
        until { rvText.adapter != null }
        val source = json("message/$id/source").asJsonObject["data"].asString
        menu(R.id.menuCode)
        until { rvText.findViewHolderForAdapterPosition(0) != null }
        assertEquals(View.INVISIBLE, a.findViewById<View>(R.id.scrollView).visibility)
        // The code view hides the scroll view and shows the raw source one line per item, so the
        // item count equals the source split on newlines.
        assertEquals(source.split("\n").size, rvText.adapter!!.itemCount)
        // Long-pressing a line copies the whole source, not just that line.
        rvText.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val clip = a.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(source, clip.getItemAt(0).text.toString())
        // Toggling the menu item again brings the body back and hides the source list.
        menu(R.id.menuCode)
        assertEquals(View.VISIBLE, v<View>(R.id.scrollView)?.visibility)
        assertEquals(View.INVISIBLE, rvText.visibility)
    }

    @Test
    fun downloadSavesTheEmlAndOffersIt() {
        // The subject "Report 1/2 a\b" tests file naming: spaces, slash and backslash each become
        // an underscore, giving Report_1_2_a_b.eml.
        mailbox("Report 1/2 a\\b")
        val id = items()!![0].id
        open(0)
        menu(R.id.menuDownload)
        until { shadowOf(a).peekNextStartedActivity() != null }
        val file = File(a.getExternalFilesDir(null), "Report_1_2_a_b.eml")
        // The file is saved in the app's external files directory, and its bytes must equal the
        // server's download.
        assertTrue(file.readBytes().contentEquals(api("message/$id/download")))
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // Shared as a content URI from the app's provider authority rather than as a file path.
        assertEquals("io.tempmail.android", uri.authority)

        // a second tap saves the whole message again
        menu(R.id.menuDownload)
        until { shadowOf(a).peekNextStartedActivity() != null }
        // Consumes the second chooser, so the null check below sees only new starts.
        shadowOf(a).nextStartedActivity
        assertTrue(file.readBytes().contentEquals(api("message/$id/download")))

        // a file that cannot be written is not offered
        file.delete()
        // A directory where the file should be makes the write fail; a toast shows and no chooser
        // starts.
        file.mkdir()
        val toasts = ShadowToast.shownToastCount()
        menu(R.id.menuDownload)
        until { ShadowToast.shownToastCount() > toasts }
        assertNull(shadowOf(a).peekNextStartedActivity())
    }

    @Test
    fun datesFollowTheDeviceZoneWithSummerTime() {
        val zone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
            // 10:00 UTC in July is 12:00 in Berlin under summer time (+2) and 19:00 in Tokyo (+9),
            // written day/month/year.
            assertEquals("01/07/2026, 12:00", DateTimeUtils.formatConvert("2026-07-01T10:00:00.000Z"))
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
            assertEquals("01/07/2026, 19:00", DateTimeUtils.formatConvert("2026-07-01T10:00:00.000Z"))
        } finally {
            // Restores the JVM default zone so that later tests keep their zone.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun deleteAsksThenRemovesJustThatMessage() {
        // Newest first, so row 0 is Gone.
        mailbox("Keep", "Gone")
        open(0)
        menu(R.id.menuDelete)
        // Cancelling keeps the message screen and both messages on the server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        until { true }
        assertTrue(v<View>(R.id.messageSubjectTV) != null)
        // The server lists messages oldest first, the reverse of the app's list.
        assertEquals(listOf("Keep", "Gone"), serverSubjects())
        menu(R.id.menuDelete)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming removes only the opened message, both in the list and on the server.
        until { subjects() == listOf("Keep") }
        assertEquals(listOf("Keep"), serverSubjects())
    }

    /**
     * Depth-first through the child fragment managers, returning the first fragment of class c.
     */
    private fun <T> find(fm: FragmentManager, c: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { if (c.isInstance(it)) c.cast(it) else find(it.childFragmentManager, c) }

    @Test
    fun removeItemDropsFirstAndLastRowsThenShowsTheEmptyBlock() {
        mailbox("A", "B", "C")
        val presenter = find(a.supportFragmentManager, MailboxFragment::class.java)!!.presenter
        // Destructured newest first, so c, b and aa hold the C, B and A rows.
        val (c, b, aa) = items()!!
        // Each removal lets the looper settle once before the check.
        val remove = { m: EmailMessageModel -> presenter.removeItem(m); until { true } }
        // Removes the last row first, then the first, then the only one left.
        remove(aa)
        assertEquals(listOf("C", "B"), subjects())
        remove(c)
        assertEquals(listOf("B"), subjects())
        assertFalse(block())
        remove(b)
        assertEquals(emptyList<String>(), subjects())
        // The empty block shows only after the list is empty, so the test waits for it.
        until { block() }
    }
}
