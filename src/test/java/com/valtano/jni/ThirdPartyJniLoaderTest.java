package com.valtano.jni;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J13.3: the loader's only work is loading libSeThirdParty_jni when the class is first used; the
 * device's library is not here, so that use fails with UnsatisfiedLinkError.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyJniLoaderTest {

    @Test
    public void loadingWithoutTheLibraryFails() throws Exception {
        try {
            Class.forName("com.valtano.jni.ThirdPartyJniLoader");
            fail("the loader initialised without its library");
        } catch (UnsatisfiedLinkError expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("SeThirdParty_jni"));
        }
    }
}
