/*
 * An item decoration that adds mSpace pixels of bottom offset to every row except the adapter's
 * last.
 */
package com.alsavia.ui.common.component;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space, in pixels, below every row but the last.
 */
public class VerticalSpaceItemDecorator extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public VerticalSpaceItemDecorator(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // In a one-item list, position 0 equals the item count minus 1, so that row gets no space.
        // A view reporting NO_POSITION (-1) does get the space.
        if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1) {
            outRect.bottom = mSpace;
        }
    }
}
