/*
 * Drives a RecyclerView of analysis cards from a list of Item, where each item's numeric type
 * picks both the layout that is inflated and the way it is filled. onCreateViewHolder maps type 0
 * to a summary card, 1 to a general card and any other value to a card holding a nested list.
 * onBindViewHolder casts the item's model to the class that belongs to its type and fills the
 * holder. Card colors come from a resource array read by adapter position. The two callbacks are
 * not called here; they are handed to the summary card's click listeners.
 */
package app.analysis

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analysis.databinding.DataItemViewBinding
import app.analysis.databinding.GeneralLayoutBinding
import app.analysis.databinding.SummaryLayoutBinding
import app.chat.analysis.model.GeneralData
import app.chat.analysis.model.Item
import app.chat.analysis.model.Summary
import app.chat.analysis.model.TopData
import app.analysis.tasks.FirstLastMessageTask
import app.analysis.tasks.GeneralHolder
import app.analysis.tasks.OtherMessagesTask
import app.analysis.tasks.ReadChatsListener
import app.analysis.tasks.RecentMessagesTask
import app.analysis.tasks.ShareSummaryListener
import app.analysis.tasks.SummaryHolder
import app.analysis.tasks.TopGenDataHolder
import com.talvelia.whatsappchatanalyser.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The adapter only reads items, so the list's order sets the card order and its size sets
 * getItemCount.
 */
class DataAdapter(private val items: List<Item>, private val context: Context, val summaryListener: (Pair<String,View>) -> Unit, private val listener: () -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>(){


    override fun getItemCount(): Int {
      return items.size
    }

    /**
     * Item.type doubles as the view type, so onCreateViewHolder and onBindViewHolder must keep the
     * same mapping: 0 is a summary, 1 is general data, and anything else is top data.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The color array is read again on every bind, and adapter positions index it directly.
        // Position 3 takes the fourth color, so the array needs at least as many entries as there
        // are non-summary cards up to the last position.
        val colors = context.resources.getIntArray(R.array.colorArray)

            when (items[position].type){
                0 -> {
                    // The cast depends on type 0 items holding a Summary model; any other model
                    // here throws ClassCastException.
                    val summary = items[position].model as Summary
                    with((holder as SummaryHolder).binding) {
                        fromTxt.text = "From: " + summary.from
                        totxt.text = "To: " + summary.to
                        messagesCount.text = summary.messages.toString()
                        wordsCount.text = summary.words.toString()
                        lettersCount.text = summary.letters.toString()
                        mediaCount.text = summary.media.toString()
                        emojisCount.text = summary.emojis.toString()
                        linksCount.text = summary.links.toString()
                        deletesCount.text = summary.deletes.toString()
                        chatName.text = summary.title
                        // Both click listeners receive the summary and both callbacks, and the
                        // share listener also receives this binding.
                        readChats.setOnClickListener(ReadChatsListener(summary, listener, summaryListener))
                        shareSummary.setOnClickListener(ShareSummaryListener(this, summary, listener, summaryListener))
                    }
                }
                1 -> {
                    val generalData = items[position].model as GeneralData
                    val generalHolder = holder as GeneralHolder
                    // The item's title, not its type, chooses which task fills the card, so the
                    // title strings must match these literals exactly.
                    val title = items[position].title
                    val color = colors[position]
                    generalHolder.binding.info.text = generalData.info
                    // each kind of entry fills the layout with its own coroutine on the main thread
                    if (title == "First Message" || title == "Last Message") {
                        // A recycled holder may still hold views added for an earlier position, so
                        // the container is emptied before the task runs.
                        generalHolder.binding.layout.removeAllViews()
                        CoroutineScope(Dispatchers.Main).launch(block = FirstLastMessageTask(generalHolder, title, context, generalData, color))
                    } else if (title == "Recent Messages") {
                        generalHolder.binding.layout.removeAllViews()
                        CoroutineScope(Dispatchers.Main).launch(block = RecentMessagesTask(generalHolder, title, context, generalData, color))
                    } else {
                        generalHolder.binding.layout.removeAllViews()
                        CoroutineScope(Dispatchers.Main).launch(block = OtherMessagesTask(generalHolder, title, context, generalData, color))
                    }
                }
                else -> {
                    val topData = items[position].model as TopData
                    val topGenHolder = holder as TopGenDataHolder
                    val color = colors[position]
                    topGenHolder.binding.info.text = topData.info
                    // Each bind builds a new nested adapter and layout manager, so a recycled card
                    // never keeps the previous item's rows.
                    val topDataAdapter = TopGenAdapter(topData.data, context, color)
                    topGenHolder.binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    topGenHolder.binding.recyclerView.adapter = topDataAdapter
                }
            }
    }

    /**
     * Unknown view types fall through to the top data layout, which matches the else branch in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                SummaryHolder(SummaryLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false), )
            }
            1 -> {
                GeneralHolder(GeneralLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                TopGenDataHolder(DataItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }





}
