/*
 * Two byte totals are cached, one for each value type (1 and 2), and only type 1 has a label.
 * getValue returns the cached byte rather than a fresh sum, so updateTotal must run after detector
 * counts change before the manager reads the value back.
 */
package com.mediatek.leprofiles.anp;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Groups the detectors of one alert category and keeps their summed counts and label.
 **/
class AlertCategory {

    public byte valueOne = 0x00;
    public byte valueTwo = 0x00;
    public String label;
    public ArrayList<AlertDetector> detectors = new ArrayList();

    public void addDetector(AlertDetector detector) {
        detectors.add(detector);
    }

    /**
     * Clears each detector's listener before its onDetach, so later reports from it are dropped by
     * the detector's null-listener check; the list itself is kept.
     */
    public void releaseDetectors() {
        if (detectors != null) {
            Iterator iterator = detectors.iterator();

            while (iterator.hasNext()) {
                AlertDetector detector = (AlertDetector) iterator.next();

                detector.detachListener();
                detector.onDetach();
            }
        }
    }

    /**
     * Only type 1 stores a label; other types are ignored, and getValue and getLabel give 0 and
     * null for them.
     */
    public void setLabel(int type, String name) {
        switch (type) {
            case 1:
                label = name;
        }
    }

    public byte getValue(int type) {
        switch (type) {
            case 1:
                return valueOne;
            case 2:
                return valueTwo;
        }
        return 0;
    }

    public String getLabel(int type) {
        switch (type) {
            case 1:
                return label;
        }
        return null;
    }

    public void updateTotal(int type) {
        if (type == 1) {
            valueOne = 0;
            Iterator iterator = detectors.iterator();

            while (iterator.hasNext()) {
                AlertDetector detect = (AlertDetector) iterator.next();

                // The sum is cast back to byte on every step, so it wraps modulo 256: counts of
                // 200 and 100 give 300, stored as 44.
                valueOne = (byte) (valueOne + detect.getCountOne());
            }
        } else if (type == 2) {
            valueTwo = 0;
            Iterator iterator = detectors.iterator();

            while (iterator.hasNext()) {
                AlertDetector detect = (AlertDetector) iterator.next();

                valueTwo = (byte) (valueTwo + detect.getCountTwo());
            }
        }
    }
}
