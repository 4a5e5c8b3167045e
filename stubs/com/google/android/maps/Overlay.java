/*
 * Stand-in for Overlay of Google's Maps add-on, which can't be had here: something drawn over a
 * MapView that may take its touches.
 */
package com.google.android.maps;

import android.graphics.Canvas;
import android.view.MotionEvent;

public abstract class Overlay {
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }

    /** Returns true when the touch is taken, so the map does not move with it. */
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        return false;
    }
}
