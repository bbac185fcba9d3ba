/*
 * Looks up a shipment by the SN held in owner.cargoSn, off the UI thread, and fills the fragment's
 * cargo fields from the first record returned. onPreExecute shows the shared progress dialog.
 * doInBackground calls the cargo service and stores the answer in owner.cargoResult. onPostExecute
 * closes the dialog and then either fills the fields or shows the record's status and info and
 * resets the fields. The caller must set owner.cargoSn before execute, as SearchClickListener
 * does, and all state passes through the owning fragment's package-level fields.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;

import mobi.welvoria.adapter.android.adage.po.cargo.info.CargoResultInfo;
import mobi.welvoria.adapter.android.adage.service.CargoService;

/**
 * 使用AsyncTask查询物流运单的信息,实现网络请求的异步化
 * 
 */
final class CargoQueryTask extends
        AsyncTask<Object, Object, Object> {

    /**
     * Fragment whose widgets, formats, dialog and lookup fields this task reads and writes.
     */
    final CargoSignFragment owner;

    CargoQueryTask(CargoSignFragment owner) {
        this.owner = owner;
    }

    /**
     * Runs on a worker thread and touches no widget. It writes owner.cargoResult and returns that
     * same object, which AsyncTask passes to onPostExecute on the UI thread.
     */
    @Override
    protected final Object doInBackground(Object... params) {
        owner.cargoResult = CargoService.getInstance()
                .queryShipments(owner.cargoSn, "0");
        return owner.cargoResult;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // doInBackground returns only owner.cargoResult, a CargoResultInfo or null, so the cast
        // holds.
        CargoResultInfo list = (CargoResultInfo) result;
        super.onPostExecute(list);
        // The outer catch does nothing, so an exception anywhere below ends the update quietly,
        // and fields already written keep their new values.
        try {
            // The dialog closes before the result is checked, so it goes away on both branches.
            // The branch below accepts a result only when it has at least one record and that
            // first record's status is null or equals "200" ignoring case. Later records are never
            // read.
            owner.progressDialog.dismiss();
            // 数据显示至界面上
            if (list != null
                    && list.getResult() != null
                    && list.getResult().size() > 0
                    && (list.getResult().get(0)
                            .getStatus() == null || list
                            .getResult().get(0).getStatus()
                            .equalsIgnoreCase("200"))) {
                /*
                 * 计量单位为空时显示默认的【箱】【件】
                 */
                owner.nameInput.setText(list.getResult().get(0)
                        .getName());
                // Quantity is parsed as a double and printed with quantityFormat ("0"), so "12.6"
                // shows as "13" and "12.5" as "12" (DecimalFormat rounds half-even). Text that
                // does not parse clears the field. A null quantity leaves whatever the field held
                // before.
                if (list.getResult().get(0)
                        .getQuantity() != null) {
                    try {
                        owner.quantityInput
                                .setText(owner.quantityFormat
                                        .format(Double
                                                .parseDouble(list
                                                        .getResult()
                                                        .get(0)
                                                        .getQuantity())));
                    } catch (Exception e) {
                        owner.quantityInput.setText("");
                    }
                }
                // An empty or missing unit shows 箱 and an empty or missing child unit shows 件.
                if (list.getResult().get(0).getQuantityUem() != null
                        && !list.getResult().get(0).getQuantityUem()
                        .equalsIgnoreCase("")) {
                    owner.quantityUnitText.setText(list
                            .getResult().get(0)
                            .getQuantityUem());
                } else {
                    owner.quantityUnitText.setText("箱");
                }
                // The child quantity follows the same whole-number formatting. A null value here
                // also leaves the field's previous text in place.
                if (list.getResult().get(0)
                        .getChildQuantity() != null) {
                    try {
                        owner.childQuantityInput
                                .setText(owner.quantityFormat
                                        .format(Double
                                                .parseDouble(list
                                                        .getResult()
                                                        .get(0)
                                                        .getChildQuantity())));
                    } catch (Exception e) {
                        owner.childQuantityInput.setText("");
                    }
                }
                if (list.getResult().get(0).getChildQuantityUem() != null
                        && !list.getResult().get(0)
                        .getChildQuantityUem()
                        .equalsIgnoreCase("")) {
                    owner.childQuantityUnitText.setText(list
                            .getResult().get(0)
                            .getChildQuantityUem());
                } else {
                    owner.childQuantityUnitText.setText("件");
                }
                // Cube uses threeDecimalFormat, so "1.23456" shows as "1.235" and "2" as "2.000".
                // Unparseable text clears the field, and null leaves it unchanged.
                if (list.getResult().get(0).getCube() != null) {
                    try {
                        owner.cubeInput
                                .setText(owner.threeDecimalFormat
                                        .format(Double
                                                .parseDouble(list
                                                        .getResult()
                                                        .get(0)
                                                        .getCube())));
                    } catch (Exception e) {
                        owner.cubeInput.setText("");
                    }
                }
                // Weight follows the same three-decimal rule as cube, e.g. "0.5" shows as "0.500".
                if (list.getResult().get(0).getWeight() != null) {
                    try {
                        owner.weightInput
                                .setText(owner.threeDecimalFormat
                                        .format(Double
                                                .parseDouble(list
                                                        .getResult()
                                                        .get(0)
                                                        .getWeight())));
                    } catch (Exception e) {
                        owner.weightInput.setText("");
                    }
                }
            } else {
                // 结果返回如果非空,则展示错误信息
                if (list != null
                        && list.getResult() != null
                        && list.getResult().size() > 0
                        && list.getResult().get(0).getStatus() != null) {
                    // Reached only when there is a first record whose status is non-null and not
                    // "200". The toast reads status, a colon, then info, e.g. "404:xxx".
                    ToastUtil.makeText(owner.getActivity(),
                            String.valueOf(list.getResult()
                                    .get(0).getStatus())
                                    + ":"
                                    + list.getResult()
                                            .get(0).getInfo(),
                            Toast.LENGTH_SHORT).show();
                }
                // 清空所有的信息项
                owner.nameInput.setText("");
                // Clearing runs for every rejected result, including a null list or an empty
                // result that showed no toast. The unit labels go back to the same 箱 and 件
                // defaults used when filling.
                owner.quantityInput.setText("");
                owner.quantityUnitText.setText("箱");
                owner.childQuantityInput.setText("");
                owner.childQuantityUnitText.setText("件");
                owner.cubeInput.setText("");
                owner.weightInput.setText("");
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected final void onPreExecute() {
        // Runs on the UI thread before doInBackground starts.
        super.onPreExecute();
        owner.progressDialog.setMessage("正在查询货物签收最新信息...");
        // Not cancelable, so the user cannot dismiss the dialog while the query is running. Only
        // onPostExecute closes it.
        owner.progressDialog.setCancelable(false);
        owner.progressDialog.setIndeterminate(false);
        // The dialog is shared across clicks, so it is shown only if it is not already visible.
        if (!owner.progressDialog.isShowing()) {
            owner.progressDialog.show();
        }
    }

}
