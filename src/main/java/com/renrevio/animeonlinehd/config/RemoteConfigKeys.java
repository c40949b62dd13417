/*
 * Names the remote config parameters used by code and tests. The tests expect update_required to
 * default to "0" and update_message to default to non-empty text.
 */
package com.renrevio.animeonlinehd.config;

/**
 * The app's remote config keys; res/xml/remote_config_defaults holds their defaults.
 */
public class RemoteConfigKeys {
    public static final String IMAGE_SUFFIX = "image_suffix";
    public static final String AD_UNIT_ID = "ad_unit_id";
    public static final String NATIVE_AD_UNIT_ID = "native_ad_unit_id";
    public static final String UPDATE_REQUIRED = "update_required";
    public static final String USE_YOUTUBE = "use_youtube";
    public static final String UPDATE_MESSAGE = "update_message";
}
