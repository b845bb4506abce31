// Stand-in for the Facebook Audience Network SDK, which no registry serves: an ad network that
// never fills, so the banner stays an empty, flat view.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
