/*
 * Relays the app's ads-enabled state to the view: on first attach it subscribes through
 * observeUntilDestroy and forwards every value to changeAdsVisibility.
 */
package io.tempmail.mvp.settings

import com.arellomobile.mvp.InjectViewState
import io.tempmail.di.Dagger
import io.tempmail.interactor.AppInteractor
import io.tempmail.mvp.base.mvp.BaseMvpPresenter

@InjectViewState
class SettingsPresenter : BaseMvpPresenter<SettingsView>() {
    private val appInteractor: AppInteractor = Dagger.appComponent.appInteractor()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        appInteractor.adsEnabled.observeUntilDestroy { viewState.changeAdsVisibility(it) }
    }
}
