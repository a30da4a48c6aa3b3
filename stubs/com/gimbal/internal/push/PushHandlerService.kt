// Stand-in for the Gimbal SDK's push handler (a private SDK): shows each communication handed to
// it by FcmListenerService as a notification.
package com.gimbal.internal.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.gimbal.internal.communication.InternalCommunication
import com.gimbal.sdk.p0.a_2

class PushHandlerService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        if (intent.action != ACTION_PROCESS_PUSH) return
        val communication = intent.getSerializableExtra(EXTRA_COMMUNICATION) as? InternalCommunication ?: return
        a.a.debug("Showing Communication {}", communication.identifier)
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(CHANNEL, "Gimbal", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(communication.title)
            .setContentText(communication.description)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(this).notify(communication.identifier.hashCode(), notification)
    }

    companion object {
        private const val ACTION_PROCESS_PUSH = "com.gimbal.internal.push.action.PROCESS_PUSH"
        private const val EXTRA_COMMUNICATION = "com.gimbal.internal.push.extra.INTERNAL_COMMUNICATION"
        private const val CHANNEL = "gimbal_communications"

        @JvmField
        val a = a_2("PushHandlerService")
    }
}
