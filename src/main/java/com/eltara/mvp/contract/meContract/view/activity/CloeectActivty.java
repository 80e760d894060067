/*
 * Favourites screen that loads the user's collected goods page by page into a load-more list,
 * opens a good on tap, and removes favourites one at a time or in bulk. onResume rebuilds the
 * listeners and the adapter, resets to page 1, and starts Collect_ShoucangThread with the stored
 * user name and the MD5 of the stored password. That thread and ShoppingDetailDeletThread both
 * report to CollectHandler, which forwards messages on the main thread to collectMessageDispose,
 * where list, the footer and the empty and edit views are updated. The right_text toggle shows
 * per-item checkboxes and the delete bar, and a successful delete reloads from page 1.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.ShoppingDetailActivity;
import com.eltara.mvp.contract.meContract.model.CollectEntiy;
import com.eltara.mvp.muhedakit.adapter.MyFavoriteGoodAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.MD5Util;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.thread.Collect_ShoucangThread;
import com.eltara.thread.ShoppingDetailDeletThread;
import com.eltara.view.LoadMoreListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类描述：收藏
 */
public class CloeectActivty extends BaseActivity implements View.OnClickListener {

    private int checkNum;
    @ViewInject(R.id.cb_good)
    private CheckBox cb_good;
    @ViewInject(R.id.delelct_shouchang)
    private Button delelct_shouchang;
    public String flag;
    /**
     * Set by the right_text tap: true once edit mode is entered. It is read after a delete to
     * restore the same mode.
     */
    boolean isEdit;

    @ViewInject(R.id.list)
    private LoadMoreListView listview;
    private CollectEntiy mCollectEntiy;
    @ViewInject(R.id.meiy_shouc)
    private TextView meiy_shouc;
    private Dialog myDialog;
    /**
     * Item count of the last page received; a later page shorter than pageSize ends paging.
     */
    private int returnDataSize;
    @ViewInject(R.id.right_text)
    private TextView right_text;
    @ViewInject(R.id.rv_delectall)
    private RelativeLayout rv_delectall;
    /**
     * Rows on screen: cleared when page 1 arrives, appended to for later pages.
     */
    private List<CollectEntiy> list = new ArrayList<>();
    private MyFavoriteGoodAdapter adapter;
    private boolean isShowDelete = false;
    /**
     * 1-based page to request next. It is reset to 1 by onResume and after a delete, and
     * incremented by the load-more listener.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Goods ids, as strings, gathered for the next delete; cleared before each fill.
     */
    List<String> listss = new ArrayList<>();
    private boolean isSelectAlldelect = false;
    private CollectHandler handles = new CollectHandler(this);

