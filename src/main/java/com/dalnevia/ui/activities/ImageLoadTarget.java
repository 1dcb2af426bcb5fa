/*
 * Picasso target for EditActivity's profile picture: a loaded bitmap goes straight into
 * profileImage, a failed load shows the launcher icon instead, and onPrepareLoad leaves the
 * current image in place while loading.
 */
package com.dalnevia.ui.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import setjio.dalnevia.R;

/** Image load target for the profile picture. */
class ImageLoadTarget implements Target {
    final EditActivity activity;

    ImageLoadTarget(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        activity.profileImage.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        activity.profileImage.setImageResource(R.mipmap.ic_launcher);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
