/*
 * Starts a background version check and supplies the click and key listeners for the update
 * dialog. checkVersion launches CheckVersionThread with the shared handler and the app's current
 * version only when a network is connected; otherwise it shows a no-network toast. Both button
 * listeners read the dialog and url fields, so setDialog and setUrl must be called before either
 * button can be clicked. In both listeners the OK button hands url to VersionUpdateManager, and
 * the two differ only in the flag passed to showDownloadDialog and in what cancel does.
 */
package com.eltara.mvp.muhedakit.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.muhedakit.widget.dialog.VersionUpdate_Dialog;
import com.eltara.thread.CheckVersionThread;
import com.eltara.mvp.muhedakit.util.VersionUpdateManager;

public  class CheckVersion {
	private Context context;
	private Handler handler;
	private String url;
	private VersionUpdate_Dialog dialog;

	public void setDialog(VersionUpdate_Dialog dialog) {
		this.dialog = dialog;
	}

	public void setUrl(String url) {
		this.url = url;
	}




	public CheckVersion(Context context,Handler handler)
	{
		this.context=context;
		this.handler=handler;
	}

	public void checkVersion()
	{
		if (NetWorkUtils.isNetworkConnected(context)) {
			Thread myThread = new CheckVersionThread(handler,Common.getCurrentVersion(context));
			myThread.start();
		}
		else{
			CommonUtil.toast(context,"未检测到可用网络");
		}
	}

	/**
	 * Cancel only closes the dialog; OK closes it and opens the download dialog with false.
	 */
	public  VersionUpdate_Dialog.LeaveVsDialogListener  MayVersionUpdate_Listener=new VersionUpdate_Dialog.LeaveVsDialogListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.dialog_version_cancel://"取消"按钮
					dialog.dismiss();
					break;
				case R.id.dialog_version_ok://"确定"按钮
					dialog.dismiss();
					VersionUpdateManager versionVersionUpdateManager= new VersionUpdateManager(context,url);
					versionVersionUpdateManager.showDownloadDialog(false);
					break;
			}
		}
	};

	/**
	 * Consumes only the first BACK key event by returning true, so the dialog is not dismissed by
	 * it; repeated BACK events and every other key return false and pass on.
	 */
	public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;//屏蔽返回功能
		}
	};

	/**
	 * Cancel here does not close the dialog: it sends the user to the home screen and then ends
	 * the process with System.exit, so nothing after that call runs. OK passes true instead of
	 * false.
	 */
	public  VersionUpdate_Dialog.LeaveVsDialogListener  MustToVersionUpdate_Listener=new VersionUpdate_Dialog.LeaveVsDialogListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.dialog_version_cancel://"取消"按钮
					// 回到桌面并退出应用
					Intent i = new Intent(Intent.ACTION_MAIN);
					i.addCategory(Intent.CATEGORY_HOME);
					context.startActivity(i);
					System.exit(0);
					break;
				case R.id.dialog_version_ok://"确定"按钮
					dialog.dismiss();
					VersionUpdateManager versionVersionUpdateManager= new VersionUpdateManager(context,url);
					versionVersionUpdateManager.showDownloadDialog(true);
					break;
			}
		}
	};



}
