/*
 * Replaces the factory's static create in tests that list this class among their shadows, so every
 * activity in such a test shares the one manager the test stored.
 */
package com.talvelia.whatsappchatanalyser;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Hands the activities app-update's own FakeAppUpdateManager in place of the Play Store's. */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {
    /**
     * Static, so it outlives a test; a test using this shadow must set it first, or create returns
     * null.
     */
    static FakeAppUpdateManager fake;

    @Implementation
    protected static AppUpdateManager create(Context context) {
        return fake;
    }
}
