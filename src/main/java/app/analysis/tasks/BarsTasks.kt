package app.analysis.tasks

import android.content.Context
import android.view.View
import app.analysis.GeneralBarsView
import app.analysis.RankedBarsView
import app.chat.analysis.model.GeneralData
import kotlinx.coroutines.CoroutineScope

// Blocks that DataAdapter launches on the main dispatcher, each filling a general card's layout

/** Adds the view that build makes to the holder's layout. */
open class AddBarsTask(private val holder: GeneralHolder, private val build: () -> View) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        holder.binding.layout.addView(build())
    }
}

/** "First Message" and "Last Message": the senders with their times. */
class FirstLastMessageTask(holder: GeneralHolder, title: String, context: Context, generalData: GeneralData, color: Int) :
    AddBarsTask(holder, { GeneralBarsView(title, context, generalData.stringData, color) })

/** "Recent Messages": the message counts of the latest dates. */
class RecentMessagesTask(holder: GeneralHolder, title: String, context: Context, generalData: GeneralData, color: Int) :
    AddBarsTask(holder, { GeneralBarsView(title, context, generalData.data, color) })

/** Every other card: counts ranked as bars. */
class OtherMessagesTask(holder: GeneralHolder, title: String, context: Context, generalData: GeneralData, color: Int) :
    AddBarsTask(holder, { RankedBarsView(title, context, generalData.data, color) })
