/*
 * Shows one anime's details scraped from the page named by the "url" extra, with its episode grid,
 * a favorite toggle and two ads. onCreate starts LoadInfoTask, which fetches the page and then the
 * episode list off the main thread into detail, marks episodes already watched, and fills the
 * views in onPostExecute. Favorites are toggled by rewriting the whole JSON list in AnimeStorage,
 * after which updateFavoriteIcon reads storage again. The interstitial is loaded on create and
 * shown as the activity is destroyed.
 */
package com.renrevio.animeonlinehd;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.anime.core.AnimeStorage;
import app.anime.core.ConnectionCheck;
import app.anime.core.EpisodeClickListener;
import app.anime.core.InfoProgressDialog;
import app.anime.core.model.Anime;
import app.anime.core.model.AnimeDetail;
import app.anime.core.model.Episode;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renrevio.animeonlinehd.config.RemoteConfigKeys;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class InfoActivity extends AppCompatActivity {

    public TextView tvNameHeader;
    public ImageView imgHeader;
    public TextView tvSum;
    public RecyclerView recyclerEpisode;
    public String baseUrl = "https://www20.gogoanimes.tv";
    public String animeUrl = "";
    /**
     * Template for the episode list request; with id 123 and end 12 the placeholders give
     * ep_start=0&ep_end=12&id=123.
     */
    public String episodeListUrl = "https://www20.gogoanimes.tv//load-list-episode?ep_start=0&ep_end={epend}&id={id}&default_ep=0";
    public EpisodeAdapter episodeAdapter;
    /**
     * Written by LoadInfoTask on a background thread and read by the UI from onPostExecute on,
     * which runs after doInBackground completes.
     */
    public AnimeDetail detail;

    public ImageView img_favorite;
    /**
     * Toggles the loaded anime's favorite state by rewriting the whole stored list; does nothing
     * while the title is an empty string.
     */
    public void img_favoriteClick(){
        if(!detail.anime.title.equals("")) {
            if (AnimeStorage.isFavorite(InfoActivity.this, detail.anime)) {
                Anime anime = detail.anime;
                ArrayList<Anime> history = AnimeStorage.getFavorites(this);
                ArrayList<Anime> newHistory = new ArrayList<>();
                // Removal keeps every entry whose url differs, in order: [A, B, C] with B removed
                // becomes [A, C], and every entry with B's url goes.
                for (int i = 0; i < history.size(); i++) {
                    if (!history.get(i).url.equals(anime.url)) {
                        newHistory.add(history.get(i));
                    }
                }
                //save
                JSONArray jsonArray = new JSONArray();
                // Each entry is written with title, img, url and updatetime keys; an entry whose
                // put throws is left out while the rest are saved, and the array replaces the
                // stored favorites.
                for (int i = 0; i < newHistory.size(); i++) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("title", newHistory.get(i).title);
                        jsonObject.put("img", newHistory.get(i).img);
                        jsonObject.put("url", newHistory.get(i).url);
                        jsonObject.put("updatetime", newHistory.get(i).updateTime);
                        jsonArray.put(jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                AnimeStorage.save(InfoActivity.this, jsonArray.toString(), AnimeStorage.FAVORITES_KEY);
            } else {
                Anime anime = detail.anime;
                ArrayList<Anime> history = AnimeStorage.getFavorites(this);
                ArrayList<Anime> newHistory = new ArrayList<>();
                boolean isFound = false;
                // If an entry with the same url is already stored only its updateTime is
                // refreshed; otherwise the anime is appended with the current time, so [A, B] plus
                // C becomes [A, B, C].
                for (int i = 0; i < history.size(); i++) {
                    if (history.get(i).url.equals(anime.url)) {
                        history.get(i).updateTime = System.currentTimeMillis();
                        isFound = true;
                    }
                    newHistory.add(history.get(i));
                }
                if (!isFound) {
                    anime.updateTime = System.currentTimeMillis();
                    newHistory.add(anime);
                }
                //save
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < newHistory.size(); i++) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("title", newHistory.get(i).title);
                        jsonObject.put("img", newHistory.get(i).img);
                        jsonObject.put("url", newHistory.get(i).url);
                        jsonObject.put("updatetime", newHistory.get(i).updateTime);
                        jsonArray.put(jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                AnimeStorage.save(InfoActivity.this, jsonArray.toString(), AnimeStorage.FAVORITES_KEY);
            }
            updateFavoriteIcon();
        }
    }



    public InterstitialAd interstitialAd;
    public FrameLayout nativeview;
    public FirebaseRemoteConfig remoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        ButterKnife.bind(this);

        detail = new AnimeDetail();
        animeUrl = getIntent().getStringExtra("url");

        // remoteConfig is assigned later in this same main-thread call, so it is set before
        // onPostExecute reads it.
        new LoadInfoTask().execute();

        //set native ads
        remoteConfig = FirebaseRemoteConfig.getInstance();
        //interstitial ad
        interstitialAd = new InterstitialAd(InfoActivity.this);
        //set ad id
        interstitialAd.setAdUnitId(remoteConfig.getString(RemoteConfigKeys.AD_UNIT_ID));
        // Requested now and shown only from onDestroy, if it has loaded by then.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Both ad unit ids are whatever remote config values are active at this moment.
        final String adUnitId = remoteConfig.getString(RemoteConfigKeys.NATIVE_AD_UNIT_ID);
        //create native ad view
        NativeExpressAdView adView = new NativeExpressAdView(this);
        adView.setAdSize(AdSize.FLUID);
        adView.setAdUnitId(adUnitId);
        nativeview.addView(adView);

        //load ad
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        // Shown during destruction, and only if its load has already finished.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.onDestroy();
    }

    public class LoadInfoTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        /**
         * Set by either failing request; onPostExecute still fills whatever was loaded and then
         * shows the load_failed toast.
         */
        public boolean failed = false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown only with a connection; offline, a no-connection notice appears and the
            // request still runs.
            progressDialog = new InfoProgressDialog(this, InfoActivity.this, R.style.full_screen_dialog);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            if (ConnectionCheck.isConnected(InfoActivity.this)) {
                progressDialog.show();
            } else {
                ConnectionCheck.showNoConnection(InfoActivity.this);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An IOException on this first request skips all scraping and marks the task
                // failed.
                Document document = HttpConnection.connect(animeUrl).get();
                //get anime info
                Anime info = new Anime();
                Element tvHeader = document.select("div.anime_info_body_bg>h1").first();
                if (tvHeader != null) info.title = tvHeader.text();
                Element img = document.select("div.anime_info_body_bg>img").first();
                if (img != null) info.img = img.attr("src");
                // Each p.type paragraph is appended as raw HTML, which onPostExecute renders with
                // Html.fromHtml.
                for (Element p : document.select("div.anime_info_body_bg>p.type")) {
                    info.description += p.outerHtml();
                }
                info.url = animeUrl;
                detail.anime = info;
                //get episodes info
                Element lastElement = document.select("ul#episode_page>li>a").last();
                // The last pagination link's ep_end and movie_id's value fill the template; if
                // either element is missing no episode request is made and failed stays false.
                Element epElement = document.getElementById("movie_id");
                if (lastElement != null && epElement != null) {
                    try {
                        String end = lastElement.attr("ep_end");
                        String id = epElement.attr("value");
                        Document episodeList = HttpConnection.connect(episodeListUrl.replace("{id}", id).replace("{epend}", end)).get();
                        Elements ul = episodeList.select("ul#episode_related>li>a");
                        ArrayList<Episode> tempEp = new ArrayList<>();
                        for (Element li : ul) {
                            Episode episode = new Episode();
                            episode.name = li.text();
                            // The href is trimmed and prefixed with baseUrl, so " /ep-1" becomes
                            // baseUrl followed by "/ep-1", the form compared with watched urls
                            // below.
                            episode.url = baseUrl + li.attr("href").trim();
                            tempEp.add(episode);
                        }
                        //mark the episodes that were already watched
                        ArrayList<Episode> watchedEpisodes = AnimeStorage.getWatchedEpisodes(InfoActivity.this, animeUrl);
                        // Every watched url is compared with every episode url; an episode is
                        // marked only on an exact url match.
                        for (int i = 0; i < watchedEpisodes.size(); i++) {
                            for (int j = 0; j < tempEp.size(); j++) {
                                if (watchedEpisodes.get(i).url.equals(tempEp.get(j).url)) {
                                    tempEp.get(j).watched = true;
                                }
                            }
                        }
                        // Assigned only after marking succeeds, so a failure anywhere in this
                        // block leaves detail.episodes as it was.
                        detail.episodes = tempEp;
                    } catch (Exception e) {
                        e.printStackTrace();
                        failed = true;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            tvNameHeader.setText(detail.anime.title);

            // The cover url is the scraped src with the IMAGE_SUFFIX value appended. The
            // placeholder shows until it loads.
            Glide.with(InfoActivity.this)
                    .load(detail.anime.img + remoteConfig.getString(RemoteConfigKeys.IMAGE_SUFFIX))
                    .placeholder( getResources().getDrawable(R.drawable.placeholder))
                    .into(imgHeader);
            // From API 24 the legacy mode flag is passed; older versions use the one-argument
            // fromHtml.
            tvSum.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(detail.anime.description, Html.FROM_HTML_MODE_LEGACY)
                    : Html.fromHtml(detail.anime.description)
            );
            recyclerEpisode.setLayoutManager(new GridLayoutManager(InfoActivity.this, 3));
            recyclerEpisode.setNestedScrollingEnabled(false);
            // The adapter is created only now, since its count and every bind read
            // detail.episodes.
            episodeAdapter = new EpisodeAdapter();
            recyclerEpisode.setAdapter(episodeAdapter);

            //set favorite icon
            updateFavoriteIcon();
            if (failed) {
                Toast.makeText(InfoActivity.this, R.string.load_failed, Toast.LENGTH_SHORT).show();
            }

            // The dialog is dismissed 200 ms after the views are filled, even if it was never
            // shown because the device was offline.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) progressDialog.dismiss();
                }
            }, 200);
        }
    }

    public void btnDrawerClick() {
        finish();
    }

    /**
     * The else belongs to the inner if, so with an empty title the icon is left unchanged;
     * otherwise storage decides filled or outline.
     */
    public void updateFavoriteIcon(){
        if(!detail.anime.title.equals(""))
            if(AnimeStorage.isFavorite(InfoActivity.this,detail.anime)){
                img_favorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
            }
            else{
                img_favorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
            }
    }
    public class EpisodeAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            android.view.View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            MyViewHolder myViewHolder = (MyViewHolder) holder;
            Episode item = detail.episodes.get(position);
            myViewHolder.tvNameEpisode.setText(item.name);
            // Both branches set a color because holders are reused, and a cell would otherwise
            // keep its previous item's color.
            if (!item.watched) {
                myViewHolder.tvNameEpisode.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                myViewHolder.tvNameEpisode.setBackgroundColor(getResources().getColor(R.color.colorBackground));
            }
            // A new EpisodeClickListener with this adapter, the bound position and the holder
            // replaces the previous item's listener on every bind.
            myViewHolder.itemView.setOnClickListener(new EpisodeClickListener(this, position, myViewHolder));
        }

        @Override
        public int getItemCount() {
            return detail.episodes.size() ;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView tvNameEpisode;

            public MyViewHolder(android.view.View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }
}
