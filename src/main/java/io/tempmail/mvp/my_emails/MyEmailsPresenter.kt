/*
 * Connects the interactor's observable address state to MyEmailsView and handles the user actions
 * of the address screen. On first attach it subscribes to the current address, history count,
 * saved history and busy flag, then restores or creates the active address and starts loading
 * history on the IO side. Each history update has every entry marked by whether its domain is
 * still offered before the list reaches the view. Action methods run interactor calls in
 * coroutines and report failures to the view.
 */
package io.tempmail.mvp.my_emails

import com.arellomobile.mvp.InjectViewState
import io.tempmail.data.model.EmailHistory
import io.tempmail.di.Dagger
import io.tempmail.interactor.AppInteractor
import io.tempmail.mvp.base.mvp.BaseMvpPresenter
import io.tempmail.utils.extension.launchIO
import io.tempmail.utils.extension.launchUI
import io.tempmail.utils.extension.showMessage
import retrofit2.HttpException
import timber.log.Timber

@InjectViewState
class MyEmailsPresenter : BaseMvpPresenter<MyEmailsView>() {

    private val appInteractor: AppInteractor = Dagger.appComponent.appInteractor()


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        appInteractor.currentEmailModelInMld.observeUntilDestroy {
            it?.let {
                viewState.setEmail(it.email)
            }
        }

        initEmail()

        appInteractor.historyCount.observeUntilDestroy {
            it?.let {
                viewState.setHistoryCount(it)
            }
        }

        appInteractor.emailsHistory.observeUntilDestroy {
            it?.let { list ->
                launchUI {
                    appInteractor.getDomains().await().fold({ domains ->
                        val availableDomains = domains.map { it.name }

                        // Flag saved emails whose domain is still offered
                        list.forEach {
                            it.availableDomain = false
                            if (availableDomains.contains(it.email.substringAfter("@")))
                                it.availableDomain = true
                        }

                    }, {

                    })

                    // Passes a copy, so the view holds its own list object.
                    viewState.setEmailList(ArrayList(list))

                    // Keeps the count in step with the list; the count observer above forwards it
                    // to the view.
                    appInteractor.historyCount.postValue(list.size)
                }
            }
        }

        launchIO {
            appInteractor.getEmailsHistory()
        }

        appInteractor.emailBusy.observeUntilDestroy {
            it?.let {
                Timber.tag("MyEmailsPresenter").v(it.toString())
                if (it) {
                    viewState.showErrorEmailBusy()
                    // Resets the flag after showing the error, so one busy signal shows the error
                    // once.
                    appInteractor.emailBusy.postValue(false)
                }
            }
        }

    }

    private fun initEmail() {
        // With no saved address a new one is created; otherwise the saved one is checked by
        // fetching its messages.
        val currentEmail = prefs.lastEmailModel
        if (currentEmail == null) {
            createEmail()
        } else {
            launchUI {
                appInteractor.getMessages(currentEmail).await().fold(
                    {
                        // Publishing the saved model makes the observer in onFirstViewAttach push
                        // its address to the view.
                        appInteractor.currentEmailModelInMld.value = currentEmail
                    },
                    {
                        // A 400 reply replaces the saved address with a freshly created one; any
                        // other error is only shown.
                        if (it is HttpException && it.code() == 400) {
                            createEmail()
                        } else
                            viewState.showMessage(it)
                    }
                )
            }
        }
    }

    fun createEmail(name: String? = null, domain: String? = null) {
        launchUI {
            appInteractor.createEmail(name = name, domain = domain).await().fold(
                {

                },
                {
                    // On failure the error is shown and the progress bar is hidden; success needs
                    // no handling here.
                    viewState.showMessage(it)
                    viewState.toggleProgressBar(false)
                }
            )
        }
    }

    fun deleteEmail() {
        launchUI {
            appInteractor.deleteCurrentEmail().await().fold(
                {

                },
                {
                    viewState.showMessage(it)
                    viewState.toggleProgressBar(false)
                }
            )
        }
    }

    fun shareEmail() {
        appInteractor.currentEmailModelInMld.value?.let {
            val builder = StringBuilder()


            builder.append("https://inbox.example/email/")
            builder.append(it.email)

            if (it.token.isNotBlank()) {
                builder.append("/token/")
                builder.append(it.token)
            }

            viewState.share(builder.toString())
        }
    }

    fun deleteEmailHistory(email: String) {
        launchIO {
            try {
                appInteractor.deleteEmailHistory(email)
            } catch (e: Exception) {
                Timber.tag("MyEmailsPresenter").e(e)
                // The catch runs in the IO coroutine, so the view call is moved to the UI
                // coroutine.
                launchUI { viewState.showUnknownError() }
            }
        }
    }

    fun selectEmail(emailHistory: EmailHistory) {
        launchIO {
            try {
                appInteractor.selectEmailHistory(emailHistory)
            } catch (e: Exception) {
                Timber.tag("MyEmailsPresenter").e(e)
                // Ends the progress state that the fragment showed when the entry was tapped.
                launchUI { viewState.showUnknownError(); viewState.toggleProgressBar(false) }
            }
        }
    }

}
