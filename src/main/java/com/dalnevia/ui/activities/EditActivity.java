/*
 * Lets the signed-in user edit their name, email, and Facebook, Twitter and Instagram links.
 * onCreate takes the user id, name and image URL from the intent extras and binds the views.
 * loadProfileImage then shows the name and picture and calls loadUserData, which fills the name
 * field and requests the profile for SocialLinksCallback. Each field revalidates on every edit
 * through FieldValidationWatcher, and validateAndSubmit checks all fields before submitProfile
 * sends them with the stored id and token to EditProfileCallback. Blank optional fields pass; only
 * the name is required.
 */
package com.dalnevia.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnevia.api.ApiClient;
import com.dalnevia.api.RingtuneApi;
import com.dalnevia.storage.SessionPrefs;

import setjio.dalnevia.R;

public class EditActivity extends AppCompatActivity{

    private TextView userNameView;
    EditText nameInput,emailInput,facebookInput,twitterInput,instagramInput;
    private Button saveButton;
    private TextInputLayout nameLayout,emailLayout,facebookLayout,twitterLayout,instagramLayout;
    ImageView profileImage;
    String emailValue,facebookValue,instagramValue,twitterValue;
    private String userName,imageUrl;
    private int userId;
    ProgressDialog loadingDialog,profileDialog;

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView and without a null check, so the launching intent
        // must carry them; a missing "id" becomes 0.
        Bundle bundle = getIntent().getExtras();
        this.userId = bundle.getInt("id");
        this.userName = bundle.getString("name");
        this.imageUrl = bundle.getString("image");
        setContentView(R.layout.activity_edit);

