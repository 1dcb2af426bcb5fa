// Stand-in for ExoPlayer's DefaultExtractorsFactory (not served on Maven Central): the stand-in player reads WAV, MP3 and MP4 itself.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory implements ExtractorsFactory {
}
