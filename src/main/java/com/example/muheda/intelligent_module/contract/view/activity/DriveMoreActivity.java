/*
 * Lists the function entries for an order or shop and routes a tap on one entry to a handler.
 * initIntent reads the launch extras, may change "fors" into "default", and packs the values into
 * a MoreFunctionDto. initTitle and getHttpParams then choose the title and request parameters from
 * type, and initData asks the presenter for the list. resetView copies the reply into mList, which
 * is the list the adapter was built with and the one getServices returns. A tap writes the tapped
 * server's name, URL and code into the shared MoreFunctionDto and passes it to a handler chosen by
 * FactortyFunction.
 */
package com.example.muheda.intelligent_module.contract.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.adapter.DriveMoreAdapter;
import com.example.muheda.intelligent_module.contract.icontract.IDriveMoreContract;
import com.example.muheda.intelligent_module.contract.model.drivemore.DriveMoreConfig;
import com.example.muheda.intelligent_module.contract.model.drivemore.DriveMoreDto;
import com.example.muheda.intelligent_module.contract.model.drivemore.MoreFunctionDto;
import com.example.muheda.intelligent_module.contract.presenter.DriveMoreImpl;
import com.example.muheda.intelligent_module.databinding.ActivityDriveMoreBinding;
import com.example.muheda.intelligent_module.zone.morefunction.FactortyFunction;
import com.example.muheda.mhdsystemkit.sytemUtil.StringUtils;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.mhd.basekit.viewkit.util.Common;

import java.util.ArrayList;
import java.util.List;

public class DriveMoreActivity extends BaseMvpActivity<DriveMoreImpl, DriveMoreConfig,ActivityDriveMoreBinding> implements IDriveMoreContract.View {

    private String orderId;
    private String hardware;
    private String driveRecorder;
    private String foundation_anarchy;
    private String from4s;
    private String id;
    private DriveMoreAdapter mDriveMoreAdapter;
    /**
     * This list is shared with the adapter and returned by getServices, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<DriveMoreDto.DataBean> mList = new ArrayList<>();
    /**
     * initIntent creates it with the launch values. Each tap overwrites its server fields, so it
     * holds the most recently tapped entry.
     */
    private MoreFunctionDto mMoreFunctionDto;
    private String type;
    private String carno;
    private String relatedId;
    private String carnosFrame;
    private String oldOrder;
    private String frameNo;
    private int rewardType;

