/*
 * Implements MessageView as a view state that turns each call into a command and forwards it to
 * every attached view. Each method builds a command and gives it to mViewCommands.beforeApply. It
 * returns early if no view is attached, and otherwise calls each view in mViews and then
 * afterApply. Under AddToEndSingle only the latest command with a given tag is kept for replay
 * through apply, while OneExecution removes a command after it has run. navigateTo, newRootScreen,
 * showProgressBar and share come from BaseMvpView, since MessageView declares only four methods.
 */
package io.tempmail.mvp.message

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.github.terrakok.cicerone.androidx.FragmentScreen
import io.tempmail.data.model.EmailMessageModel
import io.tempmail.data.model.response.SourceModelIn
import okhttp3.ResponseBody

class `MessageView$$State` : MvpViewState<MessageView>(), MessageView {

    /**
     * The tag "showMessage" is what AddToEndSingleStrategy matches when it drops an earlier queued
     * message before adding this one.
     */
    inner class ShowMessageCommand(
            val emailMessageModel: EmailMessageModel
    ) : ViewCommand<MessageView>("showMessage", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: MessageView) {
            mvpView.showMessage(emailMessageModel)
        }
    }

    override fun showMessage(emailMessageModel: EmailMessageModel) {
        val command = ShowMessageCommand(emailMessageModel)
        // beforeApply runs before the view check, so the command is queued by its strategy even
        // when no view is present.
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, so a one-execution command stays queued and runs
        // through apply once a view attaches.
        if (hasNotView()) return

        mViews.forEach { it.showMessage(emailMessageModel) }

        mViewCommands.afterApply(command)
    }


    /**
     * Keeps both arguments so a deferred replay calls showSource with the same model and parts
     * list.
     */
    inner class ShowSourceCommand(
            val sourceModelIn: SourceModelIn,
            val parts: List<String>
    ) : ViewCommand<MessageView>("showSource", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: MessageView) {
            mvpView.showSource(sourceModelIn, parts)
        }
    }

    override fun showSource(sourceModelIn: SourceModelIn, parts: List<String>) {
        val command = ShowSourceCommand(sourceModelIn, parts)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.showSource(sourceModelIn, parts) }

        mViewCommands.afterApply(command)
    }


    /**
     * Stores the body object itself, so a deferred apply passes that same instance to the view.
     */
    inner class OnReceivedFileCommand(
            val responseBody: ResponseBody
    ) : ViewCommand<MessageView>("onReceivedFile", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: MessageView) {
            mvpView.onReceivedFile(responseBody)
        }
    }

    override fun onReceivedFile(responseBody: ResponseBody) {
        val command = OnReceivedFileCommand(responseBody)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.onReceivedFile(responseBody) }

        // For OneExecution this removes the command, so a view that attaches later never receives
        // this file again.
        mViewCommands.afterApply(command)
    }


    /**
     * Carries no arguments; only its tag and strategy matter.
     */
    inner class OnSuccessMessageDeleteCommand : ViewCommand<MessageView>("onSuccessMessageDelete", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MessageView) {
            mvpView.onSuccessMessageDelete()
        }
    }

    override fun onSuccessMessageDelete() {
        val command = OnSuccessMessageDeleteCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.onSuccessMessageDelete() }

        mViewCommands.afterApply(command)
    }


    /**
     * Navigation commands are one-shot, so a navigation issued while no view is attached runs once
     * on the next attach.
     */
    inner class NavigateToCommand(
            val screen: FragmentScreen
    ) : ViewCommand<MessageView>("navigateTo", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: MessageView) {
            mvpView.navigateTo(screen)
        }
    }

    override fun navigateTo(screen: FragmentScreen) {
        val command = NavigateToCommand(screen)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.navigateTo(screen) }

        mViewCommands.afterApply(command)
    }


    inner class NewRootScreenCommand(
            val screen: FragmentScreen
    ) : ViewCommand<MessageView>("newRootScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: MessageView) {
            mvpView.newRootScreen(screen)
        }
    }

    override fun newRootScreen(screen: FragmentScreen) {
        val command = NewRootScreenCommand(screen)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.newRootScreen(screen) }

        mViewCommands.afterApply(command)
    }


    /**
     * Only the last show value is kept, so a view that attaches later sees whether progress is
     * still on.
     */
    inner class ShowProgressBarCommand(
            val show: Boolean
    ) : ViewCommand<MessageView>("showProgressBar", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: MessageView) {
            mvpView.showProgressBar(show)
        }
    }

    override fun showProgressBar(show: Boolean) {
        val command = ShowProgressBarCommand(show)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.showProgressBar(show) }

        mViewCommands.afterApply(command)
    }


/**
 * Still declared inside MessageView$$State despite the indentation; the final closing brace ends
 * the class.
 */
inner class ShareCommand(
    val text: String
) : ViewCommand<MessageView>("share", OneExecutionStateStrategy::class.java) {

    override fun apply(mvpView: MessageView) {
        mvpView.share(text)
    }
}

/**
 * The text is passed unchanged to each attached view, or it is kept for one delivery if no view is
 * attached.
 */
override fun share(text: String) {
    val command = ShareCommand(text)
    mViewCommands.beforeApply(command)

    if (hasNotView()) return

    mViews.forEach { it.share(text) }

    mViewCommands.afterApply(command)
}
}
