/*
 * View contract extending BaseDownloadView with callbacks for APN reset, loading, switching and
 * saving, plus display of the APN name, settings, an error and a signal-strength integer.
 */
package com.rd.rdpresenter.view.FourthGeneration;

import com.rd.rdpresenter.base.BaseDownloadView;

public interface FouthGenerationView extends BaseDownloadView {

    public void onApnReset();

    public void showApnName(String apnName);

    public void showApnSettings();

    public void onApnLoading();

    public void onApnSwitched();

    public void onApnSaved();

    public void showApnError();

    public void showSignalStrength(int msg);


}
