package app.analysis.tasks

import android.view.View
import app.analysis.databinding.SummaryLayoutBinding
import app.chat.analysis.model.Summary

// The summary card's two buttons

/** Read chats: hands on to the activity's listener. */
class ReadChatsListener(
    private val summary: Summary,
    private val listener: () -> Unit,
    private val summaryListener: (Pair<String, View>) -> Unit,
) : View.OnClickListener {
    override fun onClick(view: View) = listener()
}

/** Share: hands the chat's title and the whole summary card to the activity's summaryListener. */
class ShareSummaryListener(
    private val binding: SummaryLayoutBinding,
    private val summary: Summary,
    private val listener: () -> Unit,
    private val summaryListener: (Pair<String, View>) -> Unit,
) : View.OnClickListener {
    override fun onClick(view: View) = summaryListener(Pair(summary.title, binding.rootView))
}
