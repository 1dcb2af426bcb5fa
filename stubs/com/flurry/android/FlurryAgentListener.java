// Stand-in for Flurry's FlurryAgentListener (com.flurry.android; the code never names this type,
// only calls onSessionStarted() on FlurryAgent.b_4).
package com.flurry.android;

public interface FlurryAgentListener {
    void onSessionStarted();
}
