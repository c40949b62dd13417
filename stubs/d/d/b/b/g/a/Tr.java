package d.d.b.b.g.a;

/** Stand-in for the ad SDK's interstitial request (see d.d.b.b.a.a.c_2). */
public final class Tr {
    public Tr(Ur parameters) {
    }
}
