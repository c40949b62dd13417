package com.google.firebase.remoteconfig;

/** Stand-in for the remote config client's record of an applied default resource (see FirebaseRemoteConfig). */
public class AppliedResource {
    /** The resource id. */
    public final int resourceId;
    /** The holder's version when it was applied. */
    public final long version;

    public AppliedResource(int resourceId, long version) {
        this.resourceId = resourceId;
        this.version = version;
    }
}
