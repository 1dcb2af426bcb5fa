// Stand-in for a Flurry SDK internal (com.flurry.sdk, obfuscated, served nowhere): the base of the SDK's kernel events.
package b.e.b;

public class Rb {
}
