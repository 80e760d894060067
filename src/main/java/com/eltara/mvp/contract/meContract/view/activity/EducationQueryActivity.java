/*
 * Shows the user's saved education record as read-only text. init asks the presenter for the
 * record by the user's uuid. The presenter hands the record back through resetView, which copies
 * it into text views and turns the status and education codes back into the labels that
 * EducationActivity submits. The progress, error and network callbacks only toggle the loading
 * dialog or show toasts.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.databinding.ActivityEducationCommitBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.meContract.iContract.IEducationQueryContract;
import com.eltara.mvp.contract.meContract.model.EducationQueryDto;
import com.eltara.mvp.contract.meContract.presenter.EducationQueryPresenterImpl;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.UILApplication;

public class EducationQueryActivity extends BaseDBActivity<ActivityEducationCommitBinding> implements IEducationQueryContract.View {

    /**
     * Queried in init together with the current user's uuid.
     */
    private String EDUCATION_QUERY_URL = Common.mallurl + "/colleageInfo/getInfoByUuid.htm";
    private IEducationQueryContract.Presenter mEducationQueryPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_education_commit;
    }

    @Override
    protected void onCreatInit() {
        init();
    }

    public void init() {
        setLeftBlack();
        setCenterTitle("学籍学历");
        // The presenter is built and the request starts as the screen is created, so resetView can
        // only arrive after this point.
        mEducationQueryPresenter = new EducationQueryPresenterImpl(this);
        mEducationQueryPresenter.getEducationData(EDUCATION_QUERY_URL, Common.user.getUuid());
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
    public void resetView(EducationQueryDto educationQueryDto) {
        mBinding.tvStationData.setText(educationQueryDto.getAreaName());
        mBinding.tvSchoolData.setText(educationQueryDto.getCollegeName());
        // Only "1" shows the studying label; any other value, including null, shows the graduated
        // label.
        if("1".equals(educationQueryDto.getStudentStatus())){
            mBinding.tvStateData.setText("在读");
        }else{
            mBinding.tvStateData.setText("毕业");
        }
        // Maps codes 1 to 5 to the same labels as mRecode in EducationActivity; any other code
        // leaves the text view unchanged.
        switch (educationQueryDto.getHighestEducation()) {
            case "1":
                mBinding.tvTopeducationData.setText("专科");
                break;
            case "2":
                mBinding.tvTopeducationData.setText("本科");
                break;
            case "3":
                mBinding.tvTopeducationData.setText("硕士");
                break;
            case "4":
                mBinding.tvTopeducationData.setText("博士");
                break;
            case "5":
                mBinding.tvTopeducationData.setText("博士后");
                break;
        }
        mBinding.tvTimeData.setText(educationQueryDto.getGraduateTime());
        // The creation time is shown after a fixed submit-time prefix, exactly as the server
        // returns it.
        mBinding.tvCommitDate.setText("提交时间：" + educationQueryDto.getCreateTime());

    }

    @Override
    public void isNetWorkConnect() {
        // Uses the application context, the same as EducationActivity does.
        CommonUtil.toast(UILApplication.getInstance().getContext(), "未检测到可用网络");
    }
}
