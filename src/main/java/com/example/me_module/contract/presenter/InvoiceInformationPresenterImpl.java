/*
 * Fetches invoice information for an order and turns it into a list of InvoiceTagDto rows for the
 * view. getOrderInvoiceInfo picks one of two helpers by type. request issues a GET with id and
 * orderId and decodes an InvoiceNetBackDto. request4S issues a POST with the id sent as invoiceId
 * and decodes an InvoiceDetail4SDto. Both helpers copy the ids into the response, let a new
 * InvoiceDto build the rows, and treat an empty list like an error; every failure path, including
 * other and null states, hides the dialog with 4.
 */
package com.example.me_module.contract.presenter;

import com.example.me_module.contract.icontract.IInvoiceInformationContract;
import com.example.me_module.contract.model.invoice.InvoiceDetail4SDto;
import com.example.me_module.contract.model.invoice.InvoiceDto;
import com.example.me_module.contract.model.invoice.InvoiceNetBackDto;
import com.example.me_module.contract.model.invoice.InvoiceTagDto;
import com.example.me_module.dispose.MeDispose;
import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InvoiceInformationPresenterImpl extends BasePresenter<IInvoiceInformationContract.View> implements IInvoiceInformationContract.Presenter {
    /**
     * Both helpers write to this one field, so it holds only the most recently started request,
     * and that is the one onMvpDestory cancels.
     */
    private Disposable disposable;

    @Override
    public void getOrderInvoiceInfo(int type, String id, String orderId) {
        // Only TAG_INVOICE takes the GET path with ORDER_INVOICE_INFO. Every other type value goes
        // to request4S with the ORDER_INVOICE_DETAIL url.
        if (type == InvoiceDto.TAG_INVOICE) {
            request(type, MeDispose.ORDER_INVOICE_INFO, id, orderId);
        } else {
            request4S(type, MeDispose.ORDER_INVOICE_DETAIL, id, orderId);
        }
    }

    @Override
    public void getOrderInvoiceDetailInfo(String id, String orderId) {
        // Reuses the GET helper with a fixed type, so InvoiceDto builds the rows for
        // TAG_INVOICE_DETAIL from the same InvoiceNetBackDto shape.
        request(InvoiceDto.TAG_INVOICE_DETAIL, MeDispose.ORDER_INVOICE_DETAIL_INFO, id, orderId);
    }

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        DisposableUtil.disposableCancel(disposable);
    }

    private void request(int type, Enum url, String id, String orderId) {
        getView().showProgressDialog();
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"t", Common.getToken()},
                {"id", id},
                {"orderId", orderId},
        });
        disposable = MHDHttp.get(url, httpNewParams, new OnNewListener<InvoiceNetBackDto>() {
            @Override
            public void onSuccess(InvoiceNetBackDto data) {
                // The dialog is hidden with 1 before the rows are built, so an empty result then
                // hides it a second time, this time with 4.
                getView().hideProgressDialog(1);
                // The caller's id and orderId are written into the response before InvoiceDto
                // reads it, so the rows carry the values that were requested.
                data.setId(id);
                data.setOrderId(orderId);
                InvoiceDto dto = new InvoiceDto();
                List<InvoiceTagDto> listData = dto.getInvoiceInfo(type, data);
                // A response that yields zero rows is shown as state 4 instead of an empty list,
                // so resetView only ever receives a non-empty list.
                if (listData.size() == 0) {
                    getView().hideProgressDialog(4);
                } else {
                    getView().resetView(listData);
                }
            }

            @Override
            public void onErrorOrExpection() {
                getView().hideProgressDialog(4);
            }

            @Override
            public void onOtherState(String code, String message) {
                getView().hideProgressDialog(4);
            }

            @Override
            public void onNull(String code, String message) {
                getView().hideProgressDialog(4);
            }
        });
    }

    private void request4S(int type, Enum url, String id, String orderId) {
        getView().showProgressDialog();
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"t", Common.getToken()},
                {"invoiceId", id},
        });
        disposable = MHDHttp.post(url, httpNewParams, new OnNewListener<InvoiceDetail4SDto>() {
            @Override
            public void onSuccess(InvoiceDetail4SDto data) {
                getView().hideProgressDialog(1);
                // Only the id is copied into the 4S response before get4sInvoiceInfo builds the
                // rows from it.
                data.setId(id);
                InvoiceDto dto = new InvoiceDto();
                List<InvoiceTagDto> listData = dto.get4sInvoiceInfo(type, data);
                if (listData.size() == 0) {
                    getView().hideProgressDialog(4);
                } else {
                    getView().resetView(listData);
                }
            }

            @Override
            public void onErrorOrExpection() {
                getView().hideProgressDialog(4);
            }

            @Override
            public void onOtherState(String code, String message) {
                getView().hideProgressDialog(4);
            }

            @Override
            public void onNull(String code, String message) {
                getView().hideProgressDialog(4);
            }
        });
    }
}
