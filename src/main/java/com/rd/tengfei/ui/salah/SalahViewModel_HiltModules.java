package com.rd.tengfei.ui.salah;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt's modules for the @HiltViewModel SalahViewModel, in the shape Hilt generates: BindsModule
 * puts the view model into the ViewModelComponent's map, KeyModule marks its key for the
 * factory. RDApplication_HiltComponents installs both.
 */
@OriginatingElement(topLevelClass = SalahViewModel.class)
public final class SalahViewModel_HiltModules {
    private SalahViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(SalahViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(SalahViewModel vm);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(SalahViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
