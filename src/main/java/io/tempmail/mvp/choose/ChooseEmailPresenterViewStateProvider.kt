/*
 * Supplies the MVP library with the state object that records and replays commands for the
 * presenter's view.
 */
package io.tempmail.mvp.choose

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ChooseEmailPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ChooseEmailView$$State`()
}
