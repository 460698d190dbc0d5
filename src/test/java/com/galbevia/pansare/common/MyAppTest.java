/*
 * Checks that starting the application registers its call and chat notification channels, with
 * high importance for chat. It also checks that the application's network callback is registered
 * with the connectivity service.
 */
package com.galbevia.pansare.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void startCreatesCallAndChatChannelsAndWatchesTheNetwork() {
        // Robolectric creates the application before the test runs, so the channels and the
        // callback already exist here with no extra call.
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("notification_channel_call"));
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                notifications.getNotificationChannel("notification_channel_chat").getImportance());
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The exact field instance must be among the registered callbacks, not merely some
        // callback.
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().contains(app.networkCallback));
    }
}
