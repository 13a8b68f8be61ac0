/*
 * Tells the MVP library which SettingsFragment field holds the presenter and how to fill it.
 * getPresenterFields returns a single entry. That entry's providePresenter delegates to the
 * fragment's factory method, and its bind casts the result and assigns it.
 */
package io.tempmail.mvp.settings

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `SettingsFragment$$PresentersBinder` : PresenterBinder<SettingsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<SettingsFragment>> {
        return mutableListOf<PresenterField<SettingsFragment>>()
            .apply {
                add(presenterBinder())
            }
    }

    /**
     * "presenter" must match the fragment's field name.
     */
    inner class presenterBinder : PresenterField<SettingsFragment>(
        "presenter",
        null,
        SettingsPresenter::class.java
    ) {
        override fun bind(target: SettingsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SettingsPresenter
        }

        override fun providePresenter(delegated: SettingsFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }
}
