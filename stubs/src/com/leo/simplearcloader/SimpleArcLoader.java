// Stand-in for the SimpleArcLoader library, which no registry serves: the spinner is the
// platform's indeterminate progress bar.
package com.leo.simplearcloader;

import android.content.Context;
import android.widget.ProgressBar;

public class SimpleArcLoader extends ProgressBar {

    public static final int SPEED_FAST = 2;

    public enum STYLE {
        COMPLETE_ARC
    }

    public SimpleArcLoader(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
