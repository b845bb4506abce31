// Stand-in for the OneSignal push SDK, which no registry serves here: a received notification.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
