/*
 * Gives Moxy a new MyEmailsView$$State instance whenever it asks for this presenter's view state.
 */
package io.tempmail.mvp.my_emails

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MyEmailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `MyEmailsView$$State`()
    }
}
