/*
 * Plain stand-in for Google Maps (com.google.android.gms.maps), whose real renderer is backed by
 * a Play services service these machines lack; written for this project, with only the members
 * the app's map screen calls. Nothing is drawn: the map only keeps its markers and camera.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
