package com.dalnevia.ui.fragment;

import android.view.View;

import com.dalnevia.model.Ringtone;

import java.util.List;

/**
 * Appends a follow-up feed page, inserting an ad row after every adInterval real items.
 */
class HomeFeedCallback implements i.d_2<List<Ringtone>> {


    final HomeFragment fragment;

    HomeFeedCallback(HomeFragment fragment) {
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
                // The page counter and scroll guard advance only when items arrived, so an empty
                // page stops further paging.
                fragment.page++;
                fragment.firstLoad = true;
            }
        }

        fragment.loadMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void a(i.b_2<List<Ringtone>> call, Throwable t) {
        fragment.loadMoreLayout.setVisibility(View.GONE);
    }
}
