/*
 * Stand-in for MapView of Google's Maps add-on, which can't be had here. It keeps a center and a
 * zoom, moves with a drag, zooms with its zoom buttons and draws its overlays over a plain
 * background: no map tiles, as the tile server can't be had.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ZoomButtonsController;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    static final int MIN_ZOOM = 1;
    static final int MAX_ZOOM = 21;
    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private ZoomButtonsController zoomButtons = null;
    private GeoPoint center = new GeoPoint(0, 0);
    private int zoom = MIN_ZOOM;
    private float lastX, lastY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoom;
    }

    void setZoom(int zoomLevel) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
        invalidate();
    }

    void setCenter(GeoPoint point) {
        center = point;
        invalidate();
    }

    public ZoomButtonsController getZoomButtonsController() {
        if (zoomButtons == null) {
            zoomButtons = new ZoomButtonsController(this);
        }
        return zoomButtons;
    }

    public void setBuiltInZoomControls(boolean on) {
        getZoomButtonsController().setOnZoomListener(!on ? null
                : new ZoomButtonsController.OnZoomListener() {
                    public void onVisibilityChanged(boolean visible) {
                    }

                    public void onZoom(boolean zoomIn) {
                        setZoom(zoom + (zoomIn ? 1 : -1));
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The overlay added last is on top, so it sees the touch first.
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i).onTouchEvent(event, this)) {
                return true;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The world is 256 * 2^zoom pixels round; a pixel of height is worth cos(latitude)
            // times a pixel of width.
            double degreesPerPixel = 360.0 / (256 * Math.pow(2, zoom));
            double latitude = center.getLatitudeE6() / 1E6;
            double longitude = center.getLongitudeE6() / 1E6
                    - (event.getX() - lastX) * degreesPerPixel;
            latitude += (event.getY() - lastY) * degreesPerPixel * Math.cos(Math.toRadians(latitude));
            longitude = (longitude + 540) % 360 - 180;
            latitude = Math.max(-85, Math.min(85, latitude));
            setCenter(new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6)));
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay overlay : overlays) {
            overlay.draw(canvas, this, false);
        }
    }
}
