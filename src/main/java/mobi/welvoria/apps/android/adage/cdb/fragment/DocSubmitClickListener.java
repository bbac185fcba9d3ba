/*
 * Turns the upload form into a queued document. It reads the serial number and path from the
 * views, derives the name and size, checks the required values, then hands a new DocumentInfoDao
 * to UploadServiceDoc and clears the views. Every intermediate value is written to the fragment's
 * fields, which keep their values after the views are cleared.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.view.View;
import android.widget.Toast;

import com.welvoria.mobile.base.core.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;

import mobi.welvoria.adapter.android.adage.po.document.dao.DocumentInfoDao;
import mobi.welvoria.adapter.android.adage.service.android.upload.UploadServiceDoc;

/**
 * Checks the form, queues one DocumentInfoDao and then clears the form.
 */
final class DocSubmitClickListener implements View.OnClickListener {
		final CargoDocUploadFragment cargoDocFragment;

		DocSubmitClickListener(CargoDocUploadFragment cargoDocFragment) {
			this.cargoDocFragment = cargoDocFragment;
		}

		@Override
		public void onClick(View v) {
			cargoDocFragment.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

			// 获取UI
			cargoDocFragment.serialNumber = cargoDocFragment.searchKeyView.getText().toString();
			cargoDocFragment.filePath = cargoDocFragment.routeText.getText().toString();
			// The name is the text after the last '/', so "/sdcard/a/b.jpg" gives "b.jpg". A path
			// without '/' is used whole.
			cargoDocFragment.fileName = cargoDocFragment.filePath.substring(cargoDocFragment.filePath
					.lastIndexOf('/') + 1);

			// 获取文件大小
			cargoDocFragment.fileSize = "";
			// A path that does not exist leaves fileSize as "". Any exception while reading leaves
			// it "" the same way.
			if (new File(cargoDocFragment.filePath).exists()) {
				File f = new File(cargoDocFragment.filePath);
				try {
					FileInputStream fis = new FileInputStream(f);
					// The count available() reports on a just-opened stream becomes the size,
					// stored as a decimal string.
					Integer length = fis.available();
					cargoDocFragment.fileSize = String.valueOf(length);

					fis.close();
				} catch (Exception e) {
				}
			}

			// Serial number, type and path are all required. If any of them is empty, only a toast
			// is shown and nothing is queued.
			if (cargoDocFragment.serialNumber.equalsIgnoreCase("") ||
					(cargoDocFragment.documentType == null || cargoDocFragment.documentType.equalsIgnoreCase("")) ||
					(cargoDocFragment.filePath.equalsIgnoreCase(""))) {
				ToastUtil.makeText(cargoDocFragment.getActivity(), "请完善单证信息!", Toast.LENGTH_SHORT).show();
			} else {
				// File existence is not part of the check above, so a typed path to a missing file
				// is still queued, with an empty size. Each submit makes a new row, and rid, uid,
				// oid and uploadStatus are left unset here.
				cargoDocFragment.document = new DocumentInfoDao();
				cargoDocFragment.document.setSn(cargoDocFragment.serialNumber);
				cargoDocFragment.document.setType(cargoDocFragment.documentType);
				cargoDocFragment.document.setSize(cargoDocFragment.fileSize);
				cargoDocFragment.document.setName(cargoDocFragment.fileName);
				cargoDocFragment.document.setFilePath(cargoDocFragment.filePath);
				UploadServiceDoc.getInstance().addDocument(cargoDocFragment.document);
				ToastUtil.makeText(cargoDocFragment.getActivity(), "已添加至上传队列中", Toast.LENGTH_SHORT).show();

				cargoDocFragment.searchKeyView.setText("");
				// The type is reset to "" so the next document needs a new bill choice.
				cargoDocFragment.documentType = "";
				// Passes "" to match the documentType just cleared.
				cargoDocFragment.updateBillStatus("");

				cargoDocFragment.routeText.setText("");
			}
		}
	}
