/*
 * Supplies TestPresenter's view state and returns a new `TestView$$State` on every call, so no
 * view state is shared between presenters.
 */
package io.tempmail.mvp.test

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `TestPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TestView$$State`()
    }
}
