/*
 * Validates the sign form and queues it for upload. It copies every widget's text into the owner's
 * string fields and stops with a toast if a required value is empty. Otherwise it builds a
 * CargoReceiveInfoDao from those fields, hands it to UploadServiceSign, and resets the form to its
 * defaults. Sign time comes from owner.signTime, which SignTimeCallback fills, not from the text
 * field.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;

import mobi.welvoria.adapter.android.adage.po.cargo.sign.dao.CargoReceiveInfoDao;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceSign;

/**
 * 提交数据的点击事件
 */
final class SubmitClickListener implements OnClickListener {

    final CargoSignFragment owner;

    SubmitClickListener(CargoSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // 获取所有的签收时数据项目
        owner.cargoSn = owner.snInput.getText().toString();
        owner.cargoName = owner.nameInput.getText().toString();
        owner.quantity = owner.quantityInput.getText().toString();
        owner.childQuantity = owner.childQuantityInput.getText()
                .toString();
        owner.quantityUnit = owner.quantityUnitText.getText()
                .toString();
        owner.childQuantityUnit = owner.childQuantityUnitText
                .getText().toString();
        owner.cube = owner.cubeInput.getText().toString();
        owner.weight = owner.weightInput.getText().toString();
        owner.signName = owner.signNameInput.getText().toString();
        owner.signIdOrTel = owner.signCardInput.getText().toString();
        // 判断是否为空,之后再做后续的处理
        if (owner.cargoSn.equalsIgnoreCase("")
                || owner.quantity.equalsIgnoreCase("")
                || owner.childQuantity.equalsIgnoreCase("")
                || owner.cube.equalsIgnoreCase("")
                || owner.weight.equalsIgnoreCase("")
                || owner.signName.equalsIgnoreCase("")
                || owner.signIdOrTel.equalsIgnoreCase("")
                || owner.signTime.equalsIgnoreCase("")) {
            // Required: SN, both quantities, cube, weight, signer name, ID or phone, and sign
            // time. Cargo name and units may be empty. Nothing is trimmed, so a value of only
            // spaces passes.
            ToastUtil.makeText(owner.getActivity(), "请完善签收信息!",
                    Toast.LENGTH_SHORT).show();
            // Returning here leaves the form as the user typed it, so they can complete it and
            // submit again.
            return;
        }
        // 将数据交给上传服务的队列
        owner.cargoReceiveInfo = new CargoReceiveInfoDao();
        owner.cargoReceiveInfo.setSn(owner.cargoSn);
        owner.cargoReceiveInfo.setName(owner.cargoName);
        owner.cargoReceiveInfo.setQuantity(owner.quantity);
        owner.cargoReceiveInfo.setChildQuantity(owner.childQuantity);
        // Units come from the labels, so they hold 箱 or 件 when the lookup or history gave none.
        owner.cargoReceiveInfo.setQuantityUem(owner.quantityUnit);
        owner.cargoReceiveInfo
                .setChildQuantityUem(owner.childQuantityUnit);
        owner.cargoReceiveInfo.setCube(owner.cube);
        owner.cargoReceiveInfo.setWeight(owner.weight);
        owner.cargoReceiveInfo.setSign(owner.signName);
        owner.cargoReceiveInfo.setSignIdOrTel(owner.signIdOrTel);
        owner.cargoReceiveInfo.setSignTime(owner.signTime);
        UploadServiceSign.getInstance().addCargoReceiveInfo(
                owner.cargoReceiveInfo);
        ToastUtil.makeText(owner.getActivity(), "已添加至上传队列中",
                Toast.LENGTH_SHORT).show();
        // 最后清除所有信息项
        owner.snInput.setText("");
        owner.nameInput.setText("");
        owner.quantityInput.setText("");
        owner.childQuantityInput.setText("");
        owner.quantityUnitText.setText("箱");
        owner.childQuantityUnitText.setText("件");
        owner.cubeInput.setText("");
        owner.weightInput.setText("");
        owner.signNameInput.setText("");
        owner.signCardInput.setText("");
        owner.signTimeInput.setText("");
        // Reset along with its field, so the next submit needs a freshly picked time. The other
        // owner string fields keep the submitted values until the next click overwrites them.
        owner.signTime = "";

    }

}
