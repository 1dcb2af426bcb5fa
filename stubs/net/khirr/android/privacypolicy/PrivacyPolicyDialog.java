// Stand-in for khirr's PrivacyPolicyDialog (net.khirr.android.privacypolicy, JitPack only): an AlertDialog with the policy lines, Accept and Cancel; acceptance is remembered in the default preferences.
package net.khirr.android.privacypolicy;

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

public class PrivacyPolicyDialog {
    static final String ACCEPTED_KEY = "privacy_policy_accepted";

    /** onAccept(isFirstTime) on accept, onCancel() when the policies are declined. */
    public interface OnClickListener {
        void onAccept(boolean isFirstTime);

        void onCancel();
    }

    private final Context context;
    private final String termsUrl;
    private final String privacyUrl;
    private final List<String> lines = new ArrayList<>();
    private OnClickListener listener;
    private String title = "Terms of Service";
    private String subtitle = "";
    private int titleColor = Color.BLACK;
    private int acceptColor = Color.BLUE;

    public PrivacyPolicyDialog(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /** Adds one policy line. */
    public void addPoliceLine(String line) {
        lines.add(line);
    }

    /** Accept button colour. */
    public void setAcceptButtonColor(int color) {
        acceptColor = color;
    }

    /** Title colour. */
    public void setTitleTextColor(int color) {
        titleColor = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Terms-of-service subtitle; {accept} names the button, {terms}/{privacy} mark the two links. */
    public void setTermsOfServiceSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /** Shows the dialog, or, once the policies have been accepted, reports acceptance again at once. */
    public void show() {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ACCEPTED_KEY, false)) {
            listener.onAccept(false);
            return;
        }
        SpannableString coloredTitle = new SpannableString(title);
        coloredTitle.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The {terms} and {privacy} markers are simply dropped and both URLs are added as plain
        // text, whereas the library turns the marked words into links.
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
                        listener.onAccept(true);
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
