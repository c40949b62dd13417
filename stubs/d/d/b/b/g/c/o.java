package d.d.b.b.g.c;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the remote config client's holder of its stored state (see d.d.c.k.a_2). */
public class o {
    /** Version of the active values. */
    public long b;
    /** The default resources applied, by namespace. */
    public final Map<String, j> c = new HashMap<>();
    /** Set when fetched values wait to be activated. */
    public boolean d;
}
