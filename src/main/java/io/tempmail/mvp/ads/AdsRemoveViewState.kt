/*
 * Implements the Moxy view state for the ad-removal view, standing between the presenter and any
 * attached views. Each method wraps its arguments in a command and records it in mViewCommands
 * with beforeApply. It then forwards the call to every attached view and calls afterApply. The
 * strategy tag on each command decides what stays queued for views that attach later. Navigation
 * and share commands run once, while the progress bar keeps only its latest state.
 */
package io.tempmail.mvp.ads

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.github.terrakok.cicerone.androidx.FragmentScreen

class `AdsRemoveView$$State`: MvpViewState<AdsRemoveView>(), AdsRemoveView {
    override fun navigateTo(screen: FragmentScreen) {
        val command = NavigateToCommand(screen)
        mViewCommands.beforeApply(command)

        // With no view attached, returning before afterApply leaves the command queued, so Moxy
        // replays it when a view attaches.
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.navigateTo(screen)
        }
        // afterApply lets the strategy act on the executed command; a OneExecution command is
        // dropped here so it is not replayed.
        mViewCommands.afterApply(command)
    }
    override fun newRootScreen(screen: FragmentScreen) {
        val command = NewRootScreenCommand(screen)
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
        val command = ShowProgressBarCommand(show)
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
        val command = ShareCommand(text)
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
     * The "navigateTo" tag and OneExecution strategy mean a navigation runs on one attach only and
     * is not repeated after recreation.
     */
    inner class NavigateToCommand(val screen: FragmentScreen) : ViewCommand<AdsRemoveView>("navigateTo",
        OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdsRemoveView) {
            mvpView.navigateTo(screen)
        }
    }

    inner class NewRootScreenCommand(val screen: FragmentScreen) : ViewCommand<AdsRemoveView>("newRootScreen",
        OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdsRemoveView) {
            mvpView.newRootScreen(screen)
        }
    }

    /**
     * AddToEndSingle replaces any earlier command with the same tag: showProgressBar(true) then
     * showProgressBar(false) leaves only false to replay.
     */
    inner class ShowProgressBarCommand(val show: Boolean) : ViewCommand<AdsRemoveView>("showProgressBar",
        AddToEndSingleStrategy::class.java
    ){
        override fun apply(mvpView: AdsRemoveView) {
            mvpView.showProgressBar(show)
        }
    }
    inner class ShareCommand(val text: String): ViewCommand<AdsRemoveView>("share",
            OneExecutionStateStrategy::class.java){
        override fun apply(mvpView: AdsRemoveView) {
            mvpView.share(text)
        }
    }

}
