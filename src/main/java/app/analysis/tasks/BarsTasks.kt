package app.analysis.tasks

import android.content.Context
import app.analysis.GeneralBarsView
import app.analysis.RankedBarsView
import app.chat.analysis.model.GeneralData
import kotlinx.coroutines.CoroutineScope

// Blocks that DataAdapter launches on the main dispatcher, each filling a general card's layout

/** "First Message" and "Last Message": the senders with their times. */
class FirstLastMessageTask(
    private val holder: GeneralHolder,
    private val title: String,
    private val context: Context,
    private val generalData: GeneralData,
    private val color: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        holder.binding.layout.addView(GeneralBarsView(title, context, generalData.stringData, color))
    }
}

/** "Recent Messages": the message counts of the latest dates. */
class RecentMessagesTask(
    private val holder: GeneralHolder,
    private val title: String,
    private val context: Context,
    private val generalData: GeneralData,
    private val color: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        holder.binding.layout.addView(GeneralBarsView(title, context, generalData.data, color))
    }
}

/** Every other card: counts ranked as bars. */
class OtherMessagesTask(
    private val holder: GeneralHolder,
    private val title: String,
    private val context: Context,
    private val generalData: GeneralData,
    private val color: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        holder.binding.layout.addView(RankedBarsView(title, context, generalData.data, color))
    }
}
