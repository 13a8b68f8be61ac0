/*
 * The settings view contract. Only the latest ads-visibility call is kept for replay to a view
 * that attaches later.
 */
package io.tempmail.mvp.settings

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.tempmail.mvp.base.mvp.BaseMvpView

interface SettingsView : BaseMvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun changeAdsVisibility(visible: Boolean)
}
