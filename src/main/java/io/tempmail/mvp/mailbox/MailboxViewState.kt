/*
 * Records and forwards every call on the mailbox view so a presenter can issue commands while no
 * view is attached. Each method wraps its arguments in a ViewCommand and hands it to the command
 * queue with beforeApply. It then calls the same method on every attached view and finishes with
 * afterApply. The strategy on each command decides what is kept for replay: AddToEndSingleStrategy
 * keeps only the newest command per tag, while OneExecutionStateStrategy drops navigation and
 * sharing commands once a view has run them. The navigateTo, newRootScreen, showProgressBar and
 * share commands belong to the base view contract rather than to the mailbox methods.
 */
package io.tempmail.mvp.mailbox

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.github.terrakok.cicerone.androidx.FragmentScreen
import io.tempmail.data.model.EmailMessageModel

/**
 * Backticks are needed for the dollar signs in the name, which follows Moxy's View$$State naming
 * pattern.
 */
class `MailboxView$$State`: MvpViewState<MailboxView>(), MailboxView {

    /**
     * Captures one showEmails call so it can be replayed on a view that attaches later; the
     * "showEmails" tag is what AddToEndSingleStrategy matches when it drops the older copy.
     */
    inner class ShowEmailsCommand(val emailMessages: List<EmailMessageModel>?) : ViewCommand<MailboxView>(
        "showEmails", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MailboxView) {
            mvpView.showEmails(emailMessages)
        }
    }

    override fun showEmails(emailMessages: List<EmailMessageModel>?) {
        val command = ShowEmailsCommand(emailMessages)
        // beforeApply runs first so the command is queued even when no view is attached; with
        // AddToEndSingleStrategy any earlier showEmails command is removed from the queue here.
        mViewCommands.beforeApply(command)

        // With no view attached the call ends here, and the queued command waits to be replayed
        // when a view attaches.
        if (hasNotView()) return

        // Views that are already attached get the call directly rather than through the queue.
        for (view in mViews)
            view.showEmails(emailMessages)

        // afterApply lets the strategy drop the command once it has run; AddToEndSingleStrategy
        // keeps it, so the latest list stays available for replay.
        mViewCommands.afterApply(command)
    }

    inner class SetEmailCommand(val email: String) : ViewCommand<MailboxView>("setEmail", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MailboxView) {
            mvpView.setEmail(email)
        }
    }

    override fun setEmail(email: String) {
        val command = SetEmailCommand(email)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews)
            view.setEmail(email)

        mViewCommands.afterApply(command)
    }

    inner class ShowNoMessagesBlockCommand(val show: Boolean) : ViewCommand<MailboxView>("showNoMessagesBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MailboxView) {
            mvpView.showNoMessagesBlock(show)
        }
    }

    override fun showNoMessagesBlock(show: Boolean) {
        val command = ShowNoMessagesBlockCommand(show)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews)
            view.showNoMessagesBlock(show)

        mViewCommands.afterApply(command)
    }

    inner class ShowIndicatorCommand(val show: Boolean) : ViewCommand<MailboxView>("showIndicator", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MailboxView) {
            mvpView.showIndicator(show)
        }
    }

    override fun showIndicator(show: Boolean) {
        val command = ShowIndicatorCommand(show)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews)
            view.showIndicator(show)

        mViewCommands.afterApply(command)
    }

    /**
     * Carries both the removed model and its list position; with AddToEndSingleStrategy only the
     * most recent removal is kept under the "removeItem" tag.
     */
    inner class RemoveItemCommand(val emailMessageModel: EmailMessageModel, val position: Int) : ViewCommand<MailboxView>("removeItem", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MailboxView) {
            mvpView.removeItem(emailMessageModel, position)
        }
    }

    override fun removeItem(emailMessageModel: EmailMessageModel, position: Int) {
        val command = RemoveItemCommand(emailMessageModel, position)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews)
            view.removeItem(emailMessageModel, position)

        mViewCommands.afterApply(command)
    }

    inner class ShowAdsCommand(val show: Boolean) : ViewCommand<MailboxView>("showAds", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MailboxView) {
            mvpView.showAds(show)
        }
    }

    override fun showAds(show: Boolean) {
        val command = ShowAdsCommand(show)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews)
            view.showAds(show)

        mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy makes navigation happen once: afterApply removes the command after
     * it reaches a view, so a reattached view does not navigate again. If no view is attached, the
     * command stays queued until the first one attaches.
     */
    inner class NavigateToCommand(val screen: FragmentScreen): ViewCommand<MailboxView>(
        "navigateTo", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MailboxView) {
            mvpView.navigateTo(screen)
        }
    }

    override fun navigateTo(screen: FragmentScreen) {
        val command = NavigateToCommand(screen)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews)
            view.navigateTo(screen)

        mViewCommands.afterApply(command)
    }

    inner class NewRootScreenCommand(val screen: FragmentScreen): ViewCommand<MailboxView>(
        "newRootScreen", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MailboxView) {
            mvpView.newRootScreen(screen)
        }
    }

    override fun newRootScreen(screen: FragmentScreen) {
        val command = NewRootScreenCommand(screen)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews)
            view.newRootScreen(screen)

        mViewCommands.afterApply(command)
    }

    /**
     * Unlike navigation, the progress state uses AddToEndSingleStrategy, so a reattached view gets
     * the last show or hide value.
     */
    inner class ShowProgressBarCommand(val show: Boolean): ViewCommand<MailboxView>(
        "showProgressBar", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MailboxView) {
            mvpView.showProgressBar(show)
        }
    }

    override fun showProgressBar(show: Boolean) {
        val command = ShowProgressBarCommand(show)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews)
            view.showProgressBar(show)

        mViewCommands.afterApply(command)
    }

    /**
     * Sharing is one-shot like navigation, so the share text is not offered again after a view has
     * received it.
     */
    inner class ShareCommand(val text: String): ViewCommand<MailboxView>(
        "share", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MailboxView) {
            mvpView.share(text)
        }
    }

    override fun share(text: String) {
        val command = ShareCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews)
            view.share(text)

        mViewCommands.afterApply(command)
    }
}
