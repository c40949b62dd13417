/*
 * Static helpers that check for an active network connection and report its absence in a short
 * toast.
 */
package app.anime.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.renrevio.animeonlinehd.R;

/**
 * Connection check of the loading dialogs.
 */
public class ConnectionCheck {
    /** Whether the device has a connection. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as not connected.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Tells the user there is no connection. */
    public static void showNoConnection(Context context) {
        Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
    }
}
