/*
 * Declares an empty final class with no members in this package.
 */
package mobi.welvoria.apps.android.adage;

@SuppressWarnings("all")
public final class PackageMarker {
    // Empty
}
