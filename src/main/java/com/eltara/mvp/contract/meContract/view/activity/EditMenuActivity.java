package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.model.ServerPackageEntity;
import com.eltara.mvp.contract.intelligentContract.model.HomeServerPage;
import com.eltara.mvp.muhedakit.adapter.EditMenuAdapter;
import com.eltara.mvp.muhedakit.adapter.MyEditMenuAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑"我的服务"：CarWithNetActivity 以 requestCode 1000 打开，extras list（我的服务）、serverPages（全部服务包）、orderid。
 * 点我的服务里的一项把它移出，点服务包里未添加（"+"）的一项把它加入我的服务；"完成"以 resultCode 10003 带回
 * result（我的服务）与 result2（服务包）。
 */
public class EditMenuActivity extends BaseActivity {

    private List<HomeServerPage.DataBean> mList = new ArrayList<>();
    private List<ServerPackageEntity.DataBean> mServerPages = new ArrayList<>();
    private MyEditMenuAdapter mMyEditMenuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_menu);
        setLeftBlack();
        setCenterTitle("编辑我的服务");
        List<HomeServerPage.DataBean> list = (List<HomeServerPage.DataBean>) getIntent().getSerializableExtra("list");
        if (list != null) {
            mList.addAll(list);
        }
        List<ServerPackageEntity.DataBean> serverPages = (List<ServerPackageEntity.DataBean>) getIntent().getSerializableExtra("serverPages");
        if (serverPages != null) {
            mServerPages.addAll(serverPages);
        }
        RecyclerView myMenu = (RecyclerView) findViewById(R.id.rv_edit_my_menu);
        myMenu.setLayoutManager(new GridLayoutManager(this, 4));
        mMyEditMenuAdapter = new MyEditMenuAdapter(this, mList);
        mMyEditMenuAdapter.setSecondItemClick(new MyEditMenuAdapter.IMyApplicationItemClick() {
            @Override
            public void secondItemClick(int position) {
                if (position >= 0 && position < mList.size()) {
                    mList.remove(position);
                    mMyEditMenuAdapter.notifyDataSetChanged();
                }
            }
        });
        myMenu.setAdapter(mMyEditMenuAdapter);
        RecyclerView allMenu = (RecyclerView) findViewById(R.id.rv_edit_all_menu);
        allMenu.setLayoutManager(new LinearLayoutManager(this));
        // false: the packages' editing grid, each service marked added or "+"; a "+" adds it to my services
        EditMenuAdapter allAdapter = new EditMenuAdapter(mServerPages, this, false);
        allAdapter.setIItemFirstItemClick(new EditMenuAdapter.IItemFirstItemClick() {
            @Override
            public void setIItemFirstItemClick(int secondPosition, int firstPosition) {
                ServerPackageEntity.DataBean.ServerListBean server = mServerPages.get(firstPosition).getServer_list().get(secondPosition);
                mList.add(new Gson().fromJson(new Gson().toJson(server), HomeServerPage.DataBean.class));
                mMyEditMenuAdapter.notifyDataSetChanged();
            }
        });
        allMenu.setAdapter(allAdapter);
        findViewById(R.id.tv_edit_menu_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("result", (ArrayList<HomeServerPage.DataBean>) mList);
                intent.putExtra("result2", (ArrayList<ServerPackageEntity.DataBean>) mServerPages);
                setResult(10003, intent);
                finish();
            }
        });
    }
}
