/*
 * Stand-in for an ads SDK internal (r3.mw2): gives the constructor of an optional extension class.
 */
package r3;

import java.lang.reflect.Constructor;

public interface mw2 {
    Constructor zza_2() throws ClassNotFoundException, NoSuchMethodException;
}
