/*
 * Singleton-component entry point that injects RDApplication's fields; Hilt_RDApplication casts
 * its component to this type and calls it from onCreate.
 */
package com.rd.tengfei.application;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = RDApplication.class
)
@InstallIn({SingletonComponent.class})
@GeneratedEntryPoint
public interface RDApplication_GeneratedInjector {
    void injectRDApplication(RDApplication rDApplication);
}
