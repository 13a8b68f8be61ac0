/*
 * Sets the view contract for the tab bar; AddToEndSingleStrategy keeps only the latest setTab for
 * replay to a reattached view.
 */
package io.tempmail.mvp.base.tab

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.tempmail.mvp.base.mvp.BaseMvpView

interface TabBarView : BaseMvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setTab(tab: Tab)
}
