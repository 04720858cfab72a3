// STAND-IN for com.google.android.gms.maps.SupportMapFragment (play-services-maps): the real one
// needs Google Play services, which Robolectric doesn't have, and never gives its map. This one
// shows a plain view and gives a GoogleMap stand-in on it once the view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private GoogleMap mMap;
    private OnMapReadyCallback mPendingCallback;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        mMap = new GoogleMap(view);
        if (mPendingCallback != null) {
            getMapAsync(mPendingCallback);
            mPendingCallback = null;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMap = null;
    }

    /** The map comes on the main thread, posted, as with the real fragment. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mMap == null) {
            mPendingCallback = callback;
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            // A fragment gone meanwhile gives no map.
            if (mMap != null) {
                callback.onMapReady(mMap);
            }
        });
    }
}
