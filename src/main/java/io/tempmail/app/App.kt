/*
 * Application class that builds the dependency graph and owns the Play Billing client. onCreate
 * connects the client, and a successful connection queries owned one-time products; results of a
 * purchase flow arrive through onPurchasesUpdated instead. Both paths end in handlePurchases,
 * which acknowledges the remove-ads purchase and switches ads off through the app interactor.
 */
package io.tempmail.app

import android.app.Application
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import io.tempmail.di.Dagger
import io.tempmail.di.app.DaggerAppComponent
import io.tempmail.di.app.RepositoryModule

class App : Application(), PurchasesUpdatedListener {

    lateinit var billingClient: BillingClient

    override fun onCreate() {
        super.onCreate()
        // The graph comes first: everything else reads Dagger.appComponent.
        Dagger.appComponent = DaggerAppComponent.builder().repositoryModule(RepositoryModule(this)).build()
        // This object is the purchases listener, so a billing flow launched from any screen
        // reports back to onPurchasesUpdated below.
        billingClient = BillingClient.newBuilder(this).setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Purchases are queried only after a successful setup; any other response code
                // leaves the ads setting as it is.
                if (result.responseCode == BillingClient.BillingResponseCode.OK) fetchPurchases()
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    fun fetchPurchases() {
        // The callback reads only the purchase list; the query's result code is not looked at.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { _, purchases -> handlePurchases(purchases) }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // A null list does nothing; any other list goes to handlePurchases, whatever the result
        // code.
        purchases?.let { handlePurchases(it) }
    }

    /**
     * Only an owned remove-ads purchase turns ads off.
     */
    private fun handlePurchases(purchases: List<Purchase>) {
        purchases.filter { REMOVE_ADS in it.products && it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach {
            // The acknowledgement callback is empty, so its outcome is not observed here.
            if (!it.isAcknowledged) billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
            ) {}
            // Runs for every matching purchase, acknowledged or not, so ads are switched off again
            // on each start while the purchase is owned.
            Dagger.appComponent.appInteractor().adsEnabled.postValue(false)
        }
    }

    companion object {
        /**
         * The same product id serves the ownership check here and the product query in
         * AdsRemoveFragment.
         */
        const val REMOVE_ADS = "remove_ads"
    }
}
