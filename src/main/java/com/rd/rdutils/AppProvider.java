package com.rd.rdutils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Holds the application for code that has no Context at hand. The application hands itself in
 * through init; until then the running application is looked up once from the framework.
 * getInstance() is the application wrapped as a Context.
 */
public class AppProvider extends ContextWrapper {
    @SuppressLint("StaticFieldLeak")
    public static AppProvider instance;
    public static Application app;
    public static Application application;
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    private AppProvider(Application base) {
        super(base);
    }

    public static synchronized void init(Application application) {
        if (application == null || application == app) return;
        AppProvider.app = application;
        AppProvider.application = application;
        AppProvider.context = application;
        AppProvider.instance = new AppProvider(application);
    }

    private static synchronized void ensure() {
        if (app != null) return;
        try {
            Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            init((Application) current);
        } catch (Exception e) {
            throw new IllegalStateException("AppProvider.init(application) was not called", e);
        }
    }

    public static AppProvider getInstance() {
        ensure();
        return instance;
    }

    public static Application getApplication() {
        ensure();
        return app;
    }

    public static Application getApp() {
        return getApplication();
    }

    public static Application application() {
        return getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static Context getAppContext() {
        return getApplication();
    }
}
