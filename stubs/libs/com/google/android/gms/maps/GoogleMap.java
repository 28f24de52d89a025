/*
 * Plain stand-in for Google Maps (com.google.android.gms.maps), whose real renderer is backed by
 * a Play services service these machines lack; written for this project, with only the members
 * the app's map screen calls. Nothing is drawn: the map only keeps its markers and camera.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The map a SupportMapFragment hands over: markers, their click listener and the last camera move. */
public final class GoogleMap {

    public interface OnMarkerClickListener {
        /** Returns true if the click was handled. */
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private CameraUpdate camera;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    /** Removes all markers. */
    public void clear() {
        markers.clear();
    }

    /** Test hook: the markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Test hook: a user's tap on a marker of this map; returns what the click listener returned. */
    public boolean performMarkerClick(Marker marker) {
        if (!markers.contains(marker)) throw new IllegalArgumentException("not a marker of this map");
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
