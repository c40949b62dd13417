package d.d.b.b.a;

/** Stand-in for the ad SDK's ad request (see com.google.android.gms.ads.AdView). */
public final class c_2 {
    /** Builds a request. */
    public static final class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
