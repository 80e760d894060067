/*
 * Loads one page of DriveSafeDto entries from either of two endpoints and tracks paging state on
 * the caller's GarageEventDto. getCarList chooses the endpoint from isShop, asks for 10 entries at
 * the page held in params, and on reply updates three flags on params: canLoadMore, continueLoad
 * and shop. A short or empty page from the first endpoint marks params to switch to the second
 * endpoint, while a short page from the second ends paging. The two private methods return fixed
 * JSON texts laid out like a DriveSafeDto reply.
 */
package com.eltara.data.contract.presenter;

import android.util.Log;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.mhdsystemkit.sytemUtil.CollectionUtil;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.data.contract.icontract.IGarageContract;
import com.eltara.data.contract.model.garage.DriveSafeDto;
import com.eltara.data.contract.model.garage.GarageEventDto;
import com.eltara.data.dispose.DataDispose;

import io.reactivex.disposables.Disposable;

public class GaragePresenterImpl extends BasePresenter<IGarageContract.View> implements IGarageContract.Presenter {

    /**
     * Holds only the handle of the latest getCarList request, which is the one cancelled on
     * destroy.
     */
    private Disposable disposable;

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        DisposableUtil.disposableCancel(disposable);
    }

    /**
     * 获取车辆数据
     */
    @Override
    public void getCarList(final GarageEventDto params, final boolean isShop) {
        // The dialog is shown before the request, and each reply path below except onNull and code
        // 402 with isShop true closes it through hideProgressDialog.
        getView().showProgressDialog();
        // Paging input comes from params.getPage(); the page size of 10 here is the threshold the
        // success branch compares against, so both must change together.
        HttpNewParams params2 = HttpParamsUtil.getCommonRequestParams(new Object[][]{{"pageNo", params.getPage()}, {"pageSize", 10}, {"t", Common.getToken()}});
        // Both params and isShop are final so the anonymous listener can read them; the listener
        // writes its results into the caller's params object, not into this presenter.
        disposable = MHDHttp.get(isShop ? DataDispose.DRIVE_SAFE : DataDispose.DRIVE_SAFE_FORS, params2, new OnNewListener<DriveSafeDto>() {
            @Override
            public void onSuccess(DriveSafeDto driveSafeDto) {
                // The dto itself is used without a null check, while its data part is checked
                // below; initTitle gets the same isShop that chose the endpoint.
                driveSafeDto.initTitle(isShop);
                // continueLoad is cleared first so it ends true only when the short-page branch
                // below sets it again for the first endpoint.
                params.setContinueLoad(false);
                getView().hideProgressDialog(1);
                Log.d("--drive--", driveSafeDto.getData() == null ? "null" : driveSafeDto.getData().getTotal() + "");
                // A page counts as the last one when data is missing, frame_nos is empty, or it
                // holds fewer than 10 entries. Example: isShop true and 7 entries gives
                // canLoadMore false, continueLoad true, shop false; isShop false and 7 entries
                // gives canLoadMore false and continueLoad false. Exactly 10 entries gives
                // canLoadMore true with either endpoint.
                if (driveSafeDto.getData() == null || CollectionUtil.isEmpty(driveSafeDto.getData().getFrame_nos()) || driveSafeDto.getData().getFrame_nos().size() < 10) {
                    params.setCanLoadMore(false);
                    // Only the first endpoint sets continueLoad and turns shop off; a short page
                    // from the second endpoint leaves shop untouched.
                    if(isShop) {
                        params.setContinueLoad(true);
                        params.setShop(false);
                    }
                } else {
                    params.setCanLoadMore(true);
                }
                // resetView runs last, after the flags on params are final for this reply.
                getView().resetView(driveSafeDto);
            }

            @Override
            public void onNull(String code, String msg) {
                // An empty reply from the first endpoint is handled like a short page: params
                // switch to the second endpoint and the view gets null; from the second endpoint
                // it ends paging and closes the dialog.
                if(isShop) {
                    params.setContinueLoad(true);
                    params.setShop(false);
                    getView().resetView(null);
                }else {
                    // Both flags go false here, so with isShop false nothing on params asks for
                    // another load.
                    params.setContinueLoad(false);
                    params.setCanLoadMore(false);
                    getView().hideProgressDialog(2);
                }
            }

            // Errors close the dialog but leave every flag on params as it was, so the caller sees
            // the values from before this request.
            public void onErrorOrExpection() {
                getView().hideProgressDialog(1);
            }

            @Override
            public void onOtherState(final String code, String msg) {
                // Code 402 follows exactly the onNull handling for both endpoints; any other code
                // only closes the dialog and leaves params unchanged, and every code is logged.
                if ("402".equalsIgnoreCase(code)) {
                    if(isShop) {
                        params.setContinueLoad(true);
                        params.setShop(false);
                        // resetView(null) reaches the view here as in onNull, so the view must
                        // accept a null dto.
                        getView().resetView(null);
                    }else {
                        params.setContinueLoad(false);
                        params.setCanLoadMore(false);
                        getView().hideProgressDialog(2);
                    }
                } else {
                    getView().hideProgressDialog(2);
                }
                Log.d("--drive--", code + "");
            }

        });
    }


    /**
     * Returns a fixed JSON text with a successful code, total 0 and an empty frame_nos list for
     * page 1 of size 10, the same layout the empty-page branch above treats as the last page.
     */
    private String getFromShop() {
        return "{\n" +
                "    \"success\":true,\n" +
                "    \"code\":\"200\",\n" +
                "    \"message\":\"请求成功\",\n" +
                "    \"data\":{\n" +
                "        \"total\":0,\n" +
                "        \"frame_nos\":[\n" +
                "        ],\n" +
                "        \"pageNo\":1,\n" +
                "        \"pageSize\":10\n" +
                "    }\n" +
                "}";
    }

    /**
     * Returns a fixed JSON text for page 1 of size 10 with total 16 but four frame_nos entries,
     * each carrying one order, with deviceType values 1, 2, 3 and 4 in turn; with fewer than 10
     * entries, the success branch would treat it as the last page.
     */
    private String getForm4s() {
        return "    {\n" +
                "    \"success\":true,\n" +
                "    \"code\":\"200\",\n" +
                "    \"message\":\"请求成功\",\n" +
                "    \"data\":{\n" +
                "        \"total\":16,\n" +
                "        \"frame_nos\":[\n" +
                "            {\n" +
                "                \"data_tips\":false,\n" +
                "                \"have_obd_order\":false,\n" +
                "                \"frame_no\":\"京A·88888\",\n" +
                "                \"create_time\":1553855245000,\n" +
                "                \"orders\":[\n" +
                "                    {\n" +
                "                        \"is_main_device\":1,\n" +
                "                        \"old_order\":2,\n" +
                "                        \"shop_pay_order\":0,\n" +
                "                        \"hardware\":1,\n" +
                "                        \"fees_renew_type\":0,\n" +
                "                        \"point_maintain_value_status\":0,\n" +
                "                        \"insurance_mode\":0,\n" +
                "                        \"order_id\":\"19032918272469047748448\",\n" +
                "                        \"drive_recorder\":\"866275037620524\",\n" +
                "                        \"deviceType\":1,\n" +
                "                        \"id\":29340,\n" +
                "                        \"subsidy_transfer_status\":8,\n" +
                "                        \"from4s\":1,\n" +
                "                        \"is_can_bind_device\":false,\n" +
                "                        \"foundation_anarchy\":0\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"have_idas_order\":true,\n" +
                "                \"car_name\":\"宝马宝马X1\",\n" +
                "                \"car_card_no\":\"\",\n" +
                "                \"car_type\":\"阿斯顿·马丁\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"data_tips\":false,\n" +
                "                \"have_obd_order\":false,\n" +
                "                \"frame_no\":\"京B·8D1C6\",\n" +
                "                \"create_time\":1553855292000,\n" +
                "                \"orders\":[\n" +
                "                    {\n" +
                "                        \"is_main_device\":1,\n" +
                "                        \"old_order\":2,\n" +
                "                        \"shop_pay_order\":0,\n" +
                "                        \"hardware\":1,\n" +
                "                        \"fees_renew_type\":0,\n" +
                "                        \"point_maintain_value_status\":0,\n" +
                "                        \"insurance_mode\":0,\n" +
                "                        \"order_id\":\"19032918281135481007002\",\n" +
                "                        \"drive_recorder\":\"LMKJUIWEHD5544321\",\n" +
                "                        \"deviceType\":2,\n" +
                "                        \"id\":29341,\n" +
                "                        \"subsidy_transfer_status\":8,\n" +
                "                        \"from4s\":1,\n" +
                "                        \"is_can_bind_device\":false,\n" +
                "                        \"foundation_anarchy\":0\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"have_idas_order\":true,\n" +
                "                \"car_name\":\"北汽绅宝绅宝D20\",\n" +
                "                \"car_type\":\"奥迪·奥迪A6L\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"data_tips\":false,\n" +
                "                \"have_obd_order\":false,\n" +
                "                \"frame_no\":\"京B·8D1C8\",\n" +
                "                \"create_time\":1559010804000,\n" +
                "                \"orders\":[\n" +
                "                    {\n" +
                "                        \"is_main_device\":1,\n" +
                "                        \"old_order\":2,\n" +
                "                        \"shop_pay_order\":0,\n" +
                "                        \"hardware\":1,\n" +
                "                        \"fees_renew_type\":0,\n" +
                "                        \"point_maintain_value_status\":1,\n" +
                "                        \"insurance_mode\":0,\n" +
                "                        \"order_id\":\"19052810332409884761470\",\n" +
                "                        \"drive_recorder\":\"668304050396646\",\n" +
                "                        \"deviceType\":3,\n" +
                "                        \"id\":29397,\n" +
                "                        \"subsidy_transfer_status\":8,\n" +
                "                        \"from4s\":1,\n" +
                "                        \"is_can_bind_device\":false,\n" +
                "                        \"foundation_anarchy\":0\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"have_idas_order\":true,\n" +
                "                \"car_name\":\"宝骏宝骏560\",\n" +
                "                \"car_card_no\":\"\",\n" +
                "                \"car_type\":\"雪弗兰·探界者\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"data_tips\":false,\n" +
                "                \"have_obd_order\":false,\n" +
                "                \"frame_no\":\"京B·8D1C7\",\n" +
                "                \"create_time\":1559010804000,\n" +
                "                \"orders\":[\n" +
                "                    {\n" +
                "                        \"is_main_device\":1,\n" +
                "                        \"old_order\":2,\n" +
                "                        \"shop_pay_order\":0,\n" +
                "                        \"hardware\":1,\n" +
                "                        \"fees_renew_type\":0,\n" +
                "                        \"point_maintain_value_status\":1,\n" +
                "                        \"insurance_mode\":0,\n" +
                "                        \"order_id\":\"19052810332409884761470\",\n" +
                "                        \"drive_recorder\":\"18999999999\",\n" +
                "                        \"deviceType\":4,\n" +
                "                        \"id\":29397,\n" +
                "                        \"subsidy_transfer_status\":8,\n" +
                "                        \"from4s\":1,\n" +
                "                        \"is_can_bind_device\":false,\n" +
                "                        \"foundation_anarchy\":0\n" +
                "                    }\n" +
                "                ],\n" +
                "                \"have_idas_order\":true,\n" +
                "                \"car_name\":\"宝骏宝骏560\",\n" +
                "                \"car_card_no\":\"\",\n" +
                "                \"car_type\":\"雪弗兰·探界者\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"pageNo\":1,\n" +
                "        \"pageSize\":10\n" +
                "    }\n" +
                "}";
    }
}
