// Stand-in for Google Sign-In's SignInButton (not served on Maven Central): a clickable frame whose first child is the label TextView.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SignInButton extends FrameLayout {
    public static final int SIZE_STANDARD = 0;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText("Sign in");
        addView(label);
        setClickable(true);
    }

    /**
     * Ignored; Google's button changes size.
     */
    public void setSize(int size) {
    }
}
