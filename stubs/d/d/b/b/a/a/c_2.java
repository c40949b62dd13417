package d.d.b.b.a.a;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

import d.d.b.b.g.a.Tr;

/** Stand-in for the ad SDK's interstitial ad: no ad network is reached here, so it never loads. */
public class c_2 {
    public final Interstitial a_5 = new Interstitial();

    public c_2(Context context) {
    }

    public static final class Interstitial {
        /** Sets the ad unit id. */
        public void a(String adUnitId) {
        }

        /** Loads an ad for the request: none ever loads. */
        public void a(Tr request) {
        }

        /** Sets the listener, told when a shown ad closes. */
        public void a(AdListener listener) {
        }

        /** Whether an ad is loaded. */
        public boolean a() {
            return false;
        }

        /** Shows the loaded ad. */
        public void b() {
        }
    }
}
