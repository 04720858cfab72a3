/*
 * Parses a SOAP XML response into ParcelInfo values. It builds a namespace-aware DOM, takes every
 * parcel element in document order, and reads each parcel's address fields, polygon points and
 * page URL through the `text` helper.
 */
package com.quanelor.remotedatasource.search.map.realist.parcelinfo.entity.mapper

import com.quanelor.data.search.LatLng
import com.quanelor.data.searchresult.map.realist.ParcelInfo
import okhttp3.ResponseBody
import org.w3c.dom.Element
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Reads the parcels of a LocateGeomResponse, in document order. Each parcel's url is the Realist
 * page of that parcel, under [parse]'s realistUrl.
 */
class ParcelInfoRemoteEntityMapper {

    fun parse(body: ResponseBody, realistUrl: String): List<ParcelInfo> {
        // The `use` block closes the stream once parsing ends. Namespace awareness is needed so
        // the "*" lookups match elements by local name, whatever prefix they carry.
        val document = body.byteStream().use { input ->
            DocumentBuilderFactory.newInstance()
                .apply { isNamespaceAware = true }
                .newDocumentBuilder()
                .parse(input)
        }
        val parcels = document.getElementsByTagNameNS(ANY_NAMESPACE, "parcel")
        return (0 until parcels.length).map { index -> toParcelInfo(parcels.item(index) as Element, realistUrl) }
    }

    private fun toParcelInfo(parcel: Element, realistUrl: String): ParcelInfo {
        val taxId = parcel.text("taxId")
        val countyId = parcel.text("countyId")
        // Takes every point under the parcel, at any depth, in document order.
        val points = parcel.getElementsByTagNameNS(ANY_NAMESPACE, "point")
        // url is "" when either id is blank. Otherwise, with countyId 12 and taxId 34, it is
        // realistUrl followed by parcel?countyId=12&taxId=34, with no separator added.
        return ParcelInfo(
            taxId = taxId,
            countyId = countyId,
            streetNumber = parcel.text("streetNumber"),
            streetName = parcel.text("streetName"),
            addressUnit = parcel.text("addressUnit"),
            polygonPoints = (0 until points.length).map { index ->
                val point = points.item(index) as Element
                LatLng(point.text("latitude").toDouble(), point.text("longitude").toDouble())
            },
            url = if (taxId.isBlank() || countyId.isBlank()) "" else "${realistUrl}parcel?countyId=$countyId&taxId=$taxId",
        )
    }

    /**
     * Returns the trimmed text of the first matching descendant in document order, or "" when
     * there is none.
     */
    private fun Element.text(name: String): String =
        getElementsByTagNameNS(ANY_NAMESPACE, name).item(0)?.textContent?.trim().orEmpty()

    companion object {
        private const val ANY_NAMESPACE = "*"
    }
}
