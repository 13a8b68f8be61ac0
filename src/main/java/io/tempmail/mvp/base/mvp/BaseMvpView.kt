/*
 * Declares the commands every screen view supports, each with a Moxy state strategy. Navigation
 * and sharing run once and are not replayed to a recreated view. The progress bar keeps its latest
 * state so a new view shows it correctly.
 */
package io.tempmail.mvp.base.mvp

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.github.terrakok.cicerone.androidx.FragmentScreen

interface BaseMvpView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateTo(screen: FragmentScreen)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun newRootScreen(screen: FragmentScreen)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun share(text: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgressBar(show: Boolean)

}
