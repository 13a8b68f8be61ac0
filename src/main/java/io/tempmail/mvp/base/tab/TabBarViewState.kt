/*
 * Stands between the presenter and its views. Each method wraps its call in a command, lets the
 * command queue record it by the command's strategy, forwards the call to every attached view, and
 * then lets the queue react. With AddToEndSingleStrategy, only the latest command of that kind
 * stays queued and is replayed to a newly attached view. With OneExecutionStateStrategy, the
 * command is dropped once it has been applied.
 */
package io.tempmail.mvp.base.tab

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.github.terrakok.cicerone.androidx.FragmentScreen

class TabBarViewState : MvpViewState<TabBarView>(), TabBarView {
    override fun setTab(tab: Tab) {
        val command: ViewCommand<TabBarView> = SetTabCommand(tab)
        // The command is recorded before the view check, so a call made while no view is attached
        // still stays in the queue.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            // Returning here skips afterApply, so a one-shot command such as share stays queued
            // and runs when a view attaches.
            return
        }
        for (view in mViews) {
            view!!.setTab(tab)
        }
        mViewCommands.afterApply(command)
    }


    override fun navigateTo(screen: FragmentScreen) {
        val command: ViewCommand<TabBarView> = NavigateToCommand(screen)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view!!.navigateTo(screen)
        }
        mViewCommands.afterApply(command)
    }

    override fun newRootScreen(screen: FragmentScreen) {
        val command: ViewCommand<TabBarView> = NewRootScreenCommand(screen)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view!!.newRootScreen(screen)
        }
        mViewCommands.afterApply(command)
    }

    override fun showProgressBar(show: Boolean) {
        val command: ViewCommand<TabBarView> = ShowProgressBarCommand(show)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view!!.showProgressBar(show)
        }
        mViewCommands.afterApply(command)
    }

    override fun share(text: String) {
        val command: ViewCommand<TabBarView> = ShareCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view!!.share(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Commands keep their arguments so the queue can replay them, and the name string matches the
     * view method.
     */
    inner class SetTabCommand constructor(val tab: Tab) :
        ViewCommand<TabBarView>("setTab", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: TabBarView) {
            mvpView.setTab(tab)
        }
    }

    /**
     * This command is one-shot, so a navigation is applied once and is not repeated after a view
     * is recreated.
     */
    inner class NavigateToCommand constructor(val screen: FragmentScreen) :
        ViewCommand<TabBarView>("navigateTo", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TabBarView) {
            mvpView.navigateTo(screen)
        }
    }

    inner class NewRootScreenCommand constructor(val screen: FragmentScreen) :
        ViewCommand<TabBarView>("newRootScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TabBarView) {
            mvpView.newRootScreen(screen)
        }
    }

    /**
     * Only the last progress state is kept, so a recreated view shows the current value.
     */
    inner class ShowProgressBarCommand constructor(val show: Boolean) :
        ViewCommand<TabBarView>("showProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: TabBarView) {
            mvpView.showProgressBar(show)
        }
    }

    inner class ShareCommand constructor(val text: String) :
        ViewCommand<TabBarView>("share", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TabBarView) {
            mvpView.share(text)
        }
    }
}
