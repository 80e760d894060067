/*
 * Lets the user pick an area, a school, a study status, a highest education level and a graduation
 * month from bottom wheel pickers, and then submits the chosen ids through the presenter. On start
 * it turns the fixed label/code tables into picker lists and asks the presenter to load schools.
 * The presenter hands the result back through resetView, which fills mList. Picking an area sets
 * mCollegesList, which the school picker then reads. After a successful submit, commitSchoolData
 * opens EducationQueryActivity and closes this screen.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lvfq.pickerview.TimePickerView;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.databinding.ActivityEducationBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.meContract.iContract.IEducationContract;
import com.eltara.mvp.contract.meContract.model.EducationCollegesDto;
import com.eltara.mvp.contract.meContract.model.EducationSchoolDto;
import com.eltara.mvp.contract.meContract.model.StateNowDto;
import com.eltara.mvp.contract.meContract.presenter.EducationPresenterImpl;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.IntentToActivity;
import com.eltara.mvp.muhedakit.util.SelectWheelUtil;
import com.eltara.mvp.muhedakit.util.UILApplication;

import java.util.ArrayList;
import java.util.List;

public class EducationActivity extends BaseDBActivity<ActivityEducationBinding> implements View.OnClickListener, IEducationContract.View {
    /**
     * Passed to the presenter in init to load the area and school tree that fills mList.
     */
    private static final String EDUCATION_URL = Common.mallurl + "/colleageInfo/getColleges.htm";
    /**
     * Passed on submit together with the user's uuid and the four chosen values.
     */
    private static final String EDUCATION_COMMIT_URL = Common.mallurl + "/colleageInfo/saveCollegeInfo.htm";


    private IEducationContract.Presenter mEducationPresenter;
    /**
     * Filled only by resetView, so it stays empty until the load succeeds, and the area picker
     * shows a toast instead of opening.
     */
    private List<EducationSchoolDto> mList = new ArrayList<>();
    /**
     * Stays null until an area is picked, because it is only assigned from the chosen area's entry
     * in mList.
     */
    private List<EducationCollegesDto> mCollegesList;
    private List<StateNowDto> mStateList = new ArrayList<>();
    private List<StateNowDto> mRecodeList = new ArrayList<>();


    /**
     * 0 means no school is chosen; an area change resets it to 0.
     */
    private int mCollegeId;
    private String mStateId; //学习状态
    private String mRecodeId; //学历
    private String mGruadeTime; //毕业时间



    /**
     * Each row is {label, code}; init copies the label into state and the code into stateId, and
     * the code is what gets submitted.
     */
    private static final String[][] mState = {{"在读", "1"}, {"毕业", "2"}};


    /**
     * Codes 1 to 5 are the same values that EducationQueryActivity turns back into these labels.
     */
    private static final String[][] mRecode = {{"专科", "1"}, {"本科", "2"}, {"硕士", "3"}, {"博士", "4"}, {"博士后", "5"}};


    @Override
    protected int getLayoutId() {
        return R.layout.activity_education;
    }

    @Override
    protected void onCreatInit() {
        initView();
        init();
    }

    /**
     * Every clickable view is routed to this activity's onClick, which tells them apart by view
     * id.
     */
    public void initView() {
        setLeftBlack();
        setCenterTitle("学籍学历");
        mBinding.btnCommit.setOnClickListener(this);
        mBinding.tvArea.setOnClickListener(this);
        mBinding.tvSchoolName.setOnClickListener(this);
        mBinding.tvNowState.setOnClickListener(this);
        mBinding.tvTopEducation.setOnClickListener(this);
        mBinding.tvGrucationTime.setOnClickListener(this);

    }

    /**
     * Builds both picker lists before the school request starts; the presenter created here is
     * also used by onClick and released in onDestroy.
     */
    public void init() {
        for (String[] strings : mState) {
            StateNowDto stateNowDto = new StateNowDto();
            stateNowDto.setState(strings[0]);
            stateNowDto.setStateId(strings[1]);
            mStateList.add(stateNowDto);
        }

        for (String[] strings : mRecode) {
            StateNowDto stateNowDto = new StateNowDto();
            stateNowDto.setState(strings[0]);
            stateNowDto.setStateId(strings[1]);
            mRecodeList.add(stateNowDto);
        }
        mEducationPresenter = new EducationPresenterImpl(this);
        mEducationPresenter.getSchoolDate(EDUCATION_URL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Sends whatever has been picked so far; a field that was never picked goes as
                // null, and the college as 0, since no check is made here.
                mEducationPresenter.commitSchoolData(EDUCATION_COMMIT_URL, Common.user.getUuid(),
                        mStateId, mRecodeId, mGruadeTime, mCollegeId);
                break;
            case R.id.tv_area:
                // An empty list means resetView has not delivered any schools yet, for example
                // after a failed request.
                if (mList.size() <= 0) {
                    Toast.makeText(EducationActivity.this, "获取数据失败，请检查网络", Toast.LENGTH_SHORT).show();
                } else {
                    SelectWheelUtil.<EducationSchoolDto>alertBottomWheelOption(this, mList, new SelectWheelUtil.OnWheelViewClick() {
                        @Override
                        public void onClick(View view, int postion) {
                            mBinding.etArea.setText(mList.get(postion).getArea_name());
                            // Changing the area swaps this list and clears the school name and
                            // mCollegeId, so a school from the new area must be chosen again.
                            mCollegesList = mList.get(postion).getmListEducationColleges();
                            mBinding.etSchoolName.setText("");
                            mCollegeId = 0;
                        }
                    });
                }
                break;
            case R.id.tv_school_name:
                // The area text is checked rather than mCollegesList, because the area picker sets
                // both at the same time.
                if (TextUtils.isEmpty(mBinding.etArea.getText().toString())) {
                    Toast.makeText(EducationActivity.this, "请选择地区", Toast.LENGTH_SHORT).show();
                } else {
                    SelectWheelUtil.<EducationCollegesDto>alertBottomWheelOption(this, mCollegesList, new SelectWheelUtil.OnWheelViewClick() {
                        @Override
                        public void onClick(View view, int postion) {
                            mBinding.etSchoolName.setText(mCollegesList.get(postion).getCollege_name());
                            mCollegeId = mCollegesList.get(postion).getId();
                        }
                    });
                }
                break;
            case R.id.tv_now_state:
                // postion indexes mStateList; the label is shown and the code is stored, so
                // picking the second row shows its label and sets mStateId to "2".
                SelectWheelUtil.<StateNowDto>alertBottomWheelOption(this, mStateList, new SelectWheelUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        mBinding.etNowState.setText(mStateList.get(postion).getState());
                        mStateId = mStateList.get(postion).getStateId();
                    }
                });
                break;
            case R.id.tv_top_education:
                // Same pattern on mRecodeList: for example, row index 1 stores mRecodeId "2".
                SelectWheelUtil.<StateNowDto>alertBottomWheelOption(this, mRecodeList, new SelectWheelUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        mBinding.etTopEducation.setText(mRecodeList.get(postion).getState());
                        mRecodeId = mRecodeList.get(postion).getStateId();
                    }
                });
                break;
            case R.id.tv_grucation_time:
                // The shared type and format fields are set just before the picker opens, so the
                // picker returns a year-month string with a four-digit year and a two-digit month.
                type = TimePickerView.Type.YEAR_MONTH;
                format = "yyyy-MM";
                SelectWheelUtil.alertTimerPicker(this, type, format, new SelectWheelUtil.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String date) {
                        mBinding.etGrucationTime.setText(date);
                        // The formatted string is stored as-is and submitted unchanged as the
                        // graduation time.
                        mGruadeTime = date;
                    }
                });

                break;
        }
    }


    @Override
    public void showProgressDialog() {
        CommonUtil.showLoaddingWithoutThread(this);
    }

    @Override
    public void hideProgressDialog(int type) {
        CommonUtil.dismissLoadding();
    }


    @Override
    public void error() {
        CommonUtil.toast(this, "连接超时");
    }

    @Override
    public void toastMessage(String message) {
        CommonUtil.toast(this, message);

    }

    @Override
    public void resetView(List<EducationSchoolDto> educationSchoolDtos) {
        // Appends rather than replaces, so each call adds to the entries already in the list.
        mList.addAll(educationSchoolDtos);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter only exists once init has run; it is released and dropped after the base
        // class teardown.
        if (mEducationPresenter != null) {
            mEducationPresenter.destory();
            mEducationPresenter = null;
        }
    }

    @Override
    public void commitSchoolData() {
        IntentToActivity.skipActivity(EducationActivity.this, EducationQueryActivity.class);
        finish();
    }

    @Override
    public void isNetWorkConnect() {
        // Uses the application context instead of this activity.
        CommonUtil.toast(UILApplication.getInstance().getContext(), "未检测到可用网络");
    }

    /**
     * Assigned only in the graduation-time branch of onClick, right before they are passed to the
     * time picker.
     */
    String format = "";
    TimePickerView.Type type = null;



}
