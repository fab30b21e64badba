package com.talvelia.whatsappchatanalyser

import app.analysis.NotificationTask
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives the push messages; NotificationTask posts the ones with a notification part.
 */
class FMS : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        NotificationTask(this, message).run()
    }
}
