package com.rd.rdutils.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Shows its child views one after another, switching every three seconds while on screen.
 */
public class CarouselView extends ViewFlipper {
    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setAutoStart(true);
    }
}
