/*
 * Checks under Robolectric how failures become messages. HttpErrorResponseParser and
 * createErrorCause turn HTTP, network and other exceptions into ErrorCause texts and codes.
 * showMessage on an MVP view state turns each case into a toast, or into none for the silent
 * cause. A toast a fragment posts from a background thread still shows after the fragment is
 * removed. The HTTP cases use hand-built Retrofit errors, except one that makes a real repository
 * call to the Stub server.
 */
package io.tempmail

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import io.tempmail.data.model.response.EmailModelIn
import io.tempmail.di.Dagger
import io.tempmail.utils.extension.ErrorCause
import io.tempmail.utils.extension.ErrorCause.Companion.createErrorCause
import io.tempmail.utils.extension.HttpErrorResponseParser
import io.tempmail.utils.extension.ServiceException
import io.tempmail.utils.extension.showMessage
import io.tempmail.utils.extension.toast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import retrofit2.Response

/** The error paths the screens rest on: HTTP errors, network failures and unknown failures become toast texts. */
@RunWith(RobolectricTestRunner::class)
class ErrorPathsTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * Error body in the nested shape the parser reads: an outer JSON object whose message field is
     * itself JSON carrying the inner message.
     */
    private val stubBody = """{"message":"{\"message\":\"Email not found\"}"}"""

    /**
     * Wraps a Retrofit error response with the given status and an untyped body, the way Retrofit
     * throws it for a non-2xx reply.
     */
    private fun http(code: Int, body: String) = HttpException(Response.error<Any>(code, ResponseBody.create(null as MediaType?, body)))

    /**
     * Minimal activity that is also an MvpView, so it can be attached to a view state.
     */
    class V : Activity(), MvpView

    @Test
    fun repositoryThrowsOnNon2xxAndParserReadsTheErrorBody() {
        Stub.server
        // An address made unique with nanoTime has no mailbox, so the repository throws instead of
        // returning, and the parser reads 400 and the inner message from it.
        val e = assertThrows(HttpException::class.java) {
            Dagger.appComponent.appRepository().getMessages(EmailModelIn("nobody${System.nanoTime()}@${Stub.domains[0]}", ""))
        }
        val c = HttpErrorResponseParser().parse(e)
        assertEquals("Email not found" to 400, c.message to c.httpCode)
        // When the body isn't JSON, the parser keeps the HttpException's own message and still
        // reports the status code.
        val bad = HttpErrorResponseParser().parse(http(500, "<html>oops"))
        assertEquals("HTTP 500 Response.error()" to 500, bad.message to bad.httpCode)
    }

    @Test
    fun createErrorCauseBranches() {
        val own = ErrorCause("own")
        // An ErrorCause passed in comes back as the same instance.
        assertSame(own, createErrorCause(own))
        assertEquals("Email not found" to 400, createErrorCause(http(400, stubBody)).let { it.message to it.httpCode })
        // Timeouts, unknown hosts and refused connections all count as connection errors and share
        // the internet error string.
        for (e in listOf(SocketTimeoutException(), UnknownHostException(), ConnectException())) {
            val c = createErrorCause(e)
            assertTrue(c.isConnectException)
            assertEquals(ctx.getString(R.string.error_internet), c.getErrorCause(ctx))
        }
        val u = createErrorCause(IllegalStateException("boom"))
        assertEquals(false to ctx.getString(R.string.error_unknown), u.isConnectException to u.getErrorCause(ctx))
    }

    @Test
    fun showMessageBranches() {
        val state = object : MvpViewState<MvpView>(), MvpView {}
        // Attaching a built activity gives the view state a live view, and each toast is read back
        // through ShadowToast.
        state.attachView(Robolectric.buildActivity(V::class.java).create().get())
        fun toast(e: Throwable): String? { state.showMessage(e); return ShadowToast.getTextOfLatestToast()?.toString() }
        // 403 and 401 map to fixed ErrorCause texts whatever the body holds; other codes show the
        // body's message, or Unknown error when the body can't be read.
        assertEquals(ErrorCause.ERROR_FORBIDDEN, toast(http(403, stubBody)))
        assertEquals(ErrorCause.ERROR_UNAUTHORIZED, toast(http(401, stubBody)))
        assertEquals("Server down", toast(http(500, """{"message":"Server down"}""")))
        assertEquals("Unknown error", toast(http(502, "<html>")))
        // Non-HTTP failures: a connection error gives the internet string, a ServiceException its
        // resource string, another exception its own message, and one without a message the
        // unknown error string.
        assertEquals(ctx.getString(R.string.error_internet), toast(ConnectException()))
        assertEquals(ctx.getString(R.string.my_email_email_busy), toast(ServiceException(R.string.my_email_email_busy)))
        assertEquals("boom", toast(IllegalStateException("boom")))
        assertEquals(ctx.getString(R.string.error_unknown), toast(Exception()))
        val shown = ShadowToast.shownToastCount()
        // An ERROR_SILENT cause shows nothing, so the toast count must not change.
        state.showMessage(ErrorCause(ErrorCause.ERROR_SILENT))
        assertEquals(shown, ShadowToast.shownToastCount())
    }

    @Test
    fun fragmentToastFromAnotherThreadOutlivesTheFragment() {
        val a = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val f = Fragment()
        a.supportFragmentManager.beginTransaction().add(f, null).commitNow()
        // The toast is requested off the main thread and joined, then the fragment is removed
        // before the main looper runs, so the toast only appears if its post doesn't need the
        // fragment any more.
        Thread { f.toast(R.string.error_unknown) }.apply { start(); join() }
        a.supportFragmentManager.beginTransaction().remove(f).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ctx.getString(R.string.error_unknown), ShadowToast.getTextOfLatestToast())
    }
}
