/*
 * Holds drawable names as static final int constants in a final class with no methods, so other
 * code refers to each value by name.
 */
package mobi.welvoria.apps.android.adage;

/**
 * 项目资源ID类, 资源文件相关ID定义的类
 * <p>
 * 注意：仅和此项目相关
 *
 */
@SuppressWarnings("all")
public final class Drawables {
    /**
     * These are compile-time constants, so the code that uses them gets the values inlined; if one
     * changes, that code must be rebuilt.
     */
    public static final int arrow = 0x7f020000;

    public static final int locus_arrow = 0x7f02004a;

    public static final int locus_line = 0x7f02004b;

    public static final int locus_line_error = 0x7f02004c;

    public static final int locus_line_semicircle = 0x7f02004d;

    public static final int locus_line_semicircle_error = 0x7f02004e;

    public static final int locus_round_click = 0x7f02004f;

    public static final int locus_round_click_error = 0x7f020050;

    public static final int locus_round_original = 0x7f020051;

    public static final int wheel_bg = 0x7f020052;

    public static final int wheel_val = 0x7f020053;


}
