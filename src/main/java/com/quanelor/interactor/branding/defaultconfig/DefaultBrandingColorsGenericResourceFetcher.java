package com.quanelor.interactor.branding.defaultconfig;

import com.quanelor.data.branding.BrandingColors;

/**
 * The app's own default colours, read from its resources.
 */
public interface DefaultBrandingColorsGenericResourceFetcher {
    BrandingColors getDefaultColors();
}