    /**
     * It is built once in init, and reloads triggered from onActivityResult reuse it with the
     * token captured at that time.
     */
    private HttpNewParams httpNewParams = null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_drive_more;
    }

    @Override
    protected DriveMoreImpl creatPresenter() {
        return new DriveMoreImpl();
    }

    @Override
    protected DriveMoreConfig creatConfig() {
        return new DriveMoreConfig();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void init() {
        // The order matters because initIntent sets type and mMoreFunctionDto. The title, the
        // request parameters and the adapter's tap handler all read those values.
        initIntent();
        initTitle();
        initAdapter();
        httpNewParams = getHttpParams(type);
        initData();

    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    public void resetView(DriveMoreDto driveMoreDto) {
        Log.d("---more--",""+driveMoreDto.getData().size());

        // mList is cleared first so a reload replaces the earlier entries instead of appending to
        // them.
        mList.clear();
        mList.addAll(driveMoreDto.getData());
        mDriveMoreAdapter.addList(driveMoreDto.getData());


    }

    private void initMyServices() {
        if(StringUtils.equalsIgnoreCase(type,"fors")) {
            mBinding.myServices.setVisibility(View.VISIBLE);
            mBinding.viewSpace.setVisibility(View.VISIBLE);
            mBinding.myServices.getMyServices(id);
        }
    }

    private void initTitle() {
        // "shop" and "default" get the all-applications title. "fors" and every other value get
        // the my-applications title.
        switch (type) {
            case "shop":
            case "default":
                mBinding.baseTitle.setTitle("全部应用");
                break;
            case "fors"://我的应用
            default:
                mBinding.baseTitle.setTitle("我的应用");
                break;

        }
    }

    private HttpNewParams getHttpParams(String type) {
        HttpNewParams httpNewParams = null;
        // A type other than these three cases returns null. For example, "shop" sends orderNumber
        // from the order_id extra plus the token, and "fors" sends orderId from the id extra.
        switch (type){
            case "shop":
                httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{{"orderNumber", getIntent().getStringExtra("order_id")},{"t", Common.getToken()}});
                break;
            case "fors":
                httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{{"orderId", getIntent().getStringExtra("id")},{"t", Common.getToken()}});
                break;
            case "default":
                httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{});
                break;

        }
        return httpNewParams;
    }

    public List<DriveMoreDto.DataBean> getServices(){
        return  mList;
    }

    public String getOrderId() {
        // This returns the id extra, not the order_id extra that is kept in orderId.
        return  id;
    }

    private void initAdapter() {
        mDriveMoreAdapter = new DriveMoreAdapter(mList, R.layout.drive_more_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.rvDriveMore.setLayoutManager(linearLayoutManager);
        mBinding.rvDriveMore.setAdapter(mDriveMoreAdapter);
        mDriveMoreAdapter.setOnMoreFunctionListener(new DriveMoreAdapter.OnMoreFunctionListener() {
            @Override
            public void onMore(DriveMoreDto.DataBean.ServerListBean serverListBean) {
                // The shared DTO is updated before dispatch so the handler receives the tapped
                // entry together with the launch values. The handler is picked from
                // foundation_anarchy, type and the server URL.
                mMoreFunctionDto.setServer_name(serverListBean.getServer_name());
                mMoreFunctionDto.setServerUrl(serverListBean.getServer_url());
                mMoreFunctionDto.setServerCode(serverListBean.getServer_code());
                FactortyFunction.getInstance().cretor(foundation_anarchy, type, serverListBean.getServer_url()).dispose(DriveMoreActivity.this, mMoreFunctionDto);

            }
        });

    }

    private void initData() {
        // config maps type to the request kind. For "fors", the my-services panel is also made
        // visible and loaded with id.
        presenter.getMoreFunction(config.getEnum(type), httpNewParams);
        initMyServices();
    }

    private void initIntent() {
        foundation_anarchy = getIntent().getStringExtra("foundation_anarchy");
        type = getIntent().getStringExtra("type");
        rewardType = getIntent().getIntExtra("rewardType", 0);
        orderId = getIntent().getStringExtra("order_id");
        hardware = getIntent().getStringExtra("hardware");
        from4s = getIntent().getStringExtra("from4s");
        driveRecorder = getIntent().getStringExtra("driveRecorder");
        id = getIntent().getStringExtra("id");
        carno = getIntent().getStringExtra("carno");
        relatedId = getIntent().getStringExtra("relatedId");
        carnosFrame = getIntent().getStringExtra("carnosFrame");
        oldOrder = getIntent().getStringExtra("oldOrder");
        frameNo = getIntent().getStringExtra("frame_no");

        // Without an order id the "fors" list cannot be requested, so fall back to the default list
        if(TextUtils.isEmpty(id) && StringUtils.equalsIgnoreCase(type,"fors")){
            // This happens before mMoreFunctionDto is filled, so the handler, the title and the
            // request all see the changed type.
            type = "default";
        }

        mMoreFunctionDto = new MoreFunctionDto();
        mMoreFunctionDto.setFoundation_anarchy(foundation_anarchy);
        mMoreFunctionDto.setType(type);
        mMoreFunctionDto.setOrderId(orderId);
        mMoreFunctionDto.setHardware(hardware);
        mMoreFunctionDto.setDriveRecorder(driveRecorder);
        mMoreFunctionDto.setFrom4s(from4s);
        mMoreFunctionDto.setId(id);
        mMoreFunctionDto.setRelatedId(relatedId);
        mMoreFunctionDto.setCarno(carno);
        mMoreFunctionDto.setCarnosFrame(carnosFrame);
        mMoreFunctionDto.setOldOrder(oldOrder);
        mMoreFunctionDto.setFrameNo(frameNo);
        mMoreFunctionDto.setRewardType(rewardType);
    }

    //刷新数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only for request code 1000 returning result code 10003, and all other
        // results are ignored.
        if(requestCode == 1000 && resultCode == 10003){
            initData();
        }

    }
}
