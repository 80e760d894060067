/*
 * Shows a top-anchored list of cars (the frame_nos of a DriveSafeDto) and fetches further pages
 * through DriveSafeImpl as the user scrolls to the end. The caller supplies page one with setData
 * before the dialog is shown; init fills the adapter from it, and each later page arrives in
 * resetView and is appended to the same list. Page numbers count up from 1 in onLoadMore, and
 * loading more is switched off once a page comes back with fewer than PAGESIZE cars.
 */
package com.example.muheda.intelligent_module.zone.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.ViewGroup;

import com.example.muheda.intelligent_module.adapter.DriveSelectCarAdapter;
import com.example.muheda.intelligent_module.contract.icontract.IDriveSafeContract;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveDeviceDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveForsFunctionDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeFunctionDto;
import com.example.muheda.intelligent_module.contract.presenter.DriveSafeImpl;
import com.example.muheda.intelligent_module.databinding.DialogDriveSelectCarBinding;
import com.example.muheda.mhdsystemkit.R;
import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DriveSelectCarDialog extends BaseDialogFragment<DialogDriveSelectCarBinding> implements IDriveSafeContract.View, OnLoadMoreListener {
    /**
     * Created and attached to this view in the constructor, so it exists before the dialog is
     * shown.
     */
    private DriveSafeImpl presenter;
    /**
     * Page already shown; starts at 1 for the cars passed through setData, so the first request
     * from onLoadMore asks for page 2.
     */
    private int pageNmu = 1;
    private final int PAGESIZE = 10;
    private boolean isShop;
    private DriveSafeDto mDriveSafeDto;
    /**
     * Backing list handed to the adapter; pages are only appended, never cleared.
     */
    private List<DriveSafeDto.DataBean.FrameNosBean> mLists = new ArrayList<>();
    private DriveSelectCarAdapter mDriveSelectCarAdapter;
    private Activity activity;

    /**
     * For the system, which recreates the dialog (rotation, restore) with this constructor; isShop
     * and the cars are read back from the arguments in init.
     */
    public DriveSelectCarDialog() {
        this(false);
    }

    public DriveSelectCarDialog(boolean isShop) {
        this.isShop = isShop;
        settWindowAnimations(R.style.AnimUpInUpOutOverShoot);
        setGravity(Gravity.NO_GRAVITY| Gravity.TOP);
        setCancelable(true);
        setDialogSizeRatio(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        presenter = new DriveSafeImpl(this);
        presenter.onMvpAttachView(this, null);
    }

    @Override
    protected int getLayoutId() {
        return com.example.muheda.intelligent_module.R.layout.dialog_drive_select_car;
    }

    @Override
    protected void initView() {

    }

    /**
     * Needs mDriveSafeDto set, either by setData on this instance or rebuilt from the arguments;
     * with neither, getData() below is called on null.
     */
    @Override
    protected void init() {
        mBinding.mrlRefresh.setOnLoadMoreListener(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getActivity().getResources().getDrawable(com.example.muheda.intelligent_module.R.drawable.intelligent_bg_line));
        mBinding.rvData.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.rvData.setLayoutManager(linearLayoutManager);
        // A recreated dialog arrives with mDriveSafeDto null but with the arguments setData
        // stored, so the cars are parsed back from the JSON string and isShop is restored.
        if (mDriveSafeDto == null && getArguments() != null) {
            isShop = getArguments().getBoolean("isShop");
            mDriveSafeDto = new DriveSafeDto();
            mDriveSafeDto.setData(new Gson().fromJson(getArguments().getString("data"), DriveSafeDto.DataBean.class));
        }
        mLists.addAll(mDriveSafeDto.getData().getFrame_nos());
        mDriveSelectCarAdapter = new DriveSelectCarAdapter(mLists, this);
        mBinding.rvData.setAdapter(mDriveSelectCarAdapter);
        // A first page with fewer than 10 cars is the whole list: 7 cars means no load-more, while
        // 10 leaves it on because more may follow.
        if (mLists.size() < PAGESIZE) {
            mBinding.mrlRefresh.setEnableLoadMore(false);
        }

    }

    public void setData(DriveSafeDto mDriveSafeDto) {
        this.mDriveSafeDto =mDriveSafeDto;
        // Also kept in the arguments: a dialog the system recreates (rotation, restore) is built
        // by the no-argument constructor and reads isShop and the cars back in init.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShop", isShop);
        bundle.putString("data", new Gson().toJson(mDriveSafeDto.getData()));
        setArguments(bundle);
    }

    /**
     * Left empty: of the view callbacks, only resetView changes this dialog.
     */
    @Override
    public void defaultPage(String code) {

    }

    @Override
    public void resetFunctionView(DriveSafeFunctionDto driveSafeFunctionDto) {

    }

    /**
     * Requests page pageNmu with page size 10 and the isShop flag; the result comes back through
     * resetView.
     */
    private void getData() {
        presenter.driveSafe(pageNmu, PAGESIZE , isShop);
    }

    @Override
    public void showDialog(FragmentActivity context) {
        super.showDialog(context);
        activity = context;
    }

    @Override
    public void resetForsFunctionView(DriveForsFunctionDto driveForsFunctionDto) {

    }

    @Override
    public void resetDevice(DriveDeviceDto driveDeviceDto) {

    }

    /**
     * Appends one page and decides whether another can exist: page 2 bringing 10 cars keeps
     * load-more on, page 3 bringing 4 turns it off, leaving 24 cars listed.
     */
    @Override
    public void resetView(DriveSafeDto driveSafeDto) {
        // Ends the loading footer started by the scroll before the list changes.
        mBinding.mrlRefresh.finishLoadMore();
        mLists.addAll(driveSafeDto.getData().getFrame_nos());
        mDriveSelectCarAdapter.notifyDataSetChanged();
        if (driveSafeDto.getData().getFrame_nos().size() < PAGESIZE) {
            mBinding.mrlRefresh.setEnableLoadMore(false);
        } else {
            mBinding.mrlRefresh.setEnableLoadMore(true);
        }
    }

    /**
     * Progress, error codes and messages from the presenter are not shown by this dialog.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int code) {

    }

    @Override
    public void toastMessage(String message) {

    }

    /**
     * Advances the page before requesting it, so pageNmu names the last page asked for.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNmu++;
        getData();
    }
}
