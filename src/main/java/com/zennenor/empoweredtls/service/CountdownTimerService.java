package com.zennenor.empoweredtls.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * Counts down the assessment time given in the int extra "timeInMillis". Every second it
 * broadcasts "com.zennenor.hdfcsec.countdown_br" with the time left in the long extra
 * "countdown". At the end it sets isFinished and broadcasts the same action with the extra
 * "isFinished". Stopping the service cancels the countdown.
 */
public class CountdownTimerService extends Service {

    private static final String COUNTDOWN_BR = "com.zennenor.hdfcsec.countdown_br";
    private static final String NOTIFICATION_CHANNEL_ID = "countdown_channel";
    private static final int NOTIFICATION_ID = 1002;

    /**
     * True once the countdown has run out. The assessment screens reset it before each start.
     */
    public static boolean isFinished = false;

    private CountDownTimer countDownTimer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService on Android 8.0 and later, so it has to call
        // startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Assessment timer", NotificationManager.IMPORTANCE_LOW));
            startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                    .setContentTitle("Assessment timer")
                    .build());
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long timeInMillis = intent.getIntExtra("timeInMillis", 0);
        countDownTimer = new CountDownTimer(timeInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Intent countdown = new Intent(COUNTDOWN_BR);
                countdown.putExtra("countdown", millisUntilFinished);
                sendBroadcast(countdown);
            }

            @Override
            public void onFinish() {
                isFinished = true;
                Intent countdown = new Intent(COUNTDOWN_BR);
                countdown.putExtra("isFinished", true);
                sendBroadcast(countdown);
            }
        };
        countDownTimer.start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
