// Stand-in for ExoPlayer's ExtractorMediaSource (not served on Maven Central): carries the clip's address (an http(s) URL or a file path) to the player.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {

    /** ExtractorMediaSource.EventListener; the code always passes null. */
    public interface EventListener {
    }

    /** Read by the player when it is prepared with this source. */
    public final Uri uri;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        // Only the URI is kept, unlike ExoPlayer's source.
        this.uri = uri;
    }
}
