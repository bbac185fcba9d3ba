/*
 * Holds color names as int constants written in decimal, in a final class with no methods.
 */
package mobi.welvoria.apps.android.adage;

public final class ScanColors {
    /**
     * The values rise by one from possible_result_points to color_transparent, in declaration
     * order.
     */
    public static final int possible_result_points = 2131099648;
    public static final int result_image_border = 2131099649;
    public static final int result_minor_text = 2131099650;
    public static final int result_points = 2131099651;
    public static final int result_text = 2131099652;
    public static final int result_view = 2131099653;
    public static final int viewfinder_frame = 2131099654;
    public static final int viewfinder_laser = 2131099655;
    public static final int viewfinder_mask = 2131099656;
    public static final int color_black = 2131099657;
    public static final int color_grey = 2131099658;
    public static final int color_white = 2131099659;
    public static final int color_transparent = 2131099660;
}
