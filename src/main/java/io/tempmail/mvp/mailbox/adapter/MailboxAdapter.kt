/*
 * Shows mailbox messages in a RecyclerView and reports taps back to the caller. Replacing the list
 * rebinds every row. Each holder keeps the model it last bound, so a tap can mark an unread
 * message read in place and drop its bold at once. The tapped message is passed on with a flag
 * saying whether its read state changed. Empty subjects and bodies get placeholder strings, and an
 * empty body is dimmed and italic.
 */
package io.tempmail.mvp.mailbox.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.tempmail.R
import io.tempmail.data.model.EmailMessageModel
import io.tempmail.databinding.ItemMailBinding

class MailboxAdapter(private val onClickMessage: (EmailMessageModel, Boolean) -> Unit) :
    RecyclerView.Adapter<MailboxAdapter.MailViewHolder>() {

    /**
     * Any new list, including null, triggers a full rebind; a null list shows zero rows.
     */
    var items: List<EmailMessageModel>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_mail, parent, false
        )
        return MailViewHolder(view).apply {
            itemView.setOnClickListener {
                var wasChangedReadState =false
                // Only a bound, unread model changes state here, and read is set on the model
                // object itself; tapping an unread message calls back with true, and tapping it
                // again calls back with false.
                if(model?.read?.not() == true) {
                    wasChangedReadState = true
                    model?.read = true
                    setIsRead(true)
                }

                // The callback gets the item at the holder's current adapter position, not the
                // held model; if the position is unknown, getOrNull yields null and no callback
                // fires.
                items?.getOrNull(adapterPosition)?.let {
                    onClickMessage.invoke(it, wasChangedReadState)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: MailViewHolder, position: Int) {
        items?.getOrNull(position)?.let(holder::bind)
    }

    override fun getItemCount() = items?.size ?: 0

    inner class MailViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val binding = ItemMailBinding.bind(itemView)

        var model: EmailMessageModel? = null

        fun bind(emailMessageModel: EmailMessageModel) {
            model = emailMessageModel
            with(binding) {

                val (nameText, _) = emailMessageModel.nameEmailPair
                emailNameTV.text = nameText
                emailDateTV.text = emailMessageModel.creatingDateTime

                val bodyText = emailMessageModel.bodyText

                val context = emailTextTV.context
                emailSubjectTV.text = if (emailMessageModel.subject.isNullOrBlank()) context.getString(R.string.mailbox_empty_subject)
                else emailMessageModel.subject.replace("\n", "")

                val isEmptyBody = bodyText.isNullOrBlank()

                emailTextTV.text = if (isEmptyBody) context.getString(R.string.mailbox_empty_message)
                else bodyText?.replace("\n", " ")

                emailTextTV.setTextColor(ContextCompat.getColor(
                    context,
                    if (isEmptyBody) R.color.white_20 else R.color.white_60
                ))

                // Holders are reused, so the style is rebuilt from a normal base on every bind;
                // otherwise an italic placeholder row could leave a later real body in italics.
                emailTextTV.setTypeface(Typeface.create(emailTextTV.typeface, Typeface.NORMAL), if (isEmptyBody) Typeface.ITALIC else Typeface.NORMAL)

                setIsRead(emailMessageModel.read)
            }
        }

        // Unread messages are shown in bold
        fun setIsRead(read: Boolean) {
            val typeface = if(!read) Typeface.BOLD else Typeface.NORMAL
            binding.emailNameTV.setTypeface(null, typeface)
            binding.emailSubjectTV.setTypeface(null, typeface)
            binding.emailDateTV.setTypeface(null, typeface)
        }
    }
}
