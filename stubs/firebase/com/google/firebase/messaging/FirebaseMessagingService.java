/*
 * Stand-in for Firebase Cloud Messaging's service base class. As on a device, a message reaches
 * the service as an Intent (action com.google.firebase.MESSAGING_EVENT) whose string extras are
 * its data, and a rotated token as an Intent (action com.google.firebase.messaging.NEW_TOKEN)
 * with the extra "token".
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import java.util.HashMap;
import java.util.Map;

public abstract class FirebaseMessagingService extends Service {
  public static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
  public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

  public void onMessageReceived(RemoteMessage message) {
  }

  public void onNewToken(String token) {
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
      String token = intent.getStringExtra("token");
      FirebaseMessaging.getInstance().setToken(token);
      onNewToken(token);
    } else if (intent != null && ACTION_MESSAGE.equals(intent.getAction())) {
      Map<String, String> data = new HashMap<>();
      Bundle extras = intent.getExtras();
      if (extras != null) {
        for (String key : extras.keySet()) {
          Object value = extras.get(key);
          if (value != null) {
            data.put(key, value.toString());
          }
        }
      }
      // This runs on the main thread here. Firebase calls onMessageReceived on a background
      // thread.
      onMessageReceived(new RemoteMessage(data));
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override
  public final IBinder onBind(Intent intent) {
    return null;
  }
}
