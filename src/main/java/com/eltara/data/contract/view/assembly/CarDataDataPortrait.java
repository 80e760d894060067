/*
 * Shows a weekly driving-report panel: the distance, score and time figures, an advice text, a
 * label list and a chart page in a WebView. The panel also lets the user step one week back or
 * forward. initView fills the widgets from the bound report, or resets them to zeros and a default
 * week when the report is empty. The presenter's getLabelsBack callback fills the label view.
 * startTime and endTime are shared by initView, initDate and the week handlers, and hold the week
 * currently on screen. The week handlers move that range by seven days and post it as an event,
 * and isTimeExceed enables or disables the next-week controls against nowCalender.
 */
package com.eltara.data.contract.view.assembly;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.mhd.basekit.viewkit.mvp.contract.model.BaseEventMode;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.eventbus.EventBusManager;
import com.eltara.data.R;
import com.eltara.data.contract.icontract.ICartDataContract;
import com.eltara.data.contract.model.cardata.LabelsDto;
import com.eltara.data.contract.model.drivingreport.DrivingReportDto;
import com.eltara.data.contract.presenter.CarDataPresenterImpl;
import com.eltara.data.databinding.CarDataDataPortraitBinding;
import com.eltara.data.zone.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CarDataDataPortrait extends BaseView<DrivingReportDto, CarDataDataPortraitBinding> implements ICartDataContract.View{

    /**
     * Created and attached in the constructor, so it is non-null for the rest of this object's
     * life.
     */
    private ICartDataContract.Presenter presenter;
    /**
     * Captured once when the view is built, so isTimeExceed always compares against that moment,
     * not the current clock.
     */
    private Calendar nowCalender = Calendar.getInstance();
    /**
     * Week bounds as strings in format. An empty value makes both week handlers return without
     * doing anything.
     */
    private String startTime;
    private String endTime;
    private String format = "yyyy-MM-dd";
    private DrivingReportDto.Data drivingData;

    public CarDataDataPortrait(Context context, Object object, ViewGroup view) {
        super(context, object, view);
        // Gives the layout binding this object as its handler target.
        mBinding.setHandlers(this);
        presenter = new CarDataPresenterImpl();
        ((CarDataPresenterImpl) presenter).onMvpAttachView(this,null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.car_data_data_portrait;
    }

    @Override
    protected void initView(View view, boolean isFristLoad) {
        // Restores the default pattern if format was emptied, because the date strings built below
        // depend on it.
        if (TextUtils.isEmpty(format)){
            format = "yyyy-MM-dd";
        }

        if (presenter != null){
            presenter.getLabels(Common.getDeviceId());
        }

        if (data != null){
            DrivingReportDto.Data tempData = data.getData();

            // drivingData ends up as the report data after this check whether or not the two
            // differ.
            if (drivingData != tempData){
                drivingData = tempData;
            }

            // Empty branch: sets a default week through initDate, hides the chart and arrows, and
            // zeroes the three figures.
            if (tempData == null || tempData.getDriveReport() == null){
                initDate();
                mBinding.wvWeb.setVisibility(View.GONE);
                setIsEmpty(true);
                mBinding.tvAwardValue.setText("0");
                mBinding.tvDriveValue.setText("0");
                mBinding.tvDayValue.setText("0");
                mBinding.tvEvaluate.setText("");
            }else {
                // setIsEmpty runs first because the advice check below then overrides the arrow
                // visibility it just set.
                setIsEmpty(false);
                if (TextUtils.isEmpty(tempData.getDriveReport().getDriveAdvise())){
                    mBinding.imgLeft.setVisibility(getVisibility(false));
                    mBinding.imgRight.setVisibility(getVisibility(false));
                }else {
                    mBinding.imgLeft.setVisibility(getVisibility(true));
                    mBinding.imgRight.setVisibility(getVisibility(true));
                }
                startTime = tempData.getDriveReport().getStartTime();
                endTime  = tempData.getDriveReport().getEndTime();
                mBinding.tvTime.setText(tempData.getDriveReport().getStartTime() +
                        " ~ " + tempData.getDriveReport().getEndTime());
                mBinding.tvAwardValue.setText("" + tempData.getDriveReport().getDriveLength());
                mBinding.tvDriveValue.setText("" + tempData.getDriveReport().getDriveScore());
                mBinding.tvDayValue.setText("" + tempData.getDriveReport().getDriveTime());
                mBinding.tvEvaluate.setText("" + tempData.getDriveReport().getDriveAdvise());
                // Enables or disables next-week for the week the report returned.
                isTimeExceed();
                WebSettings mWebSettings = mBinding.wvWeb.getSettings();
                // A wide viewport together with overview mode fits the page to the WebView width.
                mWebSettings.setUseWideViewPort(true);
                mWebSettings.setLoadWithOverviewMode(true);
                mWebSettings.setBlockNetworkImage(false);
                mWebSettings.setSupportZoom(false);
                mWebSettings.setDisplayZoomControls(false);
                mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                mWebSettings.supportMultipleWindows();
                mWebSettings.setSupportMultipleWindows(true);
                mBinding.wvWeb.setVisibility(View.VISIBLE);
                // The query passes the week's lengths as mileage and times as duration, each as a
                // comma-joined list from getConvertString.
                mBinding.wvWeb.loadUrl("https://client.example/app/#/DrivingMileage?" +
                        "mileage=" + getConvertString(getDriveLength(tempData.getWeekData())) +
                        "&duration=" + getConvertString(getDriveTime(tempData.getWeekData()))) ;

            }
        }

    }

    @Override
    protected void initListener(View view, boolean isFristLoad) {

    }

    @Override
    protected void initViewConfigure(HashMap<String, Class> map) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }


    @Override
    public void getLabelsBack(LabelsDto data) {
        if (data.getData() != null){
            // Only the label names are passed on, in the order the presenter returned them.
            mBinding.viewLabel.setLabels(getLabels(data.getData().getLabelData()));
        }
    }

    @Override
    public void resetView(DrivingReportDto data) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int page) {

    }

    @Override
    public void toastMessage(String message) {

    }

    private List<String> getLabels(List<LabelsDto.Data.LabelData> labelData) {
        List<String> labels = new ArrayList<>();
        for (LabelsDto.Data.LabelData data : labelData){
            labels.add(data.getLabelName());
        }
        return labels;
    }

    /**
     * Joins the items with commas and no trailing comma. For example, ["12","0","5"] gives
     * "12,0,5", and an empty list gives "".
     */
    private String getConvertString(List<String> strings){
        int size = strings.size();
        StringBuffer stringBuffer = new StringBuffer();
        for(int i = 0; i < size;i++){
            stringBuffer.append(strings.get(i));
            if (i != size -1){
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Shows or hides both arrows, the road-haul text and the WebView together. True hides all
     * four.
     */
    private void setIsEmpty(boolean isEmpty) {
        mBinding.imgLeft.setVisibility(getVisibility(!isEmpty));
        mBinding.imgRight.setVisibility(getVisibility(!isEmpty));
        mBinding.tvRoadHaul.setVisibility(getVisibility(!isEmpty));
        mBinding.wvWeb.setVisibility(getVisibility(!isEmpty));
    }

    private int getVisibility(boolean isVisibility){
        // GONE rather than INVISIBLE, so hidden widgets take no layout space.
        return isVisibility ? View.VISIBLE : View.GONE;
    }

    /**
     * Moves back one week. The new endTime is the day before the old startTime, and the new
     * startTime is six days before that. If startTime was a Monday, the new range runs from the
     * previous Monday to the previous Sunday.
     */
    public void lastWeekClick(View view){
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)){
            return;
        }
        // Going back always leaves a later week available, so the next-week controls are
        // re-enabled without calling isTimeExceed.
        mBinding.llNextWeek.setClickable(true);
        mBinding.imgNextWeek.setEnabled(true);
        mBinding.imgNextWeek.setClickable(true);
        Calendar lCalendar = DateUtil.getCalendar(startTime);
        lCalendar.add(Calendar.DATE,-1);
        endTime = com.example.muheda.mhdsystemkit.sytemUtil.DateUtil.getStringByFormat(lCalendar.getTime(), format);
        lCalendar.add(Calendar.DATE,-6);
        startTime = com.example.muheda.mhdsystemkit.sytemUtil.DateUtil.getStringByFormat(lCalendar.getTime(), format);
        mBinding.tvTime.setText(startTime + " ~ " + endTime);
        // event type 5: previous week selected
        EventBusManager.post(new BaseEventMode<>(
                5,new String[]{startTime,endTime}));
    }

    /**
     * Moves forward one week. The new startTime is old endTime plus 1 day, and the new endTime is
     * old endTime plus 7 days.
     */
    public void nextWeekClick(View view){
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)){
            return;
        }
        Calendar nextCalendar = DateUtil.getCalendar(endTime);
        nextCalendar.add(Calendar.DATE,1);
        startTime = com.example.muheda.mhdsystemkit.sytemUtil.DateUtil.getStringByFormat(nextCalendar.getTime(),format);
        nextCalendar.add(Calendar.DATE,6);
        endTime = com.example.muheda.mhdsystemkit.sytemUtil.DateUtil.getStringByFormat(nextCalendar.getTime(),format);
        // Runs before the event is posted, so the next-week controls already reflect the new
        // range.
        isTimeExceed();
        mBinding.tvTime.setText(startTime + " ~ " + endTime);
        // event type 6: next week selected
        EventBusManager.post(new BaseEventMode<>(
                6,new String[]{startTime,endTime}));
    }

    /**
     * Adds 8 days to endTime. If that lands after nowCalender, the next week is not over yet, so
     * the three next-week controls are disabled and true is returned. For example, an endTime 7
     * days ago plus 8 days falls tomorrow, so next-week is disabled.
     */
    private boolean isTimeExceed() {
        Calendar lCalendar = DateUtil.getCalendar(endTime);
        lCalendar.add(Calendar.DATE,8);
        if (lCalendar.getTimeInMillis() > nowCalender.getTimeInMillis()){
            //大于当前的周
            mBinding.imgNextWeek.setClickable(false);
            mBinding.imgNextWeek.setEnabled(false);
            mBinding.llNextWeek.setClickable(false);
            return true;
        }
        mBinding.llNextWeek.setClickable(true);
        mBinding.imgNextWeek.setEnabled(true);
        mBinding.imgNextWeek.setClickable(true);
        return false;
    }


    /**
     * Turns each week entry's drive length into a string, keeping the list order.
     */
    private List<String> getDriveLength(List<DrivingReportDto.Data.WeekData> dataList){
        List<String> lDrivinglengths = new ArrayList<>();
        for (DrivingReportDto.Data.WeekData data : dataList){
            lDrivinglengths.add("" + data.getDriveLength());
        }
        return lDrivinglengths;
    }

    /**
     * Same as getDriveLength, but for drive time.
     */
    private List<String> getDriveTime(List<DrivingReportDto.Data.WeekData> dataList){
        List<String> lDrivingTimes = new ArrayList<>();
        for (DrivingReportDto.Data.WeekData data : dataList){
            lDrivingTimes.add("" + data.getDriveTime());
        }
        return lDrivingTimes;
    }


    /**
     * Only sets a week when none is held yet, so a week chosen with the arrows survives an empty
     * report. The range starts at the calendar from DateUtil.getLastWeekOnMonday and ends 6 days
     * later.
     */
    private void initDate() {
        if (TextUtils.isEmpty(startTime)){
            Calendar mondayCalendar = DateUtil.getLastWeekOnMonday();
            startTime = com.example.muheda.mhdsystemkit.sytemUtil.DateUtil.getStringByFormat(mondayCalendar.getTime(),format);
            mondayCalendar.add(Calendar.DATE,6);
            endTime = com.example.muheda.mhdsystemkit.sytemUtil.DateUtil.getStringByFormat(mondayCalendar.getTime(),format);
            mBinding.tvTime.setText(startTime + " ~ " + endTime);
            if (!TextUtils.isEmpty(endTime)){
                isTimeExceed();
            }

        }
    }

}
