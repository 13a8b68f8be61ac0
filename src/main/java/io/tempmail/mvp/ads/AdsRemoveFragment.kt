/*
 * Screen for buying ad removal. When the view is created it takes the billing client from App,
 * shows the loader while it asks Play for the remove-ads product, and fills in the name and price
 * when the answer arrives. The buy button launches the billing flow with those details, and the
 * purchase result goes to App, not to this fragment.
 */
package io.tempmail.mvp.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import io.tempmail.app.App
import io.tempmail.databinding.FragmentAdsRemoveBinding
import io.tempmail.mvp.base.mvp.BaseMvpFragment

class AdsRemoveFragment : BaseMvpFragment<AdsRemoveView, AdsRemovePresenter>(), AdsRemoveView {

    private var _binding: FragmentAdsRemoveBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @InjectPresenter
    override lateinit var presenter: AdsRemovePresenter

    @ProvidePresenter
    fun providePresenter(): AdsRemovePresenter = AdsRemovePresenter()

    /**
     * Null until the billing client has answered with the remove-ads product.
     */
    private var productDetails: ProductDetails? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAdsRemoveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { getRouter().exit() }
        // The application class must be App, or this cast throws ClassCastException.
        val billingClient = (requireActivity().application as App).billingClient
        binding.adsPurchaseButton.setOnClickListener {
            // Without product details (billing not ready or unavailable) there is nothing to buy.
            productDetails?.let {
                billingClient.launchBillingFlow(requireActivity(), BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(it).build()))
                    .build())
            }
        }
        // The loader shows only when a product query will follow; with a client that is not
        // connected it stays hidden, and on a first visit the buy button does nothing, because
        // productDetails was never filled.
        showProgressBar(billingClient.isReady)
        if (!billingClient.isReady) return
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(App.REMOVE_ADS).setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()) { _, list ->
            // The listener may answer off the main thread and after the view is gone.
            activity?.runOnUiThread {
                // Checks the backing field, because the binding getter would throw once the view
                // is destroyed.
                if (_binding == null) return@runOnUiThread
                // An empty list leaves productDetails null, so both labels become empty and
                // tapping buy does nothing.
                productDetails = list.firstOrNull()
                binding.adsPurchaseName.text = productDetails?.name ?: ""
                // Only one-time offers are read, so a product without oneTimePurchaseOfferDetails
                // shows an empty price.
                binding.adsPurchaseCost.text = productDetails?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                showProgressBar(false)
            }
        }
    }

    override fun showProgressBar(show: Boolean) {
        binding.loader.isVisible = show
    }

    override fun onDestroyView() {
        // Drops the binding before super, so nothing holds the destroyed views; productDetails
        // stays on the fragment.
        _binding = null
        super.onDestroyView()
    }
}
