/*
 * Groups camera sizes by aspect ratio, with each ratio key mapping to a sorted, duplicate-free set
 * of sizes. Callers list the ratios and then the sizes within one. add files a size under the
 * first existing ratio that matches it, or starts a new group. remove drops a ratio together with
 * all its sizes.
 */
package com.rd.android.cameraview;

import androidx.collection.ArrayMap;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

class SizeMap {
    /*
     * 存储所有的宽高比（比如4:3，16:9）作为key，对应每个宽高比的Size集合。
     * */
    private final ArrayMap<AspectRatio, SortedSet<Size>> mRatios = new ArrayMap<>();

    public SizeMap() {
    }
    /*
     * 添加Size，添加前会检查是否已包含。
     *
     * @param size 要添加的Size。
     * @return 如果已包含了这个[size]，返回false; 否则执行添加并返回true。
     */
    public boolean add(Size size) {
        // Linear scan that relies on AspectRatio.matches; a new key is created only when no
        // existing ratio matches.
        for (AspectRatio ratio : mRatios.keySet()) {
            // 已经包含这个宽高比，再看其中的Size是否重复？
            if (ratio.matches(size)) {
                final SortedSet<Size> sizes = mRatios.get(ratio);
                if (sizes.contains(size)) {
                    return false;
                } else {
                    sizes.add(size);
                    return true;
                }
            }
        }
        // 没有匹配的宽高比，新建一个。
        final SortedSet<Size> sizes = new TreeSet<>();
        sizes.add(size);
        mRatios.put(AspectRatio.of(size.getWidth(), size.getHeight()), sizes);
        return true;
    }

    public void clear() {
        mRatios.clear();
    }

    public boolean isEmpty() {
        return mRatios.isEmpty();
    }

    public Set<AspectRatio> ratios() {
        return mRatios.keySet();
    }

    public void remove(AspectRatio ratio) {
        mRatios.remove(ratio);
    }

    /**
     * Returns null for a ratio that was never added; otherwise it returns the stored set itself,
     * so edits change the map.
     */
    public SortedSet<Size> sizes(AspectRatio ratio) {
        return mRatios.get(ratio);
    }
}
