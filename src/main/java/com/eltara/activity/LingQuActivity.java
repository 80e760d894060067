/*
 * Lets the user get a companion score app. One image opens its download page through whatever app
 * handles the link. The other launches the app if it is installed and falls back to the same page
 * otherwise. Launching looks up the package, finds its launcher activity and starts it by explicit
 * component.
 */
package com.eltara.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;

import java.util.List;

public class LingQuActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.back_lin)
	private LinearLayout back_lin;
	@ViewInject(R.id.title_text)
	private TextView title_text;
	@ViewInject(R.id.iv_dakai)
	private ImageView iv_dakai;
	@ViewInject(R.id.iv_xiazaidiam)
	private ImageView iv_xiazaidiam;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ling_qu);
		// Injection must follow setContentView, since it finds the annotated views in that layout.
		ViewUtils.inject(this);
		inint();
	}
	private void inint() {
		back_lin.setOnClickListener(this);
		back_lin.setVisibility(View.VISIBLE);
		iv_xiazaidiam.setOnClickListener(this);
		iv_dakai.setOnClickListener(this);
		title_text.setText("领取奖励");
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_lin:
			finish();
			break;
		case R.id.iv_xiazaidiam:
			// This button opens the download page whether or not the app is installed.
			doStartApplicationWithPackageName("com.dianTongBao.score");
			break;

		case R.id.iv_dakai:
			doStartApplicationWithPackageNames("com.dianTongBao.score");
			break;

		default:
			break;
		}
	}
       private void doStartApplicationWithPackageName(String packagename) {

    	 // ACTION_VIEW on the download URL lets the system choose which installed app opens it.
    	 Uri uri = Uri.parse(Common.scoreUrl + "/download/Android");  
         Intent it = new Intent(Intent.ACTION_VIEW, uri);  
         startActivity(it);
       }
       private void doStartApplicationWithPackageNames(String packagename) {  
           // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等  
           PackageInfo packageinfo = null;  
           try {  
               // getPackageInfo throws NameNotFoundException when the package is not installed;
               // packageinfo then stays null and the download page opens instead.
               packageinfo = getPackageManager().getPackageInfo(packagename, 0);  
           } catch (PackageManager.NameNotFoundException e) {  
               e.printStackTrace();  
           }  
           if (packageinfo == null) {
 			Uri uri = Uri.parse(Common.scoreUrl + "/download/Android");
 			Intent it = new Intent(Intent.ACTION_VIEW, uri);
 			startActivity(it);
 		} else {

               // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent  
               Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);  
               resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);  
               resolveIntent.setPackage(packageinfo.packageName);  
               // 通过getPackageManager()的queryIntentActivities方法遍历  
               List<ResolveInfo> resolveinfoList = getPackageManager()  
                       .queryIntentActivities(resolveIntent, 0);  
   
               // Only the first launcher activity found is used. If the package has none, nothing
               // is started and no message appears.
               ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();  
               if (resolveinfo != null) {  
                   // packagename = 参数packname  
                   String packageName = resolveinfo.activityInfo.packageName;  
                   // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]  
                   String className = resolveinfo.activityInfo.name;  
                   // LAUNCHER Intent    
                   Intent intent = new Intent(Intent.ACTION_MAIN);  
                   intent.addCategory(Intent.CATEGORY_LAUNCHER);  
   
                   // 设置ComponentName参数1:packagename参数2:MainActivity路径  
                   ComponentName cn = new ComponentName(packageName, className);  
   
                   // An explicit component starts that exact activity rather than letting the
                   // system choose one.
                   intent.setComponent(cn);  
                   startActivity(intent);  
               }  
 		}
       }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key presses get the base activity's handling unchanged.
		return super.onKeyDown(keyCode, event);
	}
}
