package com.rd.tengfei.ui.salah;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's entry point for SalahActivity, in the shape Hilt generates for an @AndroidEntryPoint
 * activity; RDApplication_HiltComponents.ActivityC implements it.
 */
@OriginatingElement(topLevelClass = SalahActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SalahActivity_GeneratedInjector {
    void injectSalahActivity(SalahActivity salahActivity);
}
