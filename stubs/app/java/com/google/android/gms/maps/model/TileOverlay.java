// STAND-IN for com.google.android.gms.maps.model.TileOverlay (play-services-maps), a tile layer
// of the GoogleMap stand-in. Only the members the app calls, plus getTile to ask its provider for
// a tile as the real map does when the tile comes into view.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class TileOverlay {

    private final GoogleMap mMap;
    private final TileOverlayOptions mOptions;

    public TileOverlay(GoogleMap map, TileOverlayOptions options) {
        mMap = map;
        mOptions = options;
    }

    public Tile getTile(int x, int y, int zoom) {
        return mOptions.getTileProvider().getTile(x, y, zoom);
    }

    public void remove() {
        mMap.remove(this);
    }
}
