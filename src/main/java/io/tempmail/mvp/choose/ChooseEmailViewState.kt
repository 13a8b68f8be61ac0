/*
 * Stands between the presenter and any attached view: each setDomains call is wrapped in a
 * command, recorded, forwarded to every attached view, then marked applied.
 */
package io.tempmail.mvp.choose

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import io.tempmail.data.model.Domain

class `ChooseEmailView$$State` : MvpViewState<ChooseEmailView>(), ChooseEmailView {

    override fun setDomains(domains: List<Domain>) {
        val command = SetDomainsCommand(domains)
        mViewCommands.beforeApply(command)

        // With no view attached the command stays recorded and is replayed through apply when a
        // view attaches.
        if (hasNotView()) return

        mViews.forEach {
            it.setDomains(domains)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetDomainsCommand(val domains: List<Domain>) :
        ViewCommand<ChooseEmailView>("setDomains", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: ChooseEmailView) {
            mvpView.setDomains(domains)
        }
    }
}
