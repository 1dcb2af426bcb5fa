// Stand-in for Flurry's FlurryAgent (com.flurry.android, obfuscated internals no registry serves): only its listener field b_4, unset until the app sets one; nothing is sent anywhere.
package com.flurry.android;

public final class FlurryAgent {
    public static FlurryAgentListener b_4;

    private FlurryAgent() {
    }
}
