/*
 * These Robolectric tests drive MainActivity through the Settings rows (language, analytics
 * switch, visit, write, version), the remove-ads screen and the mailbox ad, and check each against
 * the app's billing state. The Ad and Analytics shadows are registered through @Config. Ad counts
 * the ad view's load and pause calls. Analytics stores the value handed to the analytics SDK in
 * the companion's handed before passing it on. Ready can replace the app's billing client so that
 * purchase queries answer with a chosen list. The helpers click, tab and buy each end with one
 * idle pass of the main looper, so the UI has settled before anything is asserted.
 */
package io.tempmail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.*
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.google.android.gms.ads.AdRequest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import io.tempmail.app.App
import io.tempmail.mvp.base.tab.Tab
import io.tempmail.mvp.main.MainActivity
import io.tempmail.utils.language.Language
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowViewGroup
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/** The Settings rows, the remove-ads screen with billing, the mailbox ad. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SettingsTest.Ad::class, SettingsTest.Analytics::class])
class SettingsTest {
    /** Counts the ad requests and pauses the mailbox makes (AdView's own methods are bridges to these). */
    @Implements(className = "com.google.android.gms.ads.BaseAdView")
    class Ad : ShadowViewGroup() {
        /**
         * One Ad shadow belongs to each ad view, and these counters start at zero when that view
         * is created. A test reads them through Shadow.extract on the view.
         */
        var loads = 0
        var pauses = 0
        /**
         * Because the shadow replaces the real method, no request is built or sent; each call only
         * adds one to loads.
         */
        @Implementation fun loadAd(r: AdRequest) { loads++ }
        @Implementation fun pause() { pauses++ }
    }

    /** Records what the switch hands to the analytics SDK, then hands it on. */
    @Implements(FirebaseAnalytics::class)
    class Analytics {
        /**
         * Robolectric fills this with the FirebaseAnalytics instance that the shadow belongs to.
         */
        @RealObject lateinit var real: FirebaseAnalytics
        /**
         * Whatever the app passes is stored in the companion's handed first, so the analytics test
         * can compare it with the preference that was just saved.
         */
        @Implementation fun setAnalyticsCollectionEnabled(on: Boolean) {
            handed = on
            // The @Direct reflector runs FirebaseAnalytics' own method and skips this shadow.
            // Calling real.setAnalyticsCollectionEnabled directly would land back in this method.
            reflector(Sdk::class.java, real).setAnalyticsCollectionEnabled(on)
        }
        /**
         * This is the reflector view of FirebaseAnalytics that the call above goes through.
         */
        @ForType(FirebaseAnalytics::class)
        interface Sdk { @Direct fun setAnalyticsCollectionEnabled(on: Boolean) }
    }

    /** A ready billing client whose purchase query answers [owned]; the rest is unused. */
    class Ready(val owned: List<Purchase>) : BillingClient() {
        override fun isReady() = true
        /**
         * This overload calls the listener at once, on the calling thread, with the ok result and
         * the owned list. The test after pause and resume therefore needs no further billing work.
         */
        override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) = l.onQueryPurchasesResponse(ok, owned)
        /**
         * The String overload never calls its listener, so any query made through it gets no
         * answer.
         */
        override fun queryPurchasesAsync(s: String, l: PurchasesResponseListener) {}
        override fun getConnectionState() = 2
        override fun isFeatureSupported(f: String) = ok
        override fun launchBillingFlow(a: Activity, p: BillingFlowParams) = ok
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = ok
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = ok
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = ok
        override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) {}
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) {}
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) {}
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) {}
        override fun endConnection() {}
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) {}
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) {}
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) {}
        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) {}
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) {}
        override fun queryPurchaseHistoryAsync(s: String, l: PurchaseHistoryResponseListener) {}
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) {}
        override fun startConnection(l: BillingClientStateListener) {}
    }

    companion object {
        /**
         * This is shared by every test in the class and is not reset in setUp. The analytics test
         * overwrites it on each click before reading it.
         */
        var handed: Boolean? = null
        /**
         * A BillingResult with response code OK. It is passed to purchase callbacks and returned
         * from the Ready methods that need a result.
         */
        val ok: BillingResult = BillingResult.newBuilder().setResponseCode(OK).build()
        /**
         * Builds a Purchase from raw JSON with one product id, the given purchaseState and token
         * "t", plus an empty signature. In the Play Billing library a raw state of 4 reads as
         * pending and other values read as purchased.
         */
        fun purchase(product: String, state: Int = 1) =
            Purchase("""{"productIds":["$product"],"purchaseState":$state,"purchaseToken":"t"}""", "")
    }

    /**
     * Set again in setUp for each test. Its pause, stop, restart and resume calls step the
     * activity through its lifecycle.
     */
    private lateinit var c: ActivityController<MainActivity>
    /**
     * This is a getter, so each use asks the controller again. After the language row recreates
     * the activity, a returns the new instance.
     */
    private val a get() = c.get()
    private fun <T : View> v(id: Int): T = a.findViewById(id)
    /**
     * waitFor { true } returns after a single idle of the main looper, so the work posted by the
     * click has run before the next line.
     */
    private fun click(id: Int) { v<View>(id).performClick(); waitFor { true } }
    /**
     * This relies on the bottom navigation's menu item ids being equal to the Tab ordinals. For
     * example, Tab.SETTINGS selects the item whose id is its ordinal.
     */
    private fun tab(t: Tab) { v<BottomNavigationView>(R.id.bnv).selectedItemId = t.ordinal; waitFor { true } }
    /**
     * Calls the application's purchase callback directly with an OK result, as the billing library
     * would after a purchase, and then lets the main looper run.
     */
    private fun buy(vararg p: Purchase) { (a.application as App).onPurchasesUpdated(ok, p.toList()); waitFor { true } }

    @Before
    fun setUp() {
        // Reading Stub.server starts the local mail API once and sets the io.tempmail.api.url
        // property. This must happen before buildActivity so that the app's requests go to that
        // server.
        Stub.server
        c = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @Test
    fun languageRowSwitchesToThePickedLanguage() {
        // The Settings rows are looked up with findViewById on the activity, so the Settings tab
        // is opened first.
        tab(Tab.SETTINGS)
        click(R.id.settingLanguageItem)
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // The dialog offers exactly two languages in this order, so index 1 is German.
        assertEquals(listOf("English", "Deutsch"), dialog.items.map { it.toString() })
        val old = a
        dialog.clickOnItem(1)
        // Picking a different language recreates the activity. The test polls until the controller
        // hands out an instance other than old.
        waitFor("recreate") { a !== old }
        assertEquals(Language.GERMAN, a.prefs.lang)
        // The text is read with ?. because the new activity's view may not exist yet. Polling
        // continues until the German string shows.
        waitFor("German") { a.findViewById<TextView>(R.id.settingRemoveAds)?.text == "Werbung entfernen" }
        val now = a
        click(R.id.settingLanguageItem)
        // German is picked again while it is already the current language. assertSame below shows
        // that this time the activity is not recreated.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        waitFor { true }
        assertSame(now, a)
    }

    @Test
    fun analyticsSwitchIsSavedAndHandedToTheSdk() {
        tab(Tab.SETTINGS)
        // The switch starts on, so the first click turns it off and the second turns it back on.
        // In both cases the saved preference and the value handed to the SDK must match on.
        for (on in listOf(false, true)) {
            click(R.id.settingCollectDataSwitch)
            assertEquals(on, a.prefs.isAnalyticsEnabled)
            assertEquals(on, handed)
        }
    }

    @Test
    fun visitWriteAndVersionRows() {
        tab(Tab.SETTINGS)
        assertEquals("1.8.1-9047f26c", v<TextView>(R.id.settingVersionTV).text.toString())
        click(R.id.settingVisitItem)
        // nextStartedActivity takes the oldest recorded start off the queue. This call sees the
        // visit intent, and the later one sees the mail chooser.
        val visit = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, visit.action)
        assertEquals("https://app-home.example", visit.dataString)
        click(R.id.settingWriteItem)
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The mail intent is wrapped in a chooser, so the SENDTO intent is unpacked from
        // EXTRA_INTENT before its mailto data is checked.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("support@app-home.example", mail.data!!.schemeSpecificPart)
    }

    @Test
    fun removeAdsScreenStaysUnpaidUntilAnOwnedPurchase() {
        // Opening the Mailbox tab first creates the ad view. The Settings checks below can then
        // find R.id.adView through the activity even while Mailbox is hidden.
        tab(Tab.MAILBOX)
        tab(Tab.SETTINGS)
        click(R.id.settingRemoveAdsItem)
        click(R.id.adsPurchaseButton)
        // With no purchase made, tapping buy starts no activity.
        assertNull(shadowOf(a).nextStartedActivity)
        click(R.id.closeButton)
        // The close button takes the remove-ads screen away, so its purchase button can no longer
        // be found.
        assertNull(a.findViewById(R.id.adsPurchaseButton))
        assertTrue(v<View>(R.id.settingRemoveAdsItem).isShown)
        assertEquals(View.VISIBLE, v<View>(R.id.adView).visibility)
        // A single owned REMOVE_ADS purchase hides both the Settings row and the mailbox ad.
        buy(purchase(App.REMOVE_ADS))
        assertEquals(View.GONE, v<View>(R.id.settingRemoveAdsItem).visibility)
        assertEquals(View.GONE, v<View>(R.id.adView).visibility)
    }

    @Test
    fun otherOrPendingPurchasesLeaveAdsOn() {
        tab(Tab.SETTINGS)
        // One purchase is of another product and the other is REMOVE_ADS in state 4. Neither turns
        // the ads off, so the row stays shown.
        buy(purchase("other"), purchase(App.REMOVE_ADS, 4))
        assertTrue(v<View>(R.id.settingRemoveAdsItem).isShown)
    }

    @Test
    fun purchasesAreCheckedAgainOnResume() {
        tab(Tab.SETTINGS)
        assertTrue(v<View>(R.id.settingRemoveAdsItem).isShown)
        (a.application as App).billingClient = Ready(listOf(purchase(App.REMOVE_ADS)))
        // Pausing and resuming makes the app check purchases again through the replaced client.
        // Ready reports REMOVE_ADS as owned, so the row disappears without any purchase callback.
        c.pause().resume()
        waitFor("row hidden") { !v<View>(R.id.settingRemoveAdsItem).isShown }
    }

    @Test
    fun mailboxRequestsAnAdOnEachResumeAndHidesItWhileAdsAreOff() {
        tab(Tab.MAILBOX)
        val view = v<View>(R.id.adView)
        val ad = Shadow.extract<Ad>(view)
        // The first showing of the mailbox makes one ad request.
        assertEquals(1, ad.loads)
        // Each full pause, stop, restart and resume cycle adds one request, taking the count from
        // 1 to 2.
        c.pause().stop().restart().resume()
        waitFor { true }
        assertEquals(2, ad.loads)
        assertEquals(View.VISIBLE, view.visibility)
        val pauses = ad.pauses
        buy(purchase(App.REMOVE_ADS))
        assertEquals(View.GONE, view.visibility)
        // Turning ads off pauses the ad once, as well as hiding it.
        assertEquals(pauses + 1, ad.pauses)
        // With ads off, a later resume leaves the ad view hidden.
        c.pause().stop().restart().resume()
        waitFor { true }
        assertEquals(View.GONE, view.visibility)
    }
}
