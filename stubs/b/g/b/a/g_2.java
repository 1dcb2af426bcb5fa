// Stand-in for ExoPlayer's DefaultLoadControl (not served on Maven Central): the stand-in player reads each source whole, so there is nothing to control.
package b.g.b.a;

public class g_2 implements v {
}
