/*
 * Drives the smart-services tab: a recommended-items grid, a driving score and step count, an area
 * air-quality line, and three tiles that open feature screens. Each resume sets the area label,
 * requests weather, and starts location (after a permission check on API 23 and later). It then
 * starts the two data threads. Every worker thread reports back through the one handler field,
 * which dispatches on msg.what and writes into the views and the two list fields. AMap location
 * fixes store coordinates and a trimmed city name, which later weather requests and launched
 * screens read. onStop releases the location client, and pull-to-refresh reloads the grid and
 * score data after a one-second delay.
 */
package com.eltara.mvp.contract.intelligentContract.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity2;
import com.eltara.mvp.contract.intelligentContract.model.IntegraApp;
import com.eltara.mvp.contract.intelligentContract.model.TianQiEntitiy;
import com.eltara.mvp.contract.intelligentContract.view.activity.ActivitySetepActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.JIaShiDriveingActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.ZhinengJIajuActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.thread.BangdingShebeiThread;
import com.eltara.thread.JIPinThead;
import com.eltara.thread.JIPinThead1;
import com.eltara.thread.TIanQiThead;
import com.eltara.view.MyGrid;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class Intellins_Fragment extends Fragment implements View.OnClickListener,PullDownScrollView.RefreshListener{

    /**
     * Root view kept across onCreateView calls, so a re-created view hierarchy reuses it and
     * injection and listener setup run only the first time.
     */
    private View view;

    @ViewInject(R.id.zhineng_jiaju)
    private RelativeLayout zhineng_jiaju;
    @ViewInject(R.id.xingche_anquan)
    private RelativeLayout xingche_anquan;
    @ViewInject(R.id.jianbu_youjiang)
    private RelativeLayout jianbu_youjiang;
    @ViewInject(R.id.market_gv)
    private MyGrid market_gv;
    @ViewInject(R.id.title_text)
    private TextView title_text;
    @ViewInject(R.id.jiashipingfens)
    private TextView jiashipingfens;
    @ViewInject(R.id.tv_bushuxianshi)
    private TextView tv_bushuxianshi;
    @ViewInject(R.id.jiashi_fenshu)
    private TextView jiashi_fenshu;
    private JIPinThead thead;
    private JIPinThead1 thead1;
    /**
     * Backing list for the grid adapter; the 10120 handler branch clears and refills it in place
     * before setting a new adapter over it.
     */
    private List<IntegraApp> list=new ArrayList<IntegraApp>();
    /**
     * Weather entries parsed from the 101331 response; only element 0 is ever shown.
     */
    private List<TianQiEntitiy> listt=new ArrayList<TianQiEntitiy>();
    @ViewInject(R.id.tianqin_status)
    private  TextView tianqin_status;
    @ViewInject(R.id.sv_huadong)
    private PullDownScrollView mPullDownScrollView;
    @ViewInject(R.id.diqu_jiance)
    private  TextView diqu_jiance;
    private  BangdingShebeiThread bangdingshebei;
    /**
     * City label set from outside through refreshCityw; it is read only when the area text is
     * rebuilt on the next resume.
     */
    private String citys;
    private TIanQiThead thead2;
    private String cName;
    private String locationCurrentCity;




    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view==null){
            // Inflated with a null parent, so the root's layout parameters from XML are not
            // applied; the view is handed back to the container as is.
            view=inflater.inflate(R.layout.activity_zhineng,null);
            // Fills the @ViewInject fields from this view; every field access in initView and
            // later depends on this step having run.
            x.view().inject(this,view);
            initView();
        }
        return view;
    }

    /**
     * Runs on every resume before refreshUI. The weather request here uses currentCity, which is
     * null before the first location fix, so the first request falls back to Beijing.
     */
    private void inintDate(){
        // citys stays null until refreshCityw is called, so until then the label shows the Beijing
        // text.
        if (citys!=null){
            diqu_jiance.setText("晴天朗日为您监测\n"+citys+"空气质量");
        }else{
            diqu_jiance.setText("晴天朗日为您监测\n"+"北京空气质量");
        }
        getWealthe();

        // On Android M (API 23) and later the permission check runs first. On older versions
        // location starts straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initPermisson();
        } else {
            initGaoDeLocation();
        }

    }

    /**
     * Runs once per inflated view; registers this fragment as click handler for the three tiles
     * and as the scroll view's refresh listener.
     */
    private void initView(){
        title_text.setText("智能");
        xingche_anquan.setOnClickListener(this);
        jianbu_youjiang.setOnClickListener(this);
        zhineng_jiaju.setOnClickListener(this);
        mPullDownScrollView.setRefreshListener(Intellins_Fragment.this);
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(getActivity()));
        market_gv.setFocusable(false);

    }
    /**
     * Only stores the name; the label changes at the next inintDate, not at once.
     */
    public  void refreshCityw(String city){
        citys=city;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.xingche_anquan:
                // latitude and longitude are strings that stay empty until the first successful
                // location fix, so an early tap passes empty extras.
                Intent intent = new Intent(getActivity(), JIaShiDriveingActivity.class);
                intent.putExtra("lat",latitude);
                intent.putExtra("lng",longitude);
                Log.d("--lat-",latitude);
                Log.d("--lng-",longitude);
                startActivity(intent);
                break;
            case R.id.jianbu_youjiang://进入健步有奖
                Intent intent1 = new Intent(getActivity(), ActivitySetepActivity.class);
                startActivity(intent1);

                break;
            case R.id.zhineng_jiaju:
                // With no logged-in user the home screen opens at once. A logged-in user goes
                // there directly only once the isBindingTan flag in the eltara preferences is
                // true, which the 101080 handler branch sets.
                if(Common.user==null){
                    Intent intent2 = new Intent(getActivity(), ZhinengJIajuActivity.class);
                    intent2.putExtra("lat",latitude);
                    intent2.putExtra("lng",longitude);
                    startActivity(intent2);
                } else{
                    SharedPreferences preferences = getActivity().getSharedPreferences("eltara",
                            getActivity().MODE_PRIVATE);
                    Boolean  isBindingTan =  preferences.getBoolean("isBindingTan",false);
                    if (isBindingTan){
                        Intent intent3 = new Intent(getActivity(), ZhinengJIajuActivity.class);
                        intent3.putExtra("lat",latitude);
                        intent3.putExtra("lng",longitude);
                        startActivity(intent3);
                    }else{
                        if (NetWorkUtils.isNetworkConnected(getActivity())){
                            // The thread gets the shared handler; the branches that open the home
                            // screen or store the binding flag are 10108 and 101080.
                            bangdingshebei = new BangdingShebeiThread(handler);
                            bangdingshebei.start();
                        }else{
                            CommonUtil.toast(UILApplication.getContext(),"未检测到可用网络");
                        }


                    }

                }
                break;
        }

    }

    /**
     * Starts both loaders without waiting for either, so their results arrive as separate handler
     * messages in no fixed order. Called from refreshUI on each resume and from the delayed
     * pull-to-refresh callback.
     */
    public void  inindate(){

        if (NetWorkUtils.isNetworkConnected(getActivity())){
            thead = new JIPinThead(handler,"","");
            // A loading indicator is shown only around the first thread; the handler branches call
            // dismissLoadding when their message arrives.
            CommonUtil.showLoadding(getActivity(),thead);
            thead.start();
        }else{
            CommonUtil.toast(UILApplication.getContext(),"未检测到可用网络");
        }

        // The network is checked again separately, so when offline the toast is shown twice.
        if (NetWorkUtils.isNetworkConnected(getActivity())){
            thead1 = new JIPinThead1(handler);
            thead1.start();
        }else{
            CommonUtil.toast(UILApplication.getContext(),"未检测到可用网络");
        }
    }
    /**
     * 获取天气数据
     */
    private  void getWealthe(){
        // Queries weather for currentCity, or Beijing before any fix. It runs from inintDate and
        // from every successful location fix, so a fix soon after resume sends a second request.
        if (NetWorkUtils.isNetworkConnected(getActivity())){
            thead2 = new TIanQiThead(handler,currentCity==null?"北京":currentCity);
            thead2.start();
        }else{
            CommonUtil.toast(UILApplication.getContext(),"未检测到可用网络");
        }
    }
    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that created the fragment. The worker threads post results here, and all view and
     * list updates happen in this method.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes not listed here are ignored.
            switch (msg.what){
                case 10120:
                    CommonUtil.dismissLoadding();
                    try {
                        // The string form of msg.obj must parse as a JSON object; a parse error is
                        // only logged and the grid keeps its previous adapter.
                        String respone1 =msg.obj.toString();
                        JSONObject json1=new JSONObject(respone1);
                        JSONArray scoreSendLogs = json1.optJSONArray("data");
                        list.clear();
                        // A missing or non-array data value gives null, so the loop does not run
                        // and the grid is set to an empty adapter.
                        for(int i=0; scoreSendLogs != null && i < scoreSendLogs.length(); i++){
                            IntegraApp account = IntegraApp.loadFromServerData(scoreSendLogs.getJSONObject(i));
                            list.add(account);
                        }
                        // A new adapter is built on every response; it holds the same list field
                        // that was just refilled.
                        MaketsAdapterv   mAdapterv = new MaketsAdapterv(list);
                        market_gv.setAdapter(mAdapterv);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 10124:
                    CommonUtil.dismissLoadding();
                    try {
                        String respone1 =msg.obj.toString();
                        JSONObject json1=new JSONObject(respone1);
                        JSONObject scoreSendLogs = json1.optJSONObject("data");
                        // getString throws when a key is missing; the exception is caught and both
                        // text updates are skipped.
                        String drivingScore = scoreSendLogs.getString("drivingScore");
                        String healthStepNum=scoreSendLogs.getString("healthStepNum");
                        tv_bushuxianshi.setText(""+healthStepNum);
                        // A score of "0" shows the subsidy prompt instead of a number; any other
                        // value, for example "85", is shown under the score caption.
                        if ("0".equals(""+drivingScore)){
                            jiashi_fenshu.setText("对驾驶行为打分，\n并获取补贴");
                            jiashipingfens.setText("补贴");
                        }else{
                            jiashi_fenshu.setText("驾驶行为评分");
                            jiashipingfens.setText(""+drivingScore);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 10108:
                    CommonUtil.dismissLoadding();
                    // getActivity() is null once the fragment is detached, and both the Intent and
                    // startActivity need an attached activity.
                    if (getActivity() == null) {
                        break;
                    }
                    // No coordinates are passed on this path, unlike the tile-tap path in onClick.
                    Intent intent = new Intent(getActivity(), ZhinengJIajuActivity.class);
                    startActivity(intent);
                    break;
                case 101080:
                    CommonUtil.dismissLoadding();
                    if (getActivity() == null) {
                        break;
                    }
                    SharedPreferences share = getActivity().getSharedPreferences("eltara",
                            getActivity().MODE_PRIVATE);
                    SharedPreferences.Editor edi = share.edit();
                    // Marks the device as bound, so later taps on the home tile by a logged-in
                    // user open the home screen directly.
                    edi.putBoolean("isBindingTan",true);
                    // commit writes synchronously, so the flag is stored before the web screen
                    // starts.
                    edi.commit();
                    Intent intent1 = new Intent(getActivity(), Market_WebView_Activity2.class);
                    intent1.putExtra("shebei","8");
                    getActivity().startActivity(intent1);

                    break;
                // listt is cleared before each refill, so the displayed air condition comes
                // from the first entry of the latest response.
                case 101331:
                    CommonUtil.dismissLoadding();
                    try{
                        String resultString = msg.obj.toString();
                        JSONObject json=new JSONObject(resultString);
                        // The result value is read as a string and parsed again as an array; a
                        // non-array value throws and is only logged.
                        JSONArray scoreSendLog = new JSONArray(Common.getJsonValue(json, "result"));
                        listt.clear();
                        for(int i=0; i < scoreSendLog.length(); i++){
                            TianQiEntitiy account = TianQiEntitiy.loadFromServerData(scoreSendLog.getJSONObject(i));
                            listt.add(account);
                        }
                        // An empty array keeps the previous air-condition text.
                        if (listt.isEmpty()) {
                            break;
                        }
                        tianqin_status.setText(listt.get(0).getAirCondition());
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * Grid adapter for the recommended items; it reads the list passed in, which is the fragment's
     * list field.
     */
    public class MaketsAdapterv extends BaseAdapter{
        /**
         * info and shangpin_name are overwritten on each getView call and hold only the most
         * recently built row.
         */
        private IntegraApp info;
        private List<IntegraApp> goods;
        private TextView shangpin_name;
        public MaketsAdapterv(List<IntegraApp> goods){
            this.goods=goods;
        }
        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int position) {
            return goods.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is not reused: each call inflates a new row with a null parent.
            View view= LayoutInflater.from(getActivity()).inflate(R.layout.activity_jingpin,null);
            ImageView img=(ImageView)view.findViewById(R.id.viewpage_imgeview_id);
            info = goods.get(position);
            shangpin_name = (TextView) view.findViewById(R.id.shangpin_names);
            shangpin_name.setText(info.getTitle().toString());
            // The mipmap background stays behind the image while Glide loads the URL into the same
            // view.
            img.setBackgroundResource(R.mipmap.market3);
            Glide.with(getActivity()).load(info.getImg_url().toString()).into(img);
            // Every row creation sets the grid's item-click listener again, replacing the previous
            // one. The listener reads goods at the position passed to onItemClick, not the row
            // position captured here.
            market_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (NetWorkUtils.isNetworkConnected(getActivity())){
                        Intent intent = new Intent(getActivity(), Market_WebView_Activity.class);
                        intent.putExtra("codeId", "5");
                        // app_url is sent under both type and types.
                        intent.putExtra("type",goods.get(position).getApp_url());
                        intent.putExtra("trendyId",goods.get(position).getId());
                        intent.putExtra("types",goods.get(position).getApp_url());
                        intent.putExtra("title", "专题详情");
                        startActivity(intent);
                    }else{
                        CommonUtil.toast(getActivity(),"未检测到可用网络");
                    }


                }
            });

            return view;
        }
    }

    public void refresh() {

    }

    /**
     * With no user, the score, step count and caption are reset to placeholders; the data loaders
     * start in every case.
     */
    public void refreshUI() {
        if(Common.user==null){
            jiashipingfens.setText("补贴");
            tv_bushuxianshi.setText("0");
            jiashi_fenshu.setText("对驾驶行为打分，并获取\n补贴");
        }
        inindate();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh(PullDownScrollView view) {
        // Waits one second, then closes the pull-down header with an empty label and reloads grid
        // and score data; closing the header does not wait for the data to arrive.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullDownScrollView.finishRefresh("");
                inindate();
            }
        },1000);

    }
    @Override
    public void onResume() {
        super.onResume();
        // Order matters: the area label, weather and location start first, then the score and grid
        // loaders. Both run on every resume, not only the first.
        inintDate();
        refreshUI();
        MobclickAgent.onPageStart("智能");
        MobclickAgent.onResume(getActivity());
    }
    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page opened in onResume, keeping start and end calls paired.
        MobclickAgent.onPageEnd("智能");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Location stops while the fragment is not visible; onResume starts it again through
        // inintDate.
        stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //-----------------------------------高德地图定位-------------------------------//
    //定位需要的声明
    private AMapLocationClient mLocationClient = null;//定位发起端
    private AMapLocationClientOption mLocationOption = null;//定位参数
    /**
     * Coordinates stay empty until the first fix and are passed as intent extras by the tile taps.
     */
    private  String longitude = "";//当前经度
    private  String latitude = "";//当前纬度
    private  String location_name = null;//当前位置的名字。
    /**
     * Trimmed city name from the latest fix; it stays null until then, which makes getWealthe use
     * Beijing.
     */
    private String currentCity;
    //声明定位回调监听器
    private AMapLocationListener aMapLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Only a zero error code counts as a fix; failed fixes leave the stored
                // coordinates and city unchanged.
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    longitude = String.valueOf(amapLocation.getLongitude());//获取经度
                    latitude = String.valueOf(amapLocation.getLatitude());//获取纬度
                    location_name = String.valueOf(amapLocation.getAddress());//获取位置
                    // The last character of the city name is dropped before the weather query. For
                    // example, a 3-character city string yields its first 2 characters. An empty
                    // one leaves currentCity as it was.
                    if (!amapLocation.getCity().isEmpty()) {
                        currentCity= amapLocation.getCity().substring(0,amapLocation.getCity().length()-1);
                    }
                    // Each successful fix sends another weather request, so with a 3000 ms
                    // interval requests repeat for as long as fixes arrive.
                    getWealthe();

                    Log.e("定位fa","longitude:"+longitude+",latitude:"+latitude+",location_name"+location_name +" -->"+ amapLocation.getCity());

                }
            }
        }
    };

    /**
     *  使用高德定位
     */

    private void initGaoDeLocation(){
        // Releases any running client first, since a new client is created on each call and
        // inintDate can call this on every resume.
        stopLocation();
        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity());
        //声明定位参数
        mLocationOption =getAMapDefaultLocationOption();
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位回调监听
        mLocationClient.setLocationListener(aMapLocationListener);
        mLocationClient.startLocation();
    }
    /**
     * 默认的定位参数
     *
     */
    public AMapLocationClientOption getAMapDefaultLocationOption(){
        if(mLocationOption == null){
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
            mLocationOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
            // Interval between fixes, in milliseconds.
            mLocationOption.setInterval(3000);
            mLocationOption.setKillProcess(true);
        }
        return mLocationOption;
    }
    private static final int INTE_LOCATION_REQUEST_CODE_PERMISSION = 0x27;
    /**
     * Set once the dialogs have been requested and never reset. After that, a resume without the
     * permission neither asks again nor starts location.
     */
    private boolean isRequestLocation = false;

    /**
     * Location starts directly only when coarse location is granted and external storage would not
     * show a rationale. Otherwise two requests are issued, once per fragment: the resume that
     * follows the permission dialog must not ask again. Only the one with
     * INTE_LOCATION_REQUEST_CODE_PERMISSION is handled in onRequestPermissionsResult.
     */
    private void initPermisson() {
        //如果用户请求第二次时，会询问用户是否真的需要开启权限
        boolean isSecondRequestCoarseLocation = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean isSecondRequestwriteWhat = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // For example, if location is granted but the storage permission was once denied
        // (rationale true), the request branch runs, and on later resumes nothing happens.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && !isSecondRequestwriteWhat) {
            initGaoDeLocation();
        } else if (!isRequestLocation) {
            isRequestLocation = true;
            //进入到这里代表没有权限
            //进行请求
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, INTE_LOCATION_REQUEST_CODE_PERMISSION);
            ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_FLOAT);
        }

    }
    private static final int MY_PERMISSIONS_REQUEST_FLOAT = 1;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, so nothing is started.
        if (grantResults.length == 0){
            return;
        }
        if (INTE_LOCATION_REQUEST_CODE_PERMISSION == requestCode) {
            // Only the first result, coarse location, decides the outcome; the fine-location
            // result is not checked.
            switch (grantResults[0]) {
                case PackageManager.PERMISSION_GRANTED:
                    initGaoDeLocation();
                    break;
                case PackageManager.PERMISSION_DENIED:
                    // True after a plain denial, so the dialog is shown again right away. False
                    // means the user chose never to be asked, which leaves only the toast.
                    boolean firstLocation = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
                    //用户首次拒绝申请时，下次申请的时候，会询问用户是否需要开启权限
                    if (firstLocation){
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, INTE_LOCATION_REQUEST_CODE_PERMISSION);
                    }else{
                        //用户选择禁止弹框，以后也不会询问，这里直接用吐丝提示。
                        Toast.makeText(getActivity(),"定位权限被禁用，请在权限管理修改",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

    }

    //停止定位
    private void stopLocation(){
        // Acts only on a started client. The listener is removed first so no fix is delivered
        // during shutdown, then the client is stopped and destroyed; the next initGaoDeLocation
        // replaces the reference.
        if (mLocationClient != null && mLocationClient.isStarted() && aMapLocationListener!=null){
            mLocationClient.unRegisterLocationListener(aMapLocationListener);
            mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
            mLocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
        }
    }

}
