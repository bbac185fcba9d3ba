/*
 * Holds layout names as static final int constants in a final class with no behavior, so other
 * code uses each value by name.
 */
package mobi.welvoria.apps.android.adage;

/**
 * 项目资源ID类, 界面文件相关ID定义的类
 * <p>
 * 注意：仅和此项目相关
 *
 */
@SuppressWarnings("all")
public final class Layouts {

    public static final int barcodescan = 0x7f030009;

    public static final int dialog_timepick = 0x7f03000a;
    public static final int picker_city = 0x7f030019;
    public static final int picker_time = 0x7f03001a;

    /**
     * 滑动加载布局
     */
    public static final int pull_list_foot = 0x7f03001b;
    public static final int pull_list_head = 0x7f03001c;
}
