/*
 * Shows the temporary mailbox: its address, the message list, progress and empty-state views, and
 * a banner ad, all driven by MailboxPresenter through the MailboxView callbacks. onCreateView
 * inflates the view binding, and onViewCreated then wires the list, the refresh button and the
 * swipe gesture; both refresh paths call presenter.refreshMessages. Tapping a message registers a
 * result listener before navigating, so a "delete" answer from the message screen returns to the
 * presenter as a removal. The ad is paused and hidden in onPause, then shown again and reloaded in
 * every onResume.
 */
package io.tempmail.mvp.mailbox

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.gms.ads.AdRequest
import io.tempmail.R
import io.tempmail.data.model.EmailMessageModel
import io.tempmail.databinding.FragmentMailboxBinding
import io.tempmail.di.Dagger
import io.tempmail.mvp.base.mvp.BaseMvpFragment
import io.tempmail.mvp.mailbox.adapter.MailboxAdapter
import io.tempmail.utils.navigation.Screens
import io.tempmail.utils.view.DividerItemDecorator

class MailboxFragment : BaseMvpFragment<MailboxView, MailboxPresenter>(), MailboxView {

    private var _binding: FragmentMailboxBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    @InjectPresenter
    override lateinit var presenter: MailboxPresenter

    @ProvidePresenter
    fun providePresenter(): MailboxPresenter = MailboxPresenter()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMailboxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initRV()
        initSwipeRefresh()
    }

    private fun initViews() {
        binding.refreshButton.setOnClickListener { presenter.refreshMessages() }
    }

    private fun startProgressAnimation() {
        // A full turn around the image's own centre (pivot 0.5, 0.5 relative to itself), repeated
        // forever at constant speed, one turn per 1500 ms.
        val rotateAnimation = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        )
        rotateAnimation.duration = 1500
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.interpolator = LinearInterpolator()
        binding.progressIV.startAnimation(rotateAnimation)
    }

    private fun initRV() {
        binding.mailRV.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter calls back with the tapped message and an isReading flag; onClickMessage
            // does not use the flag.
            adapter = MailboxAdapter(this@MailboxFragment::onClickMessage)
            ContextCompat.getDrawable(
                    context,
                    R.drawable.divider_mails
            )?.let { DividerItemDecorator(it).apply { addItemDecoration(this) } }
        }
    }

    private fun initSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.refreshMessages() }
    }

    internal fun onClickMessage(emailMessageModel: EmailMessageModel, isReading: Boolean) {
        // Registered before navigating so the message screen's result under key "message" reaches
        // this fragment; registering again for the same key replaces the earlier listener, so only
        // the last tapped message can be removed.
        setFragmentResultListener("message") { key, bundle ->
            val result = bundle.getBoolean("delete", false)
            if (result) presenter.removeItem(emailMessageModel)
        }
        presenter.navigateTo(Screens.message(emailMessageModel))
    }

    override fun showEmails(emailMessages: List<EmailMessageModel>?) {
        // Stops the swipe spinner here, so the gesture ends when a list arrives and not when the
        // fetch ends.
        binding.swipeRefreshLayout.isRefreshing = false
        (binding.mailRV.adapter as? MailboxAdapter)?.items = emailMessages?.toList()
    }

    override fun setEmail(email: String) {
        binding.mailboxEmail.text = email
    }

    override fun showProgressBar(show: Boolean) {
        super.showProgressBar(show)
        binding.mailRV.visibility = if (show) View.GONE else View.VISIBLE
        binding.progressIV.visibility = if (show) View.VISIBLE else View.GONE
        // A new rotation is started on every show call, and the list and the spinner image are
        // never visible at the same time.
        if (show) startProgressAnimation()
    }

    override fun showNoMessagesBlock(show: Boolean) {
        if (show) {
            // Showing waits 400 ms, while hiding is immediate.
            Handler().postDelayed({ binding.noMessagesBlock.visibility = View.VISIBLE }, 400L)
        } else {
            binding.noMessagesBlock.visibility = View.GONE
        }
    }

    override fun showIndicator(show: Boolean) {
        if (show) {
            binding.linearProgressIndicator.visibility = View.VISIBLE
        } else {
            // The indicator stays on for 400 ms after the load ends before it hides.
            Handler().postDelayed({ binding.linearProgressIndicator.visibility = View.GONE }, 400L)
        }
    }

    override fun removeItem(emailMessageModel: EmailMessageModel, position: Int) {
        (binding.mailRV.adapter as? MailboxAdapter)?.apply { items = items?.minus(emailMessageModel) }
    }

    override fun showAds(visible: Boolean) {
        binding.adView.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) binding.adView.resume() else binding.adView.pause()
    }

    override fun onPause() {
        super.onPause()
        // The ad view is hidden here; onResume shows it again while ads are on.
        binding.adView.pause()
        binding.adView.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Throws NullPointerException if adsEnabled has no value yet; a fresh ad is requested on
        // every resume.
        showAds(Dagger.appComponent.appInteractor().adsEnabled.value!!)
        binding.adView.loadAd(AdRequest.Builder().build())
    }

}
