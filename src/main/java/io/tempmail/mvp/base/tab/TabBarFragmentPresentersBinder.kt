/*
 * Tells Moxy that TabBarFragment has one presenter field, named presenter, and supplies how a
 * TabBarPresenter is created and written into that field.
 */
package io.tempmail.mvp.base.tab

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class TabBarFragmentPresentersBinder : PresenterBinder<TabBarFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<TabBarFragment>> {
        val presenterFields = ArrayList<PresenterField<TabBarFragment>>(1)
        presenterFields.add(PresenterFieldBinder())
        return presenterFields
    }

    inner class PresenterFieldBinder : PresenterField<TabBarFragment>("presenter", null, TabBarPresenter::class.java) {
        override fun bind(target: TabBarFragment?, presenter: MvpPresenter<*>?) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // TabBarPresenter.
            target?.presenter = presenter as TabBarPresenter
        }

        override fun providePresenter(delegated: TabBarFragment): MvpPresenter<*> {
            // Builds a new presenter with no arguments on each call.
            return TabBarPresenter()
        }
    }
}
