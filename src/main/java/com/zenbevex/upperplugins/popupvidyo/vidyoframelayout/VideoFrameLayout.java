/*
 * Frame layout that watches every touch passing through it and reports a tap to its
 * TouchReleaseListener. A tap is a press released without ever moving more than the slop from
 * where it went down. Events are always handed on to normal dispatch, so children still receive
 * them.
 */
package com.zenbevex.upperplugins.popupvidyo.vidyoframelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class VideoFrameLayout extends FrameLayout {
   private TouchReleaseListener touchListener;
   /**
    * Measured in the event's pixel coordinates: down at (100,100) then a move to (105,112) gives
    * dy 12 > 10 and cancels the tap.
    */
   private final float slop = 10.0F;
   private float downX;
   private float downY;
   private boolean tapPending;

   public VideoFrameLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public void setTouchListener(TouchReleaseListener l) {
      this.touchListener = l;
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
      switch(event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
         this.downX = event.getX();
         this.downY = event.getY();
         this.tapPending = true;
         break;
      case MotionEvent.ACTION_UP:
         // tapPending is not cleared here; the next ACTION_DOWN sets it afresh.
         if(this.tapPending) {
            this.touchListener.onTap();
         }
         break;
      case MotionEvent.ACTION_CANCEL:
         // a cancelled gesture is no tap
         this.tapPending = false;
         break;
      case MotionEvent.ACTION_MOVE:
         // moving beyond the slop cancels the pending tap
         if(this.tapPending && (Math.abs(this.downX - event.getX()) > this.slop || Math.abs(this.downY - event.getY()) > this.slop)) {
            this.tapPending = false;
         }
         break;
      default:
         break;
      }

      // Tap detection never consumes events; the return value is whatever the normal dispatch
      // decides.
      return super.dispatchTouchEvent(event);
   }
}
