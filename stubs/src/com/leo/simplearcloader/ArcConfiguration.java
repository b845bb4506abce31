// Stand-in for the SimpleArcLoader library, which no registry serves: what the loader dialog
// shows beside its spinner.
package com.leo.simplearcloader;

import android.content.Context;
import android.graphics.Color;

public class ArcConfiguration {
    String text = "";
    int textColor = Color.BLACK;

    public ArcConfiguration(Context context) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setLoaderStyle(SimpleArcLoader.STYLE style) {
    }

    public void setAnimationSpeedWithIndex(int speedIndex) {
    }
}
