// Stand-in for ExoPlayer's DefaultDataSourceFactory (not served on Maven Central): the player opens files and http(s) URLs itself.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
