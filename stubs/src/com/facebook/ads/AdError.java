// Stand-in for the Facebook Audience Network SDK, which no registry serves: an ad network that
// never fills. Only the members the app calls.
package com.facebook.ads;

public class AdError {
}
