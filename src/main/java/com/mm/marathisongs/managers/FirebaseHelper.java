/*
 * Configures the shared Firebase Remote Config instance: initRemoteConfigs applies in-app defaults
 * from an XML resource, then settings with developer mode off and no minimum fetch interval. It
 * does not fetch any values itself.
 */
package com.mm.marathisongs.managers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.mm.marathisongs.R;

public class FirebaseHelper {
    private static final String TAG = "FirebaseHelper";
    private static FirebaseHelper instance;
    private FirebaseRemoteConfigSettings remoteConfigSettings;

    public static FirebaseHelper getInstance() {
        if (instance == null) instance = new FirebaseHelper();
        return instance;
    }

    private FirebaseHelper() {
    }

    public void initRemoteConfigs() {
        // A minimum fetch interval of 0 seconds lets every fetch go to the server instead of being
        // served from previously fetched values.
        remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .setMinimumFetchIntervalInSeconds(0)
                .build();

        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        mFirebaseRemoteConfig.setConfigSettings(remoteConfigSettings);
    }
}
