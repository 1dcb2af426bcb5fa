// Stand-in for Google Sign-In's Auth (com.google.android.gms.auth.api, not served on Maven Central): g = GOOGLE_SIGN_IN_API, j = GoogleSignInApi.
package b.g.b.b.a.b;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class a_2 {
    public static final Api<GoogleSignInOptions> g = new Api<>();
    public static final GoogleSignInApi j = new GoogleSignInApi();

    private a_2() {
    }
}
