package com.dalnevia.ui.fragment;

import android.view.View;

import com.dalnevia.model.Ringtone;

import java.util.List;

/**
 * Appends a follow-up page and inserts an ad row every adInterval items.
 */
class FollowPageCallback implements i.d_2<List<Ringtone>> {


    final FollowFragment fragment;

    FollowPageCallback(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(i.b_2<List<Ringtone>> call, i.u<List<Ringtone>> response) {
        // b() tells whether the request succeeded, a() holds the parsed list
        if (response.b()) {
            if (response.a().size() != 0) {
                for (int i = 0; i < response.a().size(); i++) {
                    fragment.items.add(response.a().get(i));

                    if (fragment.adsEnabled) {
                        // adPage counts real items across pages. Example: with adInterval 5, an ad
                        // row goes in after the 5th, 10th and later items.
                        fragment.adPage++;

                        if (fragment.adPage == fragment.adInterval) {
                            fragment.adPage = 0;
                            Ringtone adItem = new Ringtone();
                            adItem.setSequence(4);
                            fragment.items.add(adItem);
                        }
                    }
                }

                fragment.adapter.notifyDataSetChanged();
                // page advances and the scroll guard reopens only when items arrived. An empty
                // page leaves firstLoad false, so scrolling stops requesting more.
                fragment.page++;
                fragment.firstLoad = true;
            }
        }

        // The footer spinner is hidden on every outcome.
        fragment.loadMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void a(i.b_2<List<Ringtone>> call, Throwable t) {
        fragment.loadMoreLayout.setVisibility(View.GONE);
    }
}
