/*
 * Animation callback for UploadActivity. When the animation starts it hides the content view and
 * shows the upload dialog; the end and repeat events do nothing.
 */
package com.dalnevia.ui.activities;

import android.view.View;
import android.view.animation.Animation;

class UploadAnimationListener implements Animation.AnimationListener {
    final UploadActivity activity;

    UploadAnimationListener(UploadActivity uploadActivity) {
        this.activity = uploadActivity;
    }

    public void onAnimationStart(Animation animation) {
        this.activity.contentView.setVisibility(View.GONE);
        this.activity.uploadDialog.show();
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
