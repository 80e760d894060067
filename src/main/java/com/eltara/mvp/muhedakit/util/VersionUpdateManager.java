/*
 * Downloads an APK from a given URL into one fixed file on external storage, shows progress in a
 * dialog, and hands the finished file to the system installer if its package name and signatures
 * match this app. showDownloadDialog must run first: it creates the progress dialog the handler
 * uses, registers the connectivity receiver and initialises the HTTP engine. The receiver starts
 * or stops the transfer as connectivity broadcasts arrive, and the engine's callback posts message
 * codes to the handler. The handler, the cancel confirmation and the receiver share isFinish,
 * isStopped and controller so that teardown runs once.
 */
package com.eltara.mvp.muhedakit.util;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.fgc.http.engine.HttpEngine;
import com.fgc.http.protocal.Controller;
import com.fgc.http.protocal.FileRequest;
import com.fgc.http.protocal.FileResponse;
import com.fgc.http.protocal.Response;
import com.eltara.R;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.mvp.muhedakit.widget.dialog.MyProgressDialog;

import java.io.File;
import java.util.Arrays;

/**
 * 版本更新
 */

public class VersionUpdateManager
{
	final String LOG_TAG = "VersionUpdateManager";
	String mNormalDownloadSavePath;
	MyProgressDialog pd;
	String url;

	/**
	 * Latest whole percentage from the engine callback; message 1 carries no data, so the handler
	 * reads the value from here.
	 */
	private int                     progress = 0;
	private ConnectionChangeReceiver receiver = null;

	Controller controller;

	private Context mContext;
	private Dialog dialog;
	/**
	 * Once true, later end or cancel events skip teardown, so the receiver is unregistered and the
	 * engine released at most once; unregisterReceiver on a receiver that is no longer registered
	 * throws.
	 */
	private boolean isFinish = false;//是否已经公布下载  false没下载 true已经下载
	/**
	 * Set only when a network loss stops the transfer, so the failure callback that follows posts
	 * nothing; downloadFile clears it when the transfer restarts.
	 */
	private boolean isStopped = false;

	/**
	 * Message codes: 0 means the file reached 100 percent and goes to install, 1 refreshes the bar
	 * from progress, 2 is a failure shown as a toast; 0 and 2 do the same teardown, and only while
	 * isFinish is false.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 0:
					if(!isFinish)//未下载
					{
						isFinish = true;
						Log.i("xxx", "uninit");
						pd.setAnimStop();
						HttpEngine.instance().uninit();
						pd.dismiss();
						mContext.unregisterReceiver(receiver);
						// Runs after the dialog is dismissed and the receiver removed, so a
						// connectivity change during installation cannot start the download again.
						installApk(new File(mNormalDownloadSavePath));
					}
					break;
				case 1:
					pd.setProgress(progress);
					break;
				case 2:
					if(!isFinish)
					{
						isFinish = true;
						pd.setAnimStop();
						HttpEngine.instance().uninit();
						pd.dismiss();
						mContext.unregisterReceiver(receiver);
						Toast.makeText(mContext , "下载失败" , Toast.LENGTH_LONG).show();
					}
					break;
			}
		}
	};

	/**
	 * Does no network work; the transfer starts only after showDownloadDialog has registered the
	 * receiver.
	 */
	public VersionUpdateManager(Context context , String url)
	{
		mContext = context;
		this.url = url;
		receiver = new ConnectionChangeReceiver();

		url.split("/");
		// Always the same file, "<external storage root>/Eltara.apk", whatever the URL is.
		mNormalDownloadSavePath = Environment.getExternalStorageDirectory().getPath() + "/" + "Eltara" + ".apk";

		// Removes any file left at the shared path, so each manager starts with none there.
		File downloadFile = new File(mNormalDownloadSavePath);
		if(downloadFile.exists())
		{
			downloadFile.delete();
		}
	}

