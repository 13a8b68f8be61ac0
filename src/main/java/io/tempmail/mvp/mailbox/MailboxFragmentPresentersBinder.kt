/*
 * Lets the MVP library fill MailboxFragment's presenter field. getPresenterFields reports a single
 * field, named "presenter" and typed MailboxPresenter. Its binder builds a new instance through
 * the fragment's providePresenter and then stores the instance the library hands back into the
 * lateinit property.
 */
package io.tempmail.mvp.mailbox

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `MailboxFragment$$PresentersBinder` : PresenterBinder<MailboxFragment>() {

  override fun getPresenterFields(): MutableList<PresenterField<MailboxFragment>> {
    val presenters = ArrayList<PresenterField<MailboxFragment>>(1)
    val fieldValue: PresenterField<MailboxFragment> = presenterBinder()
    presenters.add(fieldValue)
    return presenters
  }

  inner class presenterBinder : PresenterField<MailboxFragment>("presenter", null, MailboxPresenter::class.java) {
    override fun bind(target: MailboxFragment, presenter: MvpPresenter<com.arellomobile.mvp.MvpView>) {
      // The cast throws ClassCastException if the library passes a presenter of another type.
      target.presenter = presenter as MailboxPresenter
    }

    override fun providePresenter(delegated: MailboxFragment): MvpPresenter<out com.arellomobile.mvp.MvpView> = delegated.providePresenter()
  }
}
