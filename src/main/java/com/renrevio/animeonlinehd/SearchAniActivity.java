/*
 * Runs a keyword search against a listing page and shows the results as a paged list. The adapter
 * and the background task share the items list, the page number and the loading flag. Scrolling to
 * the end asks for the next page. SearchTask scrapes that page's entries off the main thread, then
 * appends them on the main thread. The adapter draws each entry and opens its detail screen on
 * tap. A page that brings no rows leaves loading set, so no further pages are fetched.
 */
package com.renrevio.animeonlinehd;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.anime.core.ConnectionCheck;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevio.animeonlinehd.config.RemoteConfigKeys;
import com.renrevio.animeonlinehd.model.Anime;
import com.renrevio.animeonlinehd.model.AnimeItem;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

public class SearchAniActivity extends AppCompatActivity implements OnMoreListener {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.recyclerView)
    public SuperRecyclerView recyclerView;

    /**
     * Read by the adapter and grown by SearchTask.onPostExecute on the main thread.
     */
    public ArrayList<AnimeItem> items;

    /**
     * True while a page loads, and left true after a page brings no rows; while it is set,
     * onMoreAsked fetches nothing.
     */
    public boolean loading = false;

    /**
     * Put in place of {keyword} when each request address is built, so it must be set before a
     * SearchTask runs.
     */
    public String keyword;

    public SearchAdapter adapter;
    /**
     * {keyword} is replaced by the keyword and the page number is appended after page=, so keyword
     * x on page 3 ends in keyword=x&page=3.
     */
    public String searchUrlTemplate = "https://www20.gogoanimes.tv//search.html?keyword={keyword}&page=";

    /**
     * Put in front of each scraped link to form the entry's full address.
     */
    public String baseUrl = "https://www20.gogoanimes.tv/";

    /**
     * Page last requested; onMoreAsked raises it before starting each further fetch.
     */
    public int page = 1;

    public static String TAG= "TAG_searchactivity";
    /**
     * Supplies the image suffix that is appended to thumbnail addresses.
     */
    public FirebaseRemoteConfig remoteConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_ani);

        // Must follow setContentView, because binding looks the toolbar and the list up in that
        // layout.
        ButterKnife.bind(this);

        toolbar.setTitle("Search");
        // The toolbar must be set as the action bar before getSupportActionBar is called on the
        // next lines.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        remoteConfig = FirebaseRemoteConfig.getInstance();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });


        // Created before the adapter is attached, since getItemCount reads its size.
        items = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new SearchAdapter();

        recyclerView.setAdapter(adapter);

        // Registers this activity for the end-of-list callback handled in onMoreAsked(...) below.
        recyclerView.setupMoreListener(this, 1);

    }

    // Called when the list is scrolled to its end; loads the next result page
    @Override
    public void onMoreAsked(int itemsCount, int maxLastVisiblePosition, int lastItemsCount) {
        // During a load, or after an empty page, the list's bottom progress indicator is only
        // hidden.
        if (loading) {
            recyclerView.getMoreProgressView().setVisibility(View.GONE);
        } else {
            // The page is raised first so the task reads the new value; the first call here moves
            // from page 1 to 2.
            page = page + 1;
            new SearchTask().execute();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        // Query handling is passed to SearchQueryListener, which is given this activity.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint("Search");
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The favorites item opens the favorites screen and consumes the event; any other item
        // gets the default handling.
        if (item.getItemId() == R.id.action_favorites) {
            startActivity(new Intent(this, FavActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Draws rows straight from the activity's items list and holds no data of its own.
     */
    public class SearchAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // attachToRoot is false because the list attaches the row itself.
            View itemView = inflater.inflate(R.layout.item_popular, parent, false);

            SearchAdapter.MyViewHolder viewHolder = new SearchAdapter.MyViewHolder(itemView);

            return viewHolder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder v, final int i) {
            MyViewHolder holder = (MyViewHolder) v;

            // Final, and taken again on each bind, so the click listener below opens the entry
            // shown at bind time.
            final AnimeItem data = items.get(i);

            // The remote-config suffix is appended to the thumbnail address; the placeholder shows
            // until the image arrives.
            DrawableRequestBuilder<String> image = Glide.with(SearchAniActivity.this)
                    .load(data.anime.thumbnail + remoteConfig.getString(RemoteConfigKeys.IMAGE_SUFFIX))
                    .placeholder(getResources().getDrawable(R.drawable.placeholder));
            image.into(holder.imgPopular);


            holder.tvNameAnime.setText(data.anime.name);
            holder.tvSumAnime.setText(data.anime.released);

            // Odd positions such as 1 and 3 get the primary colour, even ones such as 0 and 2 the
            // background colour; both branches set it because holders are reused.
            if (i % 2 != 0)
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            else
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorBackground));

            // A new listener is set on every bind and replaces the one from the row's previous
            // entry.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // InfoActivity receives the title as "keysearch", plus the page URL and the
                    // thumbnail.
                    Intent intent = new Intent(SearchAniActivity.this, InfoActivity.class);
                    intent.putExtra("keysearch", data.anime.name);
                    intent.putExtra("url", data.anime.url);
                    intent.putExtra("thumb",data.anime.thumbnail);


                    startActivity(intent);

                }
            });

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The binding call in the constructor fills these three fields.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_popular)
            public ImageView imgPopular;

            @BindView(R.id.tv_name_anime)
            public TextView tvNameAnime;

            @BindView(R.id.tv_sum_anime)
            public TextView tvSumAnime;

            public MyViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Fetches one result page, then appends it to items and updates the adapter on the main thread.
     */
    public class SearchTask extends AsyncTask<Void, Void, Void> {

        public ProgressDialog progressDialog;
        /**
         * Item count before this page; it tells a first load from a later one and marks where the
         * new range starts.
         */
        public int previousCount = 0;
        /**
         * Rows of this page, kept apart from items until onPostExecute.
         */
        public ArrayList<AnimeItem> pageItems = new ArrayList<>();
        /**
         * Set when the request throws, so onPostExecute can tell the user.
         */
        public boolean failed = false;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            previousCount = items.size();
            loading = true;

            progressDialog = new ProgressDialog(SearchAniActivity.this, R.style.full_screen_dialog);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);

            // Without a connection the user is told, but the task still goes on to doInBackground.
            if (ConnectionCheck.isConnected(SearchAniActivity.this)) {
                // Later pages show no dialog.
                if (previousCount == 0) {
                    progressDialog.show();
                }
            } else {
                ConnectionCheck.showNoConnection(SearchAniActivity.this);
            }
        }


        @Override
        public Void doInBackground(Void... params) {
            try {
                Log.e(TAG,"url query: "+searchUrlTemplate.replace("{keyword}", keyword)+page);


                Document doc = HttpConnection.connect(searchUrlTemplate.replace("{keyword}", keyword)+page)
                        .get();

                // Each li is one entry; an empty selection gives an empty page.
                Elements mainElements = doc.select("div.last_episodes>ul.items>li");

                for (Element element : mainElements) {
                    Anime dataAnime = new Anime();


                    // Each field is set only when its element exists, so an entry with missing
                    // parts still becomes a row, with those fields left at their defaults.
                    Element name = element.getElementsByClass("name").first();
                    if (name != null) {
                        dataAnime.name = name.text();
                    }

                    Node link = element.getElementsByTag("a").first();
                    if (link != null) {
                        // The trimmed href is joined to baseUrl.
                        dataAnime.url = baseUrl + link.attr("href").trim();
                    }

                    Node img = element.getElementsByTag("img").first();
                    if (img != null) {
                        dataAnime.thumbnail = img.attr("src");
                    }

                    Element released= element.getElementsByClass("released").first();
                    if (released != null) {
                        dataAnime.released = released.text();
                    }


                    AnimeItem data = new AnimeItem();
                    data.anime=dataAnime;
                    // Rows are gathered off the main thread; onPostExecute appends them to items
                    // together with the adapter notification.
                    pageItems.add(data);
                }

            } catch (IOException e) {
                // A failed request adds no items, so onPostExecute sees an empty page, tells the
                // user and stops further loading.
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Cleared first; the empty-page check below may set it again.
            loading = false;
            items.addAll(pageItems);

            // A first page redraws the whole list; later pages notify only the new range, e.g. 20
            // old rows plus 20 new gives notifyItemRangeInserted(20, 20).
            if (previousCount == 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(previousCount, items.size() - previousCount);
            }

            // No new results: stop asking for more pages
            if (items.size() - previousCount == 0) {
                loading = true;
            }
            if (failed) {
                Toast.makeText(SearchAniActivity.this, R.string.load_failed, Toast.LENGTH_SHORT).show();
            }

            // Called even when the dialog was never shown.
            progressDialog.dismiss();
        }
    }

}
