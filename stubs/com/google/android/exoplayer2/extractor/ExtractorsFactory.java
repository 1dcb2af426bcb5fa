// Stand-in for ExoPlayer's ExtractorsFactory (not served on Maven Central): a type the media source takes.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
