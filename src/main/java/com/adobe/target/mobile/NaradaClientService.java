/*
 * Runs as a foreground service with an ongoing notification and hands the same binder to every
 * client. It keeps a list of state listeners, a pending list and a two-second timer.
 * onStartCommand creates a notification channel on API 26 and later and promotes the service to
 * the foreground. onUnbind tells listeners DISCONNECTED, then clears both lists, cancels the timer
 * and stops the service, and onDestroy removes the notification.
 */
package com.adobe.target.mobile;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Iterator;

public class NaradaClientService extends Service {
    public interface StateListener {
        void onStateChanged(ConnectionState state);
    }

    public enum ConnectionState {
        CONNECTED,
        DISCONNECTED,
        SELECT,
        SELECTED,
        DESELECTED
    }

    /**
     * Has no members of its own; onBind returns one shared instance of it.
     */
    public class LocalBinder extends Binder {
    }

    public final IBinder binder = new NaradaClientService.LocalBinder();
    public ArrayList<NaradaClientService.StateListener> listeners = new ArrayList<>();
    public ArrayList<?> pending = new ArrayList<>();
    public CountDownTimer timer = new CountDownTimer(2000L, 2000L) {
        public void onTick(long millisUntilFinished) {
        }
        public void onFinish() {
            // Finishing the countdown always fails with a NullPointerException.
            throw null;
        }
    };
    /**
     * Object's default toString gives a per-instance id, and the same value is used both to create
     * the channel and to build the notification, so the two always match.
     */
    public String channelId = this.toString();
    static {
        ClassInitializer.init();
        // Class initialization always fails after the setup call.
        if (true) {
            throw null;
        }
    }

    public NaradaClientService() {
    }

    /**
     * Listeners are called in insertion order and null entries are skipped; a listener that
     * changes the list during this loop makes the ArrayList iterator throw
     * ConcurrentModificationException.
     */
    public final void notifyState(ConnectionState state) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            StateListener listener = (StateListener)iterator.next();
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PackageManager pm;
        String name;
        String applicationName;
        NotificationChannel channel;
        // Notification channels exist only from API 26; below that the builder's channel id is
        // ignored and no channel is created.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager)this.getSystemService(NOTIFICATION_SERVICE);
            Context context = this.getApplicationContext();
            pm = context.getPackageManager();
            name = context.getPackageName();
            ApplicationInfo ai = null;

            try {
                ai = pm.getApplicationInfo(name, 0);
            } catch (PackageManager.NameNotFoundException ex) {
            }

            // If the package lookup fails, ai stays null and the channel is named "N/A".
            applicationName = (String)(ai != null ? pm.getApplicationLabel(ai) : "N/A");
            channel = new NotificationChannel(this.channelId, applicationName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Target Mobile notifications");
            manager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, this.channelId);
        notification.setOngoing(true);
        notification.setContentTitle("Adobe Target Authoring");
        notification.setContentText("Authoring In Progress");

        // startForeground needs a non-zero id; 1555 ties the ongoing notification to this service
        // until stopForeground.
        this.startForeground(1555, notification.build());

        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Listeners are notified before the list is cleared, so registered ones still receive
        // DISCONNECTED.
        this.notifyState(ConnectionState.DISCONNECTED);
        this.listeners.clear();
        this.pending.clear();
        this.timer.cancel();
        this.stopSelf();
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the ongoing notification.
        this.stopForeground(true);
        super.onDestroy();
    }
}
