// Stand-in for the OneSignal push SDK, which no registry serves here: what an opened notification
// carries.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
