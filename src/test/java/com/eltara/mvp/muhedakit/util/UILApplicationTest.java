package com.eltara.mvp.muhedakit.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's Application starts under Robolectric and sets up what the screens rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class UILApplicationTest {

    @Test
    public void applicationStarts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof UILApplication);
        assertSame(RuntimeEnvironment.getApplication(), UILApplication.getInstance());
        assertSame(RuntimeEnvironment.getApplication().getApplicationContext(), UILApplication.getContext());
        assertTrue(ImageLoader.getInstance().isInited());
    }
}
