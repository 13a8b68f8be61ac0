/*
 * One class through which the app reaches both the remote API and the local address history. Each
 * network method builds its request model from plain values or from an EmailModelIn, then unwraps
 * the Call with bodyOrError or isSuccessfulOrError. Each history method forwards to the Room DAO.
 */
package io.tempmail.data.repo.app

import io.tempmail.data.model.EmailHistory
import io.tempmail.data.model.request.CreateEmailModelOut
import io.tempmail.data.model.request.RegisterDeviceModelOut
import io.tempmail.data.model.request.SubscribeDeviceModelOut
import io.tempmail.data.model.response.EmailModelIn
import io.tempmail.di.Dagger
import io.tempmail.utils.extension.bodyOrError
import io.tempmail.utils.extension.isSuccessfulOrError

/**
 * Blocking calls: HTTP errors are thrown as HttpException. Use from background threads.
 */
class AppRepository {

    /**
     * Both are read from the graph when the repository is built, so Dagger.appComponent must
     * already be set, or the lateinit read throws.
     */
    private val api = Dagger.appComponent.api()
    private val dao = Dagger.appComponent.emailDao()

    fun getDomains() = api.getDomains().bodyOrError()

    /**
     * The token defaults to an empty string when the caller has none.
     */
    fun createEmail(name: String, domain: String, token: String = "") =
        api.createEmail(CreateEmailModelOut(name, domain, token)).bodyOrError()

    fun deleteEmail(emailModelIn: EmailModelIn) = api.deleteEmail(emailModelIn.email, emailModelIn.token).isSuccessfulOrError()

    fun getMessages(emailModelIn: EmailModelIn) = api.getMessages(emailModelIn.email).bodyOrError()

    fun getMessageSourceCode(id: String) = api.getMessageSourceCode(id).bodyOrError()

    fun downloadEml(id: String) = api.downloadEml(id).bodyOrError()

    fun deleteMessage(id: String, token: String) = api.deleteMessage(id, token).isSuccessfulOrError()

    fun registerDevice(deviceId: String, fcmToken: String) =
        api.registerDevice(RegisterDeviceModelOut(deviceId, fcmToken)).isSuccessfulOrError()

    fun subscribeDevice(deviceId: String, subscribe: Boolean, emailModelIn: EmailModelIn) =
        api.subscribeDevice(SubscribeDeviceModelOut(deviceId, emailModelIn.email, emailModelIn.token, subscribe)).isSuccessfulOrError()

    /**
     * One timestamp fills both time arguments, so a new row starts with the two times equal.
     */
    fun saveEmailHistory(email: String, token: String) = System.currentTimeMillis().let {
        dao.insert(EmailHistory(email, token, true, it, it, true))
    }

    /**
     * Leaves updated_at alone, so the row keeps its place in getEmailsHistory; the overload below
     * also moves it.
     */
    fun updateEmailHistory(email: String, token: String, current: Boolean) = dao.updateCurrent(email, token, current)

    fun updateEmailHistory(email: String, token: String, current: Boolean, time: Long) = dao.updateCurrentAt(email, token, current, time)

    /**
     * Newest first, because the DAO orders by updated_at descending.
     */
    fun getEmailsHistory(): List<EmailHistory> = dao.getAll()

    /**
     * Removes every row with this address; an unknown address removes nothing.
     */
    fun deleteEmailHistory(email: String) = dao.delete(email)
}
