package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the remote config client's holder of its stored state (see FirebaseRemoteConfig). */
public class ConfigMetadata {
    /** Version of the active values. */
    public long activeVersion;
    /** The default resources applied, by namespace. */
    public final Map<String, AppliedResource> appliedDefaults = new HashMap<>();
    /** Set when fetched values wait to be activated. */
    public boolean activationPending;
}
