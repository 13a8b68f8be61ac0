/*
 * Loads the domain list and sends it to the view, and creates an address for a name under the
 * chosen domain. Domains are requested once on construction and again whenever the view asks;
 * failures from either call go to the view as messages.
 */
package io.tempmail.mvp.choose

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.github.kittinunf.result.Result
import io.tempmail.data.model.Domain
import io.tempmail.di.Dagger
import io.tempmail.interactor.AppInteractor
import io.tempmail.utils.extension.launchUI
import io.tempmail.utils.extension.showMessage

/**
 * Contains method which create email in server for chosen domain
 */
@InjectViewState
class ChooseEmailPresenter : MvpPresenter<ChooseEmailView>() {

    private val appInteractor: AppInteractor = Dagger.appComponent.appInteractor()
    var chosenDomain: Domain? = null

    init {
        getDomains()
    }

    fun getDomains() {
        launchUI {
            when (val result = appInteractor.getDomains().await()) {
                is Result.Success -> {
                    // Selects the first domain so a create works without touching the spinner; an
                    // empty list leaves chosenDomain null.
                    chosenDomain = result.value.firstOrNull()
                    viewState.setDomains(result.value)
                }
                is Result.Failure -> viewState.showMessage(result.error)
            }
        }
    }

    fun createEmail(name: String) {
        val domain = chosenDomain ?: return
        launchUI {
            when (val result = appInteractor.createEmail(name, domain.name).await()) {
                is Result.Success -> {
                }
                is Result.Failure -> {
                    viewState.showMessage(result.error)
                }
            }
        }
    }
}
