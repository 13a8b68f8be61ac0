/*
 * Shows a list of previously used email addresses as swipeable rows, each hiding a delete button
 * behind a swipe. The fragment passes in a backing list and a listener. setEmails refills that
 * same list. A delete tap removes the row locally before telling the listener, and a row tap is
 * forwarded to the listener as is. ViewBinderHelper, keyed by address, remembers which row is
 * swiped open and allows only one open row at a time.
 */
package io.tempmail.mvp.my_emails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

import io.tempmail.R
import io.tempmail.data.model.EmailHistory

import java.text.SimpleDateFormat
import java.util.Locale

class EmailListAdapter(
    private val emails: ArrayList<EmailHistory>,
    private val listener: OnClick
) :
    RecyclerView.Adapter<EmailListAdapter.ViewHolder>() {
    interface OnClick {
        fun onEmailClick(emailHistory: EmailHistory)
        fun onEmailDelete(emailHistory: EmailHistory)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val emailTxt: TextView = view.findViewById(R.id.emailTxt)
        val emailTimeTxt: TextView = view.findViewById(R.id.emailTimeTxt)
        val emailCurrentMark: View = view.findViewById(R.id.emailCurrentMark)
        val btnDelete: LinearLayout = view.findViewById(R.id.btnDelete)
        val swipeLayout: SwipeRevealLayout = view.findViewById(R.id.swipeLayout)
        val emailLayout: LinearLayout = view.findViewById(R.id.emailLayout)
    }

    /**
     * Tracks each SwipeRevealLayout's open or closed state by key, so the state follows the data
     * item rather than the recycled view.
     */
    private val viewBinderHelper = ViewBinderHelper()

    init {
        // Opening one row closes any other row that is open.
        viewBinderHelper.setOpenOnlyOne(true)
    }

    /**
     * Clears and refills the list given to the constructor instead of replacing it, so
     * getItemCount and the click handlers keep reading the same object. Locking on the adapter
     * uses the same monitor as resetViews.
     */
    fun setEmails(emails: ArrayList<EmailHistory>) {
        synchronized(this) {
            this.emails.clear()
            this.emails.addAll(emails)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_email, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val emailHistory = emails[position]

        // The key is the email address, so two entries with the same address would share one swipe
        // state.
        viewBinderHelper.bind(holder.swipeLayout, emailHistory.email)

        // Every bind closes the row with animation, so a recycled holder never appears with its
        // delete button already revealed.
        holder.swipeLayout.close(true)

        holder.emailTxt.text = emailHistory.email
        // Entries whose domain is not available are drawn at half opacity, but they still receive
        // clicks.
        if (emailHistory.availableDomain) {
            holder.emailLayout.alpha = 1f
        } else {
            holder.emailLayout.alpha = 0.5f
        }

        holder.emailCurrentMark.isVisible = emailHistory.current
        // Formats as two-digit day.month.year and 24-hour time using the device locale, with a new
        // formatter built on each bind.
        holder.emailTimeTxt.text = SimpleDateFormat(
            "dd.MM.yyyy HH:mm",
            Locale.getDefault()
        ).format(emailHistory.updated_at)

        // The index is looked up when the click happens rather than taken from the bound position,
        // because earlier removals shift positions. The listener is called only after the local
        // list has changed.
        holder.btnDelete.setOnClickListener {
            this.notifyItemRemoved(emails.indexOf(emailHistory))
            emails.remove(emailHistory)
            listener.onEmailDelete(emailHistory)
        }
        holder.emailLayout.setOnClickListener {
            listener.onEmailClick(emailHistory)
        }
    }

    override fun getItemCount() = emails.size

    @Synchronized
    fun resetViews() {
        // Rebinding every row runs close(true) on each one, which hides any delete button that was
        // swiped open.
        notifyItemRangeChanged(0, emails.size)
    }
}
