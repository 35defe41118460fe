// Stand-in for com.mediatek.leprofiles.BlePxpFmpConstants of the MediaTek SmartDevice SDK (no registry
// serves it): the outer class of the in-tree BlePxpFmpConstants$GattFeaturFlags.
package com.mediatek.leprofiles;

public class BlePxpFmpConstants {
}
