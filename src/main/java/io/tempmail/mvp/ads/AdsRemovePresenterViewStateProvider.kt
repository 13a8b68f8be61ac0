/*
 * Gives AdsRemovePresenter a new AdsRemoveView$$State on each call; MoxyReflector looks it up by
 * presenter class.
 */
package io.tempmail.mvp.ads

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `AdsRemovePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AdsRemoveView$$State`()
}
