package com.dalnevia.ui.activities;

import java.util.List;

import com.dalnevia.model.Category;

/**
 * Callback for the category list request; both success and failure are ignored, so this call has
 * no effect on the splash flow.
 */
class SplashListCallback implements i.d_2<List<Category>>
{
    final SplashActivity activity;
    SplashListCallback(SplashActivity activity) { this.activity = activity; }

    @Override
    public void a(i.b_2<List<Category>> call, i.u<List<Category>> response) { }

    @Override
    public void a(i.b_2<List<Category>> call, Throwable t) { }
}
