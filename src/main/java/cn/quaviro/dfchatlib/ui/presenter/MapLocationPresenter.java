/*
 * Drives a location-picking screen: it sets up the map and an address list, centres both on a
 * device fix, and returns the chosen place to the calling activity. doOnLocationSuccess stores the
 * fix, runs a nearby POI search, and moves the camera and the marker. When the user later drags
 * the map, onCameraChangeFinish reverse-geocodes the new centre and refills the same list. mList
 * is shared by the adapter, both search callbacks and sendLocation, and each refill puts the
 * current place at index 0 and selects it. initMap must run before the other methods, since it
 * creates the map handle, the list and the adapter.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.model.LocationChatData;
import cn.quaviro.dfchatlib.ui.adapter.MapLocationAddressAdapter;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IMapLocationView;
import cn.quaviro.dfchatlib.util.DataConversionUtils;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.widget.lqr.LQRViewHolder;
import cn.quaviro.dfchatlib.widget.lqr.OnItemClickListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class MapLocationPresenter extends BasePresenter<IMapLocationView> {

    /**
     * Stops camera moves made by code from triggering a lookup. It is cleared before such a move,
     * so the camera-finish event that follows only sets it back to true, and only later
     * user-driven moves trigger a reverse geocode.
     */
    private boolean isSearchData = false;

    private MapLocationAddressAdapter addressAdapter;

    private AMap mAMap;

    private UiSettings mUiSettings;

    private PoiSearch mPoiSearch;

    private PoiSearch.Query mQuery;

    private List<PoiItem> mList;

    private Marker mLocationGpsMarker;

    /**
     * The current place itself, kept at index 0 of mList; it is built from the GPS fix, then
     * replaced by each reverse-geocode result.
     */
    private PoiItem userSelectPoiItem;//选中的数据

    /**
     * Paging state for doSearchQuery: searchAllPageNum is updated from each successful response
     * and limits how far searchNowPageNum may advance.
     */
    private int searchNowPageNum;//当前页数
    private int searchAllPageNum;//总页数

    /**
     * Camera zoom reused by moveMapCamera; onCameraChangeFinish copies the user's zoom here so
     * later moves keep it instead of snapping back to 14.
     */
    private float zoom = 14f;

    /**
     * Last device fix; it stays null until doOnLocationSuccess, and camera events are ignored
     * until then.
     */
    private AMapLocation location;

    public MapLocationPresenter(Context context) {
        super(context);
    }

    public void initMap() {
        mAMap = getView().getMapView().getMap();
        mUiSettings = mAMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setScaleControlsEnabled(true);
        mAMap.setMyLocationEnabled(false);

        //列表装载
        mList = new ArrayList<>();
        addressAdapter = new MapLocationAddressAdapter(mContext, mList, R.layout.item_map_location_address);
        getView().getRv().setAdapter(addressAdapter);

        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LogUtils.d("isSearchData = " + isSearchData);
                // Example: tapping a list item clears isSearchData and animates the camera. When
                // that animation ends this test fails, so no lookup runs, and the line below
                // re-arms the flag for the next drag.
                if (location != null && cameraPosition != null && isSearchData) {
                    zoom = cameraPosition.zoom;
                    //初始化成功后， 根据手动修改地图的经纬度 获取新的数据后，开始移动图标动画
                    getAddressInfoByLatLong(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    getView().startTransAnimator();
                }
                if (!isSearchData) isSearchData = true;
            }
        });

        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap means the user is interacting with the map, so the next camera finish
                // should fetch addresses.
                isSearchData = true;
            }
        });

        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View view, int position) {
                // The coming camera move is caused by the selection, so it must not trigger a
                // reverse geocode that would rebuild the list and reset the selection to 0.
                isSearchData = false;
                //记录被选的条目
                addressAdapter.setSelectPosition(position);

                moveMapCamera(mList.get(position).getLatLonPoint().getLatitude(), mList.get(position).getLatLonPoint().getLongitude());
            }
        });
    }
      public void doOnLocationSuccess(AMapLocation location) {
        LogUtils.i("doOnLocationSuccess = " + location.getAddress());

        this.location = location;
        // Keeps the initial camera move from firing a reverse geocode on top of the POI search
        // started below.
        isSearchData = false;
        userSelectPoiItem = DataConversionUtils.changeToPoiItem(location);
        //进行范围内检索
        doSearchQuery(true, "", location.getCity(), new LatLonPoint(location.getLatitude(),
                location.getLongitude()));
        
        moveMapCamera(location.getLatitude(), location.getLongitude());
        refreshLocationMark(location.getLatitude(), location.getLongitude());
    }


    /**
     * 刷新地图上的标记  大头针图标
     *
     * @param latitude
     * @param longitude
     */
    private void refreshLocationMark(double latitude, double longitude) {
        // The marker is created once, lazily, and only repositioned afterwards; mAMap must already
        // have been set by initMap.
        if (mLocationGpsMarker == null) {
            mLocationGpsMarker = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latitude, longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap
                            .location_blue)))
                    .draggable(true));
        }
        mLocationGpsMarker.setPosition(new LatLng(latitude, longitude));
        mAMap.invalidate();
    }

    /**
     * 移动地图镜头
     *
     * @param latitude
     * @param longitude
     */
    private void moveMapCamera(double latitude, double longitude) {
        // Ignored until initMap has obtained the map.
        if (mAMap != null) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
        }
    }

    /**
     * 开始进行poi搜索
     * isRefresh 刷新或重新检索
     */
    public void doSearchQuery(final boolean isRefresh, String keyword, String city, LatLonPoint lp) {
        // Uses an empty type string; the keyword and city come from the caller, with 30 results
        // per page.
        mQuery = new PoiSearch.Query(keyword, "", city);
        mQuery.setPageSize(30);
        // A refresh restarts at page 0; otherwise the next page is requested, and once it passes
        // the stored page count the method returns without searching. Since searchAllPageNum
        // starts at 0, the first refresh still runs.
        if (isRefresh) {
            searchNowPageNum = 0;
        } else {
            searchNowPageNum++;
        }
        if (searchNowPageNum > searchAllPageNum) {
            return;
        }
        mQuery.setPageNum(searchNowPageNum);
        mPoiSearch = new PoiSearch(mContext, mQuery);
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                if (rCode == 1000) {
                    if (poiResult != null && poiResult.getQuery() != null) {
                        searchAllPageNum = poiResult.getPageCount();
                        // Only the response to the most recent query is applied, so a slower reply
                        // to an earlier query cannot overwrite newer results; only refresh
                        // searches rewrite the list.
                        if (poiResult.getQuery().equals(mQuery)) {
                            if (isRefresh) {
                                if (mList != null) {
                                    mList.clear();
                                    if (userSelectPoiItem != null) {
                                        mList.add(0, userSelectPoiItem);
                                    }
                                    // Resulting order: the current place first, then up to 30
                                    // POIs, with index 0 selected and the list scrolled to the
                                    // top.
                                    mList.addAll(poiResult.getPois());
                                    if (addressAdapter != null) {
                                        addressAdapter.setSelectPosition(0);
                                        addressAdapter.notifyDataSetChanged();
                                        getView().getRv().smoothScrollToPosition(0);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        if (lp != null) {
            // Limits results to a 10000 radius around lp; with a null lp the search is limited
            // only by city.
            mPoiSearch.setBound(new PoiSearch.SearchBound(lp, 10000, true));
        }
        mPoiSearch.searchPOIAsyn();
    }

    /**
     * 根据经纬度逆地理编码，刷新地址列表
     *
     * @param latitude
     * @param longitude
     */
    private void getAddressInfoByLatLong(double latitude, double longitude) {
        // 初始化query对象，fist：经纬度点；latlonType
        GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
        // Asks for points within a 3000 radius of the given position; the listener set below
        // handles the reply.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latitude, longitude), 3000, "autonavi"));

        // 异步查询返回结果回调
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

                if (rCode == 1000 && result != null) {

                    userSelectPoiItem = DataConversionUtils.changeToPoiItem(result);
                    if (mList != null) {
                        mList.clear();
                        // The POIs are added first and the current place is then inserted at index
                        // 0, giving the same layout as a refresh POI search.
                        mList.addAll(result.getRegeocodeAddress().getPois());
                        if (userSelectPoiItem != null) {
                            mList.add(0, userSelectPoiItem);
                        }
                    }
                    addressAdapter.setSelectPosition(0);
                    addressAdapter.notifyDataSetChanged();
                    //位置移动到最顶端，防止跟着地图移动
                    getView().getRv().smoothScrollToPosition(0);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    public void sendLocation() {
        // Nothing happens on an empty list. The selected index is clamped into range; for example,
        // with 5 items a stored 7 becomes 4 and -1 becomes 0.
        if (mList != null && mList.size() > 0) {
            getView().showLoading("");
            int position = addressAdapter.getSelectPosition();
            if (position < 0) {
                position = 0;
            } else if (position >= mList.size()) {
                position = mList.size() - 1;
            }

            PoiItem poiItem = mList.get(position);

            LocationChatData locationData = new LocationChatData();
            locationData.setName(poiItem.getTitle());
            locationData.setAddress(poiItem.getSnippet());
            locationData.setLatitude(poiItem.getLatLonPoint().getLatitude());
            locationData.setLongitude(poiItem.getLatLonPoint().getLongitude());
            final Intent data = new Intent();
            data.putExtra("location", locationData);
            // After a 500 ms delay on the UI thread, the loading indicator is dismissed, the
            // result intent is set and the activity finishes.
            getView().getMapView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getView().dismissLoading();
                    mActivity.setResult(Activity.RESULT_OK, data);
                    mActivity.finish();
                }
            }, 500);
        }
    }
}
