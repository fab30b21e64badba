/*
 * Turns a received Firebase RemoteMessage into a system notification and runs as a Runnable on the
 * FMS service. It does nothing unless the message carries a notification payload. It packs the
 * title, body and image from that payload, plus the "btn" and "link" data entries, into a
 * NotifParcel. That parcel travels in an intent to NotificationsActivity behind a parent back
 * stack. On Android 8 and later it registers the channel before posting, and every post uses the
 * same notification id.
 */
package app.analysis

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.chat.analysis.model.NotifParcel
import com.talvelia.whatsappchatanalyser.FMS
import com.talvelia.whatsappchatanalyser.NotificationsActivity
import com.talvelia.whatsappchatanalyser.R
import com.google.firebase.messaging.RemoteMessage

class NotificationTask(private val service: FMS, private val message: RemoteMessage) : Runnable{

    override fun run() {

        if (message.notification!=null){
            // Missing data keys give null here, and the parcel stores that null.
            val btn = message.data["btn"]
            val title= message.notification?.title
            val body= message.notification?.body
            val imageUrl= message.notification?.imageUrl
            val btnAction: String? = message.data["link"]
            // Calling toString on a null imageUrl gives the text "null", not null.
            val notifParcel = NotifParcel(title,body,imageUrl.toString(),btn,btnAction)

            val intent = Intent(service, NotificationsActivity::class.java)
            intent.putExtra("notifParcel",notifParcel)
            val stackBuilder = TaskStackBuilder.create(service)
            stackBuilder.addNextIntentWithParentStack(intent)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and replaces
            // its extras, so tapping an older notification opens the newest parcel. FLAG_IMMUTABLE
            // only exists from API 23, which is why the flags depend on the version.
            val resultPendingIntent = stackBuilder.getPendingIntent(0,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                }else{
                    PendingIntent.FLAG_UPDATE_CURRENT
                })

            //  This is where we get access to the builder
            val notificationBuilder = NotificationCompat.Builder(service, service.resources.getString(R.string.notification_channel_id))
            val notificationManager =
                service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels are required from API 26. Creating a channel that already exists keeps its
            // user-visible behavior as first set, so later lights or vibration changes here do not
            // apply to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel =
                    NotificationChannel(service.resources.getString(R.string.notification_channel_id), service.resources.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT).apply {
                        enableLights(true)
                        lightColor = Color.RED
                        enableVibration(true)
                        vibrationPattern = longArrayOf(100,200,300)
                    }
                notificationManager.createNotificationChannel(notificationChannel)
            }
            val sound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            notificationBuilder.setContentTitle(title)
            notificationBuilder.setContentText(body)

            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
            notificationBuilder.setSound(sound)
            // Auto cancel removes the notification once the user taps it.
            notificationBuilder.setAutoCancel(true)

            notificationBuilder.setContentIntent(resultPendingIntent)

            // The fixed id 1 makes each new message replace the one already shown instead of
            // stacking.
            notificationManager.notify(1, notificationBuilder.build())
        }
    }




}
