/*
 * Asks a server whether a newer release of the running app exists and, if one does, shows an
 * update dialog on the UI thread. getAppUpdateInfo posts the installed version code, parses the
 * reply into VersionInfo and reports each failure to the shared CommonErrorHandler, returning null
 * in those cases. checkUpdateInfo passes a complete result to UpdateDialogRunnable.
 */
package com.welvoria.mobile.base.core.service.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.welvoria.mobile.base.core.handler.CommonErrorHandler;
import com.welvoria.mobile.base.core.util.http.HttpUpDownUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.adage.po.common.CommonInfo;
import mobi.welvoria.adapter.android.adage.po.version.VersionInfo;

public class CheckUpdateService {
	public static CheckUpdateService instance;
	public static final String REQUEST_LOCAL_VER = "version";
	private CheckUpdateService(){
		
	}
	public static CheckUpdateService getInstance(){
		// The single instance is created on the first call and reused afterwards.
		if(instance==null) instance=new CheckUpdateService();
		return instance;
	}
	public boolean checkUpdateInfo(Activity activity, final String appName, String url, Map<String,String> params,final DialogInterface.OnClickListener noClick){
		boolean result = false;
		// The request runs on the calling thread; only the dialog is posted to the UI thread.
		final VersionInfo appUpdateInfo = getAppUpdateInfo(activity.getApplicationContext(),url,params);		
		// A dialog is shown only when both the forced flag and the version are present; otherwise
		// false is returned and no dialog appears.
		if(appUpdateInfo != null && appUpdateInfo.getForced()!=null && appUpdateInfo.getVersion() != null)
		{
			activity.runOnUiThread(new UpdateDialogRunnable(this, activity, appUpdateInfo, noClick, appName));
			result = true;
		}

		return result;
	}
	public VersionInfo getAppUpdateInfo(Context applicationContext,String url,Map<String,String> params){
		applicationContext=applicationContext.getApplicationContext();
		PackageManager packageManager = applicationContext.getPackageManager();
		VersionInfo updateInfo = null;
		// Falls back to 1 if the package lookup fails, so the request still carries a version.
		int currentVersionCode = 1;
		try{
			PackageInfo packageInfo = packageManager.getPackageInfo(applicationContext.getPackageName(), 0);			
			currentVersionCode = packageInfo.versionCode;
		}catch (PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}					
		if(params==null)params=new HashMap<String,String>();
		// The caller's map is changed in place, and the version code is sent both as a parameter
		// and as a header under the same key.
		params.put(REQUEST_LOCAL_VER, String.valueOf(currentVersionCode));
		Map<String,String> headers = new LinkedHashMap<String,String>();
		headers.put(REQUEST_LOCAL_VER, String.valueOf(currentVersionCode));

		// Set before any branch below reports an error through this handler.
		CommonErrorHandler.getInstance().setContext(applicationContext); 
		
		if(HttpUpDownUtil.isNetworkAvailable(applicationContext)){  
			String updateInfoStr = null;
			try{
			   updateInfoStr = HttpUpDownUtil.downWithPostMethod(url, headers, params);
			}catch(Exception p){}
			if(updateInfoStr == null || updateInfoStr.equals("")){
				CommonErrorHandler.getInstance().requestError(); 
			}else if(CommonInfo.isError(updateInfoStr)){
				try{
					CommonInfo commonInfo=(new Gson()).fromJson(updateInfoStr, CommonInfo.class);
					CommonErrorHandler.getInstance().isError(commonInfo.getCode(),commonInfo.getMsg()); 
				}catch(Exception p){
					CommonErrorHandler.getInstance().gsonError();
				}
			}else{
				try{
					updateInfo=(new Gson()).fromJson(updateInfoStr, VersionInfo.class);
					// A reply naming the installed version means no update: with versionCode 42
					// and a reply version of "42", alreadyNewestVersionError is reported and null
					// is returned.
					if(String.valueOf(currentVersionCode).equalsIgnoreCase(updateInfo.getVersion())){
					    CommonErrorHandler.getInstance().alreadyNewestVersionError(); 
					    updateInfo=null;
					}
				}catch(Exception p){
					// A reply that does not read as a release, or reads as null, is a parse error.
					updateInfo=null;
					CommonErrorHandler.getInstance().gsonError();
				}
			}
		}else{
			CommonErrorHandler.getInstance().netError();  
		}
		return updateInfo;
	}
}
