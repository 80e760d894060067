/*
 * Lets the user edit which services appear in "my apps", up to seven and at least one, by picking
 * from a grouped catalogue passed in through the Intent. Adding a catalogue entry copies it into
 * the my-services list and flags it as shown. Removing an entry unflags every catalogue entry with
 * the same server code. The title's confirm button joins the chosen codes with commas and sends
 * them with the order id to the presenter. resetView toasts the reply and returns result 10003 to
 * the caller.
 */
package com.example.muheda.intelligent_module.contract.view.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.adapter.MultiEditServersAdapter;
import com.example.muheda.intelligent_module.adapter.MyServersAdapter;
import com.example.muheda.intelligent_module.contract.icontract.IEditServiceContract;
import com.example.muheda.intelligent_module.contract.model.dailyreward.EditServerConfig;
import com.example.muheda.intelligent_module.contract.model.drivemore.DriveMoreDto;
import com.example.muheda.intelligent_module.contract.model.drivemore.ViewMyServicesDto;
import com.example.muheda.intelligent_module.contract.presenter.EditServiceImpl;
import com.example.muheda.intelligent_module.databinding.ActivityEditServiceBinding;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;

import java.util.List;

public class EditServersActivity extends BaseMvpActivity<EditServiceImpl, EditServerConfig, ActivityEditServiceBinding>
        implements IEditServiceContract.View, View.OnClickListener {

    private List<ViewMyServicesDto.MyService> myServers;
    private List<DriveMoreDto.DataBean> servers;
    private MyServersAdapter myServersAdapter;
    private MultiEditServersAdapter multiEditServersAdapter;
    /**
     * savePageServer is rebuilt on every save, and mOderId holds the "orderid" extra.
     */
    private String savePageServer = "", mOderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_service;
    }

    @Override
    protected EditServiceImpl creatPresenter() {
        return new EditServiceImpl();
    }

    @Override
    protected EditServerConfig creatConfig() {
        return new EditServerConfig();
    }

    @Override
    protected void initView() {
        // Must run before initAdapter, which builds both adapters from the lists read here.
        initIntroduction();
        initTitle();
    }

    @Override
    protected void init() {
        initAdapter();
    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    public void resetView(String message) {
        ToastUtils.showShort(message);
        Intent intent = new Intent();
        // Result code 10003 tells the calling screen that the save finished; the Intent carries no
        // extras.
        setResult(10003, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        saveServer();
    }

    /**
     * 设置标题内容
     */
    private void initTitle() {
        setTitle("我的应用编辑");
        base_title.setRightText("确定");
        // This activity's onClick saves without checking the view id, so the confirm button is the
        // only click that should be routed here.
        base_title.setRightListener(this);
    }



    /**
     * 初始化传递过来的参数
     */
    private void initIntroduction() {
        Intent intent = getIntent();
        myServers = (List<ViewMyServicesDto.MyService>) intent.getSerializableExtra("myServers");
        servers = (List<DriveMoreDto.DataBean>) intent.getSerializableExtra("servers");
        mOderId = intent.getStringExtra("orderid");
    }

    /**
     * 设置适配器
     */
    private void initAdapter() {

        myServersAdapter = new MyServersAdapter(this, myServers);
        mBinding.rvMyServers.setLayoutManager(new GridLayoutManager(this, 4));
        mBinding.rvMyServers.setAdapter(myServersAdapter);

        multiEditServersAdapter = new MultiEditServersAdapter(servers, this, false);
        mBinding.rvServers.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvServers.setAdapter(multiEditServersAdapter);

        multiEditServersAdapter.setIItemFirstItemClick(new MultiEditServersAdapter.IItemFirstItemClick() {
            @Override
            public void setIItemFirstItemClick(int secondPosition, int firstPosition) {
                // Adding is refused once exactly seven services are chosen. At six, one more add
                // brings the list to seven.
                if (myServers.size() != 7) {
                    //多级list
                    DriveMoreDto.DataBean.ServerListBean dateBean = servers.get(firstPosition).getServer_list().get(secondPosition);
                    //我的应用list
                    ViewMyServicesDto.MyService homeBean = changeType(dateBean);
                    // Flags the catalogue entry as shown after copying it, so the copied item
                    // keeps the flag it had before the add.
                    dateBean.setHomepage_server(1);
                    myServers.add(homeBean);

                    //刷新适配器
                    mBinding.rvMyServers.getAdapter().notifyDataSetChanged();
                    mBinding.rvServers.getAdapter().notifyDataSetChanged();
                } else {
                    Toast.makeText(EditServersActivity.this, "最多可添加七个服务", Toast.LENGTH_SHORT).show();
                }

            }
        });

        myServersAdapter.setSecondItemClick(new MyServersAdapter.IMyApplicationItemClick() {
            @Override
            public void secondItemClick(int position) {
                // Removal is refused when a single service is left. The catalogue is unflagged
                // before the list entry is removed, because findSameItem needs the item's server
                // code.
                if (myServers.size() != 1) {
                    ViewMyServicesDto.MyService homeBean = myServers.get(position);
                    findSameItem(homeBean);
                    myServers.remove(position);
                    myServersAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(EditServersActivity.this, "至少保留一个服务", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * 当我的应用点击的时候 需要去找servers相同的项做标记
     *
     * @param dateBean
     */
    private void findSameItem(ViewMyServicesDto.MyService dateBean) {
        // Compares by server code across every group. Each match gets its flag cleared, including
        // duplicates in different groups.
        String key = dateBean.getServer_code();
        int size = servers.size();
        for (int i = 0; i < size; i++) {
            DriveMoreDto.DataBean mContentBean = servers.get(i);
            int mSize = mContentBean.getServer_list().size();
            for (int j = 0; j < mSize; j++) {
                DriveMoreDto.DataBean.ServerListBean mDataBean = mContentBean.getServer_list().get(j);
                if (key.equals(mDataBean.getServer_code())) {
                    mDataBean.setHomepage_server(0);
                }
            }
        }

        //刷新适配器
        multiEditServersAdapter.notifyDataSetChanged();
    }



    /**
     * 将adapter数据更换类型
     *
     * @param dateBean
     */
    private ViewMyServicesDto.MyService changeType(DriveMoreDto.DataBean.ServerListBean dateBean) {
        // Copies only the five display fields the my-services list uses, so later edits to the
        // catalogue entry do not reach the copy.
        ViewMyServicesDto.MyService homeBean = new ViewMyServicesDto.MyService();
        homeBean.setHomepage_server(dateBean.getHomepage_server());
        homeBean.setServer_code(dateBean.getServer_code());
        homeBean.setServer_icon(dateBean.getServer_icon());
        homeBean.setServer_name(dateBean.getServer_name());
        homeBean.setServer_url(dateBean.getServer_url());
        return homeBean;
    }

    /**
     * 保存这个页面选择的东西
     */
    private void saveServer() {
        initSavePageServer();
        //提交至后台
        presenter.saveServer(mOderId, savePageServer);


    }


    /**
     * 循环拼接字符串
     */
    private void initSavePageServer() {
        int size = myServers.size();
        // Cleared first so repeated saves do not append to the previous result. An empty list
        // sends "".
        savePageServer = "";
        for (int i = 0; i < size; i++) {

            // With codes "a", "b" and "c", the loop yields "a,b,c": a comma after every code
            // except the last. With one code, the result is just that code.
            if (size == 1) {
                savePageServer = myServers.get(0).getServer_code();
            } else {
                if (i == size - 1) {
                    savePageServer += myServers.get(i).getServer_code();
                } else {
                    savePageServer += myServers.get(i).getServer_code()+",";
                }
            }
        }
    }
}
