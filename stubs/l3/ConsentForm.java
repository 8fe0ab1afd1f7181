// Stand-in for the ad-consent SDK: a plain dialog; either answer stores status 3.
package l3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import java.util.function.Consumer;

public class ConsentForm {
    public void show(Activity activity, Consumer<FormError> dismissed) {
        DialogInterface.OnClickListener answered = (dialog, which) -> {
            ConsentInformation.status = 3;
            dismissed.accept(null);
        };
        // Fixed local dialog here; the real form's content is fetched remotely.
        new AlertDialog.Builder(activity).setMessage("Personalised ads?").setCancelable(false)
                .setPositiveButton("Consent", answered).setNegativeButton("Do not consent", answered).show();
    }
}
