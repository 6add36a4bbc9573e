package com.zennenor.empoweredtls;

import com.zennenor.empoweredtls.standin.LmsServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Base of the tests that run the app: every test class shares one Robolectric configuration (one
 * sandbox per JVM, as native-lib can be loaded into one class loader only) and gets a fresh stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected LmsServer server;

    @Before
    public void startHost() throws Exception {
        server = AppHost.prepareDevice();
    }
}
