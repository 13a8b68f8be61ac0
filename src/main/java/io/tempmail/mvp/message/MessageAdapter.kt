/*
 * Shows a list of strings as rows of one text layout in a RecyclerView. A long click on any row
 * calls the single onLongClick callback, which gets no position or text, so the caller decides
 * what to act on.
 */
package io.tempmail.mvp.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import io.tempmail.R
import io.tempmail.databinding.ItemTextBinding

class MessageAdapter(
    private var items: List<String>,
    private val onLongClick: () -> Unit
) : RecyclerView.Adapter<MessageAdapter.TextViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder =
        TextViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false)
        ).also {
            // Attached once per holder at creation, since the callback does not depend on the row;
            // returning true consumes the long click.
            it.itemView.setOnLongClickListener {
                onLongClick()
                true
            }
        }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class TextViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val binding = ItemTextBinding.bind(itemView)

        fun bind(text: String) {
            // The metrics params come from this same view so the precomputed layout matches how
            // the view will draw the text; the layout work runs off the main thread.
            binding.textView.setTextFuture(
                PrecomputedTextCompat.getTextFuture(
                    text,
                    TextViewCompat.getTextMetricsParams(binding.textView),
                    null
                )
            )
        }
    }
}
