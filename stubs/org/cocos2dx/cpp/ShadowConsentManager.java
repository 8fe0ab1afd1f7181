// Stand-in for the game's native library, as a Robolectric shadow.
package org.cocos2dx.cpp;

import android.util.Log;
import org.robolectric.annotation.*;

@Implements(ConsentManager.class)
public class ShadowConsentManager {
    /**
     * Robolectric runs this in place of the real method, logging under tag "native" so tests can
     * read the result.
     */
    @Implementation
    protected static void onConsentResult(boolean result) {
        Log.i("native", "onConsentResult " + result);
    }
}
