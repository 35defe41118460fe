// Stand-in for com.mediatek.ctrl.sos.SOSContact of the MediaTek SmartDevice SDK (not served):
// an SOS contact as SOSController (in the tree) reads and writes it.
package com.mediatek.ctrl.sos;

public class SOSContact {
    public String a;
    public String b;

    public SOSContact() {
    }

    public SOSContact(String name, String number) {
        a = name;
        b = number;
    }
}
