/*
 * Holds a single int constant, beep, in a final class with no methods.
 */
package mobi.welvoria.apps.android.adage;

@SuppressWarnings("all")
public final class Sounds {

    public static final int beep = 0x7f050000;

}
