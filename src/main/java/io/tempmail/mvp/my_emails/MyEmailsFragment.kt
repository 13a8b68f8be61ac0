/*
 * Screen for the current temporary address, with share, copy, delete, random and choose actions
 * and a bottom sheet of past addresses. Actions that wait on the presenter first put the screen
 * into a busy state with toggleProgressBar(true): spinner shown, controls dimmed, buttons
 * unclickable. The presenter answers through the MyEmailsView methods, and setEmail ends the busy
 * state through toggleProgressBar(false) after a short delay. The view binding exists only between
 * onCreateView and onDestroyView. Any pending delayed restore is cancelled in onDestroyView so it
 * cannot run against a cleared binding. EmailListAdapter reports row taps and deletions back
 * through onEmailClick and onEmailDelete.
 */
package io.tempmail.mvp.my_emails

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.tempmail.R
import io.tempmail.data.model.EmailHistory
import io.tempmail.databinding.FragmentMyEmailsBinding
import io.tempmail.mvp.base.mvp.BaseMvpFragment
import io.tempmail.mvp.choose.ChooseEmailFragment
import io.tempmail.utils.extension.copyInClipboard
import io.tempmail.utils.extension.toast

import timber.log.Timber

class MyEmailsFragment : BaseMvpFragment<MyEmailsView, MyEmailsPresenter>(), MyEmailsView,
    EmailListAdapter.OnClick {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentMyEmailsBinding? = null

    /**
     * Throws outside the view's lifetime, which is why toggleProgressBar checks _binding directly
     * instead.
     */
    private val binding get() = _binding!!

    @InjectPresenter
    override lateinit var presenter: MyEmailsPresenter

    @ProvidePresenter
    fun providePresenter(): MyEmailsPresenter {
        return MyEmailsPresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyEmailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Main-thread handler that holds the delayed restore posted by toggleProgressBar(false).
     */
    private val delayToggleProgressBarHandler = Handler(Looper.getMainLooper())

    override fun onDestroyView() {
        // Pending restores are dropped before the binding is nulled. A posted lambda that ran
        // afterwards would read binding and throw.
        delayToggleProgressBarHandler.removeCallbacksAndMessages(null)
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initButtons()
        initBottomSheetEmails()
    }

    private fun initButtons() {
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.menuShare) {
                presenter.shareEmail()
            }
            true
        }

        binding.chooseButton.setOnClickListener {
            ChooseEmailFragment().showNow(childFragmentManager, null)
        }

        binding.copyButton.setOnClickListener {
            context?.copyInClipboard(binding.currentEmailTV.text.toString())
            toast(R.string.my_email_button_copied)
        }

        binding.deleteButton.setOnClickListener {
            // The "deleted" toast appears as soon as the request is issued, not when the presenter
            // reports a result.
            toggleProgressBar(true)
            presenter.deleteEmail()
            toast(R.string.my_email_button_deleted)
        }

        binding.randomButton.setOnClickListener {
            toggleProgressBar(true)
            presenter.createEmail()
        }
    }

    private fun initBottomSheetEmails() {
        // Returning true consumes touches that reach the sheet's root view itself, so they are not
        // passed to the views behind the sheet.
        binding.bottomsheetEmails.root.setOnTouchListener { _, _ -> true }

        // Starts empty and is filled later by setEmailList, which gets this adapter back from the
        // RecyclerView.
        val adapter = EmailListAdapter(arrayListOf(), this)
        binding.bottomsheetEmails.recyclerEmails.adapter = adapter

        val behavior = BottomSheetBehavior.from(binding.bottomsheetEmails.root)
        behavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // When the sheet collapses, the adapter rebinds every row, closing any row
                    // that was left swiped open.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        adapter.resetViews()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            }
        )

        binding.bottomsheetEmails.historyTitle.setOnClickListener {
            if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Sets clickability on every descendant at any depth but not on the group itself. It is false
     * during the busy state and true after the restore.
     */
    private fun toggleButtons(status: Boolean, group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            child.isClickable = status
            if (child is ViewGroup) {
                toggleButtons(status, child)
            }
        }
    }

    override fun toggleProgressBar(show: Boolean) {
        // Presenter callbacks can arrive after the view is destroyed; such a call is logged and
        // ignored.
        if (_binding == null) {
            Timber.tag("MyEmailsFragment").w("wrong call toggleProgressBar")
            return
        }
        // Any pending restore is cancelled first. Without this, a busy request that arrives within
        // 400 ms of a restore request would be undone by the restore posted earlier.
        delayToggleProgressBarHandler.removeCallbacksAndMessages(null)
        if (show) {
            binding.currentEmailTV.isVisible = false
            binding.emailProgress.isVisible = true
            binding.buttons.alpha = 0.6f
            binding.bottomsheetEmails.root.alpha = 0.6f
            toggleButtons(false, binding.buttons)
        } else {
            // A restore requested at time t takes effect at t + 400 ms, unless another
            // toggleProgressBar call cancels it before then.
            delayToggleProgressBarHandler
                .postDelayed({
                    binding.emailProgress.isVisible = false
                    binding.currentEmailTV.isVisible = true
                    binding.buttons.alpha = 1f
                    binding.bottomsheetEmails.root.alpha = 1f
                    toggleButtons(true, binding.buttons)
                }, 400)
        }
    }

    override fun setEmail(email: String) {
        binding.currentEmailTV.text = email

        // Each new address from the presenter ends the busy state.
        toggleProgressBar(false)
    }

    override fun setHistoryCount(count: Int) {
        // For example, a count of 3 is shown as "(3)".
        binding.bottomsheetEmails.historyCount.text = "($count)"
    }

    override fun setEmailList(emailsHistory: ArrayList<EmailHistory>) {
        // Assumes the adapter set in initBottomSheetEmails, so this must not be called before
        // onViewCreated.
        val adapter = binding.bottomsheetEmails.recyclerEmails.adapter as EmailListAdapter
        adapter.setEmails(emailsHistory)
    }

    override fun showErrorEmailBusy() {
        toast(R.string.my_email_email_busy)
    }

    override fun showUnknownError() {
        toast(R.string.error_unknown)
    }

    override fun onEmailDelete(emailHistory: EmailHistory) {
        // By the time this runs, the adapter has already removed the row from its own list. The
        // presenter receives only the address string.
        presenter.deleteEmailHistory(emailHistory.email)
    }

    override fun onEmailClick(emailHistory: EmailHistory) {
        // There are three cases. If the domain is unavailable, only a toast is shown. If the
        // domain is available and the address is already current, nothing happens. Otherwise the
        // sheet collapses, the busy state starts and the presenter switches to this address.
        if (emailHistory.availableDomain) {
            if (!emailHistory.current) {
                BottomSheetBehavior.from(binding.bottomsheetEmails.root).state =
                    BottomSheetBehavior.STATE_COLLAPSED
                toggleProgressBar(true)
                presenter.selectEmail(emailHistory)
            }
        } else {
            toast(R.string.my_email_domain_unavailable)
        }
    }
}
