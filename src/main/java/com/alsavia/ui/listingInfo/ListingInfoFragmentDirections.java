/*
 * Holds the navigation from the listing sheet. The web view action packs its three strings into a
 * Bundle under the keys title, url and header, and the destination must read them back by those
 * names.
 */
package com.alsavia.ui.listingInfo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.alsavia.R;

public class ListingInfoFragmentDirections {
  private ListingInfoFragmentDirections() {
  }

  /**
   * To the in-app web page: its title, its url and its headers as JSON.
   */
  @NonNull
  public static NavDirections actionListingInfoFragmentToWebViewActivity(@NonNull String title, @NonNull String url, @NonNull String header) {
    Bundle arguments = new Bundle();
    arguments.putString("title", title);
    arguments.putString("url", url);
    arguments.putString("header", header);
    // The returned directions hand back this same bundle on every getArguments call.
    return new NavDirections() {
      @Override
      public int getActionId() {
        return R.id.action_listingInfoFragment_to_webViewActivity;
      }

      @NonNull
      @Override
      public Bundle getArguments() {
        return arguments;
      }
    };
  }
}
