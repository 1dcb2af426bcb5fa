// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory (not served on Maven Central): the player opens http(s) URLs itself.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory implements DataSource.Factory {

    public DefaultHttpDataSourceFactory(String userAgent) {
    }
}
