/*
 * Lets Moxy attach MessagePresenter to MessageFragment: it lists one presenter field, creates the
 * presenter through the fragment's providePresenter and writes it into the fragment's presenter
 * property.
 */
package io.tempmail.mvp.message

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

// Name is fixed: Moxy looks this binder up by class name
class `MessageFragment$$PresentersBinder` : PresenterBinder<MessageFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<MessageFragment>> =
        mutableListOf(presenterBinder())

    inner class presenterBinder : PresenterField<MessageFragment>(
        "presenter",
        null,
        MessagePresenter::class.java
    ) {
        override fun bind(target: MessageFragment, presenter: MvpPresenter<*>?) {
            // A null presenter or one of another type makes this cast throw.
            target.presenter = presenter as MessagePresenter
        }

        override fun providePresenter(delegated: MessageFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }
}
