/*
 * Stand-in for Firebase Cloud Messaging's client, which no registry here serves: only the members
 * the app calls. The token is made at random once per process (this install) rather than by
 * Google's servers, and a token delivered to FirebaseMessagingService replaces it, as a rotation
 * does on a device.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.security.SecureRandom;

public class FirebaseMessaging {
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

  private String token;

  public static FirebaseMessaging getInstance() {
    return INSTANCE;
  }

  public synchronized Task<String> getToken() {
    if (token == null) {
      byte[] bytes = new byte[24];
      new SecureRandom().nextBytes(bytes);
      StringBuilder hex = new StringBuilder("install-");
      for (byte b : bytes) {
        hex.append(String.format("%02x", b));
      }
      token = hex.toString();
    }
    // The task is already complete here. In Firebase it completes asynchronously.
    return Tasks.forResult(token);
  }

  synchronized void setToken(String newToken) {
    token = newToken;
  }
}
