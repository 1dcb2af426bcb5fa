// Stand-in for Google Play services' ConnectionResult (not served on Maven Central): what a connection failure reports.
package com.google.android.gms.common;

/**
 * Carries no error code.
 */
public final class ConnectionResult {
}
