/*
 * Declares the one command the presenter uses to hand domains to the screen; its strategy keeps
 * only the latest call for replay.
 */
package io.tempmail.mvp.choose

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.tempmail.data.model.Domain

/**
 * Represent fields which update UI
 */
interface ChooseEmailView : MvpView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setDomains(domains: List<Domain>)
}
