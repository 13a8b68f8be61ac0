/*
 * Displays one received email and offers its menu actions: switching between the rendered body and
 * the raw source list, saving the message as an .eml file and sharing it, and deleting it after
 * confirmation. The presenter is built from the "email" argument, and the MessageView callbacks
 * showMessage, showSource, onReceivedFile and onSuccessMessageDelete fill or react to this screen,
 * while toolbar actions forward to presenter.downloadEml and presenter.deleteMessage.
 * onReceivedFile writes the response body to app-specific storage and hands that file to export,
 * which wraps it in a content URI for a share chooser. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package io.tempmail.mvp.message

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.appbar.AppBarLayout
import io.sentry.instrumentation.file.SentryFileOutputStream
import io.tempmail.R
import io.tempmail.data.model.EmailMessageModel
import io.tempmail.data.model.response.SourceModelIn
import io.tempmail.databinding.FragmentMessageBinding
import io.tempmail.mvp.base.mvp.BaseMvpFragment
import io.tempmail.utils.extension.copyInClipboard
import io.tempmail.utils.extension.showMessage
import io.tempmail.utils.extension.toast
import okhttp3.ResponseBody
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class MessageFragment : BaseMvpFragment<MessageView, MessagePresenter>(), MessageView {

    /**
     * Nullable backing field so the inflated views can be released in onDestroyView while the
     * fragment instance lives on.
     */
    private var _binding: FragmentMessageBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks arriving outside
     * that window must not touch binding.
     */
    private val binding get() = _binding!!

    @InjectPresenter
    override lateinit var presenter: MessagePresenter

    /**
     * Moxy calls this through the presenter binder; a missing "email" argument fails with
     * IllegalArgumentException instead of producing a presenter without a message.
     */
    @ProvidePresenter
    fun providePresenter(): MessagePresenter {
        return MessagePresenter(
            arguments?.getParcelable<EmailMessageModel>("email") ?: throw IllegalArgumentException("No message")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the binding getter fails fast instead of holding views of a
        // destroyed layout.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
    }

    private fun initToolbar() {
        binding.toolbar.run {
            setNavigationOnClickListener {
                getRouter().exit()
            }
            setOnMenuItemClickListener { menuItem: MenuItem ->
                when (menuItem.itemId) {
                    R.id.menuCode -> {
                        binding.apply {
                            // Swaps which of the two views is shown, and INVISIBLE rather than
                            // GONE keeps the hidden one laid out; if scrollView is visible, one
                            // tap shows textRV and a second tap brings scrollView back.
                            if (scrollView.visibility == View.VISIBLE) {
                                scrollView.visibility = View.INVISIBLE
                                textRV.visibility = View.VISIBLE
                            } else {
                                scrollView.visibility = View.VISIBLE
                                textRV.visibility = View.INVISIBLE
                            }
                        }
                        return@setOnMenuItemClickListener true
                    }
                    R.id.menuDownload -> {
                        presenter.downloadEml()
                        return@setOnMenuItemClickListener true
                    }
                    R.id.menuDelete -> {
                        // Nothing is deleted unless the positive button is pressed; the dialog is
                        // dismissed before the presenter is asked to delete.
                        AlertDialog.Builder(this.context, R.style.AlertDialogCustom)
                            .setTitle(R.string.message_delete)
                            .setMessage(R.string.message_delete_sure)
                            .setPositiveButton(R.string.text_yes) { dialog, _ ->
                                dialog.dismiss()
                                presenter.deleteMessage()
                            }
                            .setNegativeButton(R.string.text_no) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                        return@setOnMenuItemClickListener true
                    }
                }
                // Unknown item ids are still reported as handled.
                true
            }
        }
        // An offset of 0 means the app bar is fully expanded, so the toolbar is white there and
        // takes the scrolled color as soon as the bar starts to collapse, for example at offset
        // -1.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset: Int ->
            binding.toolbar.setBackgroundResource(
                if (verticalOffset == 0) R.color.white else R.color.toolbar_scroll
            )
        })
    }

    override fun showMessage(emailMessageModel: EmailMessageModel) {
        // nameEmailPair is split into the display name and the address shown in the From line.
        val (name, emailAddress) = emailMessageModel.nameEmailPair
        binding.messageSubjectTV.text = emailMessageModel.subject?.trim()
        binding.messageNameTV.text = name
        binding.messageDateTimeTV.text = emailMessageModel.creatingDateTime
        binding.messageToTV.text =
            getString(R.string.message_to) + " " + emailMessageModel.to
        binding.messageFromTV.text =
            getString(R.string.message_from) + " " + emailAddress
        // HTML takes precedence: a null, empty or whitespace-only bodyHtml falls back to a plain
        // TextView with bodyText.
        if (!emailMessageModel.bodyHtml.isNullOrBlank()) {
            val webView = WebView(requireContext())
            webView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            webView.settings.loadWithOverviewMode = true
            // The HTML body is wrapped in a page whose body margin and padding are zero, and the
            // content is declared as UTF-8 text/html.
            webView.loadDataWithBaseURL(
                "",
                "<html><body style=\"margin: 0; padding: 0\">${emailMessageModel.bodyHtml}</body></html>",
                "text/html", "UTF-8", ""
            )
            // Long-pressing a link or a linked image copies its URL and consumes the event; any
            // other target returns false so the WebView's default long-press handling still runs.
            webView.setOnLongClickListener(View.OnLongClickListener { v: View? ->
                val result = (v as WebView).hitTestResult
                if (result.type == WebView.HitTestResult.SRC_ANCHOR_TYPE ||
                    result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                ) {
                    val url: String? = result.extra
                    url?.let { copyToClipboard(it) }
                    return@OnLongClickListener true
                }
                false
            })
            binding.webViewHolder.addView(webView)
        } else {
            val textView = TextView(context)
            textView.setLineSpacing(resources.getDimension(R.dimen.d_4), 1f)
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_tab))
            textView.text = emailMessageModel.bodyText
            textView.setLinkTextColor(ColorStateList.valueOf(0xFF0000FF.toInt()))
            // Linkify.ALL turns patterns such as web addresses, email addresses and phone numbers
            // in the plain body into clickable spans.
            Linkify.addLinks(textView, Linkify.ALL)
            binding.webViewHolder.addView(textView)
        }
    }

    /**
     * Source parts are shown as a list; a long press on any row copies the whole
     * sourceModelIn.data, not just that row, and confirms with a toast.
     */
    override fun showSource(sourceModelIn: SourceModelIn, parts: List<String>) {
        binding.textRV.apply {
            layoutManager = LinearLayoutManager(this@MessageFragment.context)
            adapter = MessageAdapter(parts) {
                this@MessageFragment.context?.copyInClipboard(sourceModelIn.data)
                toast(R.string.my_email_button_copied)
            }
            // Tells the RecyclerView that content changes do not alter its own size, so it can
            // skip full relayouts.
            setHasFixedSize(true)
        }
    }

    /**
     * Saves the downloaded body as an .eml file under the app's external files directory, then
     * shares it.
     */
    override fun onReceivedFile(body: ResponseBody) {
        // A null or empty subject falls back to the empty-subject string resource.
        val headLetterTitle = if (!presenter.emailMessageModel.subject.isNullOrEmpty()) {
            presenter.emailMessageModel.subject
        } else {
            getString(R.string.mailbox_empty_subject)
        } ?: System.currentTimeMillis().toString()
        // Spaces and both slash kinds become underscores so the subject stays a single file name
        // in that directory; for example "Re: a/b" gives "Re:_a_b.eml", and other characters are
        // kept.
        val fileName = headLetterTitle.replace(" ", "_")
            .replace('/', '_')
            .replace('\\', '_') + ".eml"
        // getExternalFilesDir(null) is app-specific storage, so writing there needs no storage
        // permission; FileOutputStream truncates an existing file, so two messages with the same
        // subject reuse one file.
        val file = File(context?.getExternalFilesDir(null).toString() + File.separator + fileName)
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        // A read, write or close failure is shown and nothing is shared
        try {
            try {
                // Copies in 4096-byte chunks until read returns -1; fileSize is only logged, and
                // contentLength gives -1 when the length is unknown.
                val fileReader = ByteArray(4096)
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0
                inputStream = body.byteStream()
                // Sentry's factory wraps the stream so file I/O is instrumented; the bytes still
                // go to the same file.
                outputStream = SentryFileOutputStream.Factory.create(FileOutputStream(file), file)
                while (true) {
                    val read = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                    fileSizeDownloaded += read.toLong()
                    Timber.tag("writeResponseBodyToDisk").d("file download: $fileSizeDownloaded of $fileSize")
                }
                outputStream.flush()
            } catch (e: IOException) {
                showMessage(e)
                return
            } finally {
                // Both streams are closed on success and on failure, input first; an IOException
                // from a close is caught by the outer handler.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            showMessage(e)
            return
        }
        // Reached only when the whole body was written and both streams were closed.
        export(file)
    }

    private fun copyToClipboard(text: String) {
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager?
        val clip: android.content.ClipData = android.content.ClipData.newPlainText("Copied URL", text)
        clipboard!!.setPrimaryClip(clip)
        toast(R.string.message_link_copied_to_clipboard)
    }

    /**
     * Offers the saved file to other apps through a chooser; getUriForFile throws if the authority
     * or the file's directory is not set up for a FileProvider, and that failure, like any other
     * here, only prints the stack trace.
     */
    private fun export(file: File) {
        try {
            val uri: Uri = FileProvider.getUriForFile(
                requireContext(),
                "io.tempmail.android",
                file
            )
            // Sent as text/plain with the file as EXTRA_STREAM and an empty subject and chooser
            // title.
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_SUBJECT, "")
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.type = "text/plain"
            val shareIntent = Intent.createChooser(intent, "")
            val resInfoList: List<ResolveInfo> = requireContext().packageManager
                .queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
            // Grants read and write access to the URI to every package resolved for the chooser
            // intent, because other apps cannot open the content URI without a grant.
            for (resolveInfo in resInfoList) {
                val packageName: String = resolveInfo.activityInfo.packageName
                context?.grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
            startActivity(shareIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Publishes a fragment result under the key "message" with "delete" set to true for any
     * listener on that key, then leaves this screen.
     */
    override fun onSuccessMessageDelete() {
        setFragmentResult(
            "message",
            bundleOf("delete" to true)
        )
        getRouter().exit()
    }
}