    /**
     * Main-thread dispatcher for worker messages. Code 10108 carries a page of entries in msg.obj,
     * 10101 carries a JSON reply to a delete, and 101054 only redraws and refreshes the empty or
     * edit views. Each branch closes the loading dialog first.
     */
    private void collectMessageDispose(Message msg) {
        switch (msg.what) {
            case 101054:
                CommonUtil.dismissLoadding();
                try {
                    adapter.notifyDataSetChanged();
                    // An empty list shows the empty notice and hides both the edit toggle and the
                    // bulk-delete bar.
                    if (list.size() == 0) {
                        meiy_shouc.setVisibility(View.VISIBLE);
                        rv_delectall.setVisibility(View.GONE);
                        right_text.setVisibility(View.GONE);
                    } else {
                        right_text.setText("编辑");
                        right_text.setVisibility(View.VISIBLE);
                        meiy_shouc.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10101:
                CommonUtil.dismissLoadding();
                try {
                    // msg.obj is parsed as JSON text. Only resultCode "200" leads to the toast and
                    // reload; any other reply changes nothing on screen.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (Common.getJsonValue(jsonObject, "resultCode").equals("200")) {
                        CommonUtil.toast(CloeectActivty.this, "删除成功");
                        listss.clear();
                        adapter.notifyDataSetChanged();
                        if (list.size() == 0) {
                            meiy_shouc.setVisibility(View.VISIBLE);
                            rv_delectall.setVisibility(View.GONE);
                            right_text.setVisibility(View.GONE);
                        } else {
                            // Restores whichever mode, edit or plain, the user was in before the
                            // delete.
                            if (isEdit) {
                                right_text.setText("完成");
                                isShowDelete = true;
                                rv_delectall.setVisibility(View.VISIBLE);
                                adapter.setIsShow(true);
                            } else {
                                right_text.setText("编辑");
                                isShowDelete = false;
                                adapter.setIsShow(false);
                                rv_delectall.setVisibility(View.GONE);
                            }
                            meiy_shouc.setVisibility(View.GONE);
                        }
                        // Restarts paging, so the reloaded first page clears list in the 10108
                        // branch and no deleted rows linger.
                        pageNo = 1;
                        inintdata();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10108:
                CommonUtil.dismissLoadding();
                try {
                    meiy_shouc.setVisibility(View.GONE);
                    // The page size is recorded before the page check so the later-page branch can
                    // compare it with pageSize.
                    returnDataSize = ((List) msg.obj).size();
                    // Page 1 replaces the whole list, and later pages append. With pageSize 20:
                    // page 1 returns 20 rows, so the list has 20 and the footer is added; page 2
                    // returns 7, so the list has 27, and since 7 < 20 the footer is removed.
                    if (1 == this.pageNo) {
                        this.list.clear();
                        // An empty first page shows the empty notice and hides the edit toggle and
                        // the delete bar.
                        if (this.returnDataSize == 0) {
                            meiy_shouc.setVisibility(View.VISIBLE);
                            rv_delectall.setVisibility(View.GONE);
                            right_text.setVisibility(View.GONE);
                            this.adapter.updateAdapter(this.list);
                            adapter.notifyDataSetChanged();
                            listview.onLoadMore();
                        } else {
                            right_text.setVisibility(View.VISIBLE);
                            listview.addFooter();
                            this.list.addAll((List) msg.obj);
                            this.adapter.updateAdapter(this.list);
                            this.adapter.notifyDataSetChanged();
                            listview.onLoadMore();
                        }
                    } else {
                        this.list.addAll((List) msg.obj);
                        this.adapter.updateAdapter(this.list);
                        this.adapter.notifyDataSetChanged();
                        if (this.returnDataSize < this.pageSize) {
                            listview.removeFooter();
                        } else {
                            listview.onLoadMore();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Only inflates and injects views; the rest of the setup lives in onResume, so it repeats each
     * time the screen returns to the front.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clecct);
        x.view().inject(this);
    }

    private void inintdata() {
        // Credentials come from SPUtil, and the request carries the MD5 hash of the saved password
        // together with the saved user name.
        String password = SPUtil.getString("password", "");
        String md5 = MD5Util.getMD5String(password);
        // When offline, no thread or loading dialog is started and only a toast appears.
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new Collect_ShoucangThread(handles, md5, SPUtil.getString("userName", ""), pageNo, pageSize);
            CommonUtil.showLoadding(this, thread);
            thread.start();
            return;
        }
        CommonUtil.toast(this, "未检测到可用网络");
    }

    /**
     * Called from every onResume: it reattaches all listeners, builds a new adapter over list, and
     * sets that adapter on the list view.
     */
    private void inint() {
        right_text.setText("编辑");
        right_text.setOnClickListener(this);
        delelct_shouchang.setOnClickListener(this);
        cb_good.setOnClickListener(this);
        cb_good.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (int i = 0; i < list.size(); i++) {
                    adapter.setIsShow(true);
                }
                dataChanged();
            }
        });
        // pageNo is advanced only when online, so an offline attempt keeps the same page and
        // inintdata shows only its network toast.
        listview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (NetWorkUtils.isNetworkConnected(CloeectActivty.this)) {
                    pageNo++;
                }
                inintdata();
            }
        });
        // A long press gathers the ids of every checked item in adapter.list and passes them to
        // deleteGoods.
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int postion, long l) {
                if (adapter.list != null && adapter.list.size() != 0) {
                    listss.clear();
                    for (int i = 0; i < adapter.list.size(); i++) {
                        if (adapter.list.get(i).getIsCheck()) {
                            listss.add("" + adapter.list.get(i).getGoodsId());
                        }
                    }
                    deleteGoods(listss);
                }
                return false;
            }
        });
        adapter = new MyFavoriteGoodAdapter(list, CloeectActivty.this);
        // Per-item check callback: it counts checked items and ticks the select-all box only when
        // all are checked, so 3 of 3 ticks it and 2 of 3 clears it. setChecked fires the box's
        // change listener (a redraw) but not its click handler, so item states are left as they
        // are.
        adapter.setsubClickListener(new MyFavoriteGoodAdapter.SubClickListener() {
            @Override
            public void OntopicClickListener(View v, CollectEntiy detail, int position) {
                if (adapter.list != null && adapter.list.size() > 0) {
                    int count = 0;
                    for (int i = 0; i < adapter.list.size(); i++) {
                        if (adapter.list.get(i).getIsCheck()) {
                            count++;
                        }
                    }
                    if (count == adapter.list.size()) {
                        cb_good.setChecked(true);
                    } else {
                        cb_good.setChecked(false);
                    }
                }
            }
        });
        adapter.setsubLongClickListener(new MyFavoriteGoodAdapter.SubLongClickListener() {
            @Override
            public void OntopiclongClickListener(View v, final CollectEntiy entity, int position) {
                // Confirmation dialog for one row: OK deletes only that entity's id, and both
                // buttons close the dialog.
                myDialog = new MyDialog(CloeectActivty.this, R.style.MyDialog, "提示", "您确定要取消此收藏商品吗？", "确定", "取消", new MyDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.dialog_button_cancel:
                                myDialog.dismiss();
                                break;
                            case R.id.dialog_button_ok:
                                if (adapter.list != null && adapter.list.size() != 0) {
                                    listss.clear();
                                    listss.add("" + entity.getGoodsId());
                                    deleteGoods(listss);
                                }
                                myDialog.dismiss();
                                break;
                        }
                    }
                });
                myDialog.show();
            }
        });
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes list directly. Inventory "0" is checked before status "2",
                // and each blocks opening with its own toast. Otherwise the goods id is sent as
                // both type and id, with code 0 and an empty password.
                if ("0".equals(list.get(i).getGoodsInventory())) {
                    CommonUtil.toast(CloeectActivty.this, "该商品正在配置中");
                    return;
                } else if ("2".equals(list.get(i).getGoodsStatus())) {
                    CommonUtil.toast(CloeectActivty.this, "该产品已下架");
                    return;
                } else {
                    Intent intent = new Intent(CloeectActivty.this, ShoppingDetailActivity.class);
                    intent.putExtra("code", 0);
                    String type = "" + list.get(i).getGoodsId();
                    intent.putExtra("type", type);
                    intent.putExtra("password", "");
                    intent.putExtra("id", type);
                    startActivity(intent);
                    return;
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A select-all click copies the box's new checked state onto every item and then
            // redraws.
            case R.id.cb_good:
                if (adapter.list != null && adapter.list.size() != 0) {
                    for (int i = 0; i < adapter.list.size(); i++) {
                        if (cb_good.isChecked()) {
                            adapter.list.get(i).setIsCheck(true);
                        } else {
                            adapter.list.get(i).setIsCheck(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.delelct_shouchang:
                // Bulk delete needs at least one checked item. With rows but none checked it
                // toasts 至少选择一种商品, and with no rows it toasts 没有数据.
                if (adapter.list != null && adapter.list.size() != 0) {
                    listss.clear();
                    for (int i = 0; i < adapter.list.size(); i++) {
                        if (adapter.list.get(i).getIsCheck()) {
                            listss.add("" + adapter.list.get(i).getGoodsId());
                        }
                    }
                    if (listss.size() != 0) {
                        deleteGoods(listss);
                        return;
                    }
                    Toast.makeText(this, "至少选择一种商品", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(this, "没有数据", Toast.LENGTH_LONG).show();
                return;
            case R.id.right_text:
                // The label itself holds the mode: 编辑 means not editing, so a tap while it reads
                // 编辑 enters edit mode and changes it to 完成, and a tap on 完成 leaves edit mode.
                isEdit = this.right_text.getText().equals("编辑");
                if (isEdit) {
                    this.right_text.setText("完成");
                    this.isShowDelete = true;
                    this.rv_delectall.setVisibility(View.VISIBLE);
                    adapter.setIsShow(true);
                    return;
                }
                this.right_text.setText("编辑");
                this.isShowDelete = false;
                this.adapter.setIsShow(false);
                this.rv_delectall.setVisibility(View.GONE);
                return;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCenterTitle("收藏");
        setLeftBlack();
        inint();
        pageNo = 1;
        inintdata();
    }

    private void dataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Joins the ids into one comma-separated string, so ["12","7"] becomes "12,7". The trailing
     * comma is cut only when the string is not empty, so an empty list sends "". The thread starts
     * without a loading dialog, and its reply comes back through handles.
     */
    public void deleteGoods(List<String> goodsId) {
        String goodIds = "";
        for (int i = 0; i < goodsId.size(); i++) {
            flag = goodsId.get(i);
            goodIds = goodIds + flag + ",";
        }
        if (!"".equals(goodIds)) {
            goodIds = goodIds.substring(0, goodIds.length() - 1);
        }
        ShoppingDetailDeletThread shoppingDetailDeletThread = new ShoppingDetailDeletThread(handles, "" + goodIds);
        shoppingDetailDeletThread.start();
    }

    /**
     * Static with a weak reference, like CardHandler: messages that arrive after the activity has
     * been collected are dropped.
     */
    private static class CollectHandler extends Handler{
        WeakReference<CloeectActivty> cloeectActivtyWeakReference;

        public CollectHandler(CloeectActivty cloeectActivty) {
            cloeectActivtyWeakReference = new WeakReference<CloeectActivty>(cloeectActivty);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CloeectActivty cloeectActivty = cloeectActivtyWeakReference.get();
            if (cloeectActivty!=null){
                cloeectActivty.collectMessageDispose(msg);
            }
        }
    }
}
