package com.draleza.project.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class SnapPositionHelper extends LinearSnapHelper {
    /**
     * Returns -1 when the layout manager cannot supply scroll vectors, or when findSnapView() finds no view.
     * velocityY is never read.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return -1;
        }

        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return -1;
        }

        // Any ScrollVectorProvider reaching this point is cast to LinearLayoutManager; another
        // provider type throws ClassCastException.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int snapPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        int centralPosition = linearLayoutManager.getPosition(snapView);

        // Above the velocity threshold snap to the last item, exactly at it to the snap view's item, else keep the first one
        if (velocityX > 400) {
            snapPosition = lastVisiblePosition;
        } else if (velocityX >= 400) {
            snapPosition = centralPosition;
        }
        if (snapPosition != -1) {
            return snapPosition;
        }
        return -1;
    }
}
