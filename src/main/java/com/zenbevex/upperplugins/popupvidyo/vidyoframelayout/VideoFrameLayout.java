package com.zenbevex.upperplugins.popupvidyo.vidyoframelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class VideoFrameLayout extends FrameLayout {
   private TouchReleaseListener touchListener;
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
      switch(event.getAction() & 0xff) {
      case 0:
         this.downX = event.getX();
         this.downY = event.getY();
         this.tapPending = true;
         break;
      case 1:
         if(this.tapPending) {
            this.touchListener.onTap();
         }
         break;
      case 3:
         // a cancelled gesture is no tap
         this.tapPending = false;
         break;
      case 2:
         // moving beyond the slop cancels the pending tap
         if(this.tapPending && ((float)Math.abs(this.downX - event.getX()) > this.slop || (float)Math.abs(this.downY - event.getY()) > this.slop)) {
            this.tapPending = false;
         }
         break;
      default:
         break;
      }

      return super.dispatchTouchEvent(event);
   }
}
