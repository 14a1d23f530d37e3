package com.zenbevex.upperplugins.popupweb.Travel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading view that TravelWebPanel shows while a page loads: TravelAdapter's bars in a
 * horizontal row, whose highlight moves one position per tick while the view is shown and goes
 * back to the first bar after the last.
 */
public class LoadRecyclerView extends RecyclerView {
    /**
     * The loading-bars test idles the looper 150 ms per step to match this tick.
     */
    private static final long TICK_MILLIS = 150;
    private final TravelAdapter adapter;
    private int position = 0;
    /**
     * Each run highlights the current bar, moves on and reposts itself, so it keeps running until
     * it is removed.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            adapter.selectItem(position);
            // With 5 bars the highlight runs 0, 1, 2, 3, 4, 0. The adapter must hold at least one
            // bar, or the modulo divides by zero.
            position = (position + 1) % adapter.getItemCount();
            postDelayed(this, TICK_MILLIS);
        }
    };

    public LoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.adapter = new TravelAdapter(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The highlight jumps from bar to bar: a change animation would outlast the tick.
        setItemAnimator(null);
        setAdapter(this.adapter);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The View constructor may report its first visibility before this class's fields are set.
        if (this.tick != null) {
            // Removed before any new post, so repeated visibility changes never leave two ticks
            // queued at double speed.
            removeCallbacks(this.tick);
            // Runs only while this view and every ancestor are visible. position is not reset, so
            // the highlight resumes where it stopped.
            if (isShown()) {
                post(this.tick);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting tick so it does not outlive the window.
        removeCallbacks(this.tick);
        super.onDetachedFromWindow();
    }
}
