/*
 * Wires a frame dispatcher, a detection pipeline, a license activator, a GPS locator and a drawing
 * helper into one server, and keeps the vanishing point and module settings in the "adas_vp"
 * SharedPreferences. The constructor loads the stored vanishing point and replays the stored
 * region settings into the pipeline. startServer registers a connectivity receiver, tries
 * activation, starts the engine, pushes the vanishing point and resumes detection before it
 * notifies the init listener. Each call to processDataAsyn submits a frame at most once per
 * DETECT_SEQUENCE milliseconds, but always reads the latest cached results for calibration and
 * forwarding. The counters in this class and the AdasConf statics carry state from one call to the
 * next.
 */
package com.cybenor.adas.apiserver;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;

import com.cybenor.adas.apiserver.model.CdwDetectInfo;
import com.cybenor.adas.apiserver.model.LdwDetectInfo;
import com.cybenor.adas.apiserver.out.ActiveSuccessListener;
import com.cybenor.adas.apiserver.out.CameraDataProcessCallBack;
import com.cybenor.adas.apiserver.out.CvCameraViewFrame;
import com.cybenor.adas.apiserver.out.DetectInitSuccessListener;
import com.cybenor.adas.apiserver.out.MatDrawProcessMan;
import com.cybenor.adas.camera.FrameDispatcher;
import com.cybenor.adas.detectcache.DetectPipeline;
import com.cybenor.adas.gps.GpsLocator;
import com.cybenor.adas.gps.LocationTickListener;
import com.cybenor.adas.gpsstatus.AdasSettings;
import com.obvatix.util.LicenseActivator;
import com.obvatix.util.NetWorkStateReceiver;

public class AdasServer {

	private FrameDispatcher adasServicePool;
	private GpsLocator adasLocManager;
	private Context mContext;
	String TAG = "AdasServer";
	

	
	private DetectPipeline laneCarServerManager;
	private LicenseActivator lisenceManager;
	private CameraDataProcessCallBack cameraDataProcessCallBack;
	DetectInitSuccessListener detectInitSuccessListener;
	ActiveSuccessListener activeSuccessListener;
	private MatDrawProcessMan matDrawProcess;


	private SharedPreferences spf = null;

	static {
		System.loadLibrary("opencv_java3");
		System.loadLibrary("cybenor_adas");
		System.out.println("loadlibray adas");
	}



	/**
	 * The order matters: the pipeline needs the dispatcher, the activator and draw helper need the
	 * pipeline, and the preferences must be open before initVPPara and initModuleState read them.
	 */
	public AdasServer( Context context) {
		
		

		mContext = context;
		adasServicePool = new FrameDispatcher();
		adasLocManager = new GpsLocator(mContext.getApplicationContext());
		laneCarServerManager = new DetectPipeline(mContext,adasServicePool);
		lisenceManager = new LicenseActivator(laneCarServerManager, mContext);	
		matDrawProcess=new MatDrawProcessMan(laneCarServerManager.getCarDataSink());
		Log.i("adas_log", "sdk_version:"+AdasConf.SDK_VERSION);
		
		spf = mContext.getSharedPreferences("adas_vp", mContext.MODE_PRIVATE);
	
		initVPPara();
		initModuleState();

	}

	private int mDetectIntervalFrames;

	/**
	 * Zero or a negative value becomes 0, which forwards results on every call. With 3, runTimes
	 * goes 0, 1, 2, 3, so results are forwarded on calls 1, 4, 7 and so on.
	 */
	public void setDetectIntervalFrames(int intervalFrames) {
		if (intervalFrames > 0) {
			mDetectIntervalFrames = intervalFrames;
		} else {
			mDetectIntervalFrames = 0;
		}
	}

	public int getDetectIntervalFrames() {
		return mDetectIntervalFrames;
	}