        // There may be no action bar before setSupportActionBar, hence the null check; the up
        // arrow is enabled again once the toolbar below is installed.
        if(getSupportActionBar() != null){

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.edit_my_profile));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // bindViews must run first because loadProfileImage and setupListeners use the bound
        // fields.
        bindViews();
        loadProfileImage();
        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            super.onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Validators run in a fixed order, and the first failure stops the chain, so only that field
     * gets its error and focus. Fields after it keep whatever error they showed before. Example:
     * with a two-letter name, validateName fails and the Facebook URL is not checked on this
     * click.
     */
    public void validateAndSubmit(){
        if (!validateName()) {

            return;

        }
        if (!validateEmail()) {

            return;

        }
        if (!validateFacebook()) {

            return;

        }

        if (!validateTwitter()) {

            return;

        }
        if (!validateInstagram()) {

            return;

        }

        submitProfile();
    }

    private void submitProfile() {

        SessionPrefs prefs = new SessionPrefs(getApplicationContext());
        // Only a stored LOGGED value of "TRUE" sends anything; otherwise the call does nothing.
        // The stored ID_USER must be numeric or Integer.parseInt throws.
        if (prefs.getString("LOGGED").equals("TRUE")) {
            String idLogged = prefs.getString("ID_USER");
            String tokenLogged = prefs.getString("TOKEN_USER");
            // Nothing in this method dismisses the progress dialog; it stays open after the
            // request is queued.
            loadingDialog = ProgressDialog.show(EditActivity.this, null, getString(R.string.progress_login));
            // Field text is sent as typed, untrimmed, even though validation trims it; blank
            // optional fields go as empty strings.
            ApiClient.getClient().create(RingtuneApi.class).editUser(Integer.valueOf(Integer.parseInt(idLogged)), tokenLogged,
                    nameInput.getText().toString(),emailInput.getText().toString(),
                    facebookInput.getText().toString(),twitterInput.getText().toString(),
                    instagramInput.getText().toString()).enqueue(new EditProfileCallback(this, prefs));
        }

    }

    private void loadUserData(){

        // The dialog is left open here; the name field is filled at once from the extras while the
        // profile is fetched, with userId passed as both arguments of getUser.
        profileDialog = ProgressDialog.show(EditActivity.this, null, getString(R.string.loading_user_data));
        nameInput.setText(this.userName);
        ApiClient.getClient().create(RingtuneApi.class).getUser(this.userId,this.userId).enqueue(new SocialLinksCallback(this));

    }


    private boolean validateName() {
        // Fails when the trimmed text is empty or the raw text is shorter than 3 characters; the
        // length check counts spaces, so "  a" (length 3) passes while "ab" fails.
        if (nameInput.getText().toString().trim().isEmpty() || nameInput.getText().length() < 3) {
            nameLayout.setError(getString(R.string.error_short_value));
            focusView(nameInput);
            return false;
        } else {
            // setErrorEnabled(false) removes the error text and the space reserved for it.
            nameLayout.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateEmail() {
        if(emailInput.getText().toString().trim().length() == 0){

            return true;

        }else {

            String email = emailInput.getText().toString().trim();

            if (email.isEmpty() || !isValidEmail(email)) {
                emailLayout.setError(getString(R.string.error_mail_valide));
                focusView(emailInput);
                return false;
            } else {
                emailLayout.setErrorEnabled(false);
            }

            return true;
        }
    }


    private boolean validateFacebook() {
        if(facebookInput.getText().toString().trim().length() == 0){

            return true;

        }else {

            if (!URLUtil.isValidUrl(facebookInput.getText().toString())) {
                facebookLayout.setError(getString(R.string.invalide_url));
                focusView(facebookInput);
                return false;
            } else {
                facebookLayout.setErrorEnabled(false);
            }

            return true;
        }
    }

    private boolean validateInstagram() {

        // Same rule as validateFacebook: blank passes, otherwise the raw text must be a URL with a
        // scheme.
        if(instagramInput.getText().toString().trim().length() == 0){

            return true;

        }else {

            if (!URLUtil.isValidUrl(instagramInput.getText().toString())) {
                instagramLayout.setError(getString(R.string.invalide_url));
                focusView(instagramInput);
                return false;
            } else {

                instagramLayout.setErrorEnabled(false);
            }

            return true;
        }
    }

    private boolean validateTwitter() {

        // Same rule as validateFacebook: blank passes, otherwise the raw text must be a URL with a
        // scheme.
        if(twitterInput.getText().toString().trim().length() == 0){

            return true;

        }else {

            if (!URLUtil.isValidUrl(twitterInput.getText().toString())) {
                twitterLayout.setError(getString(R.string.invalide_url));
                focusView(twitterInput);
                return false;
            } else {

                twitterLayout.setErrorEnabled(false);
            }

            return true;
        }
    }



    public void setupListeners() {
        // Each watcher keeps its own field, so afterTextChanged can route to the matching
        // validator; errors therefore update on every keystroke, not only on save.
        this.emailInput.addTextChangedListener(new FieldValidationWatcher(this.emailInput));
        this.nameInput.addTextChangedListener(new FieldValidationWatcher(this.nameInput));
        this.facebookInput.addTextChangedListener(new FieldValidationWatcher(this.facebookInput));
        this.twitterInput.addTextChangedListener(new FieldValidationWatcher(this.twitterInput));
        this.instagramInput.addTextChangedListener(new FieldValidationWatcher(this.instagramInput));
        this.saveButton.setOnClickListener(new EditSaveClickListener(this));


    }

    public void bindViews() {
        this.userNameView = findViewById(R.id.text_view_name_user);
        this.emailInput = findViewById(R.id.edit_input_email);
        this.nameInput = findViewById(R.id.edit_input_name);
        this.facebookInput = findViewById(R.id.edit_input_facebook);
        this.twitterInput = findViewById(R.id.edit_input_twitter);
        this.instagramInput = findViewById(R.id.edit_input_instragram);

        this.emailLayout = findViewById(R.id.edit_input_layout_email);
        this.nameLayout = findViewById(R.id.edit_input_layout_name);
        this.facebookLayout =  findViewById(R.id.edit_input_layout_facebook);
        this.twitterLayout =  findViewById(R.id.edit_input_layout_twitter);
        this.instagramLayout =  findViewById(R.id.edit_input_layout_instragram);
        this.profileImage = findViewById(R.id.image_view_user_profile);
        this.saveButton = findViewById(R.id.edit_button);

    }

    public void loadProfileImage() {


        this.userNameView.setText(this.userName);
        ImageLoadTarget profileImageTarget = new ImageLoadTarget(this);
        // Picasso resizes the picture to 100 by 80 with centerCrop, shows the default profile
        // drawable while loading and on failure, and delivers the result to ImageLoadTarget.
        com.squareup.picasso.RequestCreator userProfileImage  = com.squareup.picasso.Picasso.with(this).load(this.imageUrl);
        userProfileImage.error(R.drawable.profile);
        userProfileImage.placeholder(R.drawable.profile);
        userProfileImage.centerCrop();
        userProfileImage.resize(100, 80);
        userProfileImage.into(profileImageTarget);

        // Loading the form data is chained from here, so it starts after the image request has
        // been queued.
        loadUserData();

    }

    private static boolean isValidEmail(String email) {
        // Null or empty text returns false before the pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void focusView(View view) {

        // The keyboard is forced visible only when the field actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private class FieldValidationWatcher implements TextWatcher {
        private View view;

        private FieldValidationWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Routes by the watched view's id; an unknown id does nothing.
            switch (this.view.getId()) {
                case R.id.edit_input_email:
                    validateEmail();
                    break;
                case R.id.edit_input_facebook:
                    validateFacebook();
                    break;
                case R.id.edit_input_instragram:
                    validateInstagram();
                    break;
                case R.id.edit_input_name:
                    validateName();
                    break;
                case R.id.edit_input_twitter:
                    validateTwitter();
                    break;
                default:
            }
        }
    }
}
