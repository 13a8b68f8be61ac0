package io.tempmail

import android.os.Looper
import io.tempmail.stub.MailApiStub
import jakarta.mail.Message
import jakarta.mail.Session
import jakarta.mail.Transport
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeMessage
import java.util.Properties
import org.robolectric.Shadows.shadowOf

/**
 * The mail API stand-in, started once per Robolectric sandbox on free local ports; each access points the app at it
 * (a test class with other sandbox settings, e.g. NATIVE graphics, has its own copy of this object and server).
 */
object Stub {
    val domains = listOf("mailbox.example", "inbox.example")
    private val started: MailApiStub by lazy { MailApiStub(0, 0, domains).apply { start() } }
    val server: MailApiStub
        get() = started.apply { System.setProperty("io.tempmail.api.url", "http://localhost:${httpPort()}/") }

    /** Sends a message to [to] over the stand-in's SMTP port. */
    fun sendMail(to: String, subject: String, text: String, html: String? = null, from: String = "Alice <alice@sender.example>") {
        val session = Session.getInstance(Properties().apply {
            put("mail.smtp.host", "localhost"); put("mail.smtp.port", server.smtpPort().toString())
        })
        val msg = MimeMessage(session)
        msg.setFrom(InternetAddress(from))
        msg.setRecipient(Message.RecipientType.TO, InternetAddress(to))
        msg.subject = subject
        if (html == null) msg.setText(text) else {
            val mp = jakarta.mail.internet.MimeMultipart("alternative")
            mp.addBodyPart(jakarta.mail.internet.MimeBodyPart().apply { setText(text) })
            mp.addBodyPart(jakarta.mail.internet.MimeBodyPart().apply { setContent(html, "text/html; charset=utf-8") })
            msg.setContent(mp)
        }
        Transport.send(msg)
    }
}

/** Runs the main looper until [done] holds; background work (Dispatchers.IO, HTTP) runs on real threads meanwhile. */
fun waitFor(what: String = "condition", timeoutMs: Long = 15000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(20)
    }
}
