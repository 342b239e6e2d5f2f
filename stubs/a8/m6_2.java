// Stands in for a libraries' activity-state check (obfuscated): a is true while the activity is
// neither finishing nor destroyed.
package a8;

import android.app.Activity;

public final class m6_2 {
    private m6_2() {
    }

    public static boolean a(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
