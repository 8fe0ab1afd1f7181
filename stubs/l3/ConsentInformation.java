// Stand-in for the ad-consent SDK: status 2 (required) until the form is answered, then 3.
package l3;

import android.app.Activity;
import android.net.ConnectivityManager;
import java.util.function.Consumer;

public class ConsentInformation {
    static int status = 2;

    public int getConsentStatus() {
        return status;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, Runnable updated, Consumer<FormError> failed) {
        var network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) failed.accept(new FormError(2, "No network"));
        else updated.run();
    }
}
