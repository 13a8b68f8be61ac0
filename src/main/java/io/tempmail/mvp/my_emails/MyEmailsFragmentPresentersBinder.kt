/*
 * Lists MyEmailsFragment's single presenter field for Moxy; MoxyReflector returns this binder for
 * that fragment class.
 */
package io.tempmail.mvp.my_emails

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `MyEmailsFragment$$PresentersBinder` : PresenterBinder<MyEmailsFragment>() {

  override fun getPresenterFields(): MutableList<PresenterField<MyEmailsFragment>> {
    val presenters = ArrayList<PresenterField<MyEmailsFragment>>(1)
    presenters.add(presenterBinder())
    return presenters
  }

  /**
   * The null tag means no explicit tag; instances come from MyEmailsFragment.providePresenter().
   */
  inner class presenterBinder : PresenterField<MyEmailsFragment>("presenter", null, MyEmailsPresenter::class.java) {
    override fun bind(target: MyEmailsFragment, presenter: MvpPresenter<com.arellomobile.mvp.MvpView>) {
      // The presenter arrives as a plain MvpPresenter; the cast holds because the field declares
      // MyEmailsPresenter's class.
      target.presenter = presenter as MyEmailsPresenter
    }

    override fun providePresenter(delegated: MyEmailsFragment): MvpPresenter<out com.arellomobile.mvp.MvpView> = delegated.providePresenter()
  }
}
