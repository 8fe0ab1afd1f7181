/*
 * Keeps the most recently created activity in a static field, which stays null until onCreate
 * first runs and is never cleared afterwards.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {
    private static AppActivity sActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivity = this;
    }

    public static AppActivity getsActivity() {
        return sActivity;
    }
}
