/*
 * Screen for entering a delivery address, used both to create a new one and to edit a stored one,
 * with the mode chosen by the "start" extra. initData fills the fields and picks the endpoint. The
 * checkbox listener toggles the default flag, and the province/city/district wheel sets the area
 * id. The save button validates the inputs and then posts them on an AsyncTask whose result either
 * closes the screen or shows a toast. mAddressId, isDefault and mAddressDistractId are written by
 * the UI handlers and read by the background request, and touches outside a focused EditText hide
 * the soft keyboard.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lljjcoder.bean.NewCityBean;
import com.lljjcoder.bean.NewDistrictBean;
import com.lljjcoder.bean.NewProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityPickerView;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.meContract.model.AddressShowListEntity;
import com.eltara.mvp.muhedakit.util.PatternUtils;
import com.eltara.mvp.muhedakit.util.ShowToast;
import com.eltara.mvp.muhedakit.widget.dialog.WaitLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 新建或更新地址
 */

public class CreateAddressActivity extends BaseActivity {

    @ViewInject(R.id.right_text)
    private TextView rightText;
    @ViewInject(R.id.cb_default_adrress)
    private CheckBox defaultSelected;
    @ViewInject(R.id.tv_address_get_from_wheel)
    private TextView selectWheelAddress;
    @ViewInject(R.id.et_phone_number)
    private EditText phoenNum;
    @ViewInject(R.id.et_address_detail)
    private EditText detailAddress;
    @ViewInject(R.id.et_receiver)
    private EditText receiver;
    /**
     * Inverted wire flag: the request sends 0 when this is true and 1 when it is false, and every
     * checkbox change flips it.
     */
    private boolean isDefault = true;
    private String phoneNum, detailCity, recevieName, wheelCity, addressFirst;
    private WaitLoadingDialog mDialog;
    private AddressShowListEntity.DataBean mAddressInfo;
    private String mAndroidID;
    /**
     * mAddressId stays 0 in create mode, and a non-zero id makes doInBackground send the update
     * parameters; mAddressDistractId is sent as areaId and stays 0 in create mode until the picker
     * is used.
     */
    private int mAddressId = 0, mAddressDistractId;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_address);
        // Views are injected before initData because initData writes to them.
        x.view().inject(this);
        initData();
        // The checkbox listener is registered after initData so the setChecked calls there do not
        // fire it and flip isDefault; setChecked(true) on an unchecked box would otherwise trigger
        // the toggle.
        initClickListener();
    }

    private void initData() {
        rightText.setText("保存");
        setLeftBlack();
        mDialog = new WaitLoadingDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        Bundle mBundle = getIntent().getExtras();
        // The extras must carry a boolean "haveNoDefault", which is unboxed here so its absence
        // throws, and a "start" string; any value other than "create" selects update mode, which
        // also needs "mAddress".
        boolean haveDefault = (boolean) mBundle.get("haveNoDefault");
        if ("create".equals((String) mBundle.get("start"))) {
            // Example: with haveNoDefault true, isDefault becomes false, the box is unchecked and
            // 1 is sent; with false, the box is checked, isDefault stays true and 0 is sent.
            if (haveDefault) {
                isDefault = !haveDefault;
                defaultSelected.setChecked(haveDefault ? false : true);

            } else {
                defaultSelected.setChecked(isDefault);
            }
            setCenterTitle("新建地址");
            mUrl = Common.mallurl + "//address/saveAddress.htm";
        } else {
            setCenterTitle("更新地址");
            mUrl = Common.mallurl + "//address/updateAddress.htm";
            mAddressInfo = (AddressShowListEntity.DataBean) mBundle.get("mAddress");
            mAddressId = mAddressInfo.getId();
            receiver.setText(mAddressInfo.getName());
            selectWheelAddress.setTextColor(getResources().getColor(R.color.black));
            selectWheelAddress.setText(mAddressInfo.getAddress());
            phoenNum.setText(mAddressInfo.getMobile());
            detailAddress.setText(mAddressInfo.getDetail());
            if (haveDefault) {
                isDefault = !haveDefault;
                defaultSelected.setChecked(haveDefault ? false : true);
            } else {
                // The box and isDefault are both set from the stored address; as on the wire,
                // isDefault false keeps a default address the default.
                isDefault = !mAddressInfo.isIsDefault();
                defaultSelected.setChecked(isDefault);
            }
            // The stored area id is kept so a save without reopening the picker resends the same
            // area.
            mAddressDistractId = mAddressInfo.getAreaId();
        }
    }

    private void initClickListener() {
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkoutVisiable();
            }
        });
        defaultSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked is ignored; flipping on each change keeps whatever relation to the box
                // initData set up, e.g. box checked with isDefault true, then unchecking gives
                // false and 1 on the wire.
                isDefault = !isDefault;
            }
        });
        selectWheelAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelCityPicker();
            }
        });

    }

    private void checkoutVisiable() {
        recevieName = receiver.getText().toString().trim();
        phoneNum = phoenNum.getText().toString().trim();
        wheelCity = selectWheelAddress.getText().toString().trim();
        detailCity = detailAddress.getText().toString().trim();
        // Checks run in this order; the first empty or invalid field shows its toast and nothing
        // is sent, and only when all pass is putToNet reached, with the trimmed values held in the
        // fields the task reads.
        if (TextUtils.isEmpty(recevieName)) {
            ShowToast.shortTime("请输入收件人");
        } else if (TextUtils.isEmpty(phoneNum)) {
            ShowToast.shortTime("请输入手机号码");
        } else if (!TextUtils.isEmpty(phoneNum) && !PatternUtils.isMobileNo(phoneNum)) {
            ShowToast.shortTime("请输入正确手机号码");
        } else if (TextUtils.isEmpty(wheelCity)) {
            ShowToast.shortTime("请输入省、市、区");
        } else if (TextUtils.isEmpty(detailCity)) {
            ShowToast.shortTime("请输入地址详情");
        } else {
            putToNet();
        }
    }

    private void putToNet() {
        // A new task is built for each save because an AsyncTask instance can be executed only
        // once.
        CreateAddressAsyncTask mCreateAddressAsyncTask = new CreateAddressAsyncTask();
        mCreateAddressAsyncTask.execute();
    }

    private class CreateAddressAsyncTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The guard keeps the dialog from being shown again if it is already up.
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        }

        @Override
        protected String doInBackground(Void... param) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Update and create use different parameter names for the default flag, and only
            // update sends addressId and type.
            if (mAddressId != 0) {
                params.add(new BasicNameValuePair("addressId", String.valueOf(mAddressId)));
                params.add(new BasicNameValuePair("type", String.valueOf(1)));
                params.add(new BasicNameValuePair("defaultAddress", String.valueOf(isDefault ? 0 : 1)));
            } else {
                params.add(new BasicNameValuePair("default_address", String.valueOf(isDefault ? 0 : 1)));
            }
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            params.add(new BasicNameValuePair("name", recevieName));
            params.add(new BasicNameValuePair("mobile", phoneNum));
            params.add(new BasicNameValuePair("areaId", String.valueOf(mAddressDistractId)));
            params.add(new BasicNameValuePair("addressDetail", detailCity));
            String result;
            try {
                String[] respone = HttpUtils.doPost(mUrl, params);
                // doPost's result is read as the status code at index 0 and the response body at
                // index 1.
                if ("200".equals(respone[0])) {
                    result = respone[1];
                } else {
                    // This marker string is recognised by onPostExecute and shown as a toast
                    // instead of being parsed.
                    result = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A null result tells onPostExecute that an exception occurred.
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is dismissed before any branch so it closes on every outcome.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // 请求抛出异常时没有结果
            if (s == null) {
                Toast.makeText(CreateAddressActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
                return;
            }
            if (s.contains("网络连接异常")) {
                Toast.makeText(CreateAddressActivity.this, s, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jsons = new JSONObject(s);
                    // Success is compared as the string "true"; any other value toasts the server
                    // message, while a JSON parse failure is only logged and the screen stays open
                    // with no toast.
                    String isSuccess = Common.getJsonValue(jsons, "success");
                    String resultMessage = Common.getJsonValue(jsons, "message");
                    if ("true".equals(isSuccess)) {
                        finish();
                    } else {
                        Toast.makeText(CreateAddressActivity.this, resultMessage, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private void wheelCityPicker() {
        // The wheels open on Beijing / Dongcheng, and PRO_CITY_DIS shows three wheels.
        CityConfig cityConfig = new CityConfig.Builder(this)
                .textSize(18)
                .titleTextColor("#ffffff")
                .textColor("0xFF585858")
                .confirTextColor("#037BFF")
                .cancelTextColor("#037BFF")
                .province("北京市")
                .city("北京市")
                .district("东城区")
                .visibleItemsCount(7)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .itemPadding(5)
                .setCityInfoType(CityConfig.CityInfoType.BASE)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .build();
        final CityPickerView cityPicker = new CityPickerView(cityConfig);
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
            @Override
            public void onSelected(NewProvinceBean province, NewCityBean city, @Nullable NewDistrictBean district) {
                // The label is the province, city and optional district joined with no separator.
                String address = province.toString() + city.toString();
                if (district != null) {
                    address = address + district.toString();
                    // The district id is preferred as the area id, and the city id is used when no
                    // district was chosen.
                    mAddressDistractId = district.getId();
                } else {
                    mAddressDistractId = city.getId();
                }
                if (!TextUtils.isEmpty(address)) {
                    // addressFirst starts null, so the first pick always applies; picking the same
                    // label again leaves the detail text alone, while a new one clears it since it
                    // described the old area.
                    if (!address.equals(addressFirst)) {
                        addressFirst = address;
                        selectWheelAddress.setTextColor(getResources().getColor(R.color.black));
                        selectWheelAddress.setText(addressFirst);
                        detailAddress.setText("");
                    }
                }
            }
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 为了隐藏输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected, and the event is always passed on to super so the touch
        // still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            boolean hideInputResult = isShouldHideInput(v, ev);
            // isShouldHideInput returns true only for a non-null EditText, so v is non-null inside
            // this branch.
            if (hideInputResult) {
                v.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (v != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean shouldHide = false;
        // With no focused view, or a focus that is not an EditText, the result stays false and the
        // keyboard is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons make a touch exactly on an edge count as outside: with left 40
            // and width 600, right is 640, and a raw x of 640 hides the keyboard.
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                shouldHide = false;

            } else {
                shouldHide = true;
            }
        }
        return shouldHide;
    }


}
