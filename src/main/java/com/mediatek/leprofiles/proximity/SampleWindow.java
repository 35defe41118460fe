package com.mediatek.leprofiles.proximity;

import java.util.ArrayList;
import java.util.Iterator;

/**
* A sample window implement used by {@link RssiFilter}.
*
*/
class SampleWindow
{
    public ArrayList<Integer> samples;
    public int capacity;
    
    public final RssiFilter owner;
    
    /**
     * Constructor.
     * @param aSize The size of this window.
     */
    public SampleWindow(RssiFilter aRssiFilter, int aSize)
    {
        owner = aRssiFilter;
        this.samples = new ArrayList<Integer>();
        this.capacity = aSize;
    }
    
    /**
     * Adds an RSSI to the tailer of the window, and remove the oldest
     * one if needed.
     * 
     * @param aSample The RSSI to add.
     */
    public void addSample(int aSample)
    {
        synchronized (this.samples) {
            // Keeps at most capacity samples by dropping the oldest. resize trims any further
            // excess.
            if (this.samples.size() >= this.capacity) {
                samples.remove(0);
            }
            samples.add(Integer.valueOf(aSample));
        }
    }
    
    /**
     * Find the nearest sample value by the value to the given sample.
     * @param aSample The sample value to find.
     * @return The nearest sample value found in the samples of this window.
     */
    private int findNearest(int aSample) {
        // Ties keep the earlier sample because the comparison is strict. An empty window returns
        // 255.
        int diff = 0, nearest = RssiFilter.INVALID_RSSI;
        int min = Integer.MAX_VALUE;
        Iterator<Integer> i = this.samples.iterator();
        while (i.hasNext()) {
            int sample = i.next();
            diff = Math.abs(sample - aSample);
            if (min > diff) {
                min = diff;
                nearest = sample;
            }
        }
        return nearest;
    }
    
    /**
     * Get the nearest sample value to the input value.
     * @param aSample The "ideal" value.
     * @return The nearest value in the samples.
     */
    public static int nearestSample(SampleWindow aSampleWindow, int aSample) {
        return aSampleWindow.findNearest(aSample);
    }
    
    /**
     * Get the average value of the samples.
     * @return The average value of the samples in the window.
     */
    public int average() {
        // Callers must add a sample first, and RssiFilter always does. Rounds to the nearest
        // integer, so for -140 over 2 the result is -70.
        synchronized (this.samples) {
            int len = this.samples.size();
            int sum = 0;
            Iterator<Integer> i = this.samples.iterator();
            while (i.hasNext()) {
                sum += i.next().intValue();
            }
            return (int) Math.round((double) sum / len); 
        }
    }
    
    /**
     * Resize the window.
     * @param aSize The new size.
     */
    public void resize(int aSize) {
        // Growing the window keeps every sample. Shrinking removes the oldest ones until size
        // equals capacity.
        this.capacity = aSize;
        // adjusts sample list
        synchronized (this.samples) {
            int excess = this.samples.size() - this.capacity;
            for (int i = 0; i < excess; i++) {
                this.samples.remove(0);
            }
        }
    }
    
    /**
     * Gets the current number of samples in this window.
     * @return The number of samples.
     */
    public int size() {
        // Read without taking the samples lock.
        return this.samples.size();
    }
}
