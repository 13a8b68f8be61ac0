/*
 * Sits between TestPresenter and its attached views. Each of the four view methods wraps its
 * arguments in a command, hands the command to the command queue and then replays the call on
 * every attached view. The strategy of each command decides what views see later. For
 * showProgressBar, only the latest call is kept for views that attach afterwards, while the other
 * three commands are delivered once.
 */
package io.tempmail.mvp.test

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.github.terrakok.cicerone.androidx.FragmentScreen

class `TestView$$State` : MvpViewState<TestView>(), TestView {

    override fun navigateTo(screen: FragmentScreen) {
        val command: ViewCommand<TestView> = NavigateToCommand(screen)
        // The command is queued before the view check. A call made while no view is attached is
        // therefore kept and delivered when a view attaches, and the one-execution strategy
        // removes it after that delivery.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.navigateTo(screen)
        }
        // Lets the strategy drop the command once it has run, so a reattached view does not repeat
        // the navigation.
        mViewCommands.afterApply(command)

    }

    override fun newRootScreen(screen: FragmentScreen) {
        val command: ViewCommand<TestView> = NewRootScreenCommand(screen)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.newRootScreen(screen)
        }
        mViewCommands.afterApply(command)

    }

    override fun showProgressBar(show: Boolean) {
        val command: ViewCommand<TestView> = ShowProgressBarCommand(show)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showProgressBar(show)
        }
        mViewCommands.afterApply(command)

    }

    override fun share(text: String) {
        val command: ViewCommand<TestView> = ShareCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.share(text)
        }
        mViewCommands.afterApply(command)

    }


    /**
     * AddToEndSingle keeps only the newest command tagged "showProgressBar", so a view that
     * attaches later receives the last show value rather than every toggle.
     */
    inner class ShowProgressBarCommand constructor(val show: Boolean) :
        ViewCommand<TestView>("showProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: TestView) {
            mvpView.showProgressBar(show)
        }
    }

    inner class NewRootScreenCommand constructor(val screen: FragmentScreen) :
        ViewCommand<TestView>("newRootScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TestView) {
            mvpView.newRootScreen(screen)
        }
    }

    inner class ShareCommand constructor(val text: String) :
        ViewCommand<TestView>("share", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TestView) {
            mvpView.share(text)
        }
    }

    inner class NavigateToCommand constructor(val screen: FragmentScreen) :
        ViewCommand<TestView>("navigateTo", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TestView) {
            mvpView.navigateTo(screen)
        }
    }
}
