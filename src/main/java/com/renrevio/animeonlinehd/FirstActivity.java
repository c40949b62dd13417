/*
 * Prepares Firebase Remote Config and starts a fetch while a progress dialog is up. Under the
 * config's write lock it activates a pending fetched config; under its read lock it checks whether
 * the XML defaults were already recorded for the active version, and if not parses and sets them.
 * It then fetches and hands the outcome to ConfigFetchListener and ConfigFetchCallback. The two
 * lock sections run one after the other, never nested.
 */
package com.renrevio.animeonlinehd;

import android.app.ProgressDialog;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import app.anime.core.ConfigFetchCallback;
import app.anime.core.ConfigFetchListener;
import app.anime.core.ConnectionCheck;
import app.anime.core.FirstProgressDialog;

import butterknife.ButterKnife;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.remoteconfig.AppliedResource;
import com.google.firebase.remoteconfig.ConfigMetadata;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class FirstActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public FirebaseRemoteConfig remoteConfig;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        ButterKnife.bind(this);

        // Not cancelable, so it stays until other code dismisses it; when offline it is never
        // shown, a no-connection notice appears instead, and the config work below still runs.
        progressDialog = new FirstProgressDialog(this, this, R.style.full_screen_dialog);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        if (ConnectionCheck.isConnected(FirstActivity.this)) {
            progressDialog.show();
        } else {
            ConnectionCheck.showNoConnection(FirstActivity.this);
        }

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // reset the stored flag, updating the config if it was set
        remoteConfig.lock.writeLock().lock();
        try {
            // Reading and clearing the flag inside the write lock keeps the check and reset from
            // interleaving with other lock holders, so a pending fetch is activated once.
            ConfigMetadata holder = remoteConfig.metadata;
            boolean wasSet = holder.activationPending;
            holder.activationPending = false;
            if (wasSet) {
                remoteConfig.activateFetched();
            }
        } finally {
            remoteConfig.lock.writeLock().unlock();
        }

        // apply the defaults from res/xml/remote_config_defaults unless they were already applied
        boolean alreadyApplied = false;
        remoteConfig.lock.readLock().lock();
        try {
            ConfigMetadata holder = remoteConfig.metadata;
            if (holder != null) {
                Map<String, AppliedResource> applied = holder.appliedDefaults;
                if (applied != null && applied.get("configns:firebase") != null) {
                    AppliedResource appliedResource = remoteConfig.metadata.appliedDefaults.get("configns:firebase");
                    // Both resource id and active version must match: defaults recorded at version
                    // 3 are parsed again once the active version is 4.
                    if (R.xml.remote_config_defaults == appliedResource.resourceId && remoteConfig.metadata.activeVersion == appliedResource.version) {
                        alreadyApplied = true;
                        if (Log.isLoggable("FirebaseRemoteConfig", Log.DEBUG)) {
                            Log.d("FirebaseRemoteConfig",
                                    "Skipped setting defaults from resource file as this resource file was already applied.");
                        }
                    }
                }
            }
        } finally {
            remoteConfig.lock.readLock().unlock();
        }
        if (!alreadyApplied) {
            Map<String, Object> defaults = new HashMap<>();
            XmlResourceParser parser = null;
            try {
                parser = remoteConfig.context.getResources().getXml(R.xml.remote_config_defaults);
                int eventType = parser.getEventType();
                String tag = null;
                String key = null;
                String value = null;
                // A start tag records its name, text under key or value is kept, and a closing
                // entry tag stores the pair. For <entry><key>a</key><value>b</value></entry> the
                // map gets a=b; an entry missing either part is dropped, and a repeated key keeps
                // its last value.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if ("entry".equals(parser.getName()) && key != null && value != null) {
                            defaults.put(key, value);
                            key = null;
                            value = null;
                        }
                        // Clearing the tag after every end tag keeps whitespace between elements
                        // from being taken as a key or value.
                        tag = null;
                    } else if (eventType == XmlPullParser.TEXT) {
                        if ("key".equals(tag)) {
                            key = parser.getText();
                        } else if ("value".equals(tag)) {
                            value = parser.getText();
                        }
                    }
                }
                // Records the resource and config version the defaults came from, so the check
                // above skips parsing while the version is unchanged.
                AppliedResource appliedResource = new AppliedResource(R.xml.remote_config_defaults, remoteConfig.metadata.activeVersion);
                remoteConfig.metadata.appliedDefaults.put("configns:firebase", appliedResource);
                remoteConfig.setDefaults(defaults, "configns:firebase", false);
            } catch (Exception e) {
                // Any resource or parse error skips setDefaults; the parser is still closed in
                // finally.
                Log.e("FirebaseRemoteConfig", "Caught exception while parsing XML resource. Skipping setDefaults.", e);
            } finally {
                if (parser != null) parser.close();
            }
        }

        //fetch data
        Task<Void> fetchTask = remoteConfig.fetch(1L);
        // fetch(1L) sets a one-second cache expiration, so older cached values are not reused;
        // success goes to ConfigFetchListener, and completion reaches ConfigFetchCallback on the
        // main thread.
        fetchTask.addOnSuccessListener(new ConfigFetchListener(this));
        fetchTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new ConfigFetchCallback(this));
    }
}
