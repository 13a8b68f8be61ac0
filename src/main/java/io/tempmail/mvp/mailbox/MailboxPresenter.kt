/*
 * Loads and holds the message list for the current temporary address and pushes it to MailboxView.
 * A change of address triggers getEmails, which fetches in a UI coroutine and posts the result to
 * the shared emails LiveData; the observer set in onFirstViewAttach copies it into data and calls
 * showEmails. data mirrors the list on screen so removeItem can find positions, and
 * refreshMessages empties it before fetching again. The progress animation is skipped whenever
 * Espresso is on the classpath.
 */
package io.tempmail.mvp.mailbox

import com.arellomobile.mvp.InjectViewState
import com.github.kittinunf.result.Result
import io.tempmail.data.model.EmailMessageModel
import io.tempmail.di.Dagger
import io.tempmail.mvp.base.mvp.BaseMvpPresenter
import io.tempmail.utils.extension.launchUI
import io.tempmail.utils.extension.showMessage

@InjectViewState
class MailboxPresenter : BaseMvpPresenter<MailboxView>() {

    private val appInteractor = Dagger.appComponent.appInteractor()
    private val data = ArrayList<EmailMessageModel>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        appInteractor.currentEmailModelInMld.observeUntilDestroy { getEmails() }
        // getEmails posts into this LiveData, so the list reaches the view through this observer
        // rather than directly. data is the list on screen; handing it over keeps the replayed
        // command current after a delete.
        appInteractor.emails.observeUntilDestroy { data.clear(); data.addAll(it); viewState.showEmails(data) }
        appInteractor.adsEnabled.observeUntilDestroy { viewState.showAds(it) }
    }

    private fun getEmails() {
        // Does nothing if no current address is set.
        appInteractor.currentEmailModelInMld.value?.let { currentEmailModel ->
            viewState.setEmail(currentEmailModel.email)

            launchUI {
                viewState.showIndicator(true)
                if (!isRunningTest()) viewState.showProgressBar(true)
                viewState.showNoMessagesBlock(false)

                when (val result = appInteractor.getMessages(currentEmailModel).await()) {
                    is Result.Success -> {
                        val emails = result.value
                        // Posted rather than shown directly, so the list arrives later on the main
                        // thread through the emails observer.
                        appInteractor.emails.postValue(emails)

                        if (emails.isEmpty()) {
                            // An empty result leaves the spinner visible behind the no-messages
                            // block; a failure below does the same and also shows the error.
                            if (!isRunningTest()) viewState.showProgressBar(true)
                            viewState.showNoMessagesBlock(true)
                        } else {
                            if (!isRunningTest()) viewState.showProgressBar(false)
                            viewState.showNoMessagesBlock(false)
                        }
                    }
                    is Result.Failure -> {
                        val error = result.error
                        if (!isRunningTest()) viewState.showProgressBar(true)
                        viewState.showNoMessagesBlock(true)
                        viewState.showMessage(error)
                    }
                }

                viewState.showIndicator(false)
            }
        }
    }

    fun refreshMessages() {
        // The view keeps the old list until the new emails arrive, while data stays empty.
        data.clear()
        getEmails()
    }

    fun removeItem(emailMessageModel: EmailMessageModel) {
        // Matches by equals, e.g. with data [a, b] removing b gives index 1, tells the view, and
        // leaves [a].
        val index = data.indexOf(emailMessageModel)
        if (index >= 0) {
            data.remove(emailMessageModel)
            viewState.removeItem(emailMessageModel, index)
        }
        // Also true when the message wasn't found but data was already empty, for example after
        // refreshMessages and before the new list arrives.
        if (data.isEmpty()) {
            viewState.showProgressBar(true)
            viewState.showNoMessagesBlock(true)
        }
    }

    private fun isRunningTest(): Boolean {
        try {
            // The Espresso class is looked up by name on every call; finding it means the code is
            // running under an instrumented test.
            Class.forName("androidx.test.espresso.Espresso")
        } catch (e: ClassNotFoundException) {
            return false
        }

        return true
    }

}
