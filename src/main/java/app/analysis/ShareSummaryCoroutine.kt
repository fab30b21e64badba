/*
 * Shares a picture of a summary view. The view is drawn into a bitmap, written as a PNG under the
 * external cache directory, exposed as a content URI through FileProvider, and sent through an
 * ACTION_SEND chooser with promotional text that names the chat. The pair must hold the chat title
 * as first and the View as second; any other types fail the casts with ClassCastException.
 */
package app.analysis

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import com.talvelia.whatsappchatanalyser.AnalysisActivity
import com.talvelia.whatsappchatanalyser.R
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Shares an image of the summary view together with a short promotional text
internal class ShareSummaryCoroutine(
    private val activity: AnalysisActivity,
    private val pair: Pair<*, *>
) {

    suspend fun invoke() {
        val appContext = activity.applicationContext
        val storeLink: String = "https://play.google.com/store/apps/details?id=" + appContext.packageName
        val app: String = activity.getString(R.string.app_name)

        // Embeds the chat title from pair.first, the app name and a store link built from the
        // package name.
        val savedText: String =
            "The above image is just a summary of *" + (pair.first as String) + "*.\n\nTo check the full analysis,\n*Download " + app + "*\n" + storeLink + "\n🎊🎊\n\nFeatures:\n*A)Fast Message* 🎢🚄\nSend WhatsApp message to anyone without saving their number.\n\n*B)Chat Analysis* 📊📊\nAnalyse WhatsApp Conversation and get statistics of total messages, links, files, emojis etc. sent by *each user*\n\nand many more!!!\n🤩🤩💯💫 \n\nDownload now!!\n\nWanna watch a demo video first?\nhttps://video.example/demo"

        val view = pair.second as View

        // Renders the summary view into a bitmap
        val bitmap: Bitmap = withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
            // The view must already be laid out. A zero width or height makes createBitmap throw
            // IllegalArgumentException.
            val viewBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(viewBitmap))
            viewBitmap
        }

        // This is the directory for the image. mkdirs returning false when it already exists is
        // harmless here.
        val tempImageFile = File(activity.externalCacheDir, "my_images/")
        tempImageFile.mkdirs()
        // Every share writes to this same file name and overwrites the previous image.
        val file = File(tempImageFile, "Image_123.png")
        // A write failure is logged and ends the share, so no older image at this path is sent.
        try {
            val stream = FileOutputStream(file)
            // The quality argument of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
            stream.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        // The authority must match a FileProvider declared for this package, and the file's path
        // must lie within that provider's configured paths, or this call throws
        // IllegalArgumentException.
        val uri: Uri = FileProvider.getUriForFile(
            activity,
            activity.applicationContext.packageName + ".provider",
            file
        )

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.putExtra(Intent.EXTRA_TEXT, savedText)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
