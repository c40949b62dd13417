/*
 * Plays one episode in a full-screen web view, chosen by the url and keysearch extras. onCreate
 * starts loading an interstitial ad, sets up the web view, and then reads remote config. An update
 * flag other than "0" only shows an update dialog. Otherwise IframeLoadTask scrapes the episode
 * page for its player iframe, or, when the video flag is set, a YouTube search for the keyword
 * embeds the first result. Both paths write iframeUrl and load it, and StreamWebViewClient keeps
 * navigation to addresses that isAllowedUrl accepts.
 */
package com.renrevio.animeonlinehd;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import app.anime.core.ConnectionCheck;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevio.animeonlinehd.config.RemoteConfigKeys;
import com.renrevio.animeonlinehd.customview.VideoEnabledWebView;
import com.renrevio.animeonlinehd.web.VideoChromeClient;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class StreamActivity extends AppCompatActivity {
    @BindView(R.id.webView)
    public VideoEnabledWebView webview;

    @BindView(R.id.nonVideoLayout)
    public RelativeLayout nonVideoLayout;

    @BindView(R.id.videoLayout)
    public RelativeLayout videoLayout;

    /**
     * Replaced in onCreate by the url extra; it is the page that IframeLoadTask scrapes.
     */
    public String url = "https://www20.gogoanimes.tv/boruto-naruto-next-generations-episode-112";

    /**
     * Empty until a player address is found; both loading paths test it against the empty string
     * before they load it.
     */
    public String iframeUrl= "";

    /**
     * The video search address; the keyword and the API key follow it.
     */
    public String videoSearchUrl = "https://www.googleapis.com/youtube/v3/search?part=snippet&type=video&q=";

    public VideoChromeClient chromeClient;
    public InterstitialAd interstitialAd;
    public String keyword="";
    /**
     * Scheme, host, optional port and path prefix of each address the web view may open; see
     * isAllowedUrl.
     */
    public List<String> allowedHosts = new ArrayList<String>();

    /**
     * When interstitialAd.isLoaded() returns true, this back press does not close the activity;
     * BackPressAdListener is registered instead.
     */
    @Override
    public void onBackPressed() {
        // With no ad object, or no ad loaded yet, back closes the screen as usual.
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();

                interstitialAd.setAdListener(new BackPressAdListener(this));

            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    public FirebaseRemoteConfig remoteConfig;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stream);

        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        url = getIntent().getStringExtra("url");
        // keysearch must be present, because the next statement calls a method on it.
        keyword= getIntent().getStringExtra("keysearch");

        // Each of - + . ^ : and , becomes a space, so Title: Part-2 becomes Title  Part 2, with
        // two spaces.
        keyword = keyword.replaceAll("[-+.^:,]"," ");
        Log.e("keysearch",keyword +" search");

        remoteConfig = FirebaseRemoteConfig.getInstance();

        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId( remoteConfig.getString(RemoteConfigKeys.AD_UNIT_ID));

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading starts here; onBackPressed shows the ad only if it has finished loading by then.
        interstitialAd.loadAd(adRequest);



        // Hosts the web view may navigate to.
        allowedHosts.add("https://vidstreaming.io");
        // Matching is by path prefix, and the first entry has no path, so it already admits every
        // path on that host.
        allowedHosts.add("https://vidstreaming.io/streaming.php");
        allowedHosts.add("https://www.rapidvideo.com/");
        allowedHosts.add("https://www.rapidvideo.com/");


        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        chromeClient = new VideoChromeClient(nonVideoLayout, videoLayout, loadingView, webview)
        {
            // Returning true marks each page console message as handled, so none reaches the
            // default log output.
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return true;
            }
        };
        chromeClient.listener = new StreamChromeListener(this);

        webview.setWebChromeClient(chromeClient);


        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAllowContentAccess(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setDomStorageEnabled(true);
        // Cache and databases live in subfolders of the app's private files directory.
        webview.getSettings().setAppCachePath(getApplicationContext().getFilesDir().getAbsolutePath() + "/cache");
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setDatabasePath(getApplicationContext().getFilesDir().getAbsolutePath() + "/databases");
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setSupportMultipleWindows(true);
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.requestFocus(View.FOCUS_DOWN);


        // Each navigation the page starts passes through isAllowedUrl via this client.
        webview.setWebViewClient(new StreamWebViewClient());

        // Any value other than "0" skips playback and only shows the update dialog.
        if(remoteConfig.getString(RemoteConfigKeys.UPDATE_REQUIRED).equals("0")){
            // "0" scrapes the episode page; any other value searches for a video by keyword.
            if(remoteConfig.getString(RemoteConfigKeys.USE_YOUTUBE).equals("0")){
                new IframeLoadTask().execute();
            }else{
                // The query is the cleaned keyword, followed by the key parameter.
                String mjsonurl = videoSearchUrl+keyword+"&key=YOUR_YOUTUBE_API_KEY";
                // Instantiate the cache
                File cacheDir = new File(getCacheDir(), "volley");

                // Responses are cached on disk in a volley folder under the app cache directory.
                DiskBasedCache cache = new DiskBasedCache(cacheDir);

                BasicNetwork network = new BasicNetwork(new HurlStack());

                // Instantiate the RequestQueue with the cache and network.
                RequestQueue queue = new RequestQueue(cache, network);

                // Start the queue
                queue.start();


                // Only the part before &key= is logged, which keeps the key out of the log.
                Log.e("mjsonurl",mjsonurl.substring(0, mjsonurl.indexOf("&key=")));

                final ProgressDialog progressDialog;
                progressDialog = new ProgressDialog(StreamActivity.this, R.style.full_screen_dialog);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(false);
                // The dialog is shown only when there is a connection; otherwise the user is told
                // there is none and no dialog is shown.
                if (ConnectionCheck.isConnected(StreamActivity.this)) {
                    progressDialog.show();
                } else {
                    ConnectionCheck.showNoConnection(StreamActivity.this);
                }

                // Volley runs these callbacks on the main thread, so they may load the web view
                // directly.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mjsonurl, null,
                        response -> {
                            try {
                                // Parsing json object response
                                JSONObject json = new JSONObject(response.toString());

                                // A response without items throws JSONException, which only
                                // dismisses the dialog.
                                JSONArray jsonarray = json.getJSONArray("items");

                                // Only the first item is used: its id.videoId becomes an embed
                                // address and the loop breaks, so for items A, B and C only A
                                // plays; an empty array leaves iframeUrl empty, and nothing loads.
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                                    // A first item without videoId throws here and skips the load.
                                    String videoId = jsonobject.getJSONObject("id").getString("videoId");
                                    iframeUrl = "https://www.youtube.com/embed/" + videoId;

                                    break;
                                }

                                if (!iframeUrl.equals("")) {
                                    Log.e("webviewload", iframeUrl + "");
                                    webview.loadUrl(iframeUrl);

                                }

                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();

                            }
                        },
                        error -> {
                            // On a request error the dialog is closed and nothing is loaded.
                            progressDialog.dismiss();
                        });

                // The queue serves this one request, so its threads end with it.
                queue.addRequestFinishedListener(request -> queue.stop());
                // Added after the finished-listener is registered, so that listener also sees this
                // request.
                queue.add(jsonObjectRequest);
            }


        }else{

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Update App");
            // The message comes from remote config; the Ok button only closes the dialog.
            dialog.setMessage(remoteConfig.getString(RemoteConfigKeys.UPDATE_MESSAGE));
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });

            dialog.create().show();

        }



    }

    /**
     * Compares the address with each allowed entry: scheme and host ignoring case, then port, then
     * path. An entry with no path or just / admits the whole host; otherwise the target path must
     * start with the entry's path, so entry path /a admits /a/b and /a.php but not /b. Ports
     * compare as written, so an explicit port 443 does not match an entry with none (-1).
     * Addresses without a scheme or a host are refused.
     */
    public static boolean isAllowedUrl(StreamActivity streamActivity, String url) {
        Uri target = Uri.parse(url);
        if (target.getScheme() == null || target.getHost() == null) return false;
        for (String host:streamActivity.allowedHosts){
            Uri allowed = Uri.parse(host);
            if (!target.getScheme().equalsIgnoreCase(allowed.getScheme())) continue;
            if (!target.getHost().equalsIgnoreCase(allowed.getHost())) continue;
            if (target.getPort() != allowed.getPort()) continue;
            String allowedPath = allowed.getPath();
            if (allowedPath == null || allowedPath.isEmpty() || allowedPath.equals("/")) return true;
            String targetPath = target.getPath();
            if (targetPath != null && targetPath.startsWith(allowedPath)) return true;
        }
        return false;
    }



    /**
     * Scrapes the episode page for its player address and loads it; the dialog shows only when
     * there is a connection.
     */
    public class IframeLoadTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(StreamActivity.this, R.style.full_screen_dialog);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            if (ConnectionCheck.isConnected(StreamActivity.this)) {
                progressDialog.show();
            } else {
                ConnectionCheck.showNoConnection(StreamActivity.this);
            }
        }


        @Override
        public Void doInBackground(Void... params) {
            try {
                // Runs off the main thread because the request blocks.
                Document doc = HttpConnection.connect(url)
                        .get();

                // Takes the first iframe in the play-video block; if there is none, iframeUrl is
                // left unchanged.
                Element element = doc.select("div.play-video>iframe").first();
                if (element != null) {
                    Log.e("eiframe", "https:" + element.attr("src") + "");
                    iframeUrl = "https:" + element.attr("src");
                }

            }  catch (IOException e) {
                // A failed request leaves iframeUrl as it was, so onPostExecute loads nothing new.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            if (!iframeUrl.equals("")) {
                Log.e("webviewload", iframeUrl + "");
                webview.loadUrl(iframeUrl);

            }

            // Dismissed whether or not a page was loaded or the dialog was shown.
            progressDialog.dismiss();

        }
    }

    private class StreamWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // Only allowed hosts are opened inside the web view
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels the navigation, so a disallowed address is not opened, while
            // allowed ones return false and load in place.
            return !isAllowedUrl(StreamActivity.this,url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
