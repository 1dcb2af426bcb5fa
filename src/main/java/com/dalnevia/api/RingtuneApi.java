/*
 * Declares the Retrofit endpoints a client uses to reach the ringtone backend: catalog reads
 * (categories, tags, slides, ringtone lists and details), user and follow actions, ratings,
 * reports, support messages and a multipart upload. Each method only builds a Call, and nothing is
 * sent until the caller runs execute or enqueue on it. GET endpoints pass their arguments as path
 * segments, while form POSTs send them as url-encoded fields. Every path ends with the same two
 * fixed trailing segments. Responses are parsed into the model classes, and action endpoints
 * return ApiResponse with a code, a message and name/value results.
 */
package com.dalnevia.api;

import com.dalnevia.model.ApiResponse;
import com.dalnevia.model.Category;
import com.dalnevia.model.FollowUser;
import com.dalnevia.model.Ringtone;
import com.dalnevia.model.Slide;
import com.dalnevia.model.Tag;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import java.util.List;

/**
 * Retrofit implements this interface at runtime, and each relative path is resolved against the
 * base URL of the Retrofit instance that creates it.
 */
public interface RingtuneApi {


    @GET("category/all/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<List<Category>> getAllCategories();

    @GET("category/popular/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<List<Category>> getPopularCategories();

    @GET("tags/all/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<List<Tag>> getAllTags();

    @GET("slide/all/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<List<Slide>> getSlides();

    @GET("version/check/{code}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<ApiResponse> checkVersion(@Path("code") Integer code);

    @GET("install/add/{id}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<ApiResponse> addInstall(@Path("id") String id);

    @GET("device/{tkn}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<ApiResponse> registerDevice(@Path("tkn") String tkn);

    /**
     * The float rating goes into the path in its string form, so 4.5f becomes the segment 4.5 and
     * 4f becomes 4.0.
     */
    @GET("rate/add/{user}/{ringtone}/{value}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<ApiResponse> addRating(@Path("user") String user,@Path("ringtone") Integer ringtone,@Path("value") float value);

    @GET("rate/get/{user}/{ringtone}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<ApiResponse> getRating(@Path("user") String user,@Path("ringtone") Integer ringtone);

    /**
     * Sort order comes before page here. In the page-first lists below, such as
     * getCategoryRingtones, both arguments are Integer, so swapping them still compiles but asks
     * for the wrong page and category.
     */
    @GET("ringtone/all/{order}/{page}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<List<Ringtone>> getAllRingtones(@Path("order") String order,@Path("page") Integer page);

    @GET("ringtone/category/{page}/{category}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<List<Ringtone>> getCategoryRingtones(@Path("page") Integer page,@Path("category") Integer category);

    @GET("ringtone/get/{id}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<Ringtone> getRingtone(@Path("id") Integer id);

    @GET("ringtone/related/{id}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<List<Ringtone>> getRelatedRingtones(@Path("id") Integer id);

    @GET("ringtone/me/{page}/{user}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<List<Ringtone>> getMyRingtones(@Path("page") Integer page,@Path("user") Integer user);

    @GET("ringtone/user/{page}/{user}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<List<Ringtone>> getUserRingtones(@Path("page") Integer page,@Path("user") Integer user);

    /**
     * Sent as a form body with the field id; the response body is read as a bare number rather
     * than an ApiResponse.
     */
    @FormUrlEncoded
    @POST("ringtone/add/download/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<Integer> incrementDownloads(@Field("id") Integer id);

    @FormUrlEncoded
    @POST("report/add/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<ApiResponse> reportRingtone(@Field("ringtone") Integer id,@Field("message") String message);

    @GET("category/list/{id}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<List<Category>> getCategoryList(@Path("id") Integer id);

    @GET("category/by/{id}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<List<Category>> getCategoriesById(@Path("id") Integer id);

    @GET("user/followings/{user}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<List<FollowUser>> getFollowings(@Path("user") Integer user);

    @GET("user/followers/{user}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<List<FollowUser>> getFollowers(@Path("user") Integer user);

    /**
     * The followed users at the top of the Follow tab, the same shape as getFollowings.
     */
    @GET("user/followingstop/{user}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<List<FollowUser>> getTopFollowings(@Path("user") Integer user);

    @GET("user/get/{user}/{me}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<ApiResponse> getUser(@Path("user") Integer user,@Path("me") Integer me);

    @GET("user/follow/{user}/{follower}/{key}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<ApiResponse> followUser(@Path("user") Integer user,@Path("follower") Integer follower, @Path("key") String key);

    /**
     * The free-text query becomes a single path segment and is URL-encoded, so spaces and reserved
     * characters are percent-escaped.
     */
    @GET("ringtone/query/{page}/{query}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<List<Ringtone>> searchRingtones(@Path("page") Integer page,@Path("query") String query);

    @GET("ringtone/by/follow/{page}/{user}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<List<Ringtone>> getFollowingRingtones(@Path("page") Integer page,@Path("user") Integer user);

    @FormUrlEncoded
    @POST("support/add/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<ApiResponse> sendSupportMessage(@Field("email") String email,@Field("name") String name,@Field("message") String message);

    /**
     * As with the other form POSTs, Retrofit leaves out of the body any field passed as null
     * rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("user/register/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<ApiResponse> registerUser(@Field("name") String name,@Field("username") String username,@Field("password") String password,
            @Field("type") String type, @Field("image") String image);

    /**
     * Identifies the user by id plus key and sends every profile field in one body; under the null
     * rule above, a null argument drops that field from the request.
     */
    @FormUrlEncoded
    @POST("user/edit/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<ApiResponse> editUser(@Field("user") Integer id,@Field("key") String key,@Field("name") String name,@Field("email") String email,
            @Field("facebook") String facebook, @Field("twitter") String twitter, @Field("instagram") String instagram);

    @FormUrlEncoded
    @POST("user/token/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<ApiResponse> updateUserToken(@Field("user") Integer id,@Field("key") String key,@Field("token_f") String tokenF);

    @GET("user/report/{user}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<ApiResponse> reportUser(@Path("user") Integer user);

    @GET("user/delete/{user}/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<ApiResponse> deleteUser(@Path("user") Integer user);


    @Multipart
    @POST("ringtone/upload/API_KEY_PLACEHOLDER/API_SECRET_PLACEHOLDER/")
    Call<ApiResponse> uploadRingtone(@Part MultipartBody.Part part, @Part("duration") long duration,
            @Part("id") String id, @Part("key") String key, @Part("title") String title,
            @Part("description") String description, @Part("categories") String categories);
}
