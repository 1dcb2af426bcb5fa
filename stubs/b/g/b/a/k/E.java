// Stand-in for ExoPlayer's TransferListener (not served on Maven Central): named by BandwidthMeter only.
package b.g.b.a.k;

public interface E {
}
