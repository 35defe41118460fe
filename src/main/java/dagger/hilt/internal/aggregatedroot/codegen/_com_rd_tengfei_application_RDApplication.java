/*
 * Marks the application class as a Hilt root, annotated with HiltAndroidApp and bound to
 * SingletonComponent, so Hilt's aggregation step can find it; the empty class exists only to carry
 * the annotation.
 */
package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

@AggregatedRoot(originatingRoot = "com.rd.tengfei.application.RDApplication", originatingRootPackage = "com.rd.tengfei.application", originatingRootSimpleNames = "RDApplication", root = "com.rd.tengfei.application.RDApplication", rootAnnotation = HiltAndroidApp.class, rootComponentPackage = "dagger.hilt.components", rootComponentSimpleNames = "SingletonComponent", rootPackage = "com.rd.tengfei.application", rootSimpleNames = "RDApplication")
public class _com_rd_tengfei_application_RDApplication {}
