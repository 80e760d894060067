/*
 * Lists invoice information for an order, reached through the route "/me/invoiceActivity".
 * initValue reads the extras "type", "id", "orderId" and "title". initData uses type to choose
 * between the invoice-detail request and the general invoice request. The presenter's rows come
 * back through resetView and are added to the adapter. initView prepares the RecyclerView with a
 * vertical divider and a linear layout, and init attaches the adapter before the first request.
 */
package com.example.me_module.contract.view.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.me_module.R;
import com.example.me_module.adapter.InvoiceInformationAdapter;
import com.example.me_module.contract.icontract.IInvoiceInformationContract;
import com.example.me_module.contract.model.invoice.InvoiceDto;
import com.example.me_module.contract.model.invoice.InvoiceTagDto;
import com.example.me_module.contract.model.order_detail.OrderDetailConfig;
import com.example.me_module.contract.presenter.InvoiceInformationPresenterImpl;
import com.example.me_module.databinding.ActivityInvoiceInformationBinding;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;

import java.util.List;

@Route(path = "/me/invoiceActivity")
public class InvoiceInformationActivity extends BaseMvpActivity<InvoiceInformationPresenterImpl, OrderDetailConfig,
        ActivityInvoiceInformationBinding> implements IInvoiceInformationContract.View {

    /**
     * This is 0 when the "type" extra is absent, and it decides which presenter request initData
     * makes.
     */
    private int type;
    private String id;
    private String orderId;
    private String title;

    private InvoiceInformationAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_information;
    }

    @Override
    protected InvoiceInformationPresenterImpl creatPresenter() {
        return new InvoiceInformationPresenterImpl();
    }

    @Override
    protected OrderDetailConfig creatConfig() {
        return new OrderDetailConfig();
    }

    @Override
    protected void initView() {
        // initValue must run before initTitle, because the title comes from the intent.
        initValue();
        initTitle();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The default divider is replaced with the module's bg_line drawable.
        dividerItemDecoration.setDrawable(getResources().getDrawable(
                R.drawable.bg_line));
        mBinding.rvInfo.addItemDecoration(dividerItemDecoration);
        mBinding.rvInfo.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void init() {
        initAdapter();
        initData();
    }

    @Override
    protected void replaceLoad() {
        initData();
    }

    @Override
    public void resetView(List<InvoiceTagDto> invoiceTagDtos) {
        setIsShow(false);
        // replaceLoad calls initData again, so rows from a reload go into the same adapter
        // instance created once in init.
        mAdapter.addList(invoiceTagDtos);
    }

    private void initTitle() {
        // When the extra is missing or empty, setTitle is not called here at all.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    private void initValue() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        id = intent.getStringExtra("id");
        orderId = intent.getStringExtra("orderId");
        title = getIntent().getStringExtra("title");
    }

    private void initAdapter() {
        mAdapter = new InvoiceInformationAdapter(R.layout.activity_invoice_information_item);
        mBinding.rvInfo.setAdapter(mAdapter);
    }

    private void initData() {
        // For example, when type equals TAG_INVOICE_DETAIL, only id and orderId are sent. Any
        // other value, including the default 0, goes to getOrderInvoiceInfo together with type.
        if (type == InvoiceDto.TAG_INVOICE_DETAIL) {
            presenter.getOrderInvoiceDetailInfo(id, orderId);
        } else {
            presenter.getOrderInvoiceInfo(type, id, orderId);
        }

    }
}
