/*
 * Drives the tab bar: when its first view attaches, it selects MY_EMAILS, and later views get the
 * recorded tab replayed.
 */
package io.tempmail.mvp.base.tab

import com.arellomobile.mvp.InjectViewState
import io.tempmail.mvp.base.mvp.BaseMvpPresenter

@InjectViewState
class TabBarPresenter : BaseMvpPresenter<TabBarView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setTab(Tab.MY_EMAILS)
    }

}
