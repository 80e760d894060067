/*
 * Lets the web page open native dialogs and pickers by an integer dialog type. init fills a static
 * map from type to method name, and invokeDlg uses reflection to find and call the matching public
 * static method here. Each show method builds a dialog or picker from the WebDataDto and reports
 * back through the bridge callback, usually as JSON with confirm "1" or "0". The type map and the
 * express name list are static state shared by every call.
 */
package com.example.me_module.zone.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.PickerHelper;
import com.bigkoo.pickerview.listener.OnOneOptionSelectListener;
import com.example.me_module.contract.model.web.CallBackAddressDto;
import com.example.me_module.contract.model.web.CallBackDto;
import com.example.me_module.contract.model.web.WebDataDto;
import com.example.me_module.contract.view.activity.ContractInvalidActivity;
import com.example.muheda.mhdsystemkit.systemUI.dialog.GeneralDlg;
import com.example.muheda.mhdsystemkit.sytemUtil.CityPickUtils;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lljjcoder.bean.NewCityBean;
import com.lljjcoder.bean.NewDistrictBean;
import com.lljjcoder.bean.NewProvinceBean;
import com.lljjcoder.citywheel.CityPickerView;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;
import com.mhd.basekit.viewkit.view.webview.PdfWebViewControl;
import com.mhd.basekit.viewkit.view.webview.util.JsonUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UiDlgShow {
    /**
     * Keys are the dlgType values from the page. Each value must exactly match the name of a
     * public static method here that takes (Context, WebDataDto, CallBackFunction), because
     * invokeDlg resolves it by reflection.
     */
    private static HashMap<Integer, String> methods = new HashMap<>();
    /**
     * Shared across calls and cleared at the start of each showExpressDlg, so its order matches
     * dataDto.getList() for the picker's index lookup.
     */
    private static List<String> expressList = new ArrayList<>();

    /**
     * Must run before invokeDlg. Until it does, every lookup yields null and the page receives
     * confirm 0.
     */
    public static void init() {
        methods.put(0, "showGeneralDlg");
        methods.put(1, "showRewardDlg");
        methods.put(2, "showCancelDlg");
        methods.put(3, "showExpressDlg");
        methods.put(4, "showRealNameDlg");
        methods.put(5, "showContractDlg");
        methods.put(6, "showLicenseDlg");
        methods.put(7, "showCityPickDlg");
        methods.put(8, "showReadContractDlg");
    }

    /**
     * Every failure is caught here and answered with confirm 0 when a callback exists. This covers
     * an unregistered type (for example 9, where methods.get returns null and getMethod throws), a
     * context that is not a FragmentActivity, and an exception thrown inside the target, which
     * arrives wrapped in InvocationTargetException.
     */
    public static void invokeDlg(Context context, WebDataDto dataDto, CallBackFunction function) {
        try {
            Class cla = UiDlgShow.class;
            Method m = cla.getMethod(methods.get(dataDto.getDlgType()), Context.class,
                    WebDataDto.class, CallBackFunction.class);
            // The receiver is null because every target is static.
            m.invoke(null, context, dataDto, function);
        } catch (Exception e) {
            e.printStackTrace();
            if (function != null) {
                function.onCallBack("{\"confirm\":\"0\"}");
            }
        }
    }

    /**
     * The negative button reports confirm 0 and the positive button confirm 1. Both call function
     * directly, so it must be non-null on this path.
     */
    public static void showGeneralDlg(Context context, WebDataDto dataDto,
                                      CallBackFunction function) {
        GeneralDlg dlg = new GeneralDlg.Builder().
                setTitle(dataDto.getTitle()).setMessage(dataDto.getSubTile()).
                setTitleCenter().setNegativeButton(dataDto.getCancelText(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                function.onCallBack("{\"confirm\":\"0\"}");
            }
        }).setPositiveButton(dataDto.getConfirmText(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                function.onCallBack("{\"confirm\":\"1\"}");
            }
        }).create();
        dlg.showDialog((FragmentActivity) context);
    }

    /**
     * Ignores the payload and the callback, so no result reaches the page from this dialog.
     */
    public static void showRewardDlg(Context context, WebDataDto dataDto,
                                     CallBackFunction function) {
        GetRewardsDialog getRewardsDialog = new GetRewardsDialog();
        getRewardsDialog.showDialog((FragmentActivity) context);
    }

    public static void showCancelDlg(Context context, WebDataDto dataDto,
                                     CallBackFunction function) {
        CancelOrderH5Dialog cancelOrderDialog = new CancelOrderH5Dialog(dataDto.getTitle());
        cancelOrderDialog.setCallBack(function);
        cancelOrderDialog.setData(dataDto.getList());
        cancelOrderDialog.showDialog((FragmentActivity) context);
    }

    /**
     * Each entry is shown by name. The chosen position indexes dataDto.getList() directly, so
     * picking position 1 of [A, B] sends confirm 1 with entry B. Cancel sends confirm 0.
     */
    public static void showExpressDlg(Context context, WebDataDto dataDto,
                                      CallBackFunction function) {
        expressList.clear();
        for (WebDataDto.DetailBean detailBean : dataDto.getList()) {
            expressList.add(detailBean.getName());
        }
        PickerHelper.showOnePickerView(context, new OnOneOptionSelectListener() {
            @Override
            public void onOptionsSelect(String string, int positipon) {
                function.onCallBack(JsonUtil.getJson(new CallBackDto("1",
                        dataDto.getList().get(positipon))));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                function.onCallBack("{\"confirm\":\"0\"}");
            }
        }, expressList, dataDto.getTitle());
    }

    public static void showRealNameDlg(Context context, WebDataDto dataDto,
                                       CallBackFunction function) {
        NameAuthentocationDialog nameAuthentocationDialog = new NameAuthentocationDialog();
        nameAuthentocationDialog.setCallBack(function);
        nameAuthentocationDialog.setUserType(dataDto.getUserType());
        nameAuthentocationDialog.showDialog((FragmentActivity) context);
    }

    /**
     * With exactly one entry, its status decides the outcome. Empty or "2" opens the entry's url
     * in the PDF web view, and does nothing if url is null. "1" shows a toast, "3" opens
     * ContractInvalidActivity, and any other status does nothing. Zero or several entries go to
     * CheckContractDialog. No path here calls function.
     */
    public static void showContractDlg(Context context, WebDataDto dataDto,
                                       CallBackFunction function) {
        if (1 == dataDto.getList().size()) {
            String status = dataDto.getList().get(0).getStatus();
            if (TextUtils.isEmpty(status) || "2".equals(status)) {
                if (dataDto.getList().get(0).getUrl() == null) return;
                // Extras are passed as key/value rows. MWEBVIWCONTROL carries the control's class
                // name as a string, not an instance.
                IntentToActivity.skipActivity((Activity) context, MHDWebViewActivity.class, new Object[][]{
                        {"isTitleFromNet", false},
                        {"MWEBVIWCONTROL", PdfWebViewControl.class.getName()},
                        {"url", dataDto.getList().get(0).getUrl()},
                        {"title", "合同详情"}});
            }
            if ("1".equals(status)) {
                ToastUtils.showShort("合同审核中，请稍后查看");
            }
            if ("3".equals(status)) {
                IntentToActivity.skipActivity((Activity) context, ContractInvalidActivity.class, new Object[0][]);
            }
        } else {
            CheckContractDialog checkContractDialog = new CheckContractDialog();
            checkContractDialog.setData(dataDto.getList());
            checkContractDialog.showDialog((FragmentActivity) context);
        }
    }

    /**
     * The dialog reports its own confirm 1 or 0 through the callback set here.
     */
    public static void showLicenseDlg(Context context, WebDataDto dataDto,
                                      CallBackFunction function) {
        UploadPictureDialog uploadPictureDialog = new UploadPictureDialog();
        uploadPictureDialog.setCallBack(function);
        uploadPictureDialog.showDialog((FragmentActivity) context);
    }

    /**
     * The list and the callback are handed to the dialog, which owns any reply to the page.
     */
    public static void showReadContractDlg(Context context, WebDataDto dataDto,
                                           CallBackFunction function) {
        SureContractDialog sureContractDialog = new SureContractDialog();
        sureContractDialog.setData(dataDto.getList());
        sureContractDialog.setCallBack(function);
        sureContractDialog.showDialog((FragmentActivity) context);
    }

    /**
     * The picker is shown before its listener is attached. A selection sends confirm 1 with a
     * CallBackAddressDto, and cancel sends confirm 0.
     */
    public static void showCityPickDlg(Context context, WebDataDto dataDto,
                                       CallBackFunction function) {
        CityPickerView cityPicker = new CityPickerView(CityPickUtils.init(context));
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {

            @Override
            public void onSelected(NewProvinceBean province, NewCityBean city, @Nullable NewDistrictBean district) {
                // The address text is province then city, plus the district when one exists. The
                // id is that of the most specific level: with a district whose id is 110101 the
                // page receives "110101", otherwise it gets the city id.
                String address = province.toString() + city.toString();
                int addressId = city.getId();
                if (district != null) {
                    address = address + district.toString();
                    addressId = district.getId();
                }
                function.onCallBack(JsonUtil.getJson(new CallBackDto("1",
                        new CallBackAddressDto(address, addressId + ""))));
            }

            @Override
            public void onCancel() {
                function.onCallBack("{\"confirm\":\"0\"}");
            }
        });
    }
}
