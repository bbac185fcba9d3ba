/*
 * Holds four style names as int constants; the values run consecutively in declaration order.
 */
package mobi.welvoria.apps.android.adage;

/**
 * 项目资源ID类, 样式相关ID定义的类
 * <p>
 * 注意：仅和此项目相关
 */
@SuppressWarnings("all")
public final class Styles {
    public static final int AppTheme = 0x7f0a0000;

    public static final int PullToRefreshListStyle = 0x7f0a0001;

    public static final int AlwaysMarQueeTextViewStyle = 0x7f0a0002;

    public static final int dialogSmallTextSize = 0x7f0a0003;
}
