/*
 * View state for MyEmailsView. The presenter calls this object, and each call is wrapped in a
 * command, recorded in mViewCommands, passed to every attached view and then reported back to the
 * queue. Each inner command class carries its method's tag and strategy, so the queue can replay
 * it later through apply. The strategies match those declared on MyEmailsView, and the commands
 * carry their own copy, so a strategy change must be made in both places.
 */
package io.tempmail.mvp.my_emails

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.github.terrakok.cicerone.androidx.FragmentScreen
import io.tempmail.data.model.EmailHistory

/**
 * Records each view call as a command before forwarding it, so a view attaching later receives
 * what its strategy keeps.
 */
class `MyEmailsView$$State` : MvpViewState<MyEmailsView>(), MyEmailsView {
    override fun setEmail(email: String) {
        val command = SetEmailCommand(email)
        // Recorded before the view check, so a call made with no view attached is still kept and
        // replayed when a view attaches.
        mViewCommands.beforeApply(command)
        // With no view the method stops here and afterApply is skipped, so a one-time command
        // stays queued until some view receives it.
        if (hasNotView()) return
        mViews.forEach { it.setEmail(email) }
        // After delivery the strategy prunes the queue: a one-time command is removed, and a
        // keep-latest command stays for views that attach later.
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingle uses this tag string to find and drop the earlier command of the same method.
     */
    inner class SetEmailCommand(val email: String) :
        ViewCommand<MyEmailsView>("setEmail", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MyEmailsView) = mvpView.setEmail(email)
    }

    override fun setHistoryCount(count: Int) {
        val command = SetHistoryCountCommand(count)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.setHistoryCount(count) }
        mViewCommands.afterApply(command)
    }

    inner class SetHistoryCountCommand(val count: Int) :
        ViewCommand<MyEmailsView>("setHistoryCount", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MyEmailsView) = mvpView.setHistoryCount(count)
    }

    override fun setEmailList(emailsHistory: ArrayList<EmailHistory>) {
        // The command keeps the list that was passed in, not a copy, so later changes to that list
        // show up when it is replayed.
        val command = SetEmailListCommand(emailsHistory)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.setEmailList(emailsHistory) }
        mViewCommands.afterApply(command)
    }

    inner class SetEmailListCommand(val emailsHistory: ArrayList<EmailHistory>) :
        ViewCommand<MyEmailsView>("setEmailList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MyEmailsView) = mvpView.setEmailList(emailsHistory)
    }

    override fun toggleProgressBar(show: Boolean) {
        val command = ToggleProgressBarCommand(show)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.toggleProgressBar(show) }
        mViewCommands.afterApply(command)
    }

    inner class ToggleProgressBarCommand(val show: Boolean) :
        ViewCommand<MyEmailsView>("toggleProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MyEmailsView) = mvpView.toggleProgressBar(show)
    }

    /**
     * Example: with no view attached, this command is queued; the first view to attach shows the
     * error once, the command is removed, and a second attach shows nothing.
     */
    override fun showErrorEmailBusy() {
        val command = ShowErrorEmailBusyCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showErrorEmailBusy() }
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorEmailBusyCommand :
        ViewCommand<MyEmailsView>("showErrorEmailBusy", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MyEmailsView) = mvpView.showErrorEmailBusy()
    }

    override fun showUnknownError() {
        val command = ShowUnknownErrorCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showUnknownError() }
        mViewCommands.afterApply(command)
    }

    inner class ShowUnknownErrorCommand :
        ViewCommand<MyEmailsView>("showUnknownError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MyEmailsView) = mvpView.showUnknownError()
    }

    /**
     * Navigation and sharing are one-time as well, so a screen change requested while no view is
     * attached runs on the next attach only.
     */
    override fun navigateTo(screen: FragmentScreen) {
        val command = NavigateToCommand(screen)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.navigateTo(screen) }
        mViewCommands.afterApply(command)
    }

    inner class NavigateToCommand(val screen: FragmentScreen) :
        ViewCommand<MyEmailsView>("navigateTo", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MyEmailsView) = mvpView.navigateTo(screen)
    }

    override fun newRootScreen(screen: FragmentScreen) {
        val command = NewRootScreenCommand(screen)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.newRootScreen(screen) }
        mViewCommands.afterApply(command)
    }

    inner class NewRootScreenCommand(val screen: FragmentScreen) :
        ViewCommand<MyEmailsView>("newRootScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MyEmailsView) = mvpView.newRootScreen(screen)
    }

    /**
     * Kept under its own tag, separate from toggleProgressBar, so a reattached view gets the
     * latest value of each.
     */
    override fun showProgressBar(show: Boolean) {
        val command = ShowProgressBarCommand(show)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showProgressBar(show) }
        mViewCommands.afterApply(command)
    }

    inner class ShowProgressBarCommand(val show: Boolean) :
        ViewCommand<MyEmailsView>("showProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MyEmailsView) = mvpView.showProgressBar(show)
    }

    override fun share(text: String) {
        val command = ShareCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.share(text) }
        mViewCommands.afterApply(command)
    }

    inner class ShareCommand(val text: String) :
        ViewCommand<MyEmailsView>("share", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MyEmailsView) = mvpView.share(text)
    }
}
