/*
 * Fetches ad data from the server asynchronously and reports to an AdListener. Loaded ads are kept
 * in the static ads list shared by all instances, so once any fetch has filled it, loadAds answers
 * at once from it. Otherwise it sends a GET to url, handled by AdFetchResponseHandler, which also
 * fills the per-instance fields below.
 */
package com.dalnevia.local_ad;

import android.content.Context;

import java.util.ArrayList;

public class LocalAdManager {

    String url=AdConstants.AD_BASE_URL+"video_ad/get_video_ad.php";
    AdListener listener=null;
    public static ArrayList<AdInfo> ads=new ArrayList<>();
    Context context;

    /**
     * Written from the latest successful reply by AdFetchResponseHandler.
     */
    String packageName,videoUrl,image1,image2,image3,image4,bgImage,bgColor,playerColor,adPolicy;

    public interface AdListener{
        void onLoading(String msg);
        void onError(String msg);
        void onAdsLoaded(ArrayList<AdInfo> list);
    }

    public LocalAdManager(Context context){
        this.context=context;
    }

    /**
     * A null listener makes every callback silent, including the cached-list answer from loadAds.
     */
    public void setListener(AdListener listener){
        this.listener=listener;
    }

    /*
        Call this method will load new add from server.
        This is network call.
        If already loaded,only listener will be called.

     */
    public void loadAds(Context context){
        this.context=context;
        loadAds();
    }


    public void loadAds(){


            // A non-empty list skips the network; nothing in this class clears it, so later calls
            // keep getting the first result.
            if (!ads.isEmpty()){
                if (listener!=null){
                    listener.onAdsLoaded(ads);
                }
                return;
            }



        com.loopj.android.http.AsyncHttpClient client=new com.loopj.android.http.AsyncHttpClient();
        client.get(url,new AdFetchResponseHandler(LocalAdManager.this));



    }




}
