/*
 * Robolectric tests of the title screen against a PageServer. The served title page and episode
 * list fill the header and cells, a failed load shows a toast, and the heart toggles the stored
 * favourite. An episode tap stores the episode as watched and opens the player, and the favourites
 * screen lists and reopens stored titles.
 */
package com.renrevio.animeonlinehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import app.anime.core.AnimeStorage;
import app.anime.core.model.Anime;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    private PageServer server;
    private String animeUrl;

    @Before
    public void setUp() throws Exception {
        // Runs each AsyncTask's background work inline on the calling thread, so only the posted
        // results are left for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = new PageServer();
        animeUrl = server.url() + "/category/naruto";
        // The page gives the image, name and plot, the episode range 0 to 2 and the movie id 7
        // that the list url needs.
        server.pages.put("/category/naruto", "<div class=\"anime_info_body_bg\"><img src=\"/naruto.png\">"
                + "<h1>Naruto</h1><p class=\"type\">Plot: a young ninja</p></div>"
                + "<ul id=\"episode_page\"><li><a ep_start=\"0\" ep_end=\"2\">0-2</a></li></ul>"
                + "<input id=\"movie_id\" value=\"7\">");
        // The url that episodeListUrl becomes once {epend} is 2 and {id} is 7. EP 2's href has a
        // leading space, and the tests expect the stored and sent url without it.
        server.pages.put("/load-list-episode?ep_start=0&ep_end=2&id=7&default_ep=0",
                "<ul id=\"episode_related\"><li><a href=\" /naruto-episode-2\">EP 2</a></li>"
                        + "<li><a href=\"/naruto-episode-1\">EP 1</a></li></ul>");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private InfoActivity open() throws Exception {
        ActivityController<InfoActivity> controller = Robolectric.buildActivity(InfoActivity.class,
                new Intent().putExtra("url", animeUrl));
        // Set on the controller's activity before setup(), so onCreate already loads from the
        // local server.
        controller.get().baseUrl = server.url();
        controller.get().episodeListUrl = server.url()
                + "/load-list-episode?ep_start=0&ep_end={epend}&id={id}&default_ep=0";
        InfoActivity activity = controller.setup().get();
        // The list arrives after two fetches; waiting for both rows keeps
        // findViewHolderForAdapterPosition from returning null in episodeCell.
        PageServer.runUntil(() -> activity.recyclerEpisode.getChildCount() == 2);
        return activity;
    }

    private TextView episodeCell(InfoActivity activity, int position) {
        return activity.recyclerEpisode.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_name_episode);
    }

    private int color(InfoActivity activity, int colorId) {
        return activity.getResources().getColor(colorId);
    }

    @Test
    public void titlePageFillsInfoAndMarksWatchedEpisodes() throws Exception {
        // Marks EP 1 as watched before the screen opens; preferences start empty in every
        // Robolectric test.
        AnimeStorage.save(RuntimeEnvironment.getApplication(),
                "[{\"name\":\"EP 1\",\"url\":\"" + server.url() + "/naruto-episode-1\"}]",
                AnimeStorage.WATCHED_KEY + animeUrl);

        InfoActivity activity = open();

        assertEquals("Naruto", activity.tvNameHeader.getText().toString());
        assertEquals("Plot: a young ninja", activity.tvSum.getText().toString().trim());
        // Cells keep the served order, so EP 2 comes first.
        assertEquals("EP 2", episodeCell(activity, 0).getText().toString());
        // Unwatched cells use colorPrimary and watched ones colorBackground: EP 2 is new, while EP
        // 1 was stored.
        assertEquals(color(activity, R.color.colorPrimary), ((ColorDrawable) episodeCell(activity, 0).getBackground()).getColor());
        assertEquals(color(activity, R.color.colorBackground), ((ColorDrawable) episodeCell(activity, 1).getBackground()).getColor());
    }

    @Test
    public void failedPageLoadIsShown() throws Exception {
        // No page is served for this path, so the server answers 404.
        animeUrl = server.url() + "/category/missing";
        Robolectric.buildActivity(InfoActivity.class, new Intent().putExtra("url", animeUrl)).setup();
        PageServer.runUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heartAddsThenRemovesTheFavourite() throws Exception {
        InfoActivity activity = open();

        activity.img_favorite.performClick();
        // Runs the looper once, so anything the click posted has run before storage is read.
        PageServer.runUntil(() -> true);
        ArrayList<Anime> favorites = AnimeStorage.getFavorites(activity);
        assertEquals(1, favorites.size());
        assertEquals(animeUrl, favorites.get(0).url);
        assertEquals("Naruto", favorites.get(0).title);
        // The drawable shows the state: filled for a favourite, border only for a title that is
        // not one.
        assertEquals(R.drawable.ic_favorite_black_24dp, shadowOf(activity.img_favorite.getDrawable()).getCreatedFromResId());

        activity.img_favorite.performClick();
        PageServer.runUntil(() -> true);
        // The second click removes the title again, leaving the list empty.
        assertTrue(AnimeStorage.getFavorites(activity).isEmpty());
        assertEquals(R.drawable.ic_favorite_border_black_24dp, shadowOf(activity.img_favorite.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void episodeClickStoresWatchedAndOpensStream() throws Exception {
        InfoActivity activity = open();

        // Position 0 is EP 2, the first cell of the served list.
        activity.recyclerEpisode.findViewHolderForAdapterPosition(0).itemView.performClick();
        PageServer.runUntil(() -> true);

        // The stored url is absolute, built from the server's base and the trimmed href.
        assertEquals(server.url() + "/naruto-episode-2", AnimeStorage.getWatchedEpisodes(activity, animeUrl).get(0).url);
        // The tapped cell is now drawn in the watched colour.
        assertEquals(color(activity, R.color.colorBackground), ((ColorDrawable) episodeCell(activity, 0).getBackground()).getColor());
        Intent stream = shadowOf(activity).getNextStartedActivity();
        assertEquals(StreamActivity.class.getName(), stream.getComponent().getClassName());
        assertEquals(server.url() + "/naruto-episode-2", stream.getStringExtra("url"));
        assertEquals("Naruto EP 2", stream.getStringExtra("keysearch"));

        // The drawer button finishes the title screen.
        activity.findViewById(R.id.btnDrawer).performClick();
        assertTrue(activity.isFinishing());
        // lets ButterKnife's click debouncer enable clicks again for the next test
        PageServer.runUntil(() -> true);
    }

    @Test
    public void favouritesGridOpensInfo() throws Exception {
        InfoActivity info = open();
        // Stores the title as a favourite, so the favourites screen has one entry to show.
        info.img_favorite.performClick();
        PageServer.runUntil(() -> true);

        // The new activity sees the favourite because it reads the same preferences.
        FavActivity activity = Robolectric.buildActivity(FavActivity.class).setup().get();
        PageServer.runUntil(() -> true);

        TextView name = activity.recyclerView.getRecyclerView().getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("Naruto", name.getText().toString());
        activity.recyclerView.getRecyclerView().getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
        // The grid item reopens the title screen with the stored url.
        assertEquals(animeUrl, intent.getStringExtra("url"));
    }
}
