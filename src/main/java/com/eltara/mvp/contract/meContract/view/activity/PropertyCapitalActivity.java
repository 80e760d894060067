/*
 * Shows the user's rank, name, score and avatar together with a ranking list, plus up to nine
 * reward slots that can be claimed by tapping. Requests go through a PropertyCapitalPresenterImpl
 * that calls back into the IPropertyCapitalContract.View methods: resetView fills the screen,
 * drawchange applies a claim, and error or toastMessage end the pull state. Both pull gestures
 * repeat the same initial request instead of fetching a next page. A tapped slot's index is kept
 * in integerList until drawchange hides it, so the slots, their labels and itemBeanList must stay
 * aligned by index.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.databinding.PropertycapitalactivityBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.meContract.iContract.IPropertyCapitalContract;
import com.eltara.mvp.contract.meContract.model.PropertyCapiralDto;
import com.eltara.mvp.contract.meContract.model.PropertyDrawlDto;
import com.eltara.mvp.contract.meContract.presenter.PropertyCapitalPresenterImpl;
import com.eltara.mvp.muhedakit.adapter.PropertyCapitalAdapter;
import com.eltara.mvp.muhedakit.util.AnimateFirstDisplayListener;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.view.ListViewForScrollView;
import com.eltara.view.ObservableScrollView;
import com.eltara.view.PullToRefreshView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PropertyCapitalActivity extends BaseDBActivity<PropertycapitalactivityBinding> implements View.OnClickListener,PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,IPropertyCapitalContract.View{

    /**
     * Endpoint for the screen data; INTEGRATION_EU below is the endpoint for claiming one reward
     * by id. Both are built from Common.url when the class is initialised.
     */
    private static final String INTEGRATION_URL= Common.url+ "/app/api/account/getConsumption.html";
    private static final String INTEGRATION_EU= Common.url+ "/app/api/account/receiveConsumption.html";
    //返回键
    @ViewInject(R.id.back_per)
    private ImageView back_per;
    @ViewInject(R.id.properc)
    private ListViewForScrollView properc;
    @ViewInject(R.id.main_pull_refresh_view)
    private PullToRefreshView mPullToRefreshView;
    @ViewInject(R.id.scrollview)
    private ObservableScrollView scrollView;
    PropertyCapitalAdapter propertyCapitalAdapter;
    /**
     * Reward entries from the last load, indexed like the slots in lists; replaced as a whole on
     * each load.
     */
    List<PropertyCapiralDto.ConsumptionListBean> itemBeanList = new ArrayList<>();
    /**
     * The nine tappable reward slots in a fixed order that the score labels in list and the
     * entries in itemBeanList follow.
     */
    List<RelativeLayout> lists;
    List<TextView> list;
    List<Integer> integers;
    private ImageLoader imageLoader;
    private IPropertyCapitalContract.PropertyCapital propertyCapitalPresenter;
    /**
     * Indices of slots tapped since the last successful claim; drawchange hides them and then
     * empties the list.
     */
    private List<Integer> integerList;
    /**
     * The drawable coute has in the layout, kept so a medal image set by an earlier load can be
     * undone.
     */
    private Drawable couteDefault;

    @Override
    protected int getLayoutId() {
        return R.layout.propertycapitalactivity;
    }

    @Override
    protected void onCreatInit() {
        x.view().inject(this);
        inintView();
        initHt();
    }

    /**
     * description:数据和接口请求
     */
    public void initHt(){
        // Runs on create and on every pull: it registers the pull listeners, builds a new
        // presenter, hides the footer and sends the same request for the current user's uuid.
        mBinding.mainpullrefreshview.setOnFooterRefreshListener(this);
        mBinding.mainpullrefreshview.setOnHeaderRefreshListener(this);
        propertyCapitalPresenter = new PropertyCapitalPresenterImpl(this);
        // The footer stays hidden until resetupdateView sees at least 10 entries.
        mBinding.mainpullrefreshview.removeFooter();
        propertyCapitalPresenter.getPropertyCapitalData(INTEGRATION_URL, Common.user.getUuid());
    }

    /**
     * description:初始控件
     */
    private void inintView() {
        scrollView.smoothScrollTo(0,0);
        couteDefault = mBinding.coute.getDrawable();
        back_per.setOnClickListener(this);
        mBinding.changea.setOnClickListener(this);
        mBinding.changes.setOnClickListener(this);
        mBinding.changed.setOnClickListener(this);
        mBinding.changef.setOnClickListener(this);
        mBinding.changeg.setOnClickListener(this);
        mBinding.changeh.setOnClickListener(this);
        mBinding.changel.setOnClickListener(this);
        mBinding.changej.setOnClickListener(this);
        mBinding.changek.setOnClickListener(this);
        lists = new ArrayList<>();
        lists.add(mBinding.changea);
        lists.add(mBinding.changes);
        lists.add(mBinding.changed);
        lists.add(mBinding.changef);
        lists.add(mBinding.changeg);
        lists.add(mBinding.changeh);
        lists.add(mBinding.changel);
        lists.add(mBinding.changej);
        lists.add(mBinding.changek);
        integerList = new ArrayList<>();
        // Gives each slot a listener that captures its index. Example: tapping the third slot
        // (finalI 2) while itemBeanList has an entry 2 with id 15 sends a claim for "15" and
        // records 2; a slot with no entry or an id of 0 does nothing.
        for (int i=0;i<lists.size();i++){
            final int finalI = i;
            lists.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finalI < itemBeanList.size() && itemBeanList.get(finalI).getId()!=0){
                        String id = itemBeanList.get(finalI).getId()+"";
                        inint(id+"");
                        // Recorded once the request is sent; if several slots are tapped before a
                        // reply, the first successful drawchange hides all of them.
                        integerList.add(finalI);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_per:
                finish();
                break;
        }
    }

    /**
     * description:奖励接口
     */
    private void inint(String id){
        // The id is sent as a string along with the user's uuid; the result comes back through
        // drawchange, or through error or toastMessage.
        propertyCapitalPresenter.getPropertyDrawData(INTEGRATION_EU,Common.user.getUuid(),id );
    }
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        initHt();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        initHt();
    }

    @Override
    public void showProgressDialog() {
        CommonUtil.showLoaddingWithoutThread(PropertyCapitalActivity.this);
    }

    @Override
    public void hideProgressDialog(int type) {
        CommonUtil.dismissLoadding();
    }

    @Override
    public void error() {
        // Both pull indicators are ended because nothing here records which gesture started the
        // request.
        mBinding.mainpullrefreshview.onHeaderRefreshComplete();
        mBinding.mainpullrefreshview.onFooterRefreshComplete();
        CommonUtil.toast(PropertyCapitalActivity.this, "连接超时");
    }

    @Override
    public void toastMessage(String msg) {
        mBinding.mainpullrefreshview.onHeaderRefreshComplete();
        mBinding.mainpullrefreshview.onFooterRefreshComplete();
        CommonUtil.toast(PropertyCapitalActivity.this,msg);
    }

    @Override
    public void resetView(PropertyCapiralDto propertyChangeDto) {
        resetupdateView(propertyChangeDto);
    }

    /**
     * description: 页面赋值
     */
    private void resetupdateView(PropertyCapiralDto propertychangeDto) {
        mBinding.mainpullrefreshview.onHeaderRefreshComplete();
        mBinding.mainpullrefreshview.onFooterRefreshComplete();
        // Takes the DTO's list itself, so slot taps from now on read the new entries.
        itemBeanList = propertychangeDto.getConsumptionList();
        // Ten or more entries show the footer; fewer leave it hidden, as initHt left it.
        if (itemBeanList.size()>=10){
            mBinding.mainpullrefreshview.addFooterView();
        }
        // A rank string that is not a number makes Integer.valueOf throw NumberFormatException
        // here, before any view below is updated.
        int ban =Integer.valueOf(propertychangeDto.getCurrentRank().getRank());
        mBinding.rank.setVisibility(View.VISIBLE);
        // Reset first so a medal image from an earlier load does not stay when the rank has
        // changed.
        mBinding.coute.setImageDrawable(couteDefault);
        // Example: rank 150 shows "99+"; ranks 1, 2 and 3 hide the number and show the jinpai,
        // yinpai or tongpai image; rank 7 shows the rank text as received.
        if (ban>99){
            mBinding.rank.setText("99+");
        }else if (ban==1){
            mBinding.rank.setVisibility(View.GONE);
            mBinding.coute.setImageResource(R.mipmap.jinpai);
        }else if (ban==2){
            mBinding.rank.setVisibility(View.GONE);
            mBinding.coute.setImageResource(R.mipmap.yinpai);
        }else if (ban==3){
            mBinding.rank.setVisibility(View.GONE);
            mBinding.coute.setImageResource(R.mipmap.tongpai);
        }else {
            mBinding.rank.setText(propertychangeDto.getCurrentRank().getRank());
        }
        mBinding.useabernname.setText(propertychangeDto.getCurrentRank().getUserName());
        mBinding.scoreCount.setText(propertychangeDto.getCurrentRank().getScoreCount());
        propertyCapitalAdapter = new PropertyCapitalAdapter(PropertyCapitalActivity.this, propertychangeDto.getAllRankList());
        properc.setAdapter(propertyCapitalAdapter);
        mBinding.sunime.setScaleType(ImageView.ScaleType.FIT_XY);
        // The avatar is loaded only when a URL is present; otherwise the image view keeps whatever
        // it showed before.
        if (propertychangeDto.getCurrentRank().getUserPic() != null)
        {
            imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(propertychangeDto.getCurrentRank().getUserPic(), mBinding.sunime,CommonUtil.options, new AnimateFirstDisplayListener(mBinding.sunime, null));
        }
        // Score labels in the same order as lists, so label i belongs to slot i.
        list = new ArrayList<>();
        list.add(mBinding.tvchangea);
        list.add(mBinding.tvchanges);
        list.add(mBinding.tvchanged);
        list.add(mBinding.tvchangef);
        list.add(mBinding.tvchangeg);
        list.add(mBinding.tvchangeh);
        list.add(mBinding.tvchangel);
        list.add(mBinding.rcchangej);
        list.add(mBinding.tvchangek);
        int count = propertychangeDto.getConsumptionList().size();
        // Bounded by both the entry count and the nine slots; slots past the entry count are left
        // as they were, and entries past the ninth get no slot.
        for(int i =0;i<count && i<lists.size();i++){
            list.get(i).setText(String.valueOf(propertychangeDto.getConsumptionList().get(i).getScoreCount()));
            lists.get(i).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy, and the field is set to null so the
        // check skips it on a later call.
        if (propertyCapitalPresenter!=null){
            propertyCapitalPresenter.destory();
            propertyCapitalPresenter= null;
        }
        super.onDestroy();
    }

    @Override
    public void drawchange(PropertyDrawlDto propertyDrawlDto) {
        // Shows the score returned by the claim, then hides each slot tapped since the last
        // successful claim.
        mBinding.scoreCount.setText(propertyDrawlDto.getCurrentScoreCount());
        for (Integer i:integerList){
            lists.get(i).setVisibility(View.GONE);
        }
        integerList.clear();
    }
}
