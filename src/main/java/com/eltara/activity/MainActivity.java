/*
 * Host screen with four tabs (home, score, market, me) shown in a pager, switched by four bottom
 * layouts that swap their background drawables and move the pager. currentTabIndex records the tab
 * and is read by onResume for per-tab refreshes and by the back key. At start, CheckVersionThread
 * posts a VersionInfo that is compared with the installed version, and a newer one offers a
 * download from Common.url plus its path. On the home tab, back needs two presses within 1.5 s to
 * exit; on any other tab it returns home.
 */
package com.eltara.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.eltara.R;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;
import com.eltara.mvp.contract.meContract.model.VersionInfo;
import com.eltara.fragment.HomePageFragment;
import com.eltara.fragment.MarketFragment;
import com.eltara.fragment.MeFragment;
import com.eltara.fragment.ScoreFragment;
import com.eltara.thread.CheckVersionThread;
import com.eltara.thread.GetUserInfoThread;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.VersionUpdateManager;
import com.eltara.view.NoScrollViewPager;

@SuppressWarnings("deprecation")
public class MainActivity extends FragmentActivity {
	private LinearLayout home_page_lin;
	private LinearLayout score_lin;
	private LinearLayout market_lin;
	private LinearLayout me_lin;
	
	private HomePageFragment homePageFragment;
	private ScoreFragment scoreFragment;
	private MarketFragment marketFragment;
	private MeFragment meFragment;
	private NoScrollViewPager viewPager;
	/**
	 * 0 home, 1 score, 2 market, 3 me; set by the init methods and by onPageSelected.
	 */
	public int currentTabIndex = 0;
	/**
	 * True only during the 1500 ms window after a first back press on the home tab.
	 */
	private boolean isExit = false;
	private Dialog dialog;
	private String url;
	private VersionInfo info;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Version result; info is kept in the field because the update dialog's confirm button
			// reads its path later.
			case 10005:
				String versionName = Common.getCurrentVersion(MainActivity.this);
				info = (VersionInfo) msg.obj;
				// Dot-separated components are compared in turn, numerically when both are digits,
				// e.g. "1.10.0" is newer than "1.9.0".
				if (compareVersions(info.getVersion(), versionName) > 0) {
					// 检测到最新版本，提示更新
					dialog = new MyDialog(MainActivity.this,R.style.MyDialog, "更新", "检测到新版本，确定更新吗？", "确定", "取消", versionListener);
					dialog.show();
				}
				break;
			// User info is stored globally in Common.user before MeFragment is told to refresh.
			case 10069:
				CommonUtil.dismissLoadding();
				Common.user = (UserInfoEntity) msg.obj;
				meFragment.refresh();
				break;
			// Back press on home: the first press opens the window and schedules message 1 after
			// 1500 ms; a second press inside it stops the home refresh and kills the process.
			case 0:
				if (!isExit) {
					isExit = true;
					handler.sendEmptyMessageDelayed(1, 1500);
					Toast.makeText(MainActivity.this, "再按一次返回键退出点通宝", Toast.LENGTH_SHORT).show();
				} else {
					homePageFragment.stopFresh();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				break;
			// Closes the exit window, so a later back press counts as a first press again.
			case 1:
				isExit = false;
				break;
			}
		};
	};
	

	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 首页
			case R.id.home_page_lin:
				initHomePage();
				break;
			// 积分
			case R.id.score_lin:
				initScore();
				break;
			case R.id.market_lin:
				initMarket();
				break;
			case R.id.me_lin:
				initMe();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		initFragment();

		// The version check runs only with a connection, once per creation.
		if (NetWorkUtils.isNetworkConnected(MainActivity.this)) {
			Thread thread = new CheckVersionThread(handler, Common.getCurrentVersion(MainActivity.this));
			thread.start();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// On returning, the Me tab reloads user info behind a loading dialog, the Score tab
		// refreshes, and the other tabs do nothing.
		if(currentTabIndex == 3){
			if(NetWorkUtils.isNetworkConnected(MainActivity.this)){
				Thread thread = new GetUserInfoThread(handler);
				CommonUtil.showLoadding(this, thread);
				thread.start();
			}
		}else if(currentTabIndex == 1){
			scoreFragment.refresh();
		}
	}

	private void initView() {
		findViewById(R.id.fragment_content_main).setVisibility(View.GONE);
		findViewById(R.id.fragment_tab_rg).setVisibility(View.GONE);
		findViewById(R.id.ll_old_main).setVisibility(View.VISIBLE);
		home_page_lin = (LinearLayout) findViewById(R.id.home_page_lin);
		score_lin = (LinearLayout) findViewById(R.id.score_lin);
		market_lin = (LinearLayout) findViewById(R.id.market_lin);
		me_lin = (LinearLayout) findViewById(R.id.me_lin);
		
		home_page_lin.setOnClickListener(click);
		score_lin.setOnClickListener(click);
		market_lin.setOnClickListener(click);
		me_lin.setOnClickListener(click);
	}

	private void initFragment() {
		// The four fragments are created once here and returned as-is by TabAdapter.getItem.
		viewPager = (NoScrollViewPager) findViewById(R.id.pager);
		homePageFragment = new HomePageFragment();
		scoreFragment = new ScoreFragment();
		marketFragment = new MarketFragment();
		meFragment = new MeFragment();
		viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), 4));
		// A limit of 4 with only 4 pages keeps every page alive, so switching tabs does not
		// rebuild fragments.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setScanScroll(false);
		currentTabIndex = 0;
		// Keeps currentTabIndex in step with the pager's page.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currentTabIndex = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

		});
	}

	/**
	 * 切换到首页
	 */
	public void initHomePage() {
		// Highlights the home tab, shows page 0 and restarts the home fragment's refresh; the back
		// key on other tabs also lands here.
		currentTabIndex = 0;
		home_page_lin.setBackgroundResource(R.drawable.shouye01);
		score_lin.setBackgroundResource(R.drawable.jifen012);
		market_lin.setBackgroundResource(R.drawable.shangcheng013);
		me_lin.setBackgroundResource(R.drawable.wode014);
		viewPager.setCurrentItem(0, false);
		homePageFragment.refresh();
	}
	
	/**
	 * Also stops the home fragment's refresh, as initMarket and initMe do when leaving home.
	 */
	private void initScore() {
		scoreFragment.refresh();
		homePageFragment.stopFresh();
		home_page_lin.setBackgroundResource(R.drawable.shouye011);
		score_lin.setBackgroundResource(R.drawable.jifen02);
		market_lin.setBackgroundResource(R.drawable.shangcheng013);
		me_lin.setBackgroundResource(R.drawable.wode014);
		currentTabIndex = 1;
		viewPager.setCurrentItem(1, false);
	}

	private void initMarket() {
		homePageFragment.stopFresh();
		home_page_lin.setBackgroundResource(R.drawable.shouye011);
		score_lin.setBackgroundResource(R.drawable.jifen012);
		market_lin.setBackgroundResource(R.drawable.shangcheng03);
		me_lin.setBackgroundResource(R.drawable.wode014);
		currentTabIndex = 2;
		viewPager.setCurrentItem(2, false);
	}

	private void initMe() {
		homePageFragment.stopFresh();
		home_page_lin.setBackgroundResource(R.drawable.shouye011);
		score_lin.setBackgroundResource(R.drawable.jifen012);
		market_lin.setBackgroundResource(R.drawable.shangcheng013);
		me_lin.setBackgroundResource(R.drawable.wode04);
		currentTabIndex = 3;
		viewPager.setCurrentItem(3, false);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is always consumed: on home it feeds the exit handler, elsewhere it switches to
			// home.
			if (currentTabIndex == 0) {
				handler.sendEmptyMessage(0);
			} else {
				initHomePage();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 定义FragmentAdapter
	 */
	private class TabAdapter extends FragmentStatePagerAdapter {

		private int size;

		public TabAdapter(FragmentManager fm, int size) {
			super(fm);
			this.size = size;
		}

		@Override
		public Fragment getItem(int pos) {
			Fragment fragment = null;
			switch (pos) {
			case 0:
				fragment = homePageFragment;
				break;
			case 1:
				fragment = scoreFragment;
				break;
			case 2:
				fragment = marketFragment;
				break;
			case 3:
				fragment = meFragment;
				break;
			}
			return fragment;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getCount() {
			return size;
		}

	}

	/**
	 * Returns positive if a is newer, negative if older and zero if equal; only the sign matters.
	 * Leading zeros are stripped, keeping one digit, and missing components count as "0". Two
	 * numeric parts of different length compare by length; otherwise String.compareTo is used.
	 * Examples: "1.10.0" against "1.9.0" gives 2 − 1 = 1; "1.02" against "1.2.0" gives 0.
	 */
	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i].replaceFirst("^0+(?=\\d)", "") : "0";
			String q = i < y.length ? y[i].replaceFirst("^0+(?=\\d)", "") : "0";
			int c;
			if (p.matches("\\d+") && q.matches("\\d+") && p.length() != q.length()) {
				c = p.length() - q.length();
			} else {
				c = p.compareTo(q);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result code falls to default, so results returned to this activity are ignored.
		switch (resultCode) {
		default:
			break;
		}
	}

	MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.dialog_button_cancel:
				dialog.dismiss();
				break;
			case R.id.dialog_button_ok:
				dialog.dismiss();
				// The download address is Common.url followed by the path from the version
				// response saved in info.
				url = Common.url + info.getPath();
				VersionUpdateManager manager = new VersionUpdateManager(MainActivity.this, url);
				manager.showDownloadDialog(false);
				break;
			}
		}
	};

}
