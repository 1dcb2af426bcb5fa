/*
 * Collects a support request from three text fields and sends it to the server. A click on the
 * support button leads to submitMessage, which trims each field and validates the name, the email
 * and the message in that order. Only when all three pass does it show loadingDialog and enqueue
 * the request. SupportMessageCallback later dismisses that same dialog through the activity, so
 * the field must be set before the call goes out.
 */
package com.dalnevia.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.widget.EditText;

import com.dalnevia.api.ApiClient;
import com.dalnevia.api.RingtuneApi;

import setjio.dalnevia.R;

/**
 * Contact form: name, email and message go to the support endpoint; a short name or message or a
 * bad email is marked on its field and nothing is sent.
 */
public class SupportActivity extends AppCompatActivity {

    private EditText nameInput, emailInput, messageInput;
    private TextInputLayout nameLayout, emailLayout, messageLayout;
    ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        nameInput = (EditText) findViewById(R.id.support_input_name);
        emailInput = (EditText) findViewById(R.id.support_input_email);
        messageInput = (EditText) findViewById(R.id.support_input_message);
        nameLayout = (TextInputLayout) findViewById(R.id.support_input_layout_name);
        emailLayout = (TextInputLayout) findViewById(R.id.support_input_layout_email);
        messageLayout = (TextInputLayout) findViewById(R.id.support_input_layout_message);
        findViewById(R.id.support_button).setOnClickListener(new SupportClickListener(this));
    }

    /**
     * Trimming comes first, so a name typed as "  ab " is measured as "ab", two characters, and
     * fails the minimum of three; the email pattern is also matched against the trimmed text.
     */
    void submitMessage() {
        String name = nameInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        String message = messageInput.getText().toString().trim();
        // Stops at the first bad field, so only that one shows an error and takes focus.
        if (check(nameLayout, nameInput, name.length() >= 3, R.string.error_short_value)
                && check(emailLayout, emailInput, Patterns.EMAIL_ADDRESS.matcher(email).matches(), R.string.error_mail_valide)
                && check(messageLayout, messageInput, message.length() >= 3, R.string.error_short_value)) {
            // Kept in a field rather than a local because SupportMessageCallback dismisses it
            // through the activity when the request ends.
            loadingDialog = ProgressDialog.show(this, null, getString(R.string.operation_progress));
            ApiClient.getClient().create(RingtuneApi.class).sendSupportMessage(email, name, message)
                    .enqueue(new SupportMessageCallback(this));
        }
    }

    /**
     * Shows or clears the error on one field and passes valid back, so the chained && in
     * submitMessage stops at the first false. A field that passes has its error slot turned off,
     * which removes a message left from an earlier try.
     */
    private boolean check(TextInputLayout layout, EditText input, boolean valid, int error) {
        if (valid) {
            layout.setErrorEnabled(false);
        } else {
            layout.setError(getString(error));
            input.requestFocus();
        }
        return valid;
    }
}
