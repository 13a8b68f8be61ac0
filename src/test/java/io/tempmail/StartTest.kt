/*
 * These tests start MainActivity through Robolectric with the app pointed at the local mail API.
 * They cover the three tabs and their separate back stacks, the release of interactor observers on
 * close, the test screen, and the first-start flow of creating, saving, subscribing and listing an
 * address. They also cover reusing or replacing a saved address, the network error toast, and
 * device registration. The helpers shown, tab and top poll the UI, find a tab's
 * NavigationContainer by tag, and read the fragment at the top of that container's stack. The
 * server lives for the whole sandbox and keeps its data between tests, which is why addresses made
 * here get unique names from nanoTime.
 */
package io.tempmail

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.tempmail.data.model.response.EmailModelIn
import io.tempmail.di.Dagger
import io.tempmail.mvp.base.tab.NavigationContainer
import io.tempmail.mvp.base.tab.TabBarFragment
import io.tempmail.mvp.mailbox.MailboxFragment
import io.tempmail.mvp.main.MainActivity
import io.tempmail.mvp.my_emails.MyEmailsFragment
import io.tempmail.mvp.test.TestFragment
import io.tempmail.utils.navigation.Screens
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The app as Android starts it, against the stand-in: tabs, first start, saved address, device registration, test screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * This is a getter, so each use asks Dagger.appComponent again and reads the component that is
     * current at that moment.
     */
    private val prefs get() = Dagger.appComponent.providePreferencesRepository()

    @Before
    fun setUp() {
        // Starts the local server on first use and sets the API URL property before any activity
        // is built. It also makes networkErrorToast's saved URL non-null.
        Stub.server
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Waits until My emails shows an address and returns it. */
    private fun shown(a: MainActivity): String {
        var s = ""
        // The view is null until My emails is inflated, which counts as empty text. Polling stops
        // at the first text that contains "@".
        waitFor("address") { s = a.findViewById<TextView>(R.id.currentEmailTV)?.text?.toString() ?: ""; s.contains("@") }
        return s
    }

    private fun tab(a: MainActivity, name: String) =
        (a.supportFragmentManager.findFragmentById(R.id.container) as TabBarFragment).childFragmentManager.findFragmentByTag(name) as NavigationContainer

    /**
     * Each tab container holds its own fragment in its own R.id.container, so this returns the top
     * of that tab's back stack.
     */
    private fun top(c: NavigationContainer): Fragment? = c.childFragmentManager.findFragmentById(R.id.container)

    @Test
    fun tabsWithOwnBackStacks() {
        val a = start()
        shown(a)
        val bnv = a.findViewById<BottomNavigationView>(R.id.bnv)
        assertEquals(listOf("My emails", "Mailbox", "Settings"), (0..2).map { bnv.menu.getItem(it).title.toString() })
        // The selected id 0 is My emails, the first tab.
        assertEquals(0, bnv.selectedItemId)
        val mine = tab(a, "MY_EMAILS")
        assertTrue(top(mine) is MyEmailsFragment)
        mine.getRouter().navigateTo(Screens.test())
        waitFor("test screen") { top(mine) is TestFragment }
        bnv.selectedItemId = 1
        waitFor("mailbox") { top(tab(a, "MAILBOX")) is MailboxFragment }
        // Switching tabs hides My emails rather than removing it, so its stack keeps TestFragment.
        assertTrue(mine.isHidden)
        bnv.selectedItemId = 0
        assertTrue(!mine.isHidden && top(mine) is TestFragment)
        // Back pops only within the current tab. The activity does not finish, and Mailbox keeps
        // its fragment.
        a.onBackPressed()
        waitFor("back within the tab") { top(mine) is MyEmailsFragment }
        assertTrue(!a.isFinishing && top(tab(a, "MAILBOX")) is MailboxFragment)
    }

    @Test
    fun closingTheAppReleasesThePresentersObservers() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        shown(c.get())
        val bnv = c.get().findViewById<BottomNavigationView>(R.id.bnv)
        // Visiting Mailbox and Settings lets every tab create its presenter before the activity
        // closes.
        bnv.selectedItemId = 1
        bnv.selectedItemId = 2
        waitFor("settings") { top(tab(c.get(), "SETTINGS")) != null && top(tab(c.get(), "MAILBOX")) is MailboxFragment }
        // finish() comes before destroy so that the activity is finishing when it is torn down, as
        // when the app closes rather than being recreated.
        c.get().finish()
        c.pause().stop().destroy()
        val ia = Dagger.appComponent.appInteractor()
        for (data in listOf(ia.currentEmailModelInMld, ia.emails, ia.adsEnabled, ia.historyCount, ia.emailsHistory, ia.emailBusy))
            assertFalse(data.hasObservers())
    }

    @Test
    fun testScreenOpensAnother() {
        val a = start()
        val mine = tab(a, "MY_EMAILS")
        mine.getRouter().navigateTo(Screens.test())
        waitFor("test screen") { top(mine) is TestFragment }
        val first = top(mine)!!
        // The test screen's background is a ColorDrawable with alpha 127 out of 255.
        assertEquals(127, (first.requireView().background as ColorDrawable).alpha)
        first.requireView().findViewById<android.view.View>(R.id.test).performClick()
        // The tap must put a different TestFragment instance on top. The same instance being shown
        // again fails the check.
        waitFor("another test screen") { top(mine).let { it is TestFragment && it !== first } }
    }

    @Test
    fun firstStartCreatesSavesSubscribesAndRecords() {
        val a = start()
        val email = shown(a)
        val (name, domain) = email.split("@")
        // A generated name is exactly 10 letters or digits, and its domain is one of those the
        // server offers.
        assertTrue(name.matches(Regex("[A-Za-z0-9]{10}")))
        assertTrue(domain in Stub.domains)
        val count = a.findViewById<TextView>(R.id.historyCount)!!
        val list = a.findViewById<RecyclerView>(R.id.recyclerEmails)!!
        waitFor("saved, subscribed, in history") {
            prefs.lastEmailModel?.email == email && count.text == "(1)" && list.adapter!!.itemCount == 1
        }
        // The server keeps the last subscription body for each device id, so this is the address
        // the app subscribed to most recently.
        assertEquals(email, Stub.server.subscriptions()[prefs.deviceId]!!.get("email").asString)
        // Robolectric lays nothing out here by itself. Measuring and laying out the list makes it
        // bind its first row so that getChildAt(0) exists.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(email, list.getChildAt(0).findViewById<TextView>(R.id.emailTxt)!!.text)
    }

    @Test
    fun savedAddressShownAgain() {
        // The address is created on the server first and saved before start. The app should then
        // show it instead of making a new one. The unique name keeps the server from finding it
        // already held under another token, which would give back an empty token.
        val m = Dagger.appComponent.appRepository().createEmail("kept" + System.nanoTime(), Stub.domains[0])
        prefs.lastEmailModel = m
        assertEquals(m.email, shown(start()))
    }

    @Test
    fun addressUnknownToServerReplaced() {
        val gone = "gone${System.nanoTime()}@${Stub.domains[0]}"
        // This address was never created on the server, so the app has to replace it. The
        // replacement is then saved.
        prefs.lastEmailModel = EmailModelIn(gone, "t")
        val email = shown(start())
        assertNotEquals(gone, email)
        waitFor("saved") { prefs.lastEmailModel.email == email }
    }

    @Test
    fun networkErrorToast() {
        val url = System.getProperty("io.tempmail.api.url")
        // ServerSocket(0) takes a free port and use closes it straight away. The URL therefore
        // points at a local port where nothing is listening.
        System.setProperty("io.tempmail.api.url", "http://localhost:${ServerSocket(0).use { it.localPort }}/")
        try {
            prefs.lastEmailModel = EmailModelIn("x@${Stub.domains[0]}", "t")
            val a = start()
            waitFor("toast") { ShadowToast.getTextOfLatestToast() == a.getString(R.string.error_internet) }
            // After a network error, the saved address is kept rather than replaced.
            assertEquals("x@${Stub.domains[0]}", prefs.lastEmailModel.email)
        } finally {
            // Restoring the URL in finally means later code in this sandbox reaches the server
            // again, even if the wait above fails.
            System.setProperty("io.tempmail.api.url", url)
        }
    }

    @Test
    fun deviceRegisteredAndSubscribedToEachNewAddress() {
        val ia = Dagger.appComponent.appInteractor()
        // Calls the interactor directly and waits for each result in order: register with token
        // "fcm-1", create an address, then read the saved model.
        val first = runBlocking { ia.registerDevice("fcm-1").await().get(); ia.createEmail().await().get(); prefs.lastEmailModel }
        runBlocking { ia.createEmail().await().get() }
        val id = prefs.deviceId
        assertEquals("fcm-1", Stub.server.devices()[id]!!.get("fcm_token").asString)
        assertNotEquals(first.email, prefs.lastEmailModel.email)
        // The second address replaces the first in the server's subscription for this device id,
        // since the server keeps only the last one.
        assertEquals(prefs.lastEmailModel.email, Stub.server.subscriptions()[id]!!.get("email").asString)
    }
}
