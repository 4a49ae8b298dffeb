package com.caldenia.tvlivelaunch;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner whose sandboxes share one backend stand-in: the standin package is loaded once, outside
 * the sandbox class loaders, so its fixed ports are bound once per JVM.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Standin classes are added to Robolectric's own default exclusions, so they load from the
        // parent loader and every sandbox shares the same BackendServer class and its static
        // state.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.")
                .doNotAcquireClass("standin.BackendServer")
                .build();
    }
}
