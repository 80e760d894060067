/*
 * Fetches a list of areas, each with its colleges, and submits a user's education details,
 * reporting both to a view. Each request first checks connectivity and calls isNetWorkConnect
 * instead when offline. Otherwise it shows the progress dialog and hides it with 1 when a response
 * or error arrives while the view is still attached. The getSchoolDate response goes through
 * educationDataDispose into resolveJsonResult, which builds EducationSchoolDto objects with nested
 * EducationCollegesDto lists and appends them to the presenter's list; resetView then gets that
 * list. commitSchoolData branches on the response's code field.
 */
package com.eltara.mvp.contract.meContract.presenter;

import android.util.Log;

import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.meContract.iContract.IEducationContract;
import com.eltara.mvp.contract.meContract.model.EducationCollegesDto;
import com.eltara.mvp.contract.meContract.model.EducationSchoolDto;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class EducationPresenterImpl implements IEducationContract.Presenter {

    private IEducationContract.View mEducationView;
    /**
     * Created once in the constructor. Every parsed response appends to it, and the same list
     * object is passed to resetView.
     */
    private List<EducationSchoolDto> mListEducationSchoolDto;
    private List<EducationCollegesDto> mListEducationCollegesDto;

    public EducationPresenterImpl(IEducationContract.View EducationView) {
        mEducationView = EducationView;
        mListEducationSchoolDto = new ArrayList<>();
    }


    @Override
    public void destory() {
        mEducationView = null;
    }

    @Override
    public void getSchoolDate(String url) {
        if (NetWorkUtils.isNetworkConnected(UILApplication.getInstance().getContext())) {
            // The view is used before the request without a null check, so these methods need a
            // live view.
            mEducationView.showProgressDialog();
            RequestParams params = RequestParamsUtil.getSchoolRequestParams(url);

            Log.d("---result--param", params.toString());
            HttpUtil.sendGet(UILApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mEducationView == null) {
                        return;
                    }
                    // The dialog is hidden before parsing, so any parse failure reported
                    // afterwards leaves it closed.
                    mEducationView.hideProgressDialog(1);

                    Log.d("---result", result);
                    // educationDataDispose catches its own JSONException, so no try block is
                    // needed here.
                    educationDataDispose(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.d("---result-error", ex.toString());
                    if (mEducationView == null) {
                        return;
                    }
                    mEducationView.hideProgressDialog(1);
                    mEducationView.error();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }else{
            mEducationView.isNetWorkConnect();
        }
    }

    @Override
    public void commitSchoolData(String url, String uuid, String studentStatus, String highestEducation, String graduateTime, int collegeId) {
        if (NetWorkUtils.isNetworkConnected(UILApplication.getInstance().getContext())) {
            mEducationView.showProgressDialog();
            // RequestParamsUtil packs the uuid, both education fields, the graduation time and
            // collegeId into the request.
            final RequestParams params =RequestParamsUtil.getCommitSchoolRequestParams(url,uuid, studentStatus,  highestEducation,  graduateTime,  collegeId);

            HttpUtil.send(UILApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // This log runs before the null check, so it runs even after destory.
                    Log.d("---commit---", result+"--"+params);
                    if (mEducationView == null) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                       // getString throws if code or message is missing, which leads to the catch
                       // block and error(). A numeric code of 200 is read as "200".
                       String code=  jsonObject.getString("code");
                       String message=jsonObject.getString("message");
                        if("200".equals(code)){
                            mEducationView.commitSchoolData();
                        }else if("203".equals(code)){//学校认证失败，跳转等待界面
                            mEducationView.commitSchoolData();
                            mEducationView.toastMessage(message);
                        }else{
                            // Any other code only shows the server's message; the view's
                            // commitSchoolData is not called.
                            mEducationView.toastMessage(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                     mEducationView.error();
                    }
                    // This runs after both success branches and after the catch block, so the
                    // dialog closes whenever the view was still present.
                    mEducationView.hideProgressDialog(1);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (mEducationView == null) {
                        return;
                    }
                    // On this path error() comes before the dialog is hidden.
                    mEducationView.error();
                    mEducationView.hideProgressDialog(1);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }else{
            mEducationView.isNetWorkConnect();
        }
    }

    public void educationDataDispose(String result) {
        try {
            // A parse error from either level ends in error(). If ResponseResult reports a failure
            // message instead, it goes to toastMessage.
            ResponseResult.responseJsonArrayNet(result, new ResponseResult.IResponseJsonArrayResult() {
                @Override
                public void successedJsonArray(JSONArray jsonObject) {
                    try {
                        resolveJsonResult(jsonObject);
                        // This passes the whole accumulated list, not only the entries from this
                        // response.
                        mEducationView.resetView(mListEducationSchoolDto);
                    } catch (JSONException e) {
                        e.printStackTrace();
                      mEducationView.error();
                    }
                }

                @Override
                public void failed(String message) {
                    mEducationView.toastMessage(message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            mEducationView.error();
        }
    }

    /**
     * For input [{"area_name":"A","colleges":[{"college_name":"B","id":7}]}], one school A with
     * one college (B, id 7) is appended. A missing key or wrong type throws JSONException, and any
     * schools appended before the failing entry stay in the list.
     */
    public void resolveJsonResult(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            EducationSchoolDto educationSchoolDto = new EducationSchoolDto();

            educationSchoolDto.setArea_name(jsonObject.getString("area_name"));

            List<EducationCollegesDto> educationCollegesDtoList = new ArrayList<>();
            // The list is attached to the school before it is filled; the inner loop adds to this
            // same list through the getter.
            educationSchoolDto.setmListEducationColleges(educationCollegesDtoList);

            JSONArray jsonArrayColleges=jsonObject.getJSONArray("colleges");
            for(int j=0;j<jsonArrayColleges.length();j++){
                JSONObject jsonObjectColleges = jsonArrayColleges.getJSONObject(j);
                EducationCollegesDto educationCollegesDto=new EducationCollegesDto();

                educationCollegesDto.setCollege_name(jsonObjectColleges.getString("college_name"));
                // getInt accepts a JSON number or a numeric string.
                educationCollegesDto.setId(jsonObjectColleges.getInt("id"));
                educationSchoolDto.getmListEducationColleges().add(educationCollegesDto);
            }

            mListEducationSchoolDto.add(educationSchoolDto);

        }


    }

    

}
