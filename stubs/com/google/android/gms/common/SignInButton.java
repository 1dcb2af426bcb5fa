// Stand-in for Google Sign-In's SignInButton (not served on Maven Central): a clickable frame whose first child is the label TextView.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SignInButton extends FrameLayout {
    public static final int SIZE_STANDARD = 0;

    private final TextView label;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        addView(label);
        setClickable(true);
        setSize(SIZE_STANDARD);
    }

    public void setSize(int size) {
        label.setText(size == SIZE_STANDARD ? "Sign in" : "Sign in with Google");
    }
}
