/*
 * Stand-in for AppCompat's resource helper: looks up a colour state list by resource id.
 */
package f;

import android.content.Context;
import android.content.res.ColorStateList;

public class a_2 {
    public static ColorStateList a(Context context, int id) {
        return context.getColorStateList(id);
    }
}
