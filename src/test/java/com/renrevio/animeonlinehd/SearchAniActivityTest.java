/*
 * Robolectric tests of the search screen against a PageServer that serves three result pages for
 * "naruto": two titles, then one, then none. They submit through the toolbar's SearchView, check
 * the request and the rows, and drive paging with onMoreAsked. They also call the task's
 * background step directly and click a row and the favourites menu item.
 */
package com.renrevio.animeonlinehd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SearchAniActivityTest {
    private PageServer server;
    private SearchAniActivity activity;

    /**
     * Builds one list item per name. For "naruto" the item links to " /category/naruto", with a
     * leading space, and shows /naruto.png, the name and "Released: 2002".
     */
    private static String page(String... names) {
        StringBuilder items = new StringBuilder();
        for (String name : names) {
            items.append("<li><a href=\" /category/").append(name).append("\"><img src=\"/").append(name)
                    .append(".png\"></a><p class=\"name\">").append(name)
                    .append("</p><p class=\"released\">Released: 2002</p></li>");
        }
        return "<div class=\"last_episodes\"><ul class=\"items\">" + items + "</ul></div>";
    }

    @Before
    public void setUp() throws Exception {
        // Background work runs inline on the calling thread, so results only wait for the main
        // looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = new PageServer();
        server.pages.put("/search?keyword=naruto&page=1", page("naruto", "naruto-shippuden"));
        server.pages.put("/search?keyword=naruto&page=2", page("boruto"));
        server.pages.put("/search?keyword=naruto&page=3", page());
        ActivityController<SearchAniActivity> controller = Robolectric.buildActivity(SearchAniActivity.class);
        // The activity fills {keyword} and appends the page number. Keyword naruto on page 1
        // requests "/search?keyword=naruto&page=1", which must match a served key exactly.
        controller.get().searchUrlTemplate = server.url() + "/search?keyword={keyword}&page=";
        // Set before setup(), so relative links resolve against the local server.
        controller.get().baseUrl = server.url();
        activity = controller.setup().get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void search(String keyword) throws Exception {
        SearchView searchView = (SearchView) activity.toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // true submits the query, which reaches SearchQueryListener.onQueryTextSubmit.
        searchView.setQuery(keyword, true);
        PageServer.runUntil(() -> true);
    }

    private RecyclerView.ViewHolder row(int position) {
        return activity.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(position);
    }

    @Test
    public void submittedKeywordFillsRowsFromFirstPage() throws Exception {
        search("naruto");

        // The first request is for page 1 of the new keyword.
        assertEquals("/search?keyword=naruto&page=1", server.requests.get(0));
        assertEquals("naruto", ((TextView) row(0).itemView.findViewById(R.id.tv_name_anime)).getText().toString());
        assertEquals("Released: 2002", ((TextView) row(1).itemView.findViewById(R.id.tv_sum_anime)).getText().toString());
        assertEquals("naruto-shippuden", ((TextView) row(1).itemView.findViewById(R.id.tv_name_anime)).getText().toString());
    }

    @Test
    public void listEndInViewAppendsPagesUntilOneIsEmpty() throws Exception {
        search("naruto");

        // Two rows come from page 1 and one from page 2: the search alone has already asked for
        // the second page.
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("boruto", ((TextView) row(2).itemView.findViewById(R.id.tv_name_anime)).getText().toString());

        // Asks for more once again; page 3 is served empty.
        activity.onMoreAsked(3, 2, 3);
        PageServer.runUntil(() -> true);

        assertEquals(3, activity.page);
        // Pages 1 to 3 were each requested once, and nothing after the empty page.
        assertEquals(3, server.requests.size());
    }

    @Test
    public void fetchedPageReachesTheAdapterListOnlyOnTheMainThread() {
        activity.keyword = "naruto";
        SearchAniActivity.SearchTask task = activity.new SearchTask();
        // Runs only the background step, on the test thread, without the rest of the task.
        task.doInBackground();

        // Fetched rows are not added here; the test expects that to happen only when the result is
        // delivered on the main thread.
        assertEquals(0, activity.items.size());
    }

    @Test
    public void rowAndFavoritesItemOpenTheirScreens() throws Exception {
        search("naruto");

        row(1).itemView.performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        // The row's link, trimmed and made absolute, is passed as InfoActivity's url.
        assertEquals(server.url() + "/category/naruto-shippuden", info.getStringExtra("url"));

        // The favorites menu item opens FavActivity.
        activity.toolbar.getMenu().performIdentifierAction(R.id.action_favorites, 0);
        assertEquals(FavActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
