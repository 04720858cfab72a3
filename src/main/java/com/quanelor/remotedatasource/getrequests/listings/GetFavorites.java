/*
 * Builds the "getFavorites" GET request from caller parameters and turns its JSON reply into a
 * FavoritesInfo for a caller-supplied Response subclass. The constructor takes the listener from
 * the Response, so the Response must exist first. On success the listener reads the "favorites"
 * list, maps each entry and hands the result to the subclass's onResponse. On error the subclass
 * hook runs first and can stop the default error dialog.
 */
package com.quanelor.remotedatasource.getrequests.listings;

import com.android.volley.DefaultRetryPolicy;
import com.quanelor.data.listing.favorite.FavoriteInfo;
import com.quanelor.data.listing.favorite.FavoritesInfo;
import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.quanelor.remotedatasource.getrequests.listings.mapper.FavoriteInfoRemoteEntityMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class GetFavorites extends GetRequest {
 private static final String REQUEST_KEY = "getFavorites";
 private static final String JSON_ROOT_ELEMENT_FAVORITES = "favorites";
 private static final int REQUEST_TIMEOUT_MS = 30 * 1000; // 30 seconds 1/2 min

 public enum RequestKey {
  CONTACT_ID("contactId"),
  READ("read"),
  STATUSES("statuses"),
  SORT_FILTER("sortf");

  private final String key;

  RequestKey(String key) {
   this.key = key;
  }

  public String getKey() {
   return key;
  }
 }

 private static final String RESPONSE_KEY = "getFavoritesResponse";

 public GetFavorites(final Map<String, Object> parameterMap, final Response response) {
  super(REQUEST_KEY, null, parameterMap, null, response.getResponseListener());
  // With one retry and a backoff multiplier of 1, Volley adds timeout times multiplier on retry,
  // so the first attempt waits 30000 ms and the retry 60000 ms.
  final DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, 1, 1);
  setRetryPolicy(defaultRetryPolicy);
 }

 public abstract static class Response {
  private final ResponseListener responseListener = new ResponseListener(GetFavorites.RESPONSE_KEY) {

   @Override
   public void onResponse(final com.quanelor.remotedatasource.getrequests.GetRequest request, final Map<String, Object> jsonParser, final int statusCode) {
    // A canceled request drops the reply, so the subclass's onResponse is not called.
    if (request.isCanceled()) {
     return;
    }

    // Deserialize JSON
    final List<?> favorites = RemoteServiceUtil.getKeyValueAsList(JSON_ROOT_ELEMENT_FAVORITES, jsonParser);
    final List<FavoriteInfo> favoriteInfos = new ArrayList<>();
    // A missing "favorites" element gives an empty FavoritesInfo rather than null.
    if (favorites != null) {
     final FavoriteInfoRemoteEntityMapper favoriteInfoRemoteEntityMapper = new FavoriteInfoRemoteEntityMapper();
     for (final Object o : favorites) {
      // Only Map entries are mapped; any other element in the list is skipped.
      if (o instanceof Map<?, ?>) {
       final Map<String, Object> favoriteMap = (Map<String, Object>) o;
       favoriteInfos.add(favoriteInfoRemoteEntityMapper.toFavoriteInfo(favoriteMap));
      }
     }
    }

    // Notify UI
    Response.this.onResponse(request, new FavoritesInfo(favoriteInfos), statusCode);
   }

   @Override
   public void onResponseWithError(final com.quanelor.remotedatasource.getrequests.GetRequest request, final int statusCode, final String code, final String detailedMessage) {
    // The dialog shows only when the subclass hook returns false and the request was not canceled.
    if (!Response.this.onResponseWithError(request, statusCode, code, detailedMessage)) {
     if (!request.isCanceled()) {
      mGetRequestDependencyWrapper.showErrorDialog(statusCode, code, detailedMessage);
     }
    }
   }
  };

  public abstract void onResponse(com.quanelor.remotedatasource.getrequests.GetRequest request, FavoritesInfo favoritesInfo, int statusCode);

  /**
   * @return true if this has been handled, this will make the dialog not show
   */
  public boolean onResponseWithError(final com.quanelor.remotedatasource.getrequests.GetRequest request, final int statusCode, final String code, final String detailedMessage) {
   // The default returns false, so errors show the dialog unless a subclass overrides this.
   return false;
  }

  public ResponseListener getResponseListener() {
   return responseListener;
  }
 }
}
