package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import com.eltara.customtitleview.CustomTitleView;
import com.eltara.customtitleview.ITitleView;
import com.eltara.customtitleview.R;
import com.eltara.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The customtitleview library's R keeps its fixed numbers (src/main/res/values/public.xml pins
 * them), so CustomTitleView, which uses that R, finds its layout and views in the app's resources.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomTitleViewTest {

    @Test
    public void libraryIdsResolveInTheAppResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.layout.title_container, com.eltara.R.layout.title_container);
        assertEquals(R.id.title_root, com.eltara.R.id.title_root);
        assertEquals("title_container", context.getResources().getResourceEntryName(R.layout.title_container));

        CustomTitleView title = new CustomTitleView(context);
        title.setTitle("我的订单");
        title.setRightText("保存");
        assertEquals("我的订单", AppTest.text(title, R.id.container_title));
        assertEquals(View.VISIBLE, title.findViewById(R.id.title_right).getVisibility());

        title.enableLeftShow(false);
        assertEquals(View.GONE, title.findViewById(R.id.ll_left).getVisibility());

        ITitleView right = new ITitleView(context) {
            @Override
            protected void initListener(View view) {
            }

            @Override
            protected void initView(View view) {
            }

            @Override
            public int getLayoutId() {
                return com.eltara.R.layout.item_imageview_viewpage;
            }
        };
        title.setTitleRightLayout(right);
        android.view.ViewGroup container = title.findViewById(R.id.container_right);
        assertNotNull(container);
        assertSame(right.getView(), container.getChildAt(0));
    }
}
