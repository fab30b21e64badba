/*
 * Runs the analysis screen and ties it to the chat screen, the ads and the updates. onCreate
 * starts the ticker, then a main-thread coroutine copies the export, parses it, fills ChatStore,
 * stops the ticker and either reports an empty file or builds DataAdapter from cards. The
 * adapter's read-chats callback, readChats, shows the interstitial that AdHolder stored or opens
 * ChatActivity, which reads ChatStore. The share button turns the list into a PNG through
 * getScreenShot and a FileProvider.
 */
package com.talvelia.whatsappchatanalyser

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analysis.UpdateInfoListener
import app.analysis.ChatFileParser
import app.analysis.CountdownTimerBase
import app.analysis.DataAdapter
import app.analysis.InterstitialCallback
import app.analysis.ScreenShotTask
import app.analysis.ShareSummaryCoroutine
import app.analysis.databinding.ActivityAnalysisBinding
import app.chat.analysis.model.ChatStore
import app.chat.analysis.model.GeneralData
import app.chat.analysis.model.Item
import app.chat.analysis.model.TopData
import app.chat.analysis.model.TotalStats
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Chat analysis. The picked export (extra "uri") is copied into the cache and parsed while a ticker
 * shows the time elapsed; then the summary and the statistics show as cards.
 */
class AnalysisActivity : AppCompatActivity() {
    @JvmField val tag = "AnalysisActivity"
    /**
     * Null until AdHolder's load succeeds, and set back to null if loading fails, so before an ad
     * is ready readChats opens ChatActivity directly.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    /** The in-app update's request code, as in MainActivity. */
    @JvmField val updateRequestCode = 102
    /**
     * Set first in onCreate; reading it earlier, through getBinding or otherwise, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAnalysisBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnalysisBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // Started before parsing begins and cancelled inside the coroutine once parse returns.
        val ticker = CountdownTicker(this)
        ticker.timer.start()
        binding.share.setOnClickListener { CoroutineScope(Dispatchers.Main).launch { shareScreenShot() } }

        val uri = Uri.parse(intent.getStringExtra("uri"))
        CoroutineScope(Dispatchers.Main).launch {
            // Only the copy leaves the main thread; the block resumes on Main, so the ChatStore
            // writes and view changes that follow run there.
            val path = withContext(Dispatchers.IO) { copyToCache(uri) }
            // Yields the title and messages, plus stats that are null for a file without messages;
            // a file named Group chat.txt gives the title Group chat.
            val (chat, stats) = with(ChatFileParser(this@AnalysisActivity, path)) { parse() }
            // ChatActivity reads these fields when it starts, and they are set before the list
            // that can open it exists.
            ChatStore.chatTitle = chat.first
            ChatStore.messages = chat.second
            ticker.timer.cancel()
            binding.waitPanel.visibility = View.GONE
            // With no stats the list gets no adapter, so only the snackbar tells the user.
            if (stats == null) {
                Snackbar.make(binding.rootView, "No messages found in this file!", Snackbar.LENGTH_LONG).show()
            } else {
                binding.recyclerView.layoutManager = LinearLayoutManager(this@AnalysisActivity)
                // The third argument takes a title and view pair and shares it through
                // ShareSummaryCoroutine in a fresh main-thread coroutine.
                binding.recyclerView.adapter = DataAdapter(cards(stats), this@AnalysisActivity, { pair ->
                    CoroutineScope(Dispatchers.Main).launch { ShareSummaryCoroutine(this@AnalysisActivity, pair).invoke() }
                }, ::readChats)
            }
        }

        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", AdRequest.Builder().build(), AdHolder(this))
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD, UpdateInfoListener(this, appUpdateManager))
    }

    /** ChatFileParser reads a path, and takes the chat's title from the file's name. */
    private fun copyToCache(uri: Uri): String {
        // The provider's display name, such as Group chat.txt, names the copy and so the chat.
        // With no cursor, no row or a null name, the URI's last path segment is used.
        val name = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment
        // !! throws when neither source gives a name; an earlier copy with the same name is
        // overwritten.
        val file = File(cacheDir, name!!)
        contentResolver.openInputStream(uri)!!.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
        return file.path
    }