	/**
	 * With isForce true there is no way to cancel, because keylistener swallows the back key; with
	 * false, the cancel button and the back key both open the confirmation built by initDialog.
	 */
	public void showDownloadDialog(final boolean isForce)
	{
		pd = new MyProgressDialog(mContext , isForce , R.style.MyDialog , new MyProgressDialog.LeaveMyProgressDialogListener()
		{
			@Override
			public void onClick(View v)
			{
				switch (v.getId())
				{
					case R.id.cancel:
						if(!isForce)//可以取消
						{
							initDialog();
						}

						break;
				}
			}
		});

		if(!isForce) // 可以取消, 初始化各种监听
		{
			pd.setCanceledOnTouchOutside(false);
			// Returns true for every key, so all keys are consumed; only a released back key while
			// the dialog is showing opens the confirmation.
			pd.setOnKeyListener(new DialogInterface.OnKeyListener()
			{
				@Override
				public boolean onKey(DialogInterface dia , int keyCode , KeyEvent event)
				{
					if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
					{
						if(pd.isShowing())
						{
							initDialog();
						}
						return true;
					}
					return true;
				}
			});
		}
		else
		{
			pd.setCanceledOnTouchOutside(false); // 不能取消弹出框的情况, 下载的过程中按返回键无效
			pd.setOnKeyListener(keylistener); // 不能取消弹出框的情况, 设置返回键的监听
		}

		pd.show();

		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// The receiver, not this method, calls downloadFile once a broadcast reports a connected
		// network.
		mContext.registerReceiver(receiver , mFilter);

		// The engine must be initialised before requestFile in downloadFile; the handler and
		// initDialog call uninit when the download ends.
		HttpEngine.instance().init();
		HttpEngine.instance().needDebug(true); // 调试模式
	}

	DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener()
	{
		@Override
		public boolean onKey(DialogInterface dialog , int keyCode , KeyEvent event)
		{
			// Consumes only a back-key event with repeat count 0; other keys return false and get
			// default handling.
			if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
			{
				return true;
			}
			return false; // 默认返回 false
		}
	};


	/**
	 * Each call issues a new request and replaces controller; breakpoint resume is requested for
	 * the partial file at the same path, so a restart after a network loss targets that file.
	 */
	void downloadFile()
	{
		Log.i("xxx", "downloadFile");
		isStopped = false;
		FileRequest req = new FileRequest(url , mNormalDownloadSavePath);
		req.setIsSupportBreakpointResume(true);
		controller = HttpEngine.instance().requestFile(req ,  new HttpEngine.FileObserver()
		{
			@Override
			public void done(FileRequest req , FileResponse resp)
			{
				// A failure not caused by a network stop ends the download.
				if(resp.getResponseState() != Response.State.OK)
				{
					Log.w(LOG_TAG , "req " + req.getId() + " failed");
					if(!isStopped)
					{
						handler.sendEmptyMessage(2);
					}
					return;
				}
				// A zero total size counts as failure (code 2) even though the state is OK.
				if((long)0 == resp.getTotalSize())
				{
					handler.sendEmptyMessage(2);
				}
				else
				{
					// If the engine reports a fractional percent such as 99.7, the cast gives 99
					// and only posts code 1; install (code 0) needs exactly 100.
					progress = (int)resp.getDownloadPercent();
					Log.i("yzp",progress + "");
					if(100 == progress)
						handler.sendEmptyMessage(0);
					else
						handler.sendEmptyMessage(1);
				}
			}
		});

	}

