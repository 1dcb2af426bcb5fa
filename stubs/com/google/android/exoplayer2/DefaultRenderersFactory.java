// Stand-in for ExoPlayer's DefaultRenderersFactory (not served on Maven Central): the stand-in player renders nothing itself.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {

    public DefaultRenderersFactory(Context context) {
    }
}
