/*
 * Adds one item decoration at construction that asks the adapter which positions begin a group.
 * getItemOffsets reserves a band above each such item, and onDraw paints a band there holding the
 * group's title. Both read isGroupStart and getGroup from the current adapter, so the headers
 * follow whichever GroupRecyclerAdapter is set; with any other adapter the list shows no bands.
 */
package com.rd.tengfei.view.group;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.tengfei.bdnotification.R;

/**
 * A list whose {@link GroupRecyclerAdapter} groups are headed by their titles, drawn in a band
 * above each group's first item.
 */
public class GroupRecyclerView extends RecyclerView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();
    private final int bandHeight;

    public GroupRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public GroupRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The band is 36 dp high, and this one height serves both the reserved space and the
        // painted band, so the two line up.
        bandHeight = (int) (36 * density);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(getResources().getColor(R.color.color_333333, null));
        bandPaint.setColor(getResources().getColor(R.color.color_FFEBEBEB, null));
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                int position = parent.getChildAdapterPosition(view);
                GroupRecyclerAdapter<?, ?> adapter = groupAdapter();
                // Children that are being removed or are not yet bound report NO_POSITION and get
                // no offset.
                if (adapter != null && position != NO_POSITION && adapter.isGroupStart(position)) {
                    outRect.top = bandHeight;
                }
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
                GroupRecyclerAdapter<?, ?> adapter = groupAdapter();
                if (adapter == null) return;
                // Only attached children are visited, so a group whose first item has scrolled off
                // shows no title; headers do not stick to the top.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    if (position == NO_POSITION || !adapter.isGroupStart(position)) continue;
                    // The band fills the offset reserved above the child, from bandHeight above
                    // its top down to its top.
                    float top = child.getTop() - bandHeight;
                    c.drawRect(0, top, parent.getWidth(), child.getTop(), bandPaint);
                    // x indents half a band height past the left padding; y subtracts half of
                    // ascent plus descent from the band's centre, which centres the glyphs
                    // vertically, e.g. a 36 px band at top 100 centres on 118.
                    c.drawText(String.valueOf(adapter.getGroup(position)), parent.getPaddingLeft() + bandHeight / 2f,
                            top + bandHeight / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
                }
            }
        });
    }

    /**
     * Returns null for no adapter or an adapter of another type, and both decoration callbacks
     * treat null as having no groups.
     */
    private GroupRecyclerAdapter<?, ?> groupAdapter() {
        return getAdapter() instanceof GroupRecyclerAdapter ? (GroupRecyclerAdapter<?, ?>) getAdapter() : null;
    }
}
