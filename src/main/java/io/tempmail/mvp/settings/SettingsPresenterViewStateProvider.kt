/*
 * Gives the MVP library a fresh SettingsView$$State to act as the presenter's viewState.
 */
package io.tempmail.mvp.settings

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SettingsView$$State`()
}
