/*
 * Runs a consent flow through the user messaging platform and reports its end to a callback or,
 * through getConsentNative, to native code. gatherConsent moves a shared static status from
 * yetToGather to gathering and requests updated consent information. It then either finishes at
 * once or loads and shows a consent form. The success, dismissal, form-load-failure and
 * request-error paths all set the status to gathered and notify the callback.
 */
package org.cocos2dx.cpp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import l3.ConsentInformation;
import l3.ConsentRequestParameters;
import l3.UserMessagingPlatform;

final public class ConsentManager {
    private static final String TAG = ConsentManager.class.getSimpleName();
    /**
     * Read once when the class is initialized, so a later change to the activity returned by
     * AppActivity.getsActivity() is not seen here.
     */
    private static AppActivity sActivity = AppActivity.getsActivity();
    enum ConsentStatus {
        yetToGather,
        gathering,
        gathered
    }

    interface ConsentCallback{
        void onConsent(ConsentStatus status);
    }

    private static ConsentStatus consentStatus = ConsentStatus.yetToGather;
    private static ConsentInformation consentInformation;

    public static void gatherConsent(final ConsentCallback callback){

        // A repeat call with a callback is answered at once with the current status, which may
        // still be gathering. With a null callback this check is skipped, so a fresh request is
        // issued without resetting the status.
        if (consentStatus != ConsentStatus.yetToGather && callback != null){
            callback.onConsent(consentStatus);
            return;
        }
        if (consentStatus == ConsentStatus.yetToGather) consentStatus = ConsentStatus.gathering;

        ConsentRequestParameters params = new ConsentRequestParameters.Builder().b(false).a();

        // Kept in a static field so the success lambda can read the updated status.
        consentInformation = UserMessagingPlatform.getConsentInformation(sActivity);
        consentInformation.requestConsentInfoUpdate(
                sActivity,
                params,
                () -> {
                    Log.v(TAG, "OnConsentInfoUpdateSuccess");
                    // Status codes 1 and 3 mean no consent form has to be shown
                    if(consentInformation.getConsentStatus() == 1 || consentInformation.getConsentStatus() == 3){
                        consentStatus = ConsentStatus.gathered;
                        if (callback != null)callback.onConsent(consentStatus);
                    }
                    else {
                        UserMessagingPlatform.loadConsentForm(sActivity,
                                ( consentForm ) -> {
                                    Log.v(TAG, "formLoadSuccessListener");
                                    consentForm.show(sActivity,
                                            loadAndShowError -> {
                                                Log.v(TAG, "formDismissListener");
                                                // Runs on dismissal whether or not loadAndShowError
                                                // reports an error.
                                                consentStatus = ConsentStatus.gathered;
                                                if (callback != null)callback.onConsent(consentStatus);
                                            }
                                    );
                                },
                                formError -> {
                                    Log.v(TAG, "formLoadFailureListener");
                                    consentStatus = ConsentStatus.gathered;
                                    if (callback != null)callback.onConsent(consentStatus);
                                }
                        );
                    }
                },
                requestConsentError -> {
                    Log.v(TAG, "requestConsentError");
                    Log.w(TAG, String.format("%s: %s",
                            requestConsentError.a(),
                            requestConsentError.b()));
                    // Errors still end the flow as gathered, so the caller is not left waiting for
                    // a result.
                    consentStatus = ConsentStatus.gathered;
                    if (callback != null)callback.onConsent(consentStatus);

                });
    }

    /**
     * Implemented in native code and called only from getConsentNative.
     */
    public static native void onConsentResult(boolean result);
    public static void getConsentNative(){
        gatherConsent(status -> {
            // Runs the native report on the main thread 1000 ms after the callback, whichever
            // thread the callback arrives on.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reports true whenever the flow has ended, including after errors.
                    onConsentResult(getConsentStatus() == ConsentStatus.gathered);
                }
            }, 1000);
        });
    }

    public static ConsentStatus getConsentStatus(){
        return consentStatus;
    }
}
