/*
 * Checks the offline path. With no active network, the stub's info request calls its failure
 * callback with FormError(2, "No network"). The callback then gets only gathered, with no
 * gathering first, the error is logged as "code: message", and no form dialog appears.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class OfflineConsentTest {
    @Test
    public void failedRequestWarnsAndEndsGathered() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // A null active network makes the stub take its failure branch.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        var got = new ArrayList<ConsentManager.ConsentStatus>();
        ConsentManager.gatherConsent(got::add);
        assertEquals(List.of(ConsentManager.ConsentStatus.gathered), got);
        // The error is the second ConsentManager log line, formatted from FormError's a() and b().
        assertEquals("2: No network", ShadowLog.getLogsForTag("ConsentManager").get(1).msg);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
