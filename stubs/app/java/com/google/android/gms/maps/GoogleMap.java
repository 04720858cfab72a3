// STAND-IN for com.google.android.gms.maps.GoogleMap (play-services-maps): the real map needs
// Google Play services, which Robolectric doesn't have. Only the members the app calls, plus the
// recording and click-dispatching members a host or test uses (marked below); this class replaces
// the library's own in the build. As the real one: a flat Web Mercator map of 256-dp tiles, the
// camera idles after each move, a marker click goes to the click listener and, when it doesn't
// consume it, opens the marker's info window through the info window adapter.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final View mView;
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private int mMapType = 1;
    private boolean mTrafficEnabled;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polygon> mPolygons = new ArrayList<>();
    private final List<TileOverlay> mTileOverlays = new ArrayList<>();
    private InfoWindowAdapter mInfoWindowAdapter;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMapClickListener mOnMapClickListener;
    private OnCameraIdleListener mOnCameraIdleListener;
    private Marker mInfoWindowMarker;
    private View mInfoWindow;
    private int mNextId;

    GoogleMap(View view) {
        mView = view;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "m" + mNextId++, options);
        mMarkers.add(marker);
        return marker;
    }

    public final Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options.getPoints());
        mPolygons.add(polygon);
        return polygon;
    }

    public final TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(this, options);
        mTileOverlays.add(overlay);
        return overlay;
    }

    public final void setMapType(int type) {
        mMapType = type;
    }

    public final void setTrafficEnabled(boolean enabled) {
        mTrafficEnabled = enabled;
    }

    public final CameraPosition getCameraPosition() {
        return mCamera;
    }

    /** The region on screen: the camera's target in the middle of the map view. */
    public final Projection getProjection() {
        double worldSize = 256 * Math.pow(2, mCamera.zoom);
        double halfWidth = widthDp() / 2.0 * 360 / worldSize;
        double centerY = mercatorY(mCamera.target.latitude);
        double halfHeight = heightDp() / 2.0 * 2 * Math.PI / worldSize;
        return new Projection(new LatLngBounds(
                new LatLng(latitude(centerY - halfHeight), mCamera.target.longitude - halfWidth),
                new LatLng(latitude(centerY + halfHeight), mCamera.target.longitude + halfWidth)));
    }

    /** Moves at once; the camera idles once the move is over (posted, as the real map does). */
    public final void moveCamera(CameraUpdate update) {
        mCamera = update.apply(widthDp(), heightDp());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mOnCameraIdleListener != null) {
                mOnCameraIdleListener.onCameraIdle();
            }
        });
    }

    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        mOnCameraIdleListener = listener;
    }

    // --- Recording and dispatch (not in the real API) ---

    public int getMapType() {
        return mMapType;
    }

    public boolean isTrafficEnabled() {
        return mTrafficEnabled;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(mMarkers);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(mPolygons);
    }

    public List<TileOverlay> getTileOverlays() {
        return new ArrayList<>(mTileOverlays);
    }

    /** The view of the info window open now, as the adapter gave it (null: the default window). */
    public View getInfoWindow() {
        return mInfoWindow;
    }

    /** A tap on the marker. */
    public void performMarkerClick(Marker marker) {
        if (mOnMarkerClickListener == null || !mOnMarkerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    /** A tap on the map away from markers: closes the info window, then tells the listener. */
    public void performMapClick(LatLng latLng) {
        mInfoWindowMarker = null;
        mInfoWindow = null;
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(latLng);
        }
    }

    // --- For the stand-in's model classes (Marker, Polygon, TileOverlay) ---

    public void showInfoWindow(Marker marker) {
        mInfoWindowMarker = marker;
        mInfoWindow = mInfoWindowAdapter == null ? null : mInfoWindowAdapter.getInfoWindow(marker);
        if (mInfoWindow == null && mInfoWindowAdapter != null) {
            mInfoWindow = mInfoWindowAdapter.getInfoContents(marker);
        }
    }

    public void hideInfoWindow(Marker marker) {
        if (marker == mInfoWindowMarker) {
            mInfoWindowMarker = null;
            mInfoWindow = null;
        }
    }

    public boolean isInfoWindowShown(Marker marker) {
        return marker == mInfoWindowMarker;
    }

    public void remove(Object shape) {
        mMarkers.remove(shape);
        mPolygons.remove(shape);
        mTileOverlays.remove(shape);
        hideInfoWindow(shape instanceof Marker ? (Marker) shape : null);
    }

    private float density() {
        return mView.getResources().getDisplayMetrics().density;
    }

    /** The map view's size in dp; before layout, the screen's. */
    private double widthDp() {
        int width = mView.getWidth() > 0 ? mView.getWidth() : mView.getResources().getDisplayMetrics().widthPixels;
        return width / density();
    }

    private double heightDp() {
        int height = mView.getHeight() > 0 ? mView.getHeight() : mView.getResources().getDisplayMetrics().heightPixels;
        return height / density();
    }

    static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    static double latitude(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(mercatorY)));
    }
}
