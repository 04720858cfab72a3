/*
 * Shows a listing's first photo as a full-width image 200dp tall. The URL is resolved through
 * ImageSize at LARGE size. When it is null or empty, a local placeholder drawable is drawn.
 * Otherwise a Coil request is built that shows the same placeholder while loading and crossfades
 * in. Its memory cache key has the tok query parameter removed, so URLs that differ only in tok
 * share one cached image.
 */
package com.alsavia.ui.listingsummary

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.ImagePainter
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.quanelor.data.listing.ListingSummary
import com.alsavia.R
import com.alsavia.ui.common.ImageSize
import java.util.regex.Pattern

@ExperimentalAnimationApi
@Composable
fun ListingPhotoView(
    useSmallListingList: Boolean  = false,
    modifier : Modifier = Modifier,
    listing: ListingSummary)
{
    // A listing with no photos gives a null photo, so a null URL goes to ImageSize.
    val photo = listing.photos.firstOrNull()
    val imageUrl = ImageSize.getImageUrlForImageSize(photo?.url, ImageSize.LARGE)
    val modifier = modifier
        .fillMaxWidth()
        .height(200.dp)

    // A null or empty URL never reaches Coil. The painter resource is used directly instead.
    val image =
        if (imageUrl.isNullOrEmpty()) {
            imageWithoutUrl()
        } else {
            imageWithUrl(imageUrl)
        }

    Image(painter = image,
        contentDescription = listing.photos.firstOrNull()?.description,
        modifier = modifier,
        contentScale = if (useSmallListingList) ContentScale.FillBounds else ContentScale.FillWidth
    )
}

@Composable
private fun imageWithUrl(url: String): ImagePainter {
    val callback = ImagePainter.ExecuteCallback.Default
    val loader = LocalImageLoader.current
    val image = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .apply(block = {
            memoryCacheKey(createMemoryCacheKey(url))
            placeholder(R.drawable.common_photo_placeholder_listing)
        })
        .crossfade(true)
        .scale(Scale.FILL)
        .build()
    // The painter is remembered for this request and uses the composition's current image loader.
    return rememberImagePainter(image, loader, callback)
}

@Composable
private fun imageWithoutUrl(): Painter {
    return painterResource(R.drawable.common_photo_placeholder_listing)
}

// strips the "tok" query parameter so the cache key stays stable across tokens
private fun createMemoryCacheKey(url: String): String {
    return try {
        // With "img?tok=a&w=1", the second branch removes "tok=a&" after the "?", giving
        // "img?w=1". With "img?w=1&tok=a", the first branch removes "&tok=a", giving "img?w=1". A
        // bare "tok" with no value is also matched.
        Pattern.compile("&tok(=[^&]*)?(?=&|\$)|(?<=\\?)tok(=[^&]*)?(&|\$)").matcher(url).replaceAll("")
    } catch (e: Throwable) {
        url
    }
}

@ExperimentalAnimationApi
@Preview(showBackground = true)
@Composable
private fun ListingPhotoViewPreview() {
    ListingPhotoView(useSmallListingList = false, listing = ListingSummary())
}
