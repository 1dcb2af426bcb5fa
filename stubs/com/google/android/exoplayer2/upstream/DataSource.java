// Stand-in for ExoPlayer's DataSource (not served on Maven Central): only its Factory type is
// named.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
