/*
 * Holds view and message names as static final int constants in one final class with no behavior.
 * The values fall into runs of consecutive numbers, with gaps between the runs.
 */
package mobi.welvoria.apps.android.adage;

/**
 * 项目资源ID类, 界面及控件相关ID定义的类
 * <p>
 * 注意：仅和此项目相关
 *
 */
@SuppressWarnings("all")
public final class ViewIds {
    public static final int auto_focus = 0x7f070000;

    public static final int decode = 0x7f070001;

    public static final int decode_failed = 0x7f070002;

    public static final int decode_succeeded = 0x7f070003;

    public static final int launch_product_query = 0x7f070006;

    public static final int quit = 0x7f070007;

    public static final int restart_preview = 0x7f070008;

    public static final int return_scan_result = 0x7f070009;

    /**
     * Declared after return_scan_result, but valued between decode_succeeded and
     * launch_product_query, so declaration order is not numeric order here.
     */
    public static final int encode_failed = 0x7f070004;

    public static final int encode_succeeded = 0x7f070005;

    public static final int search_book_contents_failed = 0x7f07000a;

    public static final int search_book_contents_succeeded = 0x7f07000b;

    public static final int preview_view = 0x7f070027;

    public static final int viewfinder_view = 0x7f070028;

    public static final int txtResult = 0x7f070029;

    /**
     * The four TimePick ids run consecutively after txtResult.
     */
    public static final int datePicker4TimePick = 0x7f07002a;
    public static final int timePicker4TimePick = 0x7f07002b;
    public static final int btnConfirm4TimePick = 0x7f07002c;
    public static final int btnCancel4TimePick = 0x7f07002d;

    /**
     * picker1 to picker6 are consecutive and come numerically after buttonOk and buttonCancel,
     * although they are declared before them.
     */
    public static final int picker1 = 0x7f070093;
    public static final int picker2 = 0x7f070094;
    public static final int picker3 = 0x7f070095;
    public static final int picker4 = 0x7f070096;
    public static final int picker5 = 0x7f070097;
    public static final int picker6 = 0x7f070098;

    public static final int buttonOk = 0x7f070091;
    public static final int buttonCancel = 0x7f070092;

    /**
     * infoPlace through head_tipsTextView form one consecutive run that continues after picker6.
     */
    public static final int infoPlace = 0x7f070099;
    public static final int infoPlaceText = 0x7f07009a;
    public static final int loadingPlace = 0x7f07009b;

    public static final int head_contentLayout = 0x7f07009c;
    public static final int head_progressBar = 0x7f07009d;
    public static final int head_lastUpdatedTextView = 0x7f07009e;
    public static final int head_arrowImageView = 0x7f07009f;
    public static final int head_tipsTextView = 0x7f0700a0;

}
