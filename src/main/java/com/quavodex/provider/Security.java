/*
 * Installs or updates Google Play Services' security provider and reports the outcome to the Unity
 * object "GlobalController" through its "message" method; receiveActivityInstance must run before
 * CheckStoreUpdate.
 */
package com.quavodex.provider;

import android.app.Activity;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.unity3d.player.UnityPlayer;

public class Security {

    /**
     * Shared by both static methods; stays null until receiveActivityInstance is called.
     */
    static Activity _activity;


    public static void receiveActivityInstance(Activity activity) {
        _activity = activity;
    }

    // Reports the security provider state to Unity: "x002" when installed, "x001" when it could not be.
    public static void CheckStoreUpdate() {
        try {
            ProviderInstaller.installIfNeeded(_activity);

            // Reached only when installIfNeeded returns without throwing.
            UnityPlayer.UnitySendMessage("GlobalController", "message", "x002");
        } catch (GooglePlayServicesRepairableException e) {
            UnityPlayer.UnitySendMessage("GlobalController", "message", "x001");
        } catch (GooglePlayServicesNotAvailableException e) {
            UnityPlayer.UnitySendMessage("GlobalController", "message", "x001");
        }
    }

}