	/**
	 * Calls getOrSetSpeedRate with mode 1 and 0, the form this class uses for reads; writes in
	 * this class pass mode 0 with a value.
	 */
	public double getRate(){
		return adasLocManager.getOrSetSpeedRate(1, 0);
	}
	public DetectInitSuccessListener getDetectInitSuccessListener() {
		return detectInitSuccessListener;
	}

	public void setDetectInitSuccessListener(DetectInitSuccessListener detectInitSuccessListener) {
		this.detectInitSuccessListener = detectInitSuccessListener;
	}

	public ActiveSuccessListener getActiveSuccessListener() {
		return activeSuccessListener;
	}

	public void setActiveSuccessListener(ActiveSuccessListener activeSuccessListener) {
		lisenceManager.setListener(activeSuccessListener);
	}

	/**
	 * The receiver is registered before the first activation attempt. The engine starts before
	 * setVPInit pushes the point and before detection resumes. The init listener is called last,
	 * on the caller's thread.
	 */
	public void startServer() {
		
		registerServer();
		lisenceManager.tryActivate();
		laneCarServerManager.startEngine();
		setVPInit();
		startDetectThread();
		if ( detectInitSuccessListener != null) {
			detectInitSuccessListener.onInitSuccess();
		}
	
	}
	
	/**
	 * Same sequence as startServer, but location updates with the given listener also start before
	 * the init listener is notified.
	 */
	public void startServer(LocationTickListener listener) {
		
		registerServer();
		lisenceManager.tryActivate();
		laneCarServerManager.startEngine();
		setVPInit();
		startDetectThread();
		initLocationService(mContext,listener);
		if ( detectInitSuccessListener != null) {
			detectInitSuccessListener.onInitSuccess();
		}
	}

	
	NetWorkStateReceiver netWorkStateReceiver = null;

