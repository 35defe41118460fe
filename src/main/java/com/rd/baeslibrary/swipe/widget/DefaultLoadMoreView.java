/*
 * A footer view for a swipe-menu list that stays hidden until asked to show one message line,
 * either a tap-to-load prompt or a loading notice. showClickToLoad keeps the listener that a tap
 * anywhere on the view later calls through onClick; showLoadingMessage only swaps the text and
 * leaves any kept listener in place.
 */
package com.rd.baeslibrary.swipe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.baeslibrary.R;
import com.rd.baeslibrary.swipe.SwipeMenuRecyclerView;

import androidx.core.content.ContextCompat;

public class DefaultLoadMoreView extends LinearLayout implements SwipeMenuRecyclerView.LoadMoreView, View.OnClickListener {
    public SwipeMenuRecyclerView.OnLoadMoreListener loadMoreListener;
    public TextView messageView;

    public DefaultLoadMoreView(Context context) {
        this(context, null);
    }

    public DefaultLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        // Starts hidden; only the two show methods make it visible.
        setVisibility(View.GONE);
        float f = getResources().getDisplayMetrics().density;
        // Converts 60 dp to pixels with rounding, e.g. density 1.5 gives 90.5, cast to 90.
        int height = (int) ((60 * f) + 0.5);
        setMinimumHeight(height);

        inflate(getContext(), R.layout.recycler_swipe_view_load_more, this);
        // The lookup works only after the layout has been inflated into this view.
        messageView = (TextView) findViewById(R.id.tv_load_more_message);

        // Loading colors are resolved here; the values are not kept
        ContextCompat.getColor(getContext(), R.color.recycler_swipe_color_loading_color1);
        ContextCompat.getColor(getContext(), R.color.recycler_swipe_color_loading_color2);
        ContextCompat.getColor(getContext(), R.color.recycler_swipe_color_loading_color3);

        setOnClickListener(this);
    }

    @Override
    public void showClickToLoad(SwipeMenuRecyclerView.OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        setVisibility(VISIBLE);
        messageView.setVisibility(VISIBLE);
        messageView.setText(R.string.recycler_swipe_click_load_more);
    }

    @Override
    public void showLoadingMessage() {
        setVisibility(VISIBLE);
        messageView.setVisibility(VISIBLE);
        messageView.setText(R.string.recycler_swipe_load_more_message);
    }

    @Override
    public void onClick(View v) {
        // The listener stays null until showClickToLoad runs, so earlier taps do nothing.
        if (loadMoreListener != null)
            loadMoreListener.onLoadMore();
    }

}
