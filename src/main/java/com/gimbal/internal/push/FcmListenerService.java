/*
 * Handles Firebase Cloud Messaging callbacks: a data message becomes an InternalCommunication when
 * its "NT" value is "IC" or "TC", and each new token is logged and passed on. onCreate passes the
 * application to b.a and then fills field a from b.s().z. Both callbacks cast that field to e, so
 * they rely on onCreate having run first. An accepted message is not handled on the callback
 * thread. It is queued as work for PushHandlerService, and only when component.e.b() returns true.
 */
package com.gimbal.internal.push;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.gimbal.internal.communication.InternalCommunication;
import com.gimbal.internal.json.JsonMapper;
import com.gimbal.sdk.h.b;
import com.gimbal.sdk.h0.d;
import com.gimbal.sdk.h0.e;
import com.gimbal.sdk.p0.a_2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

// Receives Firebase Cloud Messaging pushes and tokens for Gimbal
public class FcmListenerService extends FirebaseMessagingService {

  /**
   * Set in onCreate and read by both callbacks; if it is still null, the cast succeeds but the
   * first access to component.e throws.
   */
  public d a;

  @Override public void onCreate() {
    super.onCreate();
    b.a(getApplication());
    a = b.s().z;
  }

  /**
   * Called when message is received.
   *
   * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
   */
  @Override public void onMessageReceived(RemoteMessage remoteMessage) {

    e component = (e)a;
    Map<String, String> data = remoteMessage.getData();
    InternalCommunication internalCommunication = null;
    // A null data map is only logged; nothing is parsed or queued.
    if (data == null) {
      e.b.a.debug("Received null FCM message data", new Object[0]);
    } else {
      com.gimbal.sdk.o.e.a.a.info("Push data: " + JsonMapper.toString(data, 4), new Object[0]);
      try {
        // Only "IC" and "TC" notification types are Gimbal communications
        String notificationType = data.get("NT");
        // Stays null for any other or absent "NT" value; for example, a message without "NT"
        // reaches the non-Gimbal log below.
        InternalCommunication parsed = null;
        if ("IC".equals(notificationType)) {
          parsed = new InternalCommunication();
          parsed.setType(InternalCommunication.CommunicationType.INSTANT_PUSH);
        } else if ("TC".equals(notificationType)) {
          parsed = new InternalCommunication();
          parsed.setType(InternalCommunication.CommunicationType.TIME_TRIGGERED);
        }
        if (parsed != null) {
          parsed.setTitle(data.get("TL"));
          parsed.setDescription(data.get("DESC"));
          parsed.setIdentifier(data.get("CID"));
          parsed.setMetaData(data.get("XD"));
          // Called only after the title, description, identifier and metadata are set, and
          // receives both the raw map and the partly filled object.
          com.gimbal.sdk.o.e.a(data, parsed);
        }
        // Assigned only after parsing finishes, so an exception anywhere above leaves the result
        // null and the message is treated as non-Gimbal.
        internalCommunication = parsed;
      } catch (Exception notDecoded) {
      }
      if (internalCommunication == null) {
        e.b.a.debug("Received non-Gimbal FCM message data", new Object[0]);
      } else if (!component.e.b()) {
        e.b.a.debug("Rejected push Communication received while not fully enabled", new Object[0]);
      } else {
        e.b.a.debug("Processing received Communication", new Object[0]);
        a_2 handlerLogger = PushHandlerService.a;
        Intent intent = new Intent(this, PushHandlerService.class);
        intent.setAction("com.gimbal.internal.push.action.PROCESS_PUSH");
        intent.putExtra("com.gimbal.internal.push.extra.INTERNAL_COMMUNICATION",
            internalCommunication);
        // Queues the communication for PushHandlerService under job id 1001. JobIntentService
        // requires one job id per service class, so any other enqueue for this service must use
        // the same id.
        JobIntentService.enqueueWork(this, PushHandlerService.class, 1001, intent);
      }
    }
  }

  /**
   * Called when a new Firebase Cloud Messaging token is issued.
   */
  @Override public void onNewToken(String token) {
    e component = (e)a;
    a_2 logger = e.b;
    Object[] objArr = new Object[1];
    objArr[0] = token;
    logger.a.info("Received new token: {}", objArr);
    // A null token is logged but not forwarded.
    if (token != null) {
      component.e.a(token);
    }
  }
}
