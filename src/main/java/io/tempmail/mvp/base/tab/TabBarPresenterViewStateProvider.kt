/*
 * Supplies a new TabBarViewState, the proxy through which the tab bar presenter reaches its views.
 */
package io.tempmail.mvp.base.tab

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class TabBarPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView>? {
        return TabBarViewState()
    }

}
