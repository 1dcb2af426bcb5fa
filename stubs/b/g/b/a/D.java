// Stand-in for ExoPlayer's Player (not served on Maven Central): the player type and its EventListener (b_2) with the ten 2.9 callbacks.
package b.g.b.a;

public interface D {

    /** Player.EventListener; a(boolean, int) is onPlayerStateChanged(playWhenReady, state: 1 idle, 2 buffering, 3 ready, 4 ended). */
    interface b_2 {
        /** onTimelineChanged */
        void a(P timeline, Object manifest, int reason);

        /** onTracksChanged */
        void a(b.g.b.a.h.B trackGroups, b.g.b.a.j.j_2 trackSelections);

        /** onLoadingChanged */
        void a(boolean isLoading);

        /** onPlayerStateChanged */
        void a(boolean playWhenReady, int playbackState);

        /** onRepeatModeChanged */
        void a(int repeatMode);

        /** onShuffleModeEnabledChanged */
        void b(boolean shuffleModeEnabled);

        /** onPlayerError */
        void a(j_2 error);

        /** onPositionDiscontinuity */
        void b(int reason);

        /** onPlaybackParametersChanged */
        void a(B playbackParameters);

        /** onSeekProcessed */
        void a();
    }
}