    /** The cards in order; a title picks the rules of the bar views and DataAdapter. */
    private fun cards(stats: TotalStats): List<Item> {
        // A general card carries its pairs in the first list and an empty second list; the second
        // Item argument is 0 for the summary, 1 for bar cards and 2 for per-user top data.
        fun general(title: String, data: List<Pair<String, Int>>) = Item(title, 1, GeneralData(data, emptyList(), title))
        // The list order is the display order. Most Active Dates sorts dateWiseMsgCount by count,
        // and the sort is stable, so (01/03, 5), (02/03, 9), (03/03, 5) becomes 02/03, 01/03,
        // 03/03. First and Last Message put their string pairs in the second list instead.
        return listOf(
            Item("Summary", 0, stats.summary),
            general("Messages per User", stats.totalChatPerUser),
            general("Words per User", stats.totalWordsPerUser),
            general("Letters per User", stats.totalLettersPerUser),
            general("Average Letters per Message", stats.avgLettersPerUser),
            general("Media per User", stats.totalMediaPerUser),
            general("Emojis per User", stats.totalEmojiPerUser),
            general("Links per User", stats.totalLinksPerUser),
            general("Deleted Messages per User", stats.totalDeletesPerUser),
            general("Messages per Day of the Week", stats.totalMsgPerDay),
            general("Hourly", stats.hourlyMsgCount),
            general("Messages per Month", stats.monthlyMsgCount),
            general("Recent Messages", stats.dateWiseMsgCount),
            general("Most Active Dates", stats.dateWiseMsgCount.sortedByDescending { it.second }),
            general("Top Words", stats.totalTopWordCount),
            general("Top Emojis", stats.totalTopEmojiCount),
            general("Top Links", stats.topLinksCount),
            Item("First Message", 1, GeneralData(emptyList(), stats.firstMsgPerUser, "First Message")),
            Item("Last Message", 1, GeneralData(emptyList(), stats.lastMsgPerUser, "Last Message")),
            Item("Top Emojis of each User", 2, TopData(stats.totalTopEmojiPerUser, "Top Emojis of each User")),
            Item("Top Words of each User", 2, TopData(stats.totalTopWordsPerUser, "Top Words of each User")),
            Item("Top Links of each User", 2, TopData(stats.totalTopWebsPerUser, "Top Links of each User")),
        )
    }

    /** Read chats: the interstitial first when one loaded (InterstitialCallback then moves on). */
    private fun readChats() {
        // Copied into a local because a mutable property cannot be smart cast to non-null.
        val ad = interstitialAd
        if (ad != null) ad.show(this) else startActivity(Intent(this, ChatActivity::class.java))
    }

    /**
     * The cast lets withContext run the ScreenShotTask object as its block on the Default
     * dispatcher.
     */
    suspend fun getScreenShot(view: View): Bitmap =
        withContext(Dispatchers.Default, ScreenShotTask(this, view, null) as suspend CoroutineScope.() -> Bitmap)

    /** Shares the screenshot of the cards, under the header, through the FileProvider. */
    private suspend fun shareScreenShot() {
        val bitmap = getScreenShot(binding.recyclerView)
        val file = File(File(externalCacheDir, "my_images/").apply { mkdirs() }, "Analysis.png")
        // The stream is closed before the intent is built, so the file is complete when shared.
        withContext(Dispatchers.IO) { FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // covers my_images.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "$packageName.provider", file))
        startActivity(Intent.createChooser(intent, null))
    }

    /** Ticks once a second while the chat is parsed; CountdownTimerBase shows the time elapsed. */
    class CountdownTicker(@JvmField val activity: AnalysisActivity) : CountdownTimerBase(1000)

    /** Keeps a loaded interstitial for read chats; InterstitialCallback follows its screen. */
    class AdHolder(@JvmField val activity: AnalysisActivity) : InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            // Attached before the ad is stored, so any show from readChats already reports to
            // InterstitialCallback.
            interstitialAd.setFullScreenContentCallback(InterstitialCallback(this))
            activity.interstitialAd = interstitialAd
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            activity.interstitialAd = null
        }
    }

    companion object {
        @JvmStatic
        fun getBinding(activity: AnalysisActivity) = activity.binding
    }
}
