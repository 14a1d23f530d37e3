/*
 * A TextureView that listens to its own layout, key, touch and surface-texture events and forwards
 * them to native code through the notify methods. Each pixel size, offset and touch coordinate is
 * divided by the display density and rounded to whole dips first. Touches become a pointer id, an
 * event kind and a position, and key events go unhandled.
 */
package com.mibevo.LmiUi;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class LmiWindow extends TextureView implements View.OnLayoutChangeListener, View.OnKeyListener, View.OnTouchListener, TextureView.SurfaceTextureListener
{
    private static final AtomicInteger idSource = new AtomicInteger(1);
    private static String logTag = LmiWindow.class.getSimpleName();

    /**
     * Density is pixels per dip, so at 2.0 a 100 px span is 50 dip; callers use its reciprocal to
     * go from pixels to dips.
     */
    public static float getDisplayDensity(View view)
    {
        android.util.DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return metrics.density;
    }

    /**
     * Rounds half away from zero: the int cast truncates toward zero, so 0.5 is added to positive
     * values and subtracted from negative ones. At density 2.625, 1080 px gives 411.43, then
     * 411.93, cast to 411; -3 at scale 0.5 gives -1.5, then -2.0, cast to -2.
     */
    private static int scaleRound(int value, float scale)
    {
        float scaledFloat = value * scale;
        double roundedValue = (scaledFloat > 0) ? (scaledFloat + 0.5) : (scaledFloat - 0.5);
        return (int)roundedValue; // "scaledFloat +- 0.5f" as int should round off correctly for an rvalue
    }

    /**
     * Re-read on each call, so every conversion uses the density the resources report at that
     * moment.
     */
    public float getPixelDensity()
    {
        return LmiWindow.getDisplayDensity(this);
    }

    protected LmiWindow()
    {
        // Call the super and pass it a null context.
        super(null);
    }

    /**
     * Converts the new pixel bounds to dips and forwards them; events from any other view throw
     * IllegalArgumentException.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        if (v != this) {
            throw new IllegalArgumentException("only want to listen for my own layout changes");
        }

        float scale = 1.0f / getPixelDensity();
        int width = right - left;
        int height = bottom - top;

        int left_dip = scaleRound(left, scale);
        int top_dip = scaleRound(top, scale);
        int width_dip = scaleRound(width, scale);
        int height_dip = scaleRound(height, scale);

        android.util.Log.d(logTag, "Layout changed: " + width + "x" + height + '@' + left + ',' + top + " px = "
                + width_dip + "x" + height_dip + '@' + left_dip + ',' + top_dip + " dip");

        notifyLayoutChanged(width_dip, height_dip, left_dip, top_dip);
    }

    /**
     * Returning false marks the key unconsumed, so it continues to the view's other key handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, android.view.KeyEvent keyEvent)
    {
        if (v != this) {
            throw new IllegalArgumentException("only want to listen for my own key events");
        }

        // Not handling any key presses
        return false;
    }

    /**
     * Returns true for the down, up and move actions it forwards, and false otherwise. X and Y are
     * cast to int before scaling, so fractional pixels are truncated and only the dip result is
     * rounded.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (v != this) {
            throw new IllegalArgumentException("only want to listen for my own touch events");
        }

        int actionMask = event.getAction();
        float scale = 1.0f / getPixelDensity();
        int actionId;
        // The low byte is the action and ACTION_POINTER_INDEX_MASK selects the pointer index, so
        // 0x0105 is ACTION_POINTER_DOWN for pointer index 1.
        switch (actionMask & 0xff) {
            case MotionEvent.ACTION_CANCEL : /* Fallthrough */
            case MotionEvent.ACTION_OUTSIDE :
                // Nothing to do
                return false;
            case MotionEvent.ACTION_DOWN : /* Fallthrough */
            case MotionEvent.ACTION_POINTER_DOWN :
                actionId = (actionMask & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                notifyTouchEvent(event.getPointerId(actionId), 0, scaleRound((int)event.getX(actionId), scale), scaleRound((int)event.getY(actionId), scale));
                break;
            case MotionEvent.ACTION_UP :
                actionId = (actionMask & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                notifyTouchEvent(event.getPointerId(actionId), 2, scaleRound((int)event.getX(actionId), scale), scaleRound((int)event.getY(actionId), scale));
                break;
            // A secondary pointer lifting while others stay down gets the same kind code 2 as a
            // final up.
            case MotionEvent.ACTION_POINTER_UP :
                actionId = (actionMask & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                notifyTouchEvent(event.getPointerId(actionId), 2, scaleRound((int)event.getX(actionId), scale), scaleRound((int)event.getY(actionId), scale));
                break;
            // Move events carry no pointer index and may batch several pointers, so each pointer
            // gets its own kind-1 call.
            case MotionEvent.ACTION_MOVE :
                for (actionId = 0; actionId < event.getPointerCount(); actionId++) {
                    notifyTouchEvent(event.getPointerId(actionId), 1, scaleRound((int) event.getX(actionId), scale), scaleRound((int) event.getY(actionId), scale));
                }
                break;
            default :
                return false;
        }

        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {
        Log.d(logTag, "Surface texture available: " + width + "x" + height);
        float scale = 1.0f / getPixelDensity();
        int width_dip = scaleRound(width, scale);
        int height_dip = scaleRound(height, scale);

        notifySurfaceTextureAvailable(width_dip, height_dip);
    }

    /**
     * Native code is notified first; returning true tells the TextureView to release the
     * SurfaceTexture itself once this returns.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
        notifySurfaceTextureDestroyed();
        Log.d(logTag, "Surface texture destroyed");

        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {
        float scale = 1.0f / getPixelDensity();
        int width_dip = scaleRound(width, scale);
        int height_dip = scaleRound(height, scale);

        android.util.Log.d(logTag, "Surface texture size changed: " + width + "x" + height + " px = "
        + width_dip + "x" + height_dip + " dip");

        notifySurfaceTextureSizeChanged(width_dip, height_dip);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {
        // Nothing to do
    }


    /**
     * Values arrive in dips; id is the MotionEvent pointer id, and eventType is 0 for down, 1 for
     * move and 2 for up.
     */
    public native void notifyLayoutChanged(int width, int height, int offsetX, int offsetY);
    public native void notifyTouchEvent(int id, int eventType, int x, int y);
    public native void notifySurfaceTextureAvailable(int width, int height);
    public native void notifySurfaceTextureDestroyed();
    public native void notifySurfaceTextureSizeChanged(int width, int height);
}
