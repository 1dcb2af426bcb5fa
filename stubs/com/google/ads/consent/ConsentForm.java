// Stand-in for the Consent SDK's ConsentForm (not served on Maven Central): an AlertDialog offering the ad options the builder asked for; the choice is saved as the consent status and reported as the closed result.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Where the Consent SDK loads its form from Google's servers and shows it as a web page, this stub
 * fetches nothing on load and show opens a plain AlertDialog listing only the options added to the
 * builder.
 */
public final class ConsentForm {
    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private final List<ConsentStatus> options;

    private ConsentForm(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        listener = builder.listener;
        options = builder.options;
    }

    /** There is nothing to fetch, so the form is loaded on the main thread right away. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentFormLoaded();
            }
        });
    }

    public void show() {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i) == ConsentStatus.PERSONALIZED ? "Yes, show me relevant ads" : "No, show me ads that are less relevant";
        }
        new AlertDialog.Builder(context)
                .setTitle("Can we use your data to tailor ads for you? Privacy policy: " + privacyUrl)
                .setCancelable(false)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConsentStatus status = options.get(which);
                        ConsentInformation.getInstance(context).setConsentStatus(status);
                        // The Consent SDK passes true here when the user picks its ad-free option;
                        // this stub offers none, so it always passes false.
                        listener.onConsentFormClosed(status, false);
                    }
                })
                .show();
        listener.onConsentFormOpened();
    }

    public static final class Builder {
        private final Context context;
        private final URL privacyUrl;
        private final List<ConsentStatus> options = new ArrayList<>();
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            options.add(ConsentStatus.PERSONALIZED);
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            options.add(ConsentStatus.NON_PERSONALIZED);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
