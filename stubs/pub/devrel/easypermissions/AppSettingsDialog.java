/*
 * Stand-in for pub.devrel.easypermissions (pre-1.0 API), which is not served here in the form the app calls.
 * Only the members that BaseActivity calls: a dialog whose positive button opens the app's system settings.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {
    private final AlertDialog.Builder builder;

    private AppSettingsDialog(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    public void show() {
        builder.show();
    }

    public static class Builder {
        private final Activity activity;
        private final AlertDialog.Builder builder;
        /**
         * This stays 0 when setRequestCode is never called, unlike the library, which falls back
         * to its own default settings request code.
         */
        private int requestCode;

        public Builder(Activity activity, String rationale) {
            this.activity = activity;
            this.builder = new AlertDialog.Builder(activity).setMessage(rationale);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setPositiveButton(String text) {
            builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                }
            });
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(builder);
        }
    }
}
