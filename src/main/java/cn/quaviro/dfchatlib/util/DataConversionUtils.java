/*
 * Converts between AMap location types: a search PoiItem into an AMapLocation, and an AMapLocation
 * or a reverse-geocode result into a PoiItem. Each method copies province, city, district, codes
 * and coordinates field by field, returns null for null input, and on any exception during mapping
 * prints it and returns null. The PoiItem builders take their title from the first non-empty of
 * three candidate fields, falling back to a fixed placeholder.
 */
package cn.quaviro.dfchatlib.util;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeResult;

public class DataConversionUtils {
    public static AMapLocation changeToAMapLocation(PoiItem poiItem) {
        if (poiItem != null) {
            try {
                AMapLocation aMapLocation = new AMapLocation("lbs");
                aMapLocation.setAdCode(poiItem.getAdCode());
                // The address is a plain concatenation of province, city, district and snippet
                // with no separators, e.g. parts A, B, C, D give ABCD; a null part appears as the
                // text null.
                aMapLocation.setAddress(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
                aMapLocation.setCity(poiItem.getCityName());
                aMapLocation.setCityCode(poiItem.getCityCode());
                aMapLocation.setDistrict(poiItem.getAdName());
                // A POI with no LatLonPoint throws here, and the catch turns that into a null
                // result.
                aMapLocation.setLatitude(poiItem.getLatLonPoint().getLatitude());
                aMapLocation.setLongitude(poiItem.getLatLonPoint().getLongitude());
                aMapLocation.setPoiName(poiItem.getTitle());
                aMapLocation.setProvince(poiItem.getProvinceName());
                // The business area is stored in the street field; changeToPoiItem maps street
                // back to business area, so a round trip keeps it.
                aMapLocation.setStreet(poiItem.getBusinessArea());
                return aMapLocation;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static PoiItem changeToPoiItem(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            try {
                // Title priority is description, then POI name, then street, then the placeholder;
                // e.g. an empty description with POI name X gives X.
                String text = aMapLocation.getDescription();
                if (TextUtils.isEmpty(text)) {
                    text = aMapLocation.getPoiName();
                }
                if (TextUtils.isEmpty(text)) {
                    text = aMapLocation.getStreet();
                }
                if (TextUtils.isEmpty(text)) {
                    text = "[位置]";
                }
                // The building id becomes the PoiItem id and the full address its snippet.
                PoiItem poiItem = new PoiItem(aMapLocation.getBuildingId(), new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()),
                        text, aMapLocation.getAddress());
                poiItem.setAdCode(aMapLocation.getAdCode());
                poiItem.setAdName(aMapLocation.getDistrict());
                poiItem.setBusinessArea(aMapLocation.getStreet());
                poiItem.setCityCode(aMapLocation.getCityCode());
                poiItem.setCityName(aMapLocation.getCity());
                poiItem.setProvinceName(aMapLocation.getProvince());
                return poiItem;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static PoiItem changeToPoiItem(RegeocodeResult regeocodeResult) {
        if (regeocodeResult != null) {
            try {
                // Title priority here is building, then neighborhood, then township, then the
                // placeholder.
                String text = regeocodeResult.getRegeocodeAddress().getBuilding();
                if (TextUtils.isEmpty(text)) {
                    text = regeocodeResult.getRegeocodeAddress().getNeighborhood();
                }
                if (TextUtils.isEmpty(text)) {
                    text = regeocodeResult.getRegeocodeAddress().getTownship();
                }
                if (TextUtils.isEmpty(text)) {
                    text = "[位置]";
                }
                // The building string is the POI id even when empty, and the point comes from the
                // query that was geocoded rather than from the returned address.
                PoiItem poiItem = new PoiItem(regeocodeResult.getRegeocodeAddress().getBuilding(), regeocodeResult.getRegeocodeQuery().getPoint(),
                        text, regeocodeResult.getRegeocodeAddress().getFormatAddress());
                poiItem.setAdCode(regeocodeResult.getRegeocodeAddress().getAdCode());
                poiItem.setAdName(regeocodeResult.getRegeocodeAddress().getDistrict());
                // The first business area is used; when there is none, the business area is left unset.
                if (regeocodeResult.getRegeocodeAddress().getBusinessAreas() != null
                        && !regeocodeResult.getRegeocodeAddress().getBusinessAreas().isEmpty()) {
                    poiItem.setBusinessArea(regeocodeResult.getRegeocodeAddress().getBusinessAreas().get(0).getName());
                }
                poiItem.setCityCode(regeocodeResult.getRegeocodeAddress().getCityCode());
                poiItem.setCityName(regeocodeResult.getRegeocodeAddress().getCity());
                poiItem.setProvinceName(regeocodeResult.getRegeocodeAddress().getProvince());
                return poiItem;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
