/*
 * Keeps the voice read-out running as a foreground service. Each start command posts an ongoing,
 * low-importance notification built from the intent's title and text extras. The static running
 * flag tracks whether the service sits between a start and its destruction, so other threads can
 * read it without binding.
 */
package com.aviometrics.parabaro;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Foreground service for the voice read-out; its notification shows the given title and text. */
public class BridgeVoiceService extends Service {
    public static volatile boolean running;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("voice", "Voice", NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, "voice")
                .setSmallIcon(android.R.drawable.ic_btn_speak_now)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("text"))
                .setOngoing(true)
                .build();
        startForeground(1, notification);
        running = true;
        // START_NOT_STICKY stops the system from recreating the service after it is killed, so
        // onStartCommand is never re-run with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
