// Stand-in for the SimpleArcLoader library, which no registry serves: a small dialog with a
// spinner and the configured text.
package com.leo.simplearcloader;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleArcDialog extends Dialog {
    private ArcConfiguration configuration;

    public SimpleArcDialog(Context context) {
        super(context);
        configuration = new ArcConfiguration(context);
    }

    public void setConfiguration(ArcConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        // The spinner ignores the configured style and speed, unlike the library, whose arc loader
        // draws with them.
        layout.addView(new SimpleArcLoader(getContext()));
        TextView textView = new TextView(getContext());
        textView.setText(configuration.text);
        textView.setTextColor(configuration.textColor);
        layout.addView(textView);
        setContentView(layout);
    }
}