	/**
	 * The receiver is built once around the license activator and registered for
	 * connectivity-change broadcasts.
	 */
	public void registerServer() {
		
		if( netWorkStateReceiver ==  null){
			netWorkStateReceiver = new NetWorkStateReceiver(lisenceManager);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		mContext.registerReceiver(netWorkStateReceiver, filter);
	}

	/**
	 * Clearing the field makes a second call do nothing and makes the next registerServer build a
	 * new receiver.
	 */
	public void unregisterServer() {
		if( netWorkStateReceiver !=  null){
			mContext.unregisterReceiver(netWorkStateReceiver);
			netWorkStateReceiver = null;
		}
	}

	public void initConf(int frameWidth, int frameHeight) {
		setInputFrameWidthHeight(frameWidth, frameHeight);
		
	}



	/**
	 * One try block covers all three steps, so if an earlier step throws, the later releases are
	 * skipped and the exception is only printed.
	 */
	public void serverStop() {
		try {
			unregisterServer();
			laneCarServerManager.release();
			adasLocManager.stopLocationUpdates();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	/**
	 * currentTime starts at 0, so the first frame is always submitted. With DETECT_SEQUENCE 100
	 * and frames every 40 ms after a submission at T, the frames at T+40 and T+80 are skipped and
	 * the one at T+120 is sent. processCallBackData still runs for every frame, using whatever
	 * results are cached.
	 */
	public void processDataAsyn(
			CvCameraViewFrame cvCameraViewFrame) {
		
		if( AdasConf.IS_ACTIVE ==false){
				lisenceManager.tryActivate();
		}
		
		if (System.currentTimeMillis() - currentTime >= AdasConf.DETECT_SEQUENCE){
			currentTime = System.currentTimeMillis();
			sendDataForDetect(cvCameraViewFrame);
		}
		processCallBackData();
		
	}
	


	private void processCallBackData() {
		
		// Either cached result may be null, and the lane branches below check for that before
		// using it.
		LdwDetectInfo carRlt = laneCarServerManager.getLaneCache().getLaneInfo();
		CdwDetectInfo carFd  = laneCarServerManager.getCarDataSink().getDetectInfo();
		if( carRlt!=null ){
			// tickNumber only climbs while CHECK_OK is false, and failed frames do not reset it.
			// At 20 it sets CHECK_OK and starts over.
			if( carRlt.getDetectState() == 1 && AdasConf.CHECK_OK == false ){
				tickNumber ++;
				if( tickNumber >= 20){
					tickNumber = 0;
					AdasConf.CHECK_OK = true;
				}
			}	
		}

		//自动校准
		if (carRlt != null && carRlt.getDetectState() == 1) {
			// Any frame without a state-1 lane result resets tickNumber2, so auto-calibration
			// needs 50 consecutive successful frames.
			tickNumber2++;
			if (tickNumber2 >= 50) {
				tickNumber2 = 0;
				// This needs lineRect to have at least six entries. The midpoint is kept only
				// strictly between 400 and 800: 380 and 500 give 440, which is accepted, while 300
				// and 420 give 360, which is dropped.
				double xTemp = (carRlt.lineRect[5].getX() + carRlt.lineRect[0].getX()) / 2.0;

				if (xTemp > 400 && xTemp < 800) {
					AdasConf.VP_X_TEMP = (int) xTemp;
					AdasConf.VP_Y_TEMP = (int) carRlt.getVpy1();
					// Unlike a manual setVPPara, this passes engine flag 1 and leaves CHECK_OK and
					// tickNumber unchanged.
					setVPParaAuto((int) xTemp, (int) carRlt.getVpy1());
				}
			}
		} else {
			tickNumber2 = 0;
		}
				
		// runTimes is reset to 0 inside the branch and then incremented, so the modulo counts
		// calls since the last forward.
		if (mDetectIntervalFrames == 0
				|| runTimes % mDetectIntervalFrames == 0) {
			matDrawProcess.ProcessLaneValue(carRlt);
			matDrawProcess.ProcessCarValue(carFd, carRlt, adasLocManager.getOrSetSpeedRate(1, 0));
			
			if (cameraDataProcessCallBack != null) {
				cameraDataProcessCallBack.onProcessBack(carRlt, carFd);
			}
			
			runTimes = 0;
		}
		runTimes++;

	}

	

	/**
	 * currentTime is the wall-clock millisecond of the last submission; runTimes counts calls for
	 * the forwarding interval.
	 */
	long currentTime = 0;
	int tickNumber = 0,tickNumber2 = 0;
	long sepTime = 0;
	long runTimes = 0;
	
	
	public void initLocationService(Context context,LocationTickListener listener) {
		adasLocManager.setTickListener(listener);
		adasLocManager.startLocationUpdates(); 
	}

	/**
	 * Being public, this submits a frame without the DETECT_SEQUENCE throttle that processDataAsyn
	 * applies.
	 */
	public void sendDataForDetect(CvCameraViewFrame cvCameraViewFrame) {
		adasLocManager.getOrSetSpeedRate(1, 0);
		laneCarServerManager.submitFrame(cvCameraViewFrame);
	}

	public void startDetectThread() {
		laneCarServerManager.resumeDetection();
	}

	/**
	 * True only when the fix state is strictly greater than AdasSettings.selectedMode.
	 */
	public boolean isValidLocationState() {
		return adasLocManager.getFixState() > AdasSettings.selectedMode;
	}

	/**
	 * 设置实际处理图像的宽度和高度
	 */
	public void setInputFrameWidthHeight(int width, int height) {

		AdasConf.WIDTH_HEIGHT = width + "*" + height;
		AdasConf.IN_FRAME_WIDTH = width;
		AdasConf.IN_FRAME_HEIGHT = height;

		AdasConf.centerX = width / 2;
		AdasConf.centerY = height / 2;
		
		if( AdasConf.VP_X == 0)
		{
			AdasConf.VP_X = AdasConf.IN_FRAME_WIDTH / 2;
			AdasConf.VP_Y = AdasConf.IN_FRAME_HEIGHT / 2;
		}

	}

	public CameraDataProcessCallBack getCameraDataProcessCallBack() {
		return cameraDataProcessCallBack;
	}

	public void setCameraDataProcessCallBack(CameraDataProcessCallBack cameraDataProcessCallBack) {
		this.cameraDataProcessCallBack = cameraDataProcessCallBack;
	}

	/**
	 * Pushes the point with engine flag 0, commits both keys synchronously, copies it into the
	 * TEMP fields and clears CHECK_OK and tickNumber, so the 20-frame check starts again.
	 */
	public void setVPPara(int x, int y) {
		
		
		AdasConf.VP_X = x;
		AdasConf.VP_Y = y;
		
		if(laneCarServerManager!=null){
			laneCarServerManager.setEngineParams(x, y,0);
		}
		
		spf.edit().putInt("mv_x", x).commit();
		spf.edit().putInt("mv_y", y).commit();
		//更改后的同时把AUTO的变量也更改过来
		AdasConf.VP_X_TEMP = AdasConf.VP_X;
		AdasConf.VP_Y_TEMP = AdasConf.VP_Y;
		
		AdasConf.CHECK_OK = false;
		tickNumber = 0;
	}
	
	/**
	 * Saves to the same preference keys as setVPPara, so an auto-calibrated point is what the next
	 * constructor loads.
	 */
	public void setVPParaAuto(int x, int y) {
		AdasConf.VP_X = x;
		AdasConf.VP_Y = y;
		if(laneCarServerManager!=null){
			laneCarServerManager.setEngineParams(x, y,1);
		}
		
		
		
		spf.edit().putInt("mv_x", x).commit();
		spf.edit().putInt("mv_y", y).commit();
	}
	
	
	/**
	 * The double VP values are truncated to int before they go to the engine.
	 */
	private void setVPInit(){
		
		if(laneCarServerManager!=null){
			laneCarServerManager.setEngineParams((int)AdasConf.VP_X, (int)AdasConf.VP_Y,0);
		}
		
		AdasConf.VP_X_TEMP = AdasConf.VP_X;
		AdasConf.VP_Y_TEMP = AdasConf.VP_Y;
		
		AdasConf.CHECK_OK = false;
		tickNumber = 0;
		
		
	}

	/**
	 * Returns the stored values, or 0 when none are stored. When x is 0 it also resets the
	 * AdasConf point to the frame centre, but the array it returns still holds zeros.
	 */
	public int[] getVPPara() {

		int[] a = new int[2];
		a[0] = spf.getInt("mv_x", 0);
		a[1] = spf.getInt("mv_y", 0);
		
		if( a[0] == 0)
		{
			AdasConf.VP_X = AdasConf.IN_FRAME_WIDTH / 2;
			AdasConf.VP_Y = AdasConf.IN_FRAME_HEIGHT / 2;
		}
	

		return a;

	}

	/**
	 * Any read error, such as a key stored with a non-int type, is swallowed, and fields not yet
	 * read keep their earlier values.
	 */
	private void initVPPara() {
		try {
			AdasConf.VP_X = spf.getInt("mv_x", 0);
			AdasConf.VP_Y = spf.getInt("mv_y", 0);
			
			AdasConf.FCW_WARN_LEVEL = spf.getInt("fcw_warn_level", 3);
			AdasConf.FCW_LAUNCH_LEVEL = spf.getInt("fcw_launch_level", 3);
		} catch (Exception ex) {

		}

	}

	public String getSdkVersion(){
		return AdasConf.SDK_VERSION;
	}

	/**
	 * Mode 0 writes 50.99999 as the speed rate, and any other mode writes 3.6.
	 */
	public void setAdasServerRunMode(int mode) {

		AdasConf.RUN_MODE = mode;
		if (adasLocManager != null) {
			if (AdasConf.RUN_MODE == 0) {
				adasLocManager.getOrSetSpeedRate(0, 50.99999);
			} else {
				adasLocManager.getOrSetSpeedRate(0, 3.6);
			}
		}

	}
	
	
	public int getAdasServerRunMode(int mode) {

		return AdasConf.RUN_MODE; 
	}
	
	/*是否激活状态  true 激活 false 未激活*/
	public boolean getActiveState(){
		return AdasConf.IS_ACTIVE;
	}

	
	
	
	/**
	 * The engine option triple is ordered lane, car, people. A single-module case passes -1 in the
	 * other two slots. Values of duoxuanState other than 0 to 3 change nothing.
	 */
	public void setAdasServerModuleState(boolean useful, int duoxuanState) {

		switch (duoxuanState) {

		case 0:// all

			AdasConf.CAR_DETECT_OPEN = useful;
			AdasConf.LANE_DETECT_OPEN = useful;
			AdasConf.PEO_DETECT_OPEN = useful;

			if (useful) {
				laneCarServerManager.setEngineOption(1, 1, 1);
			} else {
				laneCarServerManager.setEngineOption(0, 0, 0);
			}
			break;
		case 1:// ld
			AdasConf.LANE_DETECT_OPEN = useful;
			if (useful) {
				laneCarServerManager.setEngineOption(1, -1, -1);
			} else {
				laneCarServerManager.setEngineOption(0, -1, -1);
			}

			break;

		case 2:// car
			AdasConf.CAR_DETECT_OPEN = useful;
			if (useful) {
				laneCarServerManager.setEngineOption(-1, 1, -1);
			} else {
				laneCarServerManager.setEngineOption(-1, 0, -1);
			}
			break;

		case 3:// people
			AdasConf.PEO_DETECT_OPEN = useful;
			if (useful) {
				laneCarServerManager.setEngineOption(-1, -1, 1);
			} else {
				laneCarServerManager.setEngineOption(-1, -1, 0);
			}

			break;

		}

	}
	
	/**
	 * Only the speed field is replaced; sensitivity, frequency and time come from the stored
	 * "mode1" string. With "30,1,8,0" stored and a rate of 40, "40,1,8,0" is applied and
	 * persisted. A malformed stored string throws NumberFormatException.
	 */
	public void setLaneDetectRate(int rate){
		
		AdasSettings.baseValue = rate;
		
		String b = spf.getString("mode1",AdasConf.LaneConf.OUT_PRESPEED+","+AdasConf.LaneConf.OUT_SENVAL+","+AdasConf.LaneConf.OUT_FREQVAL+","+AdasConf.LaneConf.OUT_PRETIME);
		String[] yi = b.split(",");
		Log.v("adas_mode1_state", b);
		
		setAdasServerModuleState(1, rate, Integer.parseInt(yi[1]),Integer.parseInt(yi[2]),Integer.parseInt(yi[3]));
		
	}
	


	/**
	 * The stored speed and frequency fields are kept, while sensitivity and time come from the
	 * level. Level 3 gives 1 with 40 and 34, levels below 3 give 0 with 32 and 26, and levels
	 * above 3 give 2 with 48 and 42. These go straight to the engine; the "mode2" and "mode3"
	 * strings are left as stored.
	 */
	public void setFrontCarWarnSencitivity( int level){

			AdasConf.FCW_WARN_LEVEL = level;
			
			String b = spf.getString("mode2",AdasConf.CarConf.DIS_PRESPEED+","+AdasConf.CarConf.DIS_SENVAL+","+AdasConf.CarConf.DIS_FREQVAL+","+AdasConf.CarConf.DIS_PRETIME);
			String d = spf.getString("mode3",AdasConf.CarConf.WARN_PRESPEED+","+AdasConf.CarConf.CRASH_SENVAL+","+AdasConf.CarConf.CRASH_FREQVAL+","+AdasConf.CarConf.CRASH_PRETIME);
			
			String[] yi = b.split(",");
			String[] er = d.split(",");
			if( level == 3){
				laneCarServerManager.setEngineRegion(2,Integer.parseInt(yi[0]),1,Integer.parseInt(yi[2]),40);
				laneCarServerManager.setEngineRegion(3,Integer.parseInt(er[0]),1,Integer.parseInt(er[2]),34);	
			}else if( level < 3) {
				laneCarServerManager.setEngineRegion(2,Integer.parseInt(yi[0]),0,Integer.parseInt(yi[2]),32);
				laneCarServerManager.setEngineRegion(3,Integer.parseInt(er[0]),0,Integer.parseInt(er[2]),26);	
			}
			else {
				laneCarServerManager.setEngineRegion(2,Integer.parseInt(yi[0]),2,Integer.parseInt(yi[2]),48);
				laneCarServerManager.setEngineRegion(3,Integer.parseInt(er[0]),2,Integer.parseInt(er[2]),42);	
			}
				
	}



	public int getFrontCarWarnSencitivity(){
		return AdasConf.FCW_WARN_LEVEL;
	}
	
	/**
	 * The values are applied first, then committed as "mode" + moduleId in the comma format that
	 * initModuleState and the setters above split. For example, (2, 15, 1, 5, 40) stores mode2 as
	 * "15,1,5,40".
	 */
	public void setAdasServerModuleState(int moduleId, int sp, int sv,int fv,int st) {
		laneCarServerManager.setEngineRegion(moduleId, sp, sv,fv, st);
		spf.edit().putString("mode"+moduleId,sp+","+sv+","+fv+","+st).commit();
	}
	
	
	/**
	 * Writes the speed through mode 0, the same call setAdasServerRunMode uses.
	 */
	public void updateCarSpeed( double speed  ){
		if (adasLocManager != null) {
			adasLocManager.getOrSetSpeedRate(0, speed);
		}
	}
	
	
	/**
	 * Each module falls back to its AdasConf defaults when nothing is stored. A stored string with
	 * fewer than four fields throws.
	 */
	private void initModuleState() {
		String a = spf.getString("mode1",AdasConf.LaneConf.OUT_PRESPEED+","+AdasConf.LaneConf.OUT_SENVAL+","+AdasConf.LaneConf.OUT_FREQVAL+","+AdasConf.LaneConf.OUT_PRETIME);
		String b = spf.getString("mode2",AdasConf.CarConf.DIS_PRESPEED+","+AdasConf.CarConf.DIS_SENVAL+","+AdasConf.CarConf.DIS_FREQVAL+","+AdasConf.CarConf.DIS_PRETIME);
		String c = spf.getString("mode3",AdasConf.CarConf.WARN_PRESPEED+","+AdasConf.CarConf.CRASH_SENVAL+","+AdasConf.CarConf.CRASH_FREQVAL+","+AdasConf.CarConf.CRASH_PRETIME);
		
		
		String[] yi = a.split(",");
		String[] er = b.split(",");
		String[] san= c.split(",");
		
		Log.v("adas_mode1_state", a);
		Log.v("adas_mode2_state", b);
		Log.v("adas_mode3_state", c);
		
		laneCarServerManager.setEngineRegion(1,Integer.parseInt(yi[0]),Integer.parseInt(yi[1]),Integer.parseInt(yi[2]),Integer.parseInt(yi[3]));
		laneCarServerManager.setEngineRegion(2,Integer.parseInt(er[0]),Integer.parseInt(er[1]),Integer.parseInt(er[2]),Integer.parseInt(er[3]));
		laneCarServerManager.setEngineRegion(3,Integer.parseInt(san[0]),Integer.parseInt(san[1]),Integer.parseInt(san[2]),Integer.parseInt(san[3]));

	}

	
	
	
	
	/**
	 * Returns null when nothing is stored under "mode" + moduleId, otherwise the split fields.
	 */
	private String[] getModuleState(int moduleId){
		String a = spf.getString("mode"+moduleId,"default");
		if(a.equals("default")){
			return null;
		}else{
			String[] yi = a.split(",");
			
			return yi;
		}
		
	}

}
