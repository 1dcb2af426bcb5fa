package com.dalnevia.ui.activities;

import android.app.Activity;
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
import com.dalnevia.model.Profile;
import com.dalnevia.model.ResponseMessage;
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
    private final List<android.support.v4.app.l> fragments = new ArrayList<>();
    private final List<String> pageTitles = new ArrayList<>();
    private List<Ringtone> ringtones = new ArrayList<>();
    private Integer defaultId = 0;
    CoordinatorLayout coordinatorLayout;
    private Toolbar toolbar;
    private Button tryAgainButton;
    private LinearLayout errorLayout;
    private RelativeLayout loadMoreLayout;
    List<FollowUser> followers = new ArrayList<>();
    List<FollowUser> followings = new ArrayList<>();
    private Integer pageOffset = defaultId;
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
    ProgressDialog progressDialog;
    private Button editButton;
    TextView ringtoneCountText ;
    private boolean trusted;
    ImageView trustedIcon;
    int userId;
    String userName;
    String imageUrl;

    String email;
    String instagram;
    String twitter;
    String facebook;

    AlertDialog.Builder reportDialogBuilder ;
    AlertDialog.Builder deleteDialogBuilder ;

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    /**
     * These are the suffix thresholds for formatCount, ordered by key so floorEntry can find the
     * right unit.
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
        Bundle extras = getIntent().getExtras();
        SessionPrefs prefs = new SessionPrefs(getApplicationContext());
        userId = extras.getInt("id");
        userName = extras.getString("name");
        imageUrl = extras.getString("image");
        trusted = extras.getBoolean("trusted");

        // loadProfile only refreshes the stored session user; it touches no views, so it can run
        // before initViews.
        loadProfile();

        // initViews must run before setClickListeners and bindProfile, because both dereference
        // the views it looks up.
        initViews();
        setClickListeners();

        bindProfile();

    }

    /**
     * This fetches the viewed user's follow state, counts and social links. The logged-in user's
     * id is sent, or -1 when nobody is logged in.
     */
    final void loadUserStatus(){
        SessionPrefs prefs = new SessionPrefs(getApplicationContext());
        Integer loggedUser = -1;
        if(prefs.getString("LOGGED").toString().equals("TRUE")){
            // The follow button stays disabled until the status reply arrives; it is enabled again
            // only on a successful response.
            followButton.setEnabled(false);
            loggedUser = Integer.parseInt(prefs.getString("ID_USER"));
        }
        ApiClient.getClient().a(RingtuneApi.class).getUser(userId, loggedUser).a(new i.d_2<FollowUser>() {
            @Override
            public void a(i.b_2<FollowUser> call, i.u<FollowUser> response) {
                ApiClient.checkResponse((Activity) UserActivity.this, response);
                if (response.b()) {
                    FollowUser user = response.a();
                    if(user.getFollowing() == 1){
                        followButton.setText(getResources().getString(R.string.following));
                    }else{
                        followButton.setText(getResources().getString(R.string.follow));
                    }
                    String count = formatCount(user.getFollowersCount());
                    String countFollowings = formatCount(user.getFollowingCount());
                    followersCountText.setText(count);
                    followingCountText.setText(countFollowings);
                    email = user.getEmail();
                    instagram = user.getInstagram();
                    twitter = user.getTwitter();
                    facebook = user.getFacebook();
                    // The details area is revealed when any one field is non-empty. Each getter is
                    // dereferenced here, so a null field from the response would throw.
                    if(!user.getCountry().isEmpty() || !user.getEmail().isEmpty() || !user.getTwitter().isEmpty() || !user.getInstagram().isEmpty() || !user.getFacebook().isEmpty() ){
                        findViewById(R.id.main_scrollview).setVisibility(View.VISIBLE);
                    }
                    if(user.getEmail().isEmpty()){
                        findViewById(R.id.image_view_activity_user_email).setVisibility(View.GONE);
                    }
                    if(user.getTwitter().isEmpty()){
                        findViewById(R.id.image_view_activity_user_twitter).setVisibility(View.GONE);
                    }
                    if(user.getInstagram().isEmpty()){
                        findViewById(R.id.image_view_activity_user_instagram).setVisibility(View.GONE);
                    }
                    if(user.getFacebook().isEmpty()){
                        findViewById(R.id.image_view_activity_user_facebook).setVisibility(View.GONE);
                    }
                    followButton.setEnabled(true);
                } else{
                    followButton.setEnabled(false);
                }
            }
            @Override
            public void a(i.b_2<FollowUser> call, Throwable t) {

                followButton.setEnabled(false);
            }
        });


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

            }
        });
        followingLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)  {

            }
        });
        // The toolbar arrow runs the same back path as the hardware key, so it uses the same exit
        // animation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)  {
                onBackPressed();
            }
        });
        followButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)  {
                followUser();
            }
        });
        editButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)  {
                // Editing opens LoginActivity with view=user.
                Intent editIntent = new Intent(getApplicationContext(), LoginActivity.class);
                editIntent.putExtra("view", "user");
                startActivity(editIntent);
            }
        });
    }

    /**
     * This shows the name, avatar and trusted badge and picks between the follow and edit buttons,
     * then loads the follow status.
     */
    private void bindProfile(){
        nameText.setText(userName);
        // placeholder and error images, then load into the profile view
        if(!imageUrl.isEmpty()) {
            b.k.a.J request = b.k.a.C.a(getApplicationContext()).a(imageUrl);
            request.a(R.mipmap.ic_launcher);
            request.b(R.drawable.profile);
            request.a(profileImage);
        }else{
            // With an empty image URL, the launcher icon is loaded in place of a remote image.
            b.k.a.J request = b.k.a.C.a(getApplicationContext()).a(R.mipmap.ic_launcher);
            request.a(R.mipmap.ic_launcher);
            request.b(R.drawable.profile);
            request.a(profileImage);
        }
        SessionPrefs prefs = new SessionPrefs(getApplicationContext());
        if(prefs.getString("LOGGED").toString().equals("TRUE")){
            Integer userId = Integer.parseInt(prefs.getString("ID_USER"));
            // When viewing your own profile, the edit button replaces the follow button.
            if(this.userId == userId){
                followButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
            }else{
                followButton.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.GONE);
            }
        }
        if(trusted){
            trustedIcon.setVisibility(View.VISIBLE);
        }else{
            trustedIcon.setVisibility(View.GONE);
        }
        loadUserStatus();
    }

    private void initViews() {
        // Ads are read from string resources, and a subscribed session always turns them off
        // afterwards.
        if(getResources().getString(R.string.FACEBOOK_ADS_ENABLED_NATIVE).equals("true")){
            adsEnabled = true;
            itemsBetweenAds = Integer.parseInt(getResources().getString(R.string.FACEBOOK_ADS_ITEM_BETWWEN_ADS));
        }
        SessionPrefs sessionPrefs = new SessionPrefs(getApplicationContext());
        if(sessionPrefs.getString("SUBSCRIBED").equals("TRUE")) {
            adsEnabled = false;
        }
        setContentView(R.layout.activity_user);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar must be set as the action bar before the next call; the check above runs
        // before it is set, so it may find no action bar.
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
        ringtoneCountText = (TextView) findViewById(R.id.text_view_ringtone_count_activity_user);
        trustedIcon = (ImageView) findViewById(R.id.image_view_ringtone_activity_trusted);
        viewPager = (ViewPager) findViewById(R.id.main_view_pager);
        setupViewPager(viewPager);
    }

    /**
     * This toggles follow for the logged-in user, or opens login when nobody is logged in. The
     * button is disabled while the request is in flight.
     */
    public void followUser(){
        SessionPrefs prefs = new SessionPrefs(getApplicationContext());
        if(prefs.getString("LOGGED").toString().equals("TRUE")){
            followButton.setText(getResources().getString(R.string.loading));
            followButton.setEnabled(false);
            String idLogged = prefs.getString("ID_USER");
            String tokenLogged = prefs.getString("TOKEN_USER");
            ApiClient.getClient().a(RingtuneApi.class).follow(userId, Integer.parseInt(idLogged), tokenLogged).a(new i.d_2<ResponseMessage>() {
                @Override
                public void a(i.b_2<ResponseMessage> call, i.u<ResponseMessage> response) {
                    ApiClient.checkResponse((Activity) UserActivity.this, response);
                    if (response.b()) {
                        // A response title of "followed" means the user is now followed; any other
                        // title is treated as unfollowed.
                        if(response.a().getTitle().equals("followed")){
                            followButton.setText(getResources().getString(R.string.following));
                        }else{
                            followButton.setText(getResources().getString(R.string.follow));
                        }
                        // The session profile is reloaded after a follow change.
                        loadProfile();
                        followButton.setEnabled(true);
                    } else {
                        followButton.setText(getResources().getString(R.string.follow));
                        followButton.setEnabled(true);
                    }
                }

                @Override
                public void a(i.b_2<ResponseMessage> call, Throwable t) {
                    followButton.setText(getResources().getString(R.string.follow));
                    followButton.setEnabled(true);
                }
            });
        }else{
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * This fetches the logged-in user's own profile and stores it in SessionPrefs.
     */
    public void loadProfile(){
        ApiClient.getClient().a(RingtuneApi.class).getProfile().a(new i.d_2<Profile>() {
            @Override
            public void a(i.b_2<Profile> call, i.u<Profile> response) {
                ApiClient.checkResponse((Activity) UserActivity.this, response);
                if (response.b()) {
                    Profile user = response.a();
                    SessionPrefs sessionPrefs = new SessionPrefs(getApplicationContext());
                    sessionPrefs.saveUser(user.getId().toString(), user.getName(), user.getSettings().getImage(),
                            user.getSettings().getEmail(), user.getSettings().getTwitter(), user.getSettings().getInstagram(),
                            user.getSettings().getFacebook(), user.getSettings().getWebsite(), user.getSettings().getNotifications(), user.trusted());
                } else {
                    Toast.makeText(UserActivity.this, R.string.message_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void a(i.b_2<Profile> call, Throwable t) {
                Toast.makeText(UserActivity.this, R.string.message_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //send email to user
    private void onEmailClick() {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { email });
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, "Send..."));
    }
    //open user facebook profile
    private void onFacebookClick() {
        Uri uri = Uri.parse("https://" + facebook );
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    //open user instagram profile
    private void onInstagramClick() {
        Uri uri = Uri.parse("https://www." + instagram );
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    //open user twitter profile
    private void onTwitterClick() {
        Uri uri = Uri.parse("https://" + twitter );
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * The progress dialog blocks the screen until the delete request ends, on success, error or
     * failure.
     */
    public void deleteUser() {
        progressDialog = ProgressDialog.show(UserActivity.this, null, getResources().getString(R.string.operation_progress), true);
        ApiClient.getClient().a(RingtuneApi.class).deleteUser(userId).a(new i.d_2<ResponseMessage>() {
            @Override
            public void a(i.b_2<ResponseMessage> call, i.u<ResponseMessage> response) {
                ApiClient.checkResponse(UserActivity.this, response);
                if (response.b()) {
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

            @Override
            public void a(i.b_2<ResponseMessage> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
    public void reportUser() {
        progressDialog = ProgressDialog.show(UserActivity.this, null, getResources().getString(R.string.operation_progress), true);
        ApiClient.getClient().a(RingtuneApi.class).reportUser(userId).a(new i.d_2<ResponseMessage>() {
            @Override
            public void a(i.b_2<ResponseMessage> call, i.u<ResponseMessage> response) {
                ApiClient.checkResponse((Activity) UserActivity.this, response);
                // The dialog is dismissed before either Snackbar is shown.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (response.b()) {

                    Snackbar.make(coordinatorLayout, R.string.report_sent, Snackbar.LENGTH_LONG).show();

                } else {
                    Snackbar.make(coordinatorLayout, R.string.an_error_ocurred, Snackbar.LENGTH_LONG).show();

                }
            }

            @Override
            public void a(i.b_2<ResponseMessage> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Snackbar.make(coordinatorLayout, R.string.an_error_ocurred, Snackbar.LENGTH_LONG).show();
            }
        });
    }


    /**
     * The pages come from the activity's fragments and pageTitles lists, which addFragment keeps
     * the same length.
     */
    class ProfilePagerAdapter extends android.support.v4.app.C {
        public ProfilePagerAdapter(android.support.v4.app.r fragmentManager) {
            super(fragmentManager);
        }
        // number of pages
        @Override
        public int a() {
            return fragments.size();
        }

        // fragment shown on the given page
        @Override
        public android.support.v4.app.l c(int position) {
            return fragments.get(position);
        }

        public void addFragment(android.support.v4.app.l fragment, String title) {
            fragments.add(fragment);
            pageTitles.add(title);
        }

        // title of the given page
        @Override
        public CharSequence a(int position) {
            return pageTitles.get(position);
        }
    }
    /**
     * There is one page, a UserFragment with this user's id and type "video".
     */
    private void setupViewPager(ViewPager viewPager) {
        ProfilePagerAdapter adapter = new ProfilePagerAdapter(getSupportFragmentManager());
        Bundle bundleVideo = new Bundle();
        bundleVideo.putInt("user",userId);
        bundleVideo.putString("type","video");
        UserFragment favoritesFragment = new UserFragment();
        favoritesFragment.setArguments(bundleVideo);
        adapter.addFragment(favoritesFragment, "Videos");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * This formats a count to a short string with a k, M, G, T, P or E suffix and at most one
     * decimal.
     */
    public static String formatCount(long value) {
        // Long.MIN_VALUE cannot be negated in a long, so it is nudged up by one before the sign is
        // stripped.
        if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        // Negative counts are formatted by their magnitude with a leading minus, for example -1500
        // gives "-1.5k".
        if (value < 0) return "-" + formatCount(-value);
        // Values below 1000 have no suffix entry, and floorEntry would return null for them.
        if (value < 1000) return Long.toString(value); //deal with easy case

        // floorEntry picks the largest unit not above the value, for example 2,500,000 picks
        // 1,000,000 and "M".
        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // The divisor is one tenth of the suffix unit, so truncated holds one decimal place: 1234
        // with unit 1000 gives 1234 / 100 = 12, later shown as 1.2k.
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal is shown only when truncated is below 100 and its last digit is nonzero: 12
        // gives "1.2k", 10 gives "1k", and 123456 with unit 1000 gives 1234, shown as "123k".
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }
}
