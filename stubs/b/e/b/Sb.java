// Stand-in for a Flurry SDK internal (com.flurry.sdk, obfuscated, served nowhere): a listener for the SDK's kernel events.
package b.e.b;

public interface Sb {
    void a(Rb event);
}
