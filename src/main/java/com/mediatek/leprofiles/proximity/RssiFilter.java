package com.mediatek.leprofiles.proximity;

/**
* Sliding window filter for RSSI readings. The average of a long window is
* matched against the nearest reading of a short window.
*/
class RssiFilter {
    /**
     * Invalid RSSI constant, 255.
     */
    public static final int INVALID_RSSI = 255;
    /**
     * Sizes are kept so filter() knows when the long window has outgrown the short one.
     */
    public int shortSize, longSize;
    public double smoothing = 1.0;
    /**
     * Last sample.
     */
    public int lastSample = 255;
    public SampleWindow shortWindow = null;
    public SampleWindow longWindow = null;
    
    /**
     * Constructor.
     * @param shortWindowSize The size of short sample window.
     * @param longWindowSize The size of long sample window.
     * @param smoothing The largest relative change accepted from the last sample.
     */
    public RssiFilter(int shortWindowSize, int longWindowSize, double smoothing) {
        this.shortSize = shortWindowSize;
        this.longSize = longWindowSize;
        this.shortWindow = new SampleWindow(this, this.shortSize);
        this.longWindow = new SampleWindow(this, this.longSize);
        this.smoothing = smoothing;
    }
    
    /**
     * Run an RSSI through the filters.
     * @param aSample The sample to filter.
     * @return The sample of the short window nearest to the long window
     *  average, that average while the long window holds no more samples
     *  than the short size, or <code>INVALID_RSSI</code> if the relative
     *  change from the last sample exceeds the smoothing factor.
     */
    public int filter(int aSample) {
        // 255 means no previous sample, so the first sample is always accepted.
        if (lastSample == INVALID_RSSI) {
            // No previous sample found.
            lastSample = aSample;
        } else {
            
            // Example: last -60 and new -80 give 20/60 = 0.33, which is rejected at 0.25.
            // lastSample is still updated, so a steady new level passes on the next reading. A
            // last sample of 0 gives an infinite ratio, or NaN (accepted) if the new sample is
            // also 0.
            double absDivide = (double) Math.abs(lastSample - aSample)
                    / (double) Math.abs(lastSample);
            // Update the last sample
            lastSample = aSample;
            if (absDivide > this.smoothing) {
                return INVALID_RSSI;
            }
        }
        
        int nearest = aSample;
        if (this.shortWindow != null) {
            this.shortWindow.addSample(aSample);
            if (this.longWindow != null) {
                this.longWindow.addSample(aSample);
                nearest = this.longWindow.average();                   
                // Until the long window holds more than shortSize samples, the rounded long
                // average is returned as is.
                if (this.longWindow.size() <= this.shortSize) {
                    return nearest;
                }
                
                nearest = SampleWindow.nearestSample(this.shortWindow, nearest);                    
            }
        }
        return nearest;
    }
    
    /**
     * Shrinking a window drops its oldest samples first. The float smoothing value is widened to
     * double.
     */
    public void setParams(int shortWindowSize, int longWindowSize, float smoothing) {
        this.shortSize = shortWindowSize;
        this.longSize = longWindowSize;
        if (this.shortWindow != null) {
            this.shortWindow.resize(shortWindowSize);
        }
        if (this.longWindow != null) {
            this.longWindow.resize(longWindowSize);
        }
        this.smoothing = smoothing;
    }
}
