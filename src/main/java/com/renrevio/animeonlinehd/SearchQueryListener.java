/*
 * Restarts the search from scratch when the user submits a keyword in the toolbar.
 */
package com.renrevio.animeonlinehd;

import android.support.v7.widget.SearchView;

/**
 * The toolbar SearchView's listener: a submitted keyword starts a search from page 1.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {
    private final SearchAniActivity activity;

    public SearchQueryListener(SearchAniActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.keyword = query;
        // Resetting the page and clearing the rows first keeps the new keyword's results from
        // being appended to the old ones.
        activity.page = 1;
        activity.items.clear();
        activity.adapter.notifyDataSetChanged();
        activity.new SearchTask().execute();
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone triggers no search.
        return false;
    }
}
