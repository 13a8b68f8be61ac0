/*
 * Drives the screen for one email message: on creation it shows the message and fetches its
 * source, and later it downloads the message as a file or deletes it on request. Each server call
 * runs inside launchUI and awaits a Result from the app interactor. Success goes to a view method,
 * and failure sends the error to showMessage. All output goes through viewState, so a call made
 * before a screen attaches is held by MessageView$$State according to each method's strategy.
 */
package io.tempmail.mvp.message

import com.arellomobile.mvp.InjectViewState
import com.github.kittinunf.result.Result
import io.tempmail.data.model.EmailMessageModel
import io.tempmail.data.model.response.SourceModelIn
import io.tempmail.di.Dagger
import io.tempmail.mvp.base.mvp.BaseMvpPresenter
import io.tempmail.utils.extension.launchUI
import io.tempmail.utils.extension.showMessage
import okhttp3.ResponseBody

@InjectViewState
class MessagePresenter(
    val emailMessageModel: EmailMessageModel
) : BaseMvpPresenter<MessageView>() {

    private val appInteractor = Dagger.appComponent.appInteractor()
    private var sourceModelIn: SourceModelIn? = null
    /**
     * Null until the first download succeeds, so a failed download leaves it null and the next
     * call tries again.
     */
    private var emlBytes: ByteArray? = null

    /**
     * Runs in the constructor, usually before any view attaches; showMessage uses AddToEndSingle,
     * so it is kept and replayed when the screen attaches.
     */
    init {
        viewState.showMessage(emailMessageModel)
        // The source is requested only once for each presenter instance.
        getSourceCode()
    }

    private fun getSourceCode() {
        launchUI {
            val result = appInteractor.getMessageSourceCode(emailMessageModel.id).await()
            when (result) {
                is Result.Success -> {
                    // result.value is a pair: first is the source model and second is the list of
                    // parts, and both are passed to showSource.
                    sourceModelIn = result.value.first
                    viewState.showSource(result.value.first, result.value.second)
                }
                is Result.Failure -> {
                    // The error goes to the imported showMessage overload that takes the failure,
                    // not to the overload that takes the message model.
                    viewState.showMessage(result.error)
                }
            }
        }
    }

    fun downloadEml() {
        // The downloaded message is kept and handed out again on later calls, each time in a new body,
        // since a body can be read only once.
        if (emlBytes == null) {
            // emlBytes is set only on success, so calls made while the first download is still
            // running each start their own request.
            launchUI {
                val result = appInteractor.downloadEml(emailMessageModel.id).await()
                when (result) {
                    is Result.Success -> {
                        // bytes() reads the whole body into memory and consumes it, which is why
                        // the view gets a rebuilt body rather than the response itself.
                        emlBytes = result.value.bytes()
                        viewState.onReceivedFile(ResponseBody.create(result.value.contentType(), emlBytes!!))
                    }
                    is Result.Failure -> {
                        viewState.showMessage(result.error)
                    }
                }
            }
        } else {
            // A cached copy is wrapped with a null content type, unlike the first delivery, which
            // keeps the server's content type.
            emlBytes?.let { viewState.onReceivedFile(ResponseBody.create(null, it)) }
        }
    }

    fun deleteMessage() {
        launchUI {
            val result = appInteractor.deleteMessage(emailMessageModel.id).await()
            when (result) {
                is Result.Success -> {
                    // One-execution command, so the delete result reaches a view once and is not
                    // replayed on later attaches.
                    viewState.onSuccessMessageDelete()
                }
                is Result.Failure -> {
                    viewState.showMessage(result.error)
                }
            }
        }
    }
}
