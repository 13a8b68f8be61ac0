/*
 * Sits between SettingsPresenter and its views. Every SettingsView call is wrapped in a command,
 * recorded in mViewCommands according to its strategy, forwarded to each attached view, and then
 * passed to afterApply. With no view attached, the method returns after recording, so the command
 * waits for a view to attach. Ads visibility and the progress bar use AddToEndSingleStrategy,
 * which keeps only the latest command of each kind. navigateTo, newRootScreen and share use
 * OneExecutionStateStrategy, so they run once instead of being replayed.
 */
package io.tempmail.mvp.settings

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.github.terrakok.cicerone.androidx.FragmentScreen

class `SettingsView$$State` : MvpViewState<SettingsView>(), SettingsView {
    override fun changeAdsVisibility(visible: Boolean) {
        val command = ChangeAdsVisibilityCommand(visible)
        // beforeApply runs before the view check, so the command is recorded even when no view is
        // attached.
        mViewCommands.beforeApply(command)
        // Returning here also skips afterApply, so the strategy's post-delivery step runs only
        // after an actual delivery.
        if (hasNotView()) return
        mViews.forEach { it.changeAdsVisibility(visible) }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the visibility value so the same call can be replayed on a view that attaches later.
     */
    inner class ChangeAdsVisibilityCommand(
        val visible: Boolean
    ) : ViewCommand<SettingsView>("changeAdsVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.changeAdsVisibility(visible)
        }
    }

    override fun navigateTo(screen: FragmentScreen) {
        val command = NavigateToCommand(screen)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.navigateTo(screen) }
        mViewCommands.afterApply(command)
    }

    /**
     * One-shot command: once a view has performed the navigation, it is not repeated on reattach.
     */
    inner class NavigateToCommand(
        val screen: FragmentScreen
    ) : ViewCommand<SettingsView>("navigateTo", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.navigateTo(screen)
        }
    }

    override fun newRootScreen(screen: FragmentScreen) {
        val command = NewRootScreenCommand(screen)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.newRootScreen(screen) }
        mViewCommands.afterApply(command)
    }

    inner class NewRootScreenCommand(
        val screen: FragmentScreen
    ) : ViewCommand<SettingsView>("newRootScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.newRootScreen(screen)
        }
    }

    override fun showProgressBar(show: Boolean) {
        val command = ShowProgressBarCommand(show)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showProgressBar(show) }
        mViewCommands.afterApply(command)
    }

    inner class ShowProgressBarCommand(
        val show: Boolean
    ) : ViewCommand<SettingsView>("showProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showProgressBar(show)
        }
    }

    override fun share(text: String) {
        val command = ShareCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.share(text) }
        mViewCommands.afterApply(command)
    }

    inner class ShareCommand(
        val text: String
    ) : ViewCommand<SettingsView>("share", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.share(text)
        }
    }
}
