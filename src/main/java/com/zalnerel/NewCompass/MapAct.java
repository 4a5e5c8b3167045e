/*
 * Shows a full-screen map centred on the latitude and longitude passed in the launching intent.
 * The user picks a new position by panning the map under a fixed crosshair. MapOverlay copies the
 * map centre into the activity's latitude and longitude fields whenever a touch ends, and draws
 * the crosshair and current coordinates on top. The go-fix menu item returns those fields to the
 * caller as a RESULT_OK result, while a long press just finishes. The zoom level lives in a static
 * field, saved in onPause and reapplied in onCreate.
 */
package com.zalnerel.NewCompass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Region;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.List;

public class MapAct extends MapActivity {
    private MapView mapView = null;
    private MapController controller = null;
    private Activity _activity = null;
    Intent intent = null;
    /**
     * Static, so the zoom chosen in one visit carries over to the next MapAct created in the same
     * process. The value 16 applies only to the first.
     */
    static int zoomLevel = 16;
    double latitude = 0.0;
    double longitude = 0.0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.map);
        
        _activity = this;
        mapView = findViewById(R.id.mapView);
        controller = mapView.getController();
        mapView.setBuiltInZoomControls(true);
        // Keeps the built-in zoom buttons on screen instead of letting them fade out.
        mapView.getZoomButtonsController().setAutoDismissed(false);
        
        controller.setZoom(zoomLevel);
        intent = getIntent();
        // Missing extras fall back to 37.0 and 160.0. MapOverlay later overwrites these fields,
        // and the menu handler reads them back.
        latitude = intent.getDoubleExtra("latitude", 37.0);
        longitude = intent.getDoubleExtra("longitude", 160.0);
        
        // GeoPoint takes integer microdegrees, so 37.5 becomes 37500000. The cast drops anything
        // finer than a millionth of a degree.
        GeoPoint gp = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
        controller.setCenter(gp);
        List<Overlay> overlays = mapView.getOverlays();
        // Cleared first so that this overlay is the only one on the map.
        overlays.clear();
        overlays.add(new MapOverlay());
    }

    public class MapOverlay extends Overlay  implements OnGestureListener {
        // Feeds this overlay's gesture callbacks, onLongPress among them.
        private final GestureDetector gestureDetector = new GestureDetector(MapAct.this, this);

        @Override
        public boolean onTouchEvent(MotionEvent event, MapView mapView) {
            // The detector's return value is ignored. Every event is fed to it only so that
            // onLongPress can fire.
            gestureDetector.onTouchEvent(event);
            // Take the map center as the selected position when the touch ends
            if (event.getAction() == MotionEvent.ACTION_UP) {
                GeoPoint p = mapView.getMapCenter(); 
                // Reverses the microdegree scaling from onCreate. Because this runs on each
                // ACTION_UP, the selection follows every pan, and returning true skips the super
                // call for that event.
                latitude = p.getLatitudeE6() / 1E6;
                longitude = p.getLongitudeE6() / 1E6;
                return true;
            }
            return super.onTouchEvent(event, mapView);
        }
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }


        @Override
        public void onLongPress(MotionEvent e) {
            // Ends the activity without calling setResult, unlike the go-fix menu item.
            _activity.finish();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            return false;
        }
        
        public void draw(Canvas canvas, MapView mapview, boolean shadow) 
        {
            int x = Utils.screenWidth / 2 - 1;
            int y = Utils.screenHeight / 2 - 1;
            canvas.save();
            // The DIFFERENCE clip cuts a 20x20 square out around the screen centre, leaving a gap
            // in the crosshair over the chosen point. The save and restore calls keep this clip
            // from outlasting the call.
            canvas.clipRect(x - 10, y - 10, x + 10, y + 10, Region.Op.DIFFERENCE);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // Longitude text goes at the top, just right of the vertical line.
            x = Utils.screenWidth / 2 + 4;
            y = 30;
            paint.setTextSize(22);
            String str;
            str =  Utils.MakeLongitude(longitude);
            // White outline, then black text on top
            paint.setColor(Color.WHITE);
            canvas.drawText(str,x-1,y-1,paint);
            canvas.drawText(str,x+1,y+1,paint);
            canvas.drawText(str,x-1,y+1,paint);
            canvas.drawText(str,x+1,y-1,paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(str, x, y, paint);
            x = Utils.screenWidth - 5;
            // Latitude text is right-aligned at the right edge, with its baseline just above the
            // horizontal line.
            y = Utils.screenHeight / 2 - 6 ;
            paint.setTextAlign(Align.RIGHT);
            str = Utils.MakeLatitude(latitude);
            paint.setColor(Color.WHITE);
            canvas.drawText(str,x-1,y-1,paint);
            canvas.drawText(str,x+1,y+1,paint);
            canvas.drawText(str,x-1,y+1,paint);
            canvas.drawText(str,x+1,y-1,paint);            
            paint.setColor(Color.BLACK);
            canvas.drawText(str, x, y, paint);
            paint.setColor(Color.GRAY);
            // Alpha 90 out of 255 keeps the crosshair faint over the map.
            paint.setAlpha(90);
            paint.setStrokeWidth(2);
            x = Utils.screenWidth / 2 - 1;
            y = Utils.screenHeight / 2 - 1;
            canvas.drawLine(x, 0, x, Utils.screenHeight - 1, paint);
            canvas.drawLine(0, y, Utils.screenWidth - 1, y, paint);
            canvas.restore();
        }
    }

    protected void onPause() {
        // Saved before pausing so that the next onCreate restores this zoom.
        zoomLevel = mapView.getZoomLevel();
        super.onPause();
    }

    protected boolean isRouteDisplayed() {
        return false;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.map_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.menu_go_fix:
            Intent intent = new Intent();
            Bundle b = new Bundle();
            // Returns the centre recorded on the last ACTION_UP, or the incoming extras if the map
            // was never touched. It uses the same keys that onCreate reads.
            b.putDouble("latitude", latitude);
            b.putDouble("longitude", longitude);
            intent.putExtras(b);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
