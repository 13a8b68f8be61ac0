/*
 * Tells Moxy how to fill AdsRemoveFragment's single presenter property; MoxyReflector registers it
 * under the fragment class.
 */
package io.tempmail.mvp.ads

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `AdsRemoveFragment$$PresentersBinder` : PresenterBinder<AdsRemoveFragment>() {

  override fun getPresenterFields(): MutableList<PresenterField<AdsRemoveFragment>> {
    val presenters = ArrayList<PresenterField<AdsRemoveFragment>>(1)
    presenters.add(presenterBinder())
    return presenters
  }

  inner class presenterBinder : PresenterField<AdsRemoveFragment>("presenter", null, AdsRemovePresenter::class.java) {
    override fun bind(target: AdsRemoveFragment, presenter: MvpPresenter<com.arellomobile.mvp.MvpView>) {
      // The cast holds because the field is declared with AdsRemovePresenter's class.
      target.presenter = presenter as AdsRemovePresenter
    }

    override fun providePresenter(delegated: AdsRemoveFragment): MvpPresenter<out com.arellomobile.mvp.MvpView> = delegated.providePresenter()
  }
}
