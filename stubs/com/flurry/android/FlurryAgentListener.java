// Stand-in for Flurry's FlurryAgentListener (com.flurry.android; the code never names this type, only calls a() on FlurryAgent.b_4).
package b.e.a;

public interface FlurryAgentListener {
    /** onSessionStarted */
    void a();
}
