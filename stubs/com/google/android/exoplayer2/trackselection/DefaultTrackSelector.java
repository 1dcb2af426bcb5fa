// Stand-in for ExoPlayer's DefaultTrackSelector (not served on Maven Central): a clip has one track, so there is nothing to select.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
