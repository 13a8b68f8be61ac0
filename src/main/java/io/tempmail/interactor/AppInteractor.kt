/*
 * Coordinates temporary-mailbox work between the injected repository and preferences store, and
 * publishes the results through LiveData holders. Network-facing methods run in GlobalScope.async
 * and wrap their outcome in Result, so a failure comes back as a value from await instead of being
 * thrown. Creating or selecting a mailbox follows one sequence: mark the previous address inactive
 * in history, post the new model, subscribe the device, save it as the last model, record it in
 * history, then refresh the history list. An empty token instead re-posts the current model and
 * sets emailBusy.
 */
package io.tempmail.interactor

import androidx.lifecycle.MutableLiveData

import com.github.kittinunf.result.Result

import io.tempmail.data.model.Domain
import io.tempmail.data.model.EmailHistory
import io.tempmail.data.model.EmailMessageModel
import io.tempmail.data.model.response.EmailModelIn
import io.tempmail.data.model.response.SourceModelIn
import io.tempmail.data.repo.app.AppRepository
import io.tempmail.data.repo.prefs.IPreferencesRepository
import io.tempmail.di.Dagger
import io.tempmail.utils.constants.Constants

import javax.inject.Inject

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

import okhttp3.ResponseBody

class AppInteractor {

    @Inject
    lateinit var appRepo: AppRepository

    @Inject
    lateinit var prefs: IPreferencesRepository


    /**
     * Fills appRepo and prefs, which every method below relies on.
     */
    init {
        Dagger.appComponent.inject(this)
    }

    val currentEmailModelInMld = MutableLiveData<EmailModelIn>()

    val emailsHistory = MutableLiveData<List<EmailHistory>>()
    val historyCount = MutableLiveData<Int>()
    val emails = MutableLiveData<List<EmailMessageModel>>()

    val emailBusy = MutableLiveData(false)
    val adsEnabled = MutableLiveData(true)



    /**
     * Draws each character from 62 letters and digits, so length 3 might give "aZ7"; a length of 0
     * or less yields an empty string.
     */
    private fun getRandomString(length: Int = Constants.RANDOM_EMAIL_NAME_LENGTH): String {
        val allowedChars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..length)
            .map { allowedChars.random() }
            .joinToString("")
    }




    fun getEmailsHistory() {
        emailsHistory.postValue(appRepo.getEmailsHistory())
    }

    fun deleteEmailHistory(email: String) {
        appRepo.deleteEmailHistory(email)
        // Re-reads the history so observers see the deletion.
        getEmailsHistory()
    }



    fun selectEmailHistory(emailHistory: EmailHistory) {
        val emailModel = appRepo.createEmail(emailHistory.email.substringBefore("@"), emailHistory.email.substringAfter("@"), emailHistory.token)
        if (emailModel.token.isNotEmpty()) {
            // Reads the model synchronously with value, so a postValue that has not run yet is not
            // seen here.
            currentEmailModelInMld.value?.let {
                appRepo.updateEmailHistory(it.email, it.token, false, System.currentTimeMillis())
            }
            currentEmailModelInMld.postValue(emailModel)
            appRepo.subscribeDevice(prefs.deviceId, true, emailModel)
            prefs.setLastEmailModel(emailModel)
            appRepo.updateEmailHistory(emailModel.email, emailModel.token, true, System.currentTimeMillis())
            getEmailsHistory()
        } else {
            appRepo.updateEmailHistory(emailModel.email, emailModel.token, false)
            getEmailsHistory()
            // Re-posting the unchanged value notifies observers without switching mailboxes.
            currentEmailModelInMld.postValue(currentEmailModelInMld.value)
            emailBusy.postValue(true)
        }
    }


    fun getDomains(): Deferred<Result<List<Domain>, Exception>> = GlobalScope.async {
        Result.of {
            appRepo.getDomains().domains
        }
    }

    fun createEmail(name: String? = null, domain: String? = null): Deferred<Result<Unit, Exception>> = GlobalScope.async {
        Result.of {
            val localPart = name ?: getRandomString()
            // An empty domain list makes random() throw, and Result.of turns that into a failure.
            val domainName = domain ?: appRepo.getDomains().domains.random().name
            val emailModel = appRepo.createEmail(localPart, domainName)
            if (emailModel.token.isNotEmpty()) {
                currentEmailModelInMld.value?.let {
                    // Unlike selectEmailHistory, no timestamp is passed when the previous address
                    // is marked inactive.
                    appRepo.updateEmailHistory(it.email, it.token, false)
                }
                currentEmailModelInMld.postValue(emailModel)
                appRepo.subscribeDevice(prefs.deviceId, true, emailModel)
                prefs.setLastEmailModel(emailModel)
                appRepo.saveEmailHistory(emailModel.email, emailModel.token)
                getEmailsHistory()
            } else {
                currentEmailModelInMld.postValue(currentEmailModelInMld.value)
                emailBusy.postValue(true)
            }
            Unit
        }
    }

    fun deleteCurrentEmail(): Deferred<Result<Unit, Exception>> = GlobalScope.async {
        Result.of<Unit, Exception> {
            // With no current model, nothing is deleted, but a replacement address is still
            // created.
            currentEmailModelInMld.value?.let { appRepo.deleteEmail(it) }
            Unit
        }.let {
            // The replacement is awaited, so its failure is this result too.
            if (it is Result.Success) createEmail().await() else it
        }
    }

    fun getMessages(emailModelIn: EmailModelIn): Deferred<Result<List<EmailMessageModel>, Exception>> = GlobalScope.async {
        Result.of {
            // Reverses the order the repository returns.
            appRepo.getMessages(emailModelIn).reversed()
        }
    }


    fun registerDevice(fcmToken: String): Deferred<Result<Unit, Exception>> = GlobalScope.async {
        Result.of {
            appRepo.registerDevice(prefs.deviceId, fcmToken)
            Unit
        }
    }

    fun getMessageSourceCode(id: String): Deferred<Result<Pair<SourceModelIn, List<String>>, Exception>> = GlobalScope.async {
        Result.of {
            val sourceModelIn = appRepo.getMessageSourceCode(id)
            // Splits only on "\n", so CRLF lines keep a trailing "\r".
            Pair(sourceModelIn, sourceModelIn.data.split("\n"))
        }
    }

    fun downloadEml(id: String): Deferred<Result<ResponseBody, Exception>> = GlobalScope.async {
        Result.of {
            appRepo.downloadEml(id)
        }
    }

    fun deleteMessage(id: String): Deferred<Result<Unit, Exception>> = GlobalScope.async {
        Result.of {
            // With no current model, an empty token is sent.
            val token = currentEmailModelInMld.value?.token ?: ""
            appRepo.deleteMessage(id, token)
            Unit
        }
    }



}
