/*
 * Gives the MVP framework a new MessageView$$State whenever it needs view state for
 * MessagePresenter.
 */
package io.tempmail.mvp.message

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MessagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MessageView$$State`()
    }
}
