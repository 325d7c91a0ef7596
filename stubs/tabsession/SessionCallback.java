/*
 * Stand-in for the Custom Tabs ICustomTabsCallback: the binder a session's events are sent back to.
 */
package tabsession;

import android.os.Binder;

public class SessionCallback extends Binder {
}
