// Stand-in for the Facebook Audience Network SDK, which no registry serves: an ad network that
// never fills. Only the members the app calls.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
