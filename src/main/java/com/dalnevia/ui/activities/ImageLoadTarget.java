package com.dalnevia.ui.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b.k.a.C.d_2;
import b.k.a.P;

import setjio.dalnevia.R;

/** Image load target for the profile picture. */
class ImageLoadTarget implements P {
    final EditActivity activity;

    ImageLoadTarget(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap bitmap, d_2 from) {
        activity.profileImage.setImageBitmap(bitmap);
    }

    @Override
    public void a(Drawable errorDrawable) {
        // On a load error the image falls back to the app launcher icon.
        activity.profileImage.setImageResource(R.mipmap.ic_launcher);
    }

    @Override
    public void b(Drawable placeHolderDrawable) {
    }
}
