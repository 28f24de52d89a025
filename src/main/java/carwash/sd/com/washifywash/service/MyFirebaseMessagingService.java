/*
 * Turns each incoming push message into a local broadcast with "title" and "message" extras. The
 * text comes from the notification part when there is one, and from the data map otherwise.
 */
package carwash.sd.com.washifywash.service;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Hands each push message to the open menu as the "pushNotification" broadcast
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        // Receivers register for the action "pushNotification"; LocalBroadcastManager delivers it
        // only within this app's process.
        Intent pushNotification = new Intent("pushNotification");
        // With no notification part, a missing "title" data key leaves the extra null rather than
        // failing.
        pushNotification.putExtra("title", notification != null ? notification.getTitle() : remoteMessage.getData().get("title"));
        pushNotification.putExtra("message", notification != null ? notification.getBody() : remoteMessage.getData().get("message"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
    }
}
