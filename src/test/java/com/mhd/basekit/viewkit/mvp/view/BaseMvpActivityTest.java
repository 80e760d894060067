package com.mhd.basekit.viewkit.mvp.view;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.mhd.basekit.config.BaseConfig;
import com.mhd.basekit.config.IBaseView;
import com.mhd.basekit.databinding.NetNoDataBinding;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The base activity runs the life cycle its subclass overrides, in order: configuration, layout
 * binding, presenter (attached to the page), state views, initView, init; on destroy the
 * presenter lets go of the page. Failure (4) shows the error view, whose retry calls replaceLoad;
 * a loaded answer (1) hides the state layer.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseMvpActivityTest {

    static final List<String> CALLS = new ArrayList<>();

    interface PageView extends IBaseView<String> {
    }

    public static class PagePresenter extends BasePresenter<PageView> {
        @Override
        public void onMvpAttachView(PageView view, Bundle savedInstanceState) {
            super.onMvpAttachView(view, savedInstanceState);
            CALLS.add("attach");
        }

        @Override
        public void onMvpDestory() {
            super.onMvpDestory();
            CALLS.add("onMvpDestory");
        }
    }

    public static class PageConfig extends BaseConfig {
        @Override
        public void makeConfig() {
            hashMap.put("title", "页面");
        }
    }

    public static class Page extends BaseMvpActivity<PagePresenter, PageConfig, NetNoDataBinding> implements PageView {
        @Override
        protected int getLayoutId() {
            CALLS.add("getLayoutId");
            return com.eltara.R.layout.net_no_data;
        }

        @Override
        protected PagePresenter creatPresenter() {
            CALLS.add("creatPresenter");
            return new PagePresenter();
        }

        @Override
        protected PageConfig creatConfig() {
            CALLS.add("creatConfig");
            return new PageConfig();
        }

        @Override
        protected void initStateMapConfig() {
            super.initStateMapConfig();
            CALLS.add("initStateMapConfig");
        }

        @Override
        protected void initView() {
            CALLS.add("initView:" + (mBinding.tvNoData != null) + "," + (presenter != null) + "," + config.getContent("title"));
        }

        @Override
        protected void init() {
            CALLS.add("init");
        }

        @Override
        protected void replaceLoad() {
            CALLS.add("replaceLoad");
        }

        @Override
        public void resetView(String s) {
        }
    }

    @Test
    public void lifeCycleCallsTheSubclassInOrder() {
        CALLS.clear();
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class).setup();
        Page page = controller.get();
        assertEquals("[creatConfig, getLayoutId, creatPresenter, attach, initStateMapConfig, initView:true,true,页面, init]",
                CALLS.toString());
        assertEquals(page, page.presenter.getView());

        page.showProgressDialog();
        page.hideProgressDialog(4);
        android.view.View reload = page.findViewById(com.eltara.R.id.btn_reload);
        org.junit.Assert.assertNotNull(reload);
        CALLS.clear();
        reload.performClick();
        assertEquals("[replaceLoad]", CALLS.toString());
        page.hideProgressDialog(1);
        assertEquals(android.view.View.GONE, page.findViewById(com.eltara.R.id.state_view).getVisibility());

        CALLS.clear();
        controller.pause().stop().destroy();
        assertEquals("[onMvpDestory]", CALLS.toString());
    }
}
