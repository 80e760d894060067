/*
 * Screen that either adds a new shipping address or edits an existing one, chosen by the boolean
 * "isNew" intent extra. In edit mode initView fills the form from the "addressInfo" extra and puts
 * a delete action in the title bar, whose click (onClick) asks for confirmation before calling
 * presenter.deleteAddress. The area picker writes the chosen area into cityId, and commitClick
 * runs checkParams, which also caches the trimmed name, tel and detail into fields before either
 * branch calls presenter.updateAddress. resetDataView closes the screen when the presenter reports
 * true.
 */
package com.example.me_module.contract.view.activity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import com.example.me_module.R;
import com.example.me_module.contract.icontract.IUpdateAddressContract;
import com.example.me_module.contract.model.my_address.MyAddressDto;
import com.example.me_module.contract.model.update_address.UpdateAddressConfig;
import com.example.me_module.contract.presenter.UpdateAddressPresenterImpl;
import com.example.me_module.databinding.ActivityNewlyAddressBinding;
import com.example.muheda.functionkit.netkit.model.ModelDto;
import com.example.muheda.mhdsystemkit.systemUI.dialog.GeneralDlg;
import com.example.muheda.mhdsystemkit.sytemUtil.CityPickUtils;
import com.example.muheda.mhdsystemkit.sytemUtil.StringUtils;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.lljjcoder.bean.NewCityBean;
import com.lljjcoder.bean.NewDistrictBean;
import com.lljjcoder.bean.NewProvinceBean;
import com.lljjcoder.citywheel.CityPickerView;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;

/**
 * 修改地址
 */
public class UpdateAddressActivity extends BaseMvpActivity<UpdateAddressPresenterImpl, UpdateAddressConfig, ActivityNewlyAddressBinding>
        implements IUpdateAddressContract.View, View.OnClickListener {
    /**
     * 是否新增地址
     **/
    private Boolean isNew;
    /**
     * 地址详情
     **/
    private MyAddressDto.DataBean addressInfo;
    /**
     * 是否设置默认地址
     **/
    private boolean isDefault;
    /**
     * 参数项
     **/
    private String name;
    private String tel;
    private int cityId;
    private String detail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newly_address;
    }

    @Override
    protected UpdateAddressPresenterImpl creatPresenter() {
        return new UpdateAddressPresenterImpl();
    }

    @Override
    protected UpdateAddressConfig creatConfig() {
        return new UpdateAddressConfig();
    }

    @Override
    protected void initView() {
        mBinding.setHandlers(this);
        // Missing extra means false, so the screen defaults to adding a new address.
        isNew = getIntent().getBooleanExtra("isNew", false);
        if (isNew)
            initNew();
        else
            initUpdata();
    }

    private void initUpdata() {
        setTitle("编辑地址");
        base_title.setRightText("删除");
        base_title.setRightListener(this);
        // Edit mode requires an "addressInfo" extra holding a MyAddressDto.DataBean; its id is
        // reused later by both the update and the delete request.
        addressInfo = (MyAddressDto.DataBean) getIntent().getExtras().get("addressInfo");
        mBinding.etName.setText(addressInfo.getName());
        mBinding.etTel.setText(addressInfo.getMobile());
        mBinding.tvChooseArea.setText(addressInfo.getAddress());
        mBinding.etDetailAddress.setText(addressInfo.getDetail());
        // Seeding cityId from the stored area id lets the user save edits without reopening the
        // area picker, since checkParams rejects cityId 0.
        cityId = addressInfo.getAreaId();
        isDefault = addressInfo.isIsDefault();
    }

    private void initNew() {
        setTitle("新增地址");
    }

    @Override
    protected void init() {
        // The switch shows whatever isDefault holds when this runs; in edit mode that is the
        // stored default flag.
        mBinding.switchDefault.setChecked(isDefault);
        mBinding.switchDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flips the flag on every change instead of reading isChecked, so it matches the
                // switch only because the switch was first set from isDefault and each change
                // fires one callback.
                isDefault = !isDefault;
            }
        });
    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    public void resetDataView(Boolean presenterBean) {
        // Any result other than true leaves the form open so the user can retry.
        if (presenterBean)
            finish();
    }

    @Override
    public void resetView(ModelDto modelDto) {

    }


    /**
     * Submit handler reached through the handlers set on the binding in initView; isNew decides
     * between the two requests.
     */
    public void commitClick(View view) {
        if (isNew)
            CreateNewAddress();
        else
            UpdateAddress();
    }

    private void UpdateAddress() {
        if (!checkParams())
            presenter.updateAddress(addressInfo.getId() + "", detail, isDefault ? 1 + "" : 0 + "", name, tel, cityId + "");
    }

    private void CreateNewAddress() {
        // New addresses use the same presenter call with an empty id string instead of an existing
        // address id.
        if (!checkParams())
            presenter.updateAddress("", detail, isDefault ? 1 + "" : 0 + "", name, tel, cityId + "");
    }

    /**
     * Returns true when validation fails, after showing a toast, so callers submit only on false.
     * Completeness is checked before the phone number: with name "A", cityId 0 and tel "1", only
     * the completeness toast appears.
     */
    private boolean checkParams() {
        name = mBinding.etName.getText().toString().trim();
        tel = mBinding.etTel.getText().toString().trim();
        detail = mBinding.etDetailAddress.getText().toString().trim();
        if (StringUtils.isBlank(name) || cityId == 0 || StringUtils.isBlank(detail))
            ToastUtils.showShort("请完善收货信息");
        else if (StringUtils.isBlank(tel) || !StringUtils.isPhoneNumber(tel))
            ToastUtils.showShort("请填写正确手机号");
        else
            return false;
        return true;
    }

    /**
     * 在地址输入框点击外关闭键盘事件
     */
    public void chooseAreaClick(View view) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the window token of the currently focused view before the
        // picker opens over the form.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        wheelCityPicker();
    }

    /**
     * 多级联动城市选择器
     */
    private void wheelCityPicker() {
        // A new picker is built on every tap, configured by CityPickUtils.init.
        CityPickerView cityPicker = new CityPickerView(CityPickUtils.init(this));
        cityPicker.show();
        //监听选择点击事件及返回结果
        cityPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
            @Override
            public void onSelected(NewProvinceBean province, NewCityBean city, @Nullable NewDistrictBean district) {
                // The shown text joins the toString of province, city and district with no
                // separator.
                String address = province.toString() + city.toString();
                //有区时取区id,否则取市id
                if (district != null) {
                    address += district.toString();
                    // The id sent to the server is the most specific level picked: district when
                    // present, otherwise city.
                    cityId = district.getId();
                } else cityId = city.getId();
                mBinding.tvChooseArea.setText(address);
                // Detail text is cleared because it was written for the previous area.
                mBinding.etDetailAddress.setText("");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only registered as the title's right listener in edit mode, so addressInfo is set
        // whenever this runs.
        GeneralDlg generalDlg = new GeneralDlg.Builder()
                .setTitle("提示")
                .setMessage("是否确认删除")
                .setTitleCenter()
                .setPositiveButton((View.OnClickListener) view -> presenter.deleteAddress(addressInfo.getId() + "")).create();
        generalDlg.showDialog((FragmentActivity) v.getContext());
    }
}