	/**
	 * Accepts the APK only if its package name equals this app's and its non-empty signature array
	 * equals the installed one element by element, in order; an unparsable archive or a failed
	 * lookup gives false.
	 */
	private boolean isSignedLikeThisApp(File apk)
	{
		PackageManager pm = mContext.getPackageManager();
		try
		{
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
			if(archive == null || !mContext.getPackageName().equals(archive.packageName))
			{
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			return archive.signatures != null && archive.signatures.length > 0
					&& installed.signatures != null
					&& Arrays.equals(archive.signatures, installed.signatures);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	private void installApk(File mNormalDownloadSavePath)
	{
		// A rejected file is deleted without telling the user; the progress dialog is already gone
		// at this point.
		if(!isSignedLikeThisApp(mNormalDownloadSavePath))
		{
			Log.w(LOG_TAG, "downloaded apk does not match the installed package signature");
			mNormalDownloadSavePath.delete();
			return;
		}
		if(Build.VERSION.SDK_INT>=24) {//判读版本是否在7.0以上
            Uri apkUri =
                    FileProvider.getUriForFile(mContext, "com.eltara.fileprovider", mNormalDownloadSavePath);//在AndroidManifest中的android:authorities值
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            mContext.startActivity(install);
        } else {
            Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(mNormalDownloadSavePath),
				"application/vnd.android.package-archive");
		install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(install);
	}
	}

	/**
	 * Acts on mobile and Wi-Fi NetworkInfo. When only one of them exists, its state alone stops or
	 * starts the download. When both exist and both are down, the transfer stops. If either is
	 * connected, a transfer starts only when none has been started yet or the last one was
	 * stopped, so repeated broadcasts do not start duplicates.
	 */
	public class ConnectionChangeReceiver extends BroadcastReceiver
	{
		String packnameString = null;

		@Override
		public void onReceive(Context context , Intent intent)
		{
			packnameString = context.getPackageName();

			ConnectivityManager connectMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

			// 获取代表联网状态的NetWorkInfo对象
			NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if(null == mobNetInfo)
			{
				if(!wifiNetInfo.isConnected())
				{
					stopOnNetworkLoss(context);
				}
				else
				{
					downloadFile();
				}
			}
			else
			{
				if(null == wifiNetInfo)
				{
					if(!mobNetInfo.isConnected())
					{
						stopOnNetworkLoss(context);
					}
					else
					{
						downloadFile();
					}
				}
				else if(!mobNetInfo.isConnected() && !wifiNetInfo.isConnected())
				{
					stopOnNetworkLoss(context);
				}
				else if(null == controller || isStopped)
				{
					downloadFile();
				}
			}
		}

		/**
		 * Tells the user the network is gone and stops a running transfer, marking it as stopped
		 * so its failure report does not end the download.
		 */
		private void stopOnNetworkLoss(Context context)
		{
			Toast.makeText(context , "网络连接失败" , Toast.LENGTH_LONG).show();
			if(null != controller)
			{
				isStopped = true;
				controller.stop();
			}
		}
	}

	/**
	 * Asks before abandoning the download. The dialog_button_ok branch stops the transfer,
	 * releases the engine, deletes the partial APK so it cannot resume, and unregisters the
	 * receiver; a download that has ended meanwhile has done this itself, so it does nothing.
	 */
	public void initDialog()
	{
		dialog = new MyDialog(mContext , R.style.MyDialog , "取消下载" , "正在下载新版本，确定取消下载吗？" , "取消下载" , "继续下载" , new MyDialog.LeaveMyDialogListener()
		{
			@Override
			public void onClick(View view)
			{
				switch (view.getId())
				{
					case R.id.dialog_button_cancel:
						dialog.dismiss();
						break;
					case R.id.dialog_button_ok:
						dialog.dismiss();
						if(isFinish)
							break;
						isFinish = true;
						pd.setAnimStop();
						if(null != controller)
							controller.stop();
						Log.i("yzp","interrupt");
						HttpEngine.instance().uninit();
						pd.dismiss();//关闭ProgressDialog
						// The delete result is only logged; a false result leaves the partial file
						// at the path.
						Log.i("yzp",new File(mNormalDownloadSavePath).delete()+"");
						if(null != receiver)
						{
							mContext.unregisterReceiver(receiver);
						}

						break;
				}
			}
		});
		dialog.show();
	}
}
