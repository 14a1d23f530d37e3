/*
 * Callback that VideoFrameLayout invokes when a touch ends as a tap.
 */
package com.zenbevex.upperplugins.popupvidyo.vidyoframelayout;

public interface TouchReleaseListener {
   void onTap();
}
