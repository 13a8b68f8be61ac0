/*
 * Tells the MVP library how to fill the fragment's presenter field: getPresenterFields lists one
 * field entry, whose providePresenter builds the instance and whose bind stores it in the
 * fragment.
 */
package io.tempmail.mvp.choose

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ChooseEmailFragment$$PresentersBinder` : PresenterBinder<ChooseEmailFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ChooseEmailFragment>> {
        val presenterFields = ArrayList<PresenterField<ChooseEmailFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<ChooseEmailFragment>(
        "presenter",
        null,
        ChooseEmailPresenter::class.java
    ) {

        override fun bind(
            target: ChooseEmailFragment,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as ChooseEmailPresenter
        }

        override fun providePresenter(delegated: ChooseEmailFragment): MvpPresenter<*> {
            // A new presenter with no arguments; its init block starts loading domains at once.
            return ChooseEmailPresenter()
        }
    }
}
