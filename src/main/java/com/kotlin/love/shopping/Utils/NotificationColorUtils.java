/*
 * Reports night mode by masking the night bits of the current configuration's uiMode. Both
 * UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED give false.
 */
package com.kotlin.love.shopping.Utils;

import android.content.Context;
import android.content.res.Configuration;

public class NotificationColorUtils {

    //通知栏为深色主题时标题用浅色字
    public static boolean isDarkNotificationTheme(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
