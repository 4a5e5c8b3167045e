/*
 * Stand-in for MapActivity of Google's Maps add-on, which can't be had here: the Activity that
 * hosts a MapView.
 */
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
    protected abstract boolean isRouteDisplayed();
}
