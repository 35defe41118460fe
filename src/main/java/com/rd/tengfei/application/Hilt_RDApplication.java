/*
 * Base application that holds the app-wide Hilt component and injects the RDApplication subclass's
 * fields at the start of onCreate. The component is built from a supplier that wraps this
 * application in an ApplicationContextModule. hiltInternalInject casts that component to the
 * generated injector to do the injection.
 */
package com.rd.tengfei.application;

import androidx.annotation.CallSuper;

import com.rd.baeslibrary.app.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RDApplication extends BaseApplication implements GeneratedComponentManagerHolder {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerRDApplication_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(Hilt_RDApplication.this)).build();
        }
    });
    private boolean injected = false;

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public void hiltInternalInject() {
        // The flag makes later calls no-ops, so fields are injected at most once.
        if (!this.injected) {
            this.injected = true;
            ((RDApplication_GeneratedInjector)this.generatedComponent()).injectRDApplication((RDApplication)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Injection comes before super.onCreate so the injected fields are already set while the
        // base onCreate runs.
        this.hiltInternalInject();
        super.onCreate();
    }
}
