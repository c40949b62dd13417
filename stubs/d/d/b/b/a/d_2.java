package d.d.b.b.a;

/** Stand-in for the ad SDK's ad size (see com.google.android.gms.ads.AdView). */
public final class d_2 {
    /** The size a native ad view takes. */
    public static final d_2 h = new d_2();
}
