package com.dalnevia.ui.fragment;

import com.dalnevia.model.FollowUser;
import com.dalnevia.model.Ringtone;

import java.util.List;

/**
 * Adds a section marker row with sequence 3 and the followed users, then always goes on to
 * refresh, even on failure.
 */
class FollowSectionCallback implements i.d_2<List<FollowUser>> {


    final FollowFragment fragment;

    FollowSectionCallback(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(i.b_2<List<FollowUser>> call, i.u<List<FollowUser>> response) {
        // b() tells whether the request succeeded, a() holds the parsed list
        if (response.b()) {
            // The marker row is added only when at least one user came back, so an empty result
            // adds no section.
            if (response.a().size() > 0) {
                Ringtone sectionItem = new Ringtone();
                sectionItem.setSequence(3);
                fragment.items.add(sectionItem);

                for (int i = 0; i < response.a().size(); i++) {
                    fragment.extras.add(response.a().get(i));
                }

                fragment.adapter.notifyDataSetChanged();
            }
        }

        fragment.refresh();
    }

    @Override
    public void a(i.b_2<List<FollowUser>> call, Throwable t) {
        fragment.refresh();
    }
}
