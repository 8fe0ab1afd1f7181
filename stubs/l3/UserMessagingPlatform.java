// Stand-in for the ad-consent SDK, which needs its maker's servers.
package l3;

import android.content.Context;
import java.util.function.Consumer;

public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void loadConsentForm(Context context, Consumer<ConsentForm> loaded, Consumer<FormError> failed) {
        loaded.accept(new ConsentForm());
    }
}
