/*
 * Shows a user's profile. onCreate reads the user id, name, image URL and trusted flag from the
 * launching Intent. initViews then inflates the layout and builds a one-page pager,
 * setClickListeners wires the buttons, and bindProfile fills the header and requests the user's
 * status. Replies for status, follow, followers and followings go to separate callback classes
 * that are given this activity, while delete and report use inline callbacks. Sign-in state and
 * the viewer's id are read from SessionPrefs on each call, and formatCount shortens large counts
 * with a k to E suffix.
 */
package com.dalnevia.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnevia.api.ApiClient;
import com.dalnevia.api.RingtuneApi;
import com.dalnevia.storage.SessionPrefs;
import com.dalnevia.model.FollowUser;
import com.dalnevia.model.ApiResponse;
import com.dalnevia.model.Ringtone;
import com.dalnevia.ui.fragment.UserFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import setjio.dalnevia.R;

public class UserActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private final List<android.support.v4.app.Fragment> fragments = new ArrayList<>();
    private final List<String> pageTitles = new ArrayList<>();
    private List<Ringtone> ringtones = new ArrayList<>();
    /**
     * Field initializers run in declaration order, so pageOffset, declared below, starts at this
     * 0.
     */
    private Integer defaultId = 0;
    CoordinatorLayout coordinatorLayout;
    private Toolbar toolbar;
    private Button tryAgainButton;
    private LinearLayout errorLayout;
    private RelativeLayout loadMoreLayout;
    List<FollowUser> followers = new ArrayList<>();
    List<FollowUser> followings = new ArrayList<>();
    private Integer pageOffset = defaultId;
    /**
     * The default of 8 applies unless the native-ads resource is "true", in which case initViews
     * parses the count from resources.
     */
    private Integer itemsBetweenAds = 8;
    private Boolean adsEnabled = false;
    private CircleImageView profileImage;
    private TextView nameText;
    TextView followersCountText;
    TextView followingCountText;
    Button followButton;
    private LinearLayout followersLayout;
    private LinearLayout followingLayout;
    ImageView emailButton;
    ImageView instagramButton;
    ImageView twitterButton;
    ImageView facebookButton;
    /**
     * Delete, report, followers and followings each replace this one dialog, and their callbacks
     * dismiss whatever it holds when they run.
     */
    ProgressDialog progressDialog;
    private Button editButton;
    TextView ringtoneCountText ;
    /**
     * Taken from the "trusted" Intent extra; bindProfile uses it to show or hide trustedIcon.
     */
    private boolean trusted;
    ImageView trustedIcon;
    int userId;
    String userName;
    String imageUrl;

    String emailAddress;
    String instagramUrl;
    String twitterUrl;
    String facebookUrl;

    AlertDialog.Builder reportDialogBuilder ;
    AlertDialog.Builder deleteDialogBuilder ;
    AlertDialog.Builder followersDialog, followingsDialog, followingDialog;
    Button reportButton, deleteButton;

    /**
     * The slide animation is set after the default back handling, so it plays as this activity
     * closes.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    /**
     * The keys are powers of 1000, so floorEntry in formatCount picks the largest unit not above
     * the value, for example 1_000_000 for 2_500_000.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<Long, String> ();
    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userId must be read before initViews, because setupViewPager puts it into the fragment's
        // arguments.
        Bundle extras = getIntent().getExtras();
        SessionPrefs prefs = new SessionPrefs(getApplicationContext());
        userId = extras.getInt("id");
        userName = extras.getString("name");
        imageUrl = extras.getString("image");
        trusted = extras.getBoolean("trusted");

        // Views must exist before listeners are attached and the profile is bound, so these three
        // calls stay in this order.
        initViews();
        setClickListeners();

        bindProfile();

    }

    final void loadUserStatus(){
        SessionPrefs prefs = new SessionPrefs(getApplicationContext());
        // -1 is sent as the viewer id when nobody is logged in.
        Integer loggedUser = -1;
        if(prefs.getString("LOGGED").equals("TRUE")){
            // The follow button stays disabled until the status reply arrives.
            followButton.setEnabled(false);
            // ID_USER is stored as text and parsed here, so a non-numeric value throws
            // NumberFormatException.
            loggedUser = Integer.parseInt(prefs.getString("ID_USER"));
        }
        // The reply is handled asynchronously by UserProfileCallback, which is given this
        // activity.
        ApiClient.getClient().create(RingtuneApi.class).getUser(userId, loggedUser).enqueue(new UserProfileCallback(this));


    }

    private void setClickListeners() {
        emailButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)  {
                onEmailClick();
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)  {
                onFacebookClick();
            }
        });
        instagramButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)  {
                onInstagramClick();
            }
        });
        twitterButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)  {
                onTwitterClick();
            }
        });


        followingLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)  {

            }
        });
        followersLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)  {
                // The dialog is indeterminate and opens before the request, so it covers the whole
                // wait for the followers list.
                progressDialog = ProgressDialog.show(UserActivity.this, null, getResources().getString(R.string.operation_progress), true);
                ApiClient.getClient().create(RingtuneApi.class).getFollowers(userId).enqueue(new FollowersCallback(UserActivity.this));
            }
        });
        followingLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)  {
                progressDialog = ProgressDialog.show(UserActivity.this, null, getResources().getString(R.string.operation_progress), true);
                // Same pattern as the followers layout, but it requests the followings list and
                // hands the reply to FollowingsCallback.
                ApiClient.getClient().create(RingtuneApi.class).getFollowings(userId).enqueue(new FollowingsCallback(UserActivity.this));
            }
        });
        // Each of these handlers is given this activity, so it can call back into methods such as
        // followUser, deleteUser and reportUser.
        toolbar.setNavigationOnClickListener(new UserBackListener(this));
        followButton.setOnClickListener(new FollowClickListener(this));
        editButton.setOnClickListener(new EditClickListener(this));
        reportButton.setOnClickListener(new ReportUserClickListener(this));
        deleteButton.setOnClickListener(new DeleteUserClickListener(this));
    }

    private void bindProfile(){
        nameText.setText(userName);
        // placeholder and error images, then load into the profile view
        if(!imageUrl.isEmpty()) {
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(getApplicationContext()).load(imageUrl);
            request.error(R.mipmap.ic_launcher);
            request.placeholder(R.drawable.profile);
            request.into(profileImage);
        }else{
            // With no image URL, the launcher icon is loaded in place of a profile picture.
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(getApplicationContext()).load(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.placeholder(R.drawable.profile);
            request.into(profileImage);
        }
        SessionPrefs prefs = new SessionPrefs(getApplicationContext());
        if(prefs.getString("LOGGED").equals("TRUE")){
            // userId is an int, so loggedUserId is unboxed and the two ids are compared by value.
            Integer loggedUserId = Integer.parseInt(prefs.getString("ID_USER"));
            // When viewing your own profile, the edit button replaces the follow button and delete
            // replaces report.
            if(this.userId == loggedUserId){
                followButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                reportButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
            }else{
                // For another user's profile only follow and edit are toggled; report and delete
                // keep the visibility set in the layout.
                followButton.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.GONE);
            }
        }
        if(trusted){
            trustedIcon.setVisibility(View.VISIBLE);
        }else{
            trustedIcon.setVisibility(View.GONE);
        }
        // The status request is sent last, after the buttons are set up, so the follow button it
        // disables already has its final visibility.
        loadUserStatus();
    }

    private void initViews() {
        // Ads are enabled only when this resource is exactly "true"; the between-ads count is
        // parsed only in that case.
        if(getResources().getString(R.string.FACEBOOK_ADS_ENABLED_NATIVE).equals("true")){
            adsEnabled = true;
            itemsBetweenAds = Integer.parseInt(getResources().getString(R.string.FACEBOOK_ADS_ITEM_BETWWEN_ADS));
        }
        SessionPrefs sessionPrefs = new SessionPrefs(getApplicationContext());
        // This check runs after the resource check, so a subscribed user always ends with ads off.
        if(sessionPrefs.getString("SUBSCRIBED").equals("TRUE")) {
            adsEnabled = false;
        }
        // The layout must be set before any findViewById call below, or those calls return null.
        setContentView(R.layout.activity_user);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar becomes the action bar here, so the up arrow is enabled again on the new
        // action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        tryAgainButton = (Button) findViewById(R.id.button_try_again);
        profileImage = (CircleImageView) findViewById(R.id.image_view_profile_user_activity);
        nameText = (TextView) findViewById(R.id.text_view_profile_user_activity);
        followersCountText = (TextView) findViewById(R.id.text_view_followers_count_user_activity);
        followingCountText = (TextView) findViewById(R.id.text_view_following_count_activity_user);
        errorLayout = (LinearLayout) findViewById(R.id.linear_layout_page_error);
        loadMoreLayout = (RelativeLayout) findViewById(R.id.relative_layout_load_more);
        followButton = (Button) findViewById(R.id.button_follow_user_activity);
        followersLayout = (LinearLayout) findViewById(R.id.linear_layout_followers);
        followingLayout = (LinearLayout) findViewById(R.id.linear_layout_following);
        emailButton = (ImageView) findViewById(R.id.image_view_activity_user_email);
        instagramButton = (ImageView) findViewById(R.id.image_view_activity_user_instagram);
        twitterButton = (ImageView) findViewById(R.id.image_view_activity_user_twitter);
        facebookButton = (ImageView) findViewById(R.id.image_view_activity_user_facebook);
        editButton = (Button) findViewById(R.id.button_edit_user_activity);
        reportButton = (Button) findViewById(R.id.button_report_user_activity);
        deleteButton = (Button) findViewById(R.id.button_delete_user_activity);
        ringtoneCountText = (TextView) findViewById(R.id.text_view_ringtone_count_activity_user);
        trustedIcon = (ImageView) findViewById(R.id.image_view_ringtone_activity_trusted);
        viewPager = (ViewPager) findViewById(R.id.main_view_pager);
        // The pager is built last, once viewPager has been found.
        setupViewPager(viewPager);
    }

    /**
     * A logged-in user sends a follow request with their id and token. Anyone else is sent to
     * LoginActivity.
     */
    public void followUser(){
        SessionPrefs prefs = new SessionPrefs(getApplicationContext());
        if(prefs.getString("LOGGED").equals("TRUE")){
            // The button shows a loading text and is disabled until FollowCallback handles the
            // reply, which prevents repeated requests.
            followButton.setText(getResources().getString(R.string.loading));
            followButton.setEnabled(false);
            String idLogged = prefs.getString("ID_USER");
            String tokenLogged = prefs.getString("TOKEN_USER");
            ApiClient.getClient().create(RingtuneApi.class).followUser(userId, Integer.parseInt(idLogged), tokenLogged).enqueue(new FollowCallback(this));
        }else{
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    //send email to user
    private void onEmailClick() {
        // EXTRA_EMAIL takes an array, so the single address is wrapped in a one-element array.
        // Subject and body are left empty for the user to fill in.
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { emailAddress });
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, "Send..."));
    }
    //open user facebook profile
    private void onFacebookClick() {
        Uri uri = Uri.parse(facebookUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    //open user instagram profile
    private void onInstagramClick() {
        Uri uri = Uri.parse(instagramUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    //open user twitter profile
    private void onTwitterClick() {
        Uri uri = Uri.parse(twitterUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Shows the shared progress dialog and asks the API to delete this profile's user. The dialog
     * is dismissed on every outcome, with a toast for success or failure.
     */
    public void deleteUser() {
        progressDialog = ProgressDialog.show(UserActivity.this, null, getResources().getString(R.string.operation_progress), true);
        ApiClient.getClient().create(RingtuneApi.class).deleteUser(userId).enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                ApiClient.checkResponse(UserActivity.this, response);
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(UserActivity.this, R.string.user_deleted, Toast.LENGTH_LONG).show();
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(UserActivity.this, R.string.message_failed, Toast.LENGTH_LONG).show();
                }
            }

            // A failed call only closes the dialog and shows no message.
            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
    /**
     * Sends a report for this profile's user. It dismisses the progress dialog first, then shows a
     * snackbar: report_sent on success, and an_error_ocurred on an error status or a failed call.
     */
    public void reportUser() {
        progressDialog = ProgressDialog.show(UserActivity.this, null, getResources().getString(R.string.operation_progress), true);
        ApiClient.getClient().create(RingtuneApi.class).reportUser(userId).enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                ApiClient.checkResponse(UserActivity.this, response);
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (response.isSuccessful()) {

                    Snackbar.make(coordinatorLayout, R.string.report_sent, Snackbar.LENGTH_LONG).show();

                } else {
                    Snackbar.make(coordinatorLayout, R.string.an_error_ocurred, Snackbar.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Snackbar.make(coordinatorLayout, R.string.an_error_ocurred, Snackbar.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Pager adapter backed by the activity's fragments and pageTitles lists, so a page count and
     * title always come from the same index.
     */
    class ProfilePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public ProfilePagerAdapter(android.support.v4.app.FragmentManager fragmentManager) {
            super(fragmentManager);
        }
        // number of pages
        @Override
        public int getCount() {
            return fragments.size();
        }

        // fragment shown on the given page
        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Appends to both lists together, which keeps each fragment aligned with its title.
         */
        public void addFragment(android.support.v4.app.Fragment fragment, String title) {
            fragments.add(fragment);
            pageTitles.add(title);
        }

        // title of the given page
        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }
    /**
     * Builds a single "Videos" page, a UserFragment whose arguments carry this user's id and the
     * type "video".
     */
    private void setupViewPager(ViewPager viewPager) {
        ProfilePagerAdapter adapter = new ProfilePagerAdapter(getSupportFragmentManager());
        Bundle arguments = new Bundle();
        arguments.putInt("user",userId);
        arguments.putString("type","video");
        UserFragment userFragment = new UserFragment();
        userFragment.setArguments(arguments);
        adapter.addFragment(userFragment, "Videos");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Shortens a count to at most three significant digits with a unit suffix. For 1234,
     * floorEntry gives 1000 and "k", truncated is 1234 / 100 = 12, and the result is "1.2k". For
     * 12345, truncated is 123, which is not below 100, so it gives "12k". For 1000, truncated is
     * 10 and 1.0 equals 1, so it gives "1k" without a decimal.
     */
    public static String formatCount(long value) {
        // Long.MIN_VALUE has no positive counterpart, so it is shifted by one before the sign is
        // split off.
        if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatCount(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Dividing by a tenth of the unit keeps one extra digit; for 1_500_000 the divisor is
        // 100_000 and truncated is 15, which gives "1.5M".
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal is shown only for values under 10 units whose tenth digit is not zero; the
        // double and long divisions differ exactly then.
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }
}
