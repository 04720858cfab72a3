/*
 * Carries the single string argument listingInfoConfig for navigating to the listing info screen,
 * keeping it under that key in a map and moving it to and from a Bundle. fromBundle is the reading
 * side and rejects a missing or null value. toBundle writes the value back under the same key, so
 * the two round-trip. The Builder creates a new instance or copies an existing one, checking the
 * value for null.
 */
package com.alsavia.ui.listingInfo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ListingInfoFragmentArgs implements NavArgs {

    /**
     * Raw map keyed by argument name; the only key ever stored is "listingInfoConfig", always with
     * a non-null String.
     */
    private final HashMap arguments = new HashMap();

    private ListingInfoFragmentArgs() {
    }

    /**
     * Copies the builder's entries so later Builder setters do not change an instance already
     * built.
     */
    private ListingInfoFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ListingInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ListingInfoFragmentArgs __result = new ListingInfoFragmentArgs();
        // The class loader is set before reading so values in the bundle unparcel with this
        // class's loader.
        bundle.setClassLoader(ListingInfoFragmentArgs.class.getClassLoader());
        // Both a missing key and a present key holding null throw IllegalArgumentException, so a
        // returned instance always carries a value.
        if (bundle.containsKey("listingInfoConfig")) {
            String listingInfoConfig;
            listingInfoConfig = bundle.getString("listingInfoConfig");
            if (listingInfoConfig == null) {
                throw new IllegalArgumentException("Argument \"listingInfoConfig\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("listingInfoConfig", listingInfoConfig);
        } else {
            throw new IllegalArgumentException("Required argument \"listingInfoConfig\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getListingInfoConfig() {
        // Marked @Nullable, yet each public way of creating an instance stores a non-null value.
        return (String) arguments.get("listingInfoConfig");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes the key only when present, so fromBundle(toBundle()) yields an equal instance.
        if (arguments.containsKey("listingInfoConfig")) {
            String listingInfoConfig = (String) arguments.get("listingInfoConfig");
            __result.putString("listingInfoConfig", listingInfoConfig);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ListingInfoFragmentArgs that = (ListingInfoFragmentArgs) object;
        // Two instances are equal when they agree on whether the key is present and on its value,
        // with null equal to null.
        if (arguments.containsKey("listingInfoConfig") != that.arguments.containsKey("listingInfoConfig")) {
            return false;
        }
        if (getListingInfoConfig() != null ? !getListingInfoConfig().equals(that.getListingInfoConfig()) : that.getListingInfoConfig() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts at 1 and mixes in the value's hash with factor 31, null counting as 0, so equal
        // instances hash alike.
        result = 31 * result + (getListingInfoConfig() != null ? getListingInfoConfig().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ListingInfoFragmentArgs{" +
                "listingInfoConfig=" + getListingInfoConfig() +
                "}";
    }

    public static class Builder {

        private final HashMap arguments = new HashMap();

        /**
         * Copies an existing instance's values so one can be changed without touching the
         * original.
         */
        public Builder(ListingInfoFragmentArgs original) {
            arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String listingInfoConfig) {
            if (listingInfoConfig == null) {
                throw new IllegalArgumentException("Argument \"listingInfoConfig\" is marked as non-null but was passed a null value.");
            }
            arguments.put("listingInfoConfig", listingInfoConfig);
        }

        @NonNull
        public ListingInfoFragmentArgs build() {
            ListingInfoFragmentArgs result = new ListingInfoFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setListingInfoConfig(@NonNull String listingInfoConfig) {
            if (listingInfoConfig == null) {
                throw new IllegalArgumentException("Argument \"listingInfoConfig\" is marked as non-null but was passed a null value.");
            }
            arguments.put("listingInfoConfig", listingInfoConfig);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getListingInfoConfig() {
            return (String) arguments.get("listingInfoConfig");
        }
    }
}
