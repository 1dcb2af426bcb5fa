// Stand-in for khirr's PrivacyPolicyDialog (net.khirr.android.privacypolicy, JitPack only): an AlertDialog with the policy lines, Accept and Cancel; acceptance is remembered in the default preferences.
package f.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    static final String ACCEPTED_KEY = "privacy_policy_accepted";

    /** OnClickListener: a(isFirstTime) on accept, onCancel() when the policies are declined. */
    public interface b_2 {
        void a(boolean isFirstTime);

        void onCancel();
    }

    private final Context context;
    private final String termsUrl;
    private final String privacyUrl;
    private final List<String> lines = new ArrayList<>();
    private b_2 listener;
    private String title = "Terms of Service";
    private String subtitle = "";
    private int titleColor = Color.BLACK;
    private int acceptColor = Color.BLUE;

    public d_2(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Adds one policy line. */
    public void a(String line) {
        lines.add(line);
    }

    /** Accept button colour. */
    public void a(int color) {
        acceptColor = color;
    }

    /** Title colour. */
    public void b(int color) {
        titleColor = color;
    }

    public void c(String title) {
        this.title = title;
    }

    /** Terms-of-service subtitle; {accept} names the button, {terms}/{privacy} mark the two links. */
    public void b(String subtitle) {
        this.subtitle = subtitle;
    }

    /** Shows the dialog, or, once the policies have been accepted, reports acceptance again at once. */
    public void b() {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ACCEPTED_KEY, false)) {
            listener.a(false);
            return;
        }
        SpannableString coloredTitle = new SpannableString(title);
        coloredTitle.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String text = subtitle.replace("{accept}", "Accept").replaceAll("\\{/?(terms|privacy)\\}", "")
                + "\n\n" + TextUtils.join("\n\n", lines)
                + "\n\nTerms of Service: " + termsUrl + "\nPrivacy Policy: " + privacyUrl;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(coloredTitle)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(ACCEPTED_KEY, true).apply();
                        listener.a(true);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel();
                    }
                })
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(acceptColor);
    }
}
