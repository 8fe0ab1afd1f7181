/*
 * Runs one full consent round under Robolectric. The test answers the stub form's dialog, then
 * steps the main looper until ConsentManager has logged its answer. It advances the clock to check
 * that the shadowed native callback fires exactly one second after that. Finally it checks that
 * later gather calls show no second form and make no second native call.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.ConsentManager.ConsentStatus.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLog.getLogsForTag;

import android.app.AlertDialog;
import android.os.Looper;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {
    @Test
    public void answerReachesNativeAfterOneSecondThenNoFormIsShown() {
        // setup() runs onCreate, so AppActivity's static activity is set before ConsentManager is
        // first called.
        Robolectric.buildActivity(AppActivity.class).setup();
        var got = new ArrayList<ConsentManager.ConsentStatus>();
        ConsentManager.getConsentNative();
        ConsentManager.gatherConsent(got::add);
        // Either button makes the stub store status 3 and report the form as dismissed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Run to the answer (third log line); frames move the clock on.
        while (getLogsForTag("ConsentManager").size() < 3) main.runOneTask();
        // At 999 ms the native log is still empty; the extra 1 ms crosses the one-second mark.
        main.idleFor(Duration.ofMillis(999));
        assertEquals(List.of(), getLogsForTag("native"));
        main.idleFor(Duration.ofMillis(1));
        assertEquals("onConsentResult true", getLogsForTag("native").get(0).msg);

        // Gathering again with consent already obtained adds no status and no log line, so the
        // list still holds only the first round's two statuses.
        ConsentManager.gatherConsent(got::add);
        assertEquals(List.of(gathering, gathered), got);
        assertEquals(3, getLogsForTag("ConsentManager").size());
        // A null callback still logs a fourth line, but neither a second dialog nor a second
        // native result follows.
        ConsentManager.gatherConsent(null);
        assertEquals("OnConsentInfoUpdateSuccess", getLogsForTag("ConsentManager").get(3).msg);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(1, getLogsForTag("native").size());
    }
}
