/*
 * Hands the MVP library a fresh `MailboxView$$State`, the view state behind MailboxPresenter's
 * viewState.
 */
package io.tempmail.mvp.mailbox

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MailboxPresenter$$ViewStateProvider` : ViewStateProvider() {

  override fun getViewState(): MvpViewState<out MvpView> = `MailboxView$$State`()
}
