package com.dalnevia.ui.activities;

import android.view.animation.Animation;

/**
 * Hides the content and shows the upload dialog as soon as the animation starts.
 */
class UploadAnimationListener implements Animation.AnimationListener {
    final UploadActivity activity;

    UploadAnimationListener(UploadActivity uploadActivity) {
        this.activity = uploadActivity;
    }

    public void onAnimationStart(Animation animation) {
        // 8 is View.GONE.
        this.activity.contentView.setVisibility(8);
        this.activity.uploadDialog.show();
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
