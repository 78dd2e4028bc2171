// Stand-in for play-services-maps' GoogleMap: keeps its camera position and markers and tells the camera listeners of moves (on the main thread); nothing is rendered.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * moveCamera sets the position at once and posts onCameraMove and then onCameraChange to the main
 * looper. Markers are only kept in a list, the camera starts at 0,0 with zoom 2, and nothing is
 * drawn.
 */
public final class GoogleMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    private OnCameraChangeListener onCameraChangeListener;
    private OnCameraMoveListener onCameraMoveListener;

    GoogleMap() {
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.cameraPosition;
        final CameraPosition moved = cameraPosition;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraMoveListener != null) {
                    onCameraMoveListener.onCameraMove();
                }
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(moved);
                }
            }
        });
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        this.onCameraMoveListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options.getPosition(), markers);
    }
}
