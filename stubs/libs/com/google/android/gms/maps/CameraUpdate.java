/*
 * Plain stand-in for Google Maps (com.google.android.gms.maps), whose real renderer is backed by
 * a Play services service these machines lack; written for this project, with only the members
 * the app's map screen calls. Nothing is drawn: the map only keeps its markers and camera.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Where to move the camera: a point at a zoom level, or bounds to fit with padding. Made by CameraUpdateFactory. */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
