/*
 * Lets the user choose a departure and a destination on an AMap map, then pick a travel mode and
 * start turn-by-turn navigation. Typing in either field starts an input-tips request and a POI
 * search. The tips fill a list of up to four places; tapping one sets that field's point and
 * marker. Go opens a mode dialog, whose choice starts two requests at once: an AMapNavi route
 * calculation, which supplies the route id and totals passed to AMapNaviActivity, and a
 * RouteSearch query, whose first path is drawn on the map and whose time and distance reach
 * showNaviDialog through NaviSearchHandler. Asynchronous callbacks rely on shared fields:
 * typePlace, startLatLng/endLatLng, and the departText/destText markers for programmatic text.
 */
package com.rd.tengfei.ui.navi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdmap.location.MapSpUtils;
import com.rd.rdpresenter.bean.MapPoiBean;
import com.rd.rdpresenter.presenter.navi.NaviSearchPresenter;
import com.rd.rdpresenter.view.navi.NaviSearchView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.SystemActUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.adapter.navi.NaviSearchPoiAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityNaviSearchBinding;
import com.rd.tengfei.dialog.DialogListener;
import com.rd.tengfei.dialog.RadioDialog;
import com.rd.tengfei.dialog.StartNaviDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.chatgpt.tts.TTSController;
import com.rd.tengfei.ui.navi.overlay.DrivingRouteOverlay;
import com.rd.tengfei.ui.navi.overlay.RideRouteOverlay;
import com.rd.tengfei.ui.navi.overlay.WalkRouteOverlay;
import com.rd.tengfei.view.CustomDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the listener for AMapNavi, RouteSearch, PoiSearch and Inputtips, so every
 * result lands on the main screen's methods below. Most AMapNaviListener callbacks are empty
 * because this screen only needs route calculation.
 */
public class NaviSearchActivity extends BasePresenterActivity<NaviSearchPresenter, ActivityNaviSearchBinding> implements View.OnClickListener, NaviSearchView, PoiSearch.OnPoiSearchListener, AMapNaviListener, RouteSearch.OnRouteSearchListener, Inputtips.InputtipsListener {
    private static final String TAG = "NaviSearchActivity";


    //地図Utils
    public AMap aMap;

    //起点
    public LatLng startLatLng;
    //终点
    public LatLng endLatLng;

    // 起点标记
    public Marker departMarker;
    //终点标记
    public Marker destinationMarker;

    //路径规划搜索接口。
    public RouteSearch routeSearch;
    //步行路线规划结果类。
    public WalkRouteResult walkRouteResult;
    //骑行模式查询结果类
    public RideRouteResult rideRouteResult;
    //驾车路径规划结果类
    public DriveRouteResult driveRouteResult;

    //路线列表
    public List<LatLng> routePoints = new ArrayList<>();

    /**
     * Zero in both means no location fix yet. The location listener fills them only once, from the
     * first fix. moveCameraToLocation and the my-location button test for zero and do nothing
     * until then.
     */
    public double latitude = 0, longitude = 0;
    /**
     * Reset to 0 by each searchPoi call, so every new keyword asks for the first page only.
     */
    public int pageNum = 0;

    /**
     * typePlace names the field edited last. The tips, POI, no-data and list-click callbacks read
     * it when they run, so a result is applied to whichever field it names at that moment.
     */
    public final int typeDepart = 0;
    public final int typeDestination = 1;
    public int typePlace = typeDepart;

    /**
     * Stored from onPoiSearched and cleared in onPoiNoData. The suggestion list itself is built
     * from input tips, not from these results.
     */
    public PoiResult departPoiResult;
    public PoiResult destinationPoiResult;
    /**
     * The list last passed to updatePoiList. Item clicks index into it, so it must be replaced
     * together with the adapter's data.
     */
    public List<MapPoiBean> mapPoiBeans;
    public NaviSearchPoiAdapter poiAdapter;

    public PoiSearch poiSearch;
    public PoiSearch.Query poiQuery;
    /**
     * Carries the "time-distance" text from the route-search callbacks to showNaviDialog. It is
     * created in initView, before any route request can be sent.
     */
    public NaviSearchHandler naviHandler;
    public UnitEnum deviceUnit;

    public AMapNavi aMapNavi;

    public RadioDialog radioDialog;
    public StartNaviDialog startNaviDialog;

    /**
     * These are the values RadioDialog reports through onRadioSelected, and the values searchRoute
     * switches on.
     */
    public static final int NAVI_WALK = 0;
    public static final int NAVI_RIDE = 1;
    public static final int NAVI_MOTO = 2;
    public static final int NAVI_DRIVE = 3;
    public int naviType = NAVI_WALK;
    /**
     * True once the start dialog is set up for the current route and has not been used yet. While
     * it is true, later calls only refresh the dialog's texts. Both navigation buttons set it back
     * to false.
     */
    public boolean isShowStartNaviDialog = false;
    /**
     * Makes only the first location fix become the departure point and move the camera.
     */
    public boolean firstLocate = true;
    /**
     * departText/destText hold text this class writes into a field itself. The TextWatcher
     * compares the new input with them; on a match it clears the marker and skips searching. For
     * example, tapping a suggestion named "Park" sets departText = "Park" and calls
     * setText("Park"). afterTextChanged then sees "Park" equal to departText, resets departText to
     * "" and returns without starting a new search.
     */
    public String departText = "", destText = "";
    public String departInput = "", destInput = "";
    /**
     * First route id from onCalculateRouteSuccess(int[]). It is passed to AMapNaviActivity under
     * the key "routeId".
     */
    public int routeId = 0;
    /**
     * Formatted totals from the AMapNavi path. They are cleared on every mode choice, and
     * showNaviDialog prefers them over the route-search figures only when both are non-empty.
     */
    public String allTime = "", allLength = "";

    private void initMap(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMap can return a usable
        // map.
        binding.gdMap.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = binding.gdMap.getMap();
        }
        // A failure to get AMapNavi is rethrown unchecked, so onCreate, and with it the screen,
        // fails. A RouteSearch failure below is only printed, which leaves routeSearch null.
        try {
            aMapNavi = AMapNavi.getInstance(this);
            if (aMapNavi != null) {
                aMapNavi.addAMapNaviListener(this);
            }
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }

        // 路径规划
        try {
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
        } catch (com.amap.api.services.core.AMapException e) {
            e.printStackTrace();
        }
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        //设置一下地图的缩放等级
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);//连续定位、蓝点不会移动到地图中心点
        myLocationStyle.interval(2000);                   //设置连续定位模式下的定位间隔，单位为毫秒。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_start_image));
        // A zero alpha on both the stroke and the fill makes the accuracy circle invisible,
        // leaving only the custom icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);          //设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);              //启动显示定位蓝点并进行定位
        //实现定位图标
        aMap.setOnMyLocationChangeListener(location -> {
            if (latitude == 0 && longitude == 0) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                if (firstLocate) {
                    // 第一次定位后，将位置存储为出发地位置
                    startLatLng = new LatLng(latitude, longitude);
                    placeMarker(startLatLng, R.mipmap.start, typeDepart);
                    // 移动相机到位置
                    moveCameraToLocation();
                    firstLocate = false;
                }
            }
        });
        // The built-in zoom and location buttons are hidden; clMyLocation serves as this screen's
        // own location button.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
    }

    /**
     * Makes the status bar transparent with dark icons and hides the navigation bar. The instance
     * is kept in immersionBar so onDestroy can release it.
     */
    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarDarkIcon(true, 0.2f)
                .statusBarDarkFont(true, 0.2f)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
        immersionBar.init();
    }

    public ImmersionBar immersionBar;

    /**
     * The map is set up once the screen's views and data are.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMap(savedInstanceState);
    }

    public Context getContext() {
        return this;
    }

    @Override
    public NaviSearchPresenter createPresenter() {
        return new NaviSearchPresenter(this);
    }

    @Override
    public ActivityNaviSearchBinding createBinding() {
        return ActivityNaviSearchBinding.inflate(LayoutInflater.from(this));
    }

    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent3() {
        return DeviceEventCenter.getInstance().getChangesDeviceEvent();
    }

    /**
     * Creates each marker once, lazily, with the given icon. Later calls only move and show it, so
     * res matters only on the first call after the marker field is null. The route-search
     * callbacks null both fields after clearing the map, so the next call builds a new marker. Any
     * type other than typeDepart is treated as the destination. animateCamera pans to the point
     * and keeps the current zoom.
     */
    public final void placeMarker(LatLng latLng, int res, int type) {
        if (type == typeDepart) {
            if (departMarker == null) {
                departMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(res)));
            }
            departMarker.setPosition(latLng);
            departMarker.setVisible(true);
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
        } else {
            if (destinationMarker == null) {
                destinationMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(res)));
            }
            destinationMarker.setPosition(latLng);
            destinationMarker.setVisible(true);
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    @Override
    public void initData() {
        // Sets up text-to-speech with the application context, so it does not hold this activity.
        TTSController.getInstance().init(getApplicationContext());
    }

    /**
     * Does nothing until a fix is stored. It animates to the first stored fix at zoom 18, tilt 0
     * and a 30-degree bearing, not to the user's live position.
     */
    public final void moveCameraToLocation() {
        if (aMap != null && latitude != 0 && longitude != 0) {
            LatLng latLng = new LatLng(latitude, longitude);
            float zoom = (float) 18.0;
            float tilt = (float) 0;
            float bearing = (float) 30;

            //构造 CameraPosition 对象。
            CameraPosition position = new CameraPosition(latLng, zoom, tilt, bearing);

            //之后得到 CameraUpdate 对象。
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(position);

            //最后修改地图视角到指定位置。
            aMap.animateCamera(cameraUpdate, null);

        }
    }

    @Override
    public void initView() {
        initImmersionBar();
        naviHandler = new NaviSearchHandler(this);
        deviceUnit = getBleSpUtils().getUnitMeasure();
        binding.ivBack.setOnClickListener(this);
        binding.layoutNaviSearch.getBinding().etPlaceDepart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Set before searching, so the tips and POI callbacks apply their results to this
                // field.
                typePlace = typeDepart;
                departInput = s.toString().trim();
                if (TextUtils.equals(departInput, departText)) {
                    departText = "";
                    // Puts the cursor at the end after the class replaces the text itself.
                    binding.layoutNaviSearch.getBinding().etPlaceDepart.setSelection(departInput.length());
                    return;
                }
                // Every other edit starts a search, including one that deletes the text.
                searchPoi(departInput);
            }
        });
        binding.layoutNaviSearch.getBinding().etDestination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the departure watcher, using destText and typeDestination.
                typePlace = typeDestination;
                destInput = s.toString().trim();
                if (TextUtils.equals(destInput, destText)) {
                    destText = "";
                    binding.layoutNaviSearch.getBinding().etDestination.setSelection(destInput.length());
                    return;
                }
                searchPoi(destInput);
            }
        });
        binding.layoutNaviSearch.getBinding().tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go needs both points. They are set only by a list pick, the first fix
                // (departure), or the my-location button.
                if (startLatLng == null) {
                    RDToast.showTextRes(R.string.please_input_placeofdeparture);
                    return;
                }
                if (endLatLng == null) {
                    RDToast.showTextRes(R.string.please_input_destination);
                    return;
                }
                // Hides the keyboard first so it does not cover the mode dialog.
                SystemActUtils.hideKeyboard(NaviSearchActivity.this, new EditText[]{binding.layoutNaviSearch.getBinding().etPlaceDepart, binding.layoutNaviSearch.getBinding().etDestination});

                radioDialog.showDialog();
            }
        });
        binding.clMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the stored first fix. If either coordinate is exactly 0, the tap is
                // ignored.
                if (latitude == 0 || longitude == 0) return;
                if (typePlace == typeDepart) {
                    // Records the text in departText before setText, so the watcher it triggers
                    // skips searching. The same holds for destText below.
                    departText = getResources().getString(R.string.direction_begin_poi);
                    binding.layoutNaviSearch.getBinding().etPlaceDepart.setText(departText);
                    startLatLng = new LatLng(latitude, longitude);
                    placeMarker(startLatLng, R.mipmap.start, typeDepart);
                } else if (typePlace == typeDestination) {
                    destText = getResources().getString(R.string.direction_begin_poi);
                    binding.layoutNaviSearch.getBinding().etDestination.setText(destText);
                    endLatLng = new LatLng(latitude, longitude);
                    placeMarker(endLatLng, R.mipmap.end, typeDestination);
                }
                // 移动相机到位置
                moveCameraToLocation();
                // Hides the button and the suggestion list once a location is chosen.
                if (binding.clMyLocation.getVisibility() != View.GONE) {
                    binding.clMyLocation.setVisibility(View.GONE);
                }
                if (binding.recyclerView.getVisibility() != View.GONE) {
                    binding.recyclerView.setVisibility(View.GONE);
                }
            }
        });
        setupRadioDialog();
    }

    /**
     * Builds the dialog only once. The moto and car support flags are read from the connected
     * device at that moment. Each check shows the not-connected notice when there is no device
     * platform.
     */
    public final void setupRadioDialog() {
        if (radioDialog == null) {
            radioDialog = new RadioDialog(this, false);
            radioDialog.setCanceledOnTouchOutside(true);
            radioDialog.setSupportMotoNavi(isSupportMotoNavi());
            radioDialog.setSupportCarNavi(isSupportCarNavi());
            radioDialog.setTitle(R.string.direction_select_type);
            radioDialog.setRadioDialogListener(new DialogListener.RadioDialogListener() {
                @Override
                public void onRadioSelected(int selectType) {
                    naviType = selectType;
                    // Nothing is requested unless both points are set. Otherwise the chosen mode
                    // is only remembered in naviType.
                    if (startLatLng == null || endLatLng == null) return;
                    List<LatLng> points = new ArrayList<>();
                    points.add(startLatLng);
                    points.add(endLatLng);
                    // Frames start and end right away, before any route result comes back.
                    zoomToRoute(points);
                    // Cleared so showNaviDialog uses the route-search figures until AMapNavi
                    // reports totals for this new request.
                    allTime = "";
                    allLength = "";
                    // Each branch sends both requests. AMapNavi computes the route that will be
                    // navigated and reports it to onCalculateRouteSuccess. searchRoute draws a
                    // path and posts its time and distance to the handler.
                    if (naviType == NAVI_WALK) {
                        //步行
                        aMapNavi.calculateWalkRoute(new NaviLatLng(startLatLng.latitude, startLatLng.longitude), new NaviLatLng(endLatLng.latitude, endLatLng.longitude));
                        searchRoute(NAVI_WALK, 0);
                    } else if (naviType == NAVI_RIDE) {
                        //骑行
                        aMapNavi.calculateRideRoute(new NaviLatLng(startLatLng.latitude, startLatLng.longitude), new NaviLatLng(endLatLng.latitude, endLatLng.longitude));
                        searchRoute(NAVI_RIDE, 0);
                    } else if (naviType == NAVI_MOTO) {
                        //摩托车
                        List<NaviLatLng> starts = new ArrayList<>();
                        starts.add(new NaviLatLng(startLatLng.latitude, startLatLng.longitude));
                        List<NaviLatLng> ends = new ArrayList<>();
                        ends.add(new NaviLatLng(endLatLng.latitude, endLatLng.longitude));
                        // Moto and car both use calculateDriveRoute and a DriveRouteQuery. They
                        // differ only in the strategy passed here (2002 against 10) and in the
                        // search mode (2 against 0).
                        aMapNavi.calculateDriveRoute(starts, ends, null, 2002);
                        searchRoute(NAVI_MOTO, 2);
                    } else if (naviType == NAVI_DRIVE) {
                        List<NaviLatLng> starts = new ArrayList<>();
                        starts.add(new NaviLatLng(startLatLng.latitude, startLatLng.longitude));
                        List<NaviLatLng> ends = new ArrayList<>();
                        ends.add(new NaviLatLng(endLatLng.latitude, endLatLng.longitude));
                        aMapNavi.calculateDriveRoute(starts, ends, null, 10);
                        searchRoute(NAVI_DRIVE, 0);
                    }
                }
            });
        }
    }

    /**
     * Called by NaviSearchHandler after a route search succeeds, and the only place that shows the
     * dialog. If AMapNavi has already set both totals, they replace the passed texts. The flag in
     * showStartNaviDialog is set only right before the dialog is built, so startNaviDialog is
     * never null at show().
     */
    public final void showNaviDialog(String timeText, String distanceText) {
        if (!TextUtils.isEmpty(allTime) && !TextUtils.isEmpty(allLength)) {
            showStartNaviDialog(allTime, allLength);
        } else {
            showStartNaviDialog(timeText, distanceText);
        }
        startNaviDialog.show();
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        LogUtils.logDebug(TAG + " onCalculateRouteSuccess");
        routeId = ints[0];
        try {
            AMapNaviPath path = AMapNavi.getInstance(this).getNaviPath();
            allTime = AMapUtil.formatTime(this, path.getAllTime());
            allLength = AMapUtil.formatLength(path.getAllLength());
            showStartNaviDialog(allTime, allLength);
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * The first call after a reset builds the dialog, or re-reads 3D support and texts if it
     * exists. While the flag is set, later calls only refresh the texts. Each button clears the
     * flag and opens AMapNaviActivity with the route id, the emulation choice and the 3D choice.
     */
    public final void showStartNaviDialog(String timeText, String distanceText) {
        if (isShowStartNaviDialog) {
            if (startNaviDialog != null) {
                startNaviDialog.setTimeText(timeText);
                startNaviDialog.setDistanceText(distanceText);
            }
            return;
        }
        isShowStartNaviDialog = true;
        if (startNaviDialog == null) {
            startNaviDialog = new StartNaviDialog(this);
            startNaviDialog.setTimeText(timeText);
            startNaviDialog.setDistanceText(distanceText);
            startNaviDialog.setSupport3DNavi(isSupport3DNavi());
            startNaviDialog.setOnNaviClickListener(new StartNaviDialog.OnNaviClickListener() {
                @Override
                public void onEmulateNaviClick(boolean navi3d) {
                    isShowStartNaviDialog = false;
                    Bundle bundle = new Bundle();
                    bundle.putInt("routeId", routeId);
                    bundle.putBoolean("emulate_navigation", true);
                    bundle.putBoolean("3d_navigation", navi3d);
                    startActivity(new Intent(NaviSearchActivity.this, AMapNaviActivity.class).putExtras(bundle));
                }

                @Override
                public void onNaviClick(boolean navi3d) {
                    isShowStartNaviDialog = false;
                    Bundle bundle = new Bundle();
                    bundle.putInt("routeId", routeId);
                    bundle.putBoolean("emulate_navigation", false);
                    bundle.putBoolean("3d_navigation", navi3d);
                    startActivity(new Intent(NaviSearchActivity.this, AMapNaviActivity.class).putExtras(bundle));
                }
            });
        } else {
            startNaviDialog.setTimeText(timeText);
            startNaviDialog.setDistanceText(distanceText);
            startNaviDialog.setSupport3DNavi(isSupport3DNavi());
        }
    }

    /**
     * Reads 3D support from the connected device's platform. With no device or platform, it shows
     * the not-connected notice and returns false. The two methods below follow the same pattern
     * for car and moto.
     */
    public final boolean isSupport3DNavi() {
        if (getChangesDeviceEvent3() != null && getChangesDeviceEvent3().getDevicePlatform() != null) {
            return getChangesDeviceEvent3().getDevicePlatform().isSupport3DNavi();
        }
        RDToast.showNoticeRes(R.string.not_connected);
        return false;
    }

    public final boolean isSupportCarNavi() {
        if (getChangesDeviceEvent3() != null && getChangesDeviceEvent3().getDevicePlatform() != null) {
            return getChangesDeviceEvent3().getDevicePlatform().isSupportCarNavi();
        }
        RDToast.showNoticeRes(R.string.not_connected);
        return false;
    }

    public final boolean isSupportMotoNavi() {
        if (getChangesDeviceEvent3() != null && getChangesDeviceEvent3().getDevicePlatform() != null) {
            return getChangesDeviceEvent3().getDevicePlatform().isSupportMotoNavi();
        }
        RDToast.showNoticeRes(R.string.not_connected);
        return false;
    }

    /**
     * The first call sets up the RecyclerView with a divider, a vertical layout, the adapter with
     * stable ids and the click handler. Later calls only hand the new list to the adapter.
     * mapPoiBeans is replaced each time, so clicks index into the current list.
     */
    public final void updatePoiList(List<MapPoiBean> poiBeans) {
        mapPoiBeans = poiBeans;
        LogUtils.logDebug(TAG + " updatePoiData mapPoiBeans size:" + poiBeans.size());
        if (poiAdapter == null) {
            CustomDecoration decoration = new CustomDecoration(this, DividerItemDecoration.VERTICAL, R.drawable.dr_divider_white, (int) getResources().getDimension(R.dimen.dp_10));
            binding.recyclerView.addItemDecoration(decoration);
            LinearLayoutManager actionLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            binding.recyclerView.setLayoutManager(actionLayoutManager);
            poiAdapter = new NaviSearchPoiAdapter(poiBeans);
            poiAdapter.setHasStableIds(true);
            binding.recyclerView.setAdapter(poiAdapter);
            poiAdapter.setOnItemClickListener(new NaviSearchPoiAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    if (binding.clMyLocation.getVisibility() != View.GONE) {
                        binding.clMyLocation.setVisibility(View.GONE);
                    }
                    if (typePlace == typeDepart) {
                        // With an empty list a departure click only logs and changes nothing.
                        if (mapPoiBeans.size() == 0) {
                            LogUtils.logDebug(TAG + " select poi,type: PLACE_OF_DEPART poiDepartResult = null");
                        } else {
                            LogUtils.logDebug(TAG + " select poi,type: PLACE_OF_DEPART poiDepartResult != null");
                            // Guards against a position beyond the current list; such a click
                            // returns without hiding the list.
                            if (position >= mapPoiBeans.size()) {
                                LogUtils.logErrorMessage(TAG + " select poi,type:PLACE_OF_DEPART position >= mapPoiBeans.size()");
                                LogUtils.logErrorMessage(TAG + " select poi,position:" + position + " mapPoiBeans.size():" + mapPoiBeans.size());
                                return;
                            }
                            startLatLng = mapPoiBeans.get(position).getLocation();
                            placeMarker(startLatLng, R.mipmap.start, typeDepart);
                            // getPoiId holds the tip name set in onGetInputtips. It is stored in
                            // departText before setText, so the text change does not start a new
                            // search.
                            departText = mapPoiBeans.get(position).getPoiId();
                            binding.layoutNaviSearch.getBinding().etPlaceDepart.setText(departText);
                            for (MapPoiBean poi : mapPoiBeans) {
                                LogUtils.logDebug(TAG + " select poi text:" + poi.getPoiId());
                            }
                        }

                    } else {
                        LogUtils.logDebug(TAG + " select poi,type:DESTINATION");
                        if (position >= mapPoiBeans.size()) {
                            LogUtils.logErrorMessage(TAG + " select poi,type:DESTINATION position >= mapPoiBeans.size()");
                            LogUtils.logErrorMessage(TAG + " select poi,position:" + position + " mapPoiBeans.size():" + mapPoiBeans.size());
                            return;
                        }
                        // The destination branch has no separate empty check; with an empty list,
                        // the position guard above returns.
                        endLatLng = mapPoiBeans.get(position).getLocation();
                        placeMarker(endLatLng, R.mipmap.end, typeDestination);
                        destText = mapPoiBeans.get(position).getPoiId();
                        binding.layoutNaviSearch.getBinding().etDestination.setText(destText);
                    }
                    // Reached after every click that was not rejected, including an empty
                    // departure list.
                    binding.recyclerView.setVisibility(View.GONE);
                }
            });
        } else {
            poiAdapter.setData(poiBeans);
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Only the back button is handled here; the base class gets every click first.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Starts two independent asynchronous requests for the typed keyword. Input tips fill the
     * suggestion list through onGetInputtips. The POI search, page 0 with four results, is stored
     * through onPoiSearched. poiQuery is kept so onPoiSearched can match results to the newest
     * query.
     */
    public void searchPoi(String errorText) {
        pageNum = 0;
        poiQuery = new PoiSearch.Query(errorText, "", "");
        poiQuery.setPageSize(4);
        poiQuery.setPageNum(pageNum);

        // 设置城市为用户当前城市
        InputtipsQuery inputtipsQuery = new InputtipsQuery(errorText, MapSpUtils.getInstance().getLocation().getCityCode());
        // 不限制在当前城市
        inputtipsQuery.setCityLimit(false);
        Inputtips inputtips = new Inputtips(NaviSearchActivity.this, inputtipsQuery);
        inputtips.setInputtipsListener(NaviSearchActivity.this);
        inputtips.requestInputtipsAsyn();

        try {
            // If creating the search fails, the trace is printed and no POI callback follows.
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (com.amap.api.services.core.AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and holding the activity only through a WeakReference, so queued messages do not keep
     * a destroyed activity in memory. It runs on the thread that created it in initView.
     */
    public static class NaviSearchHandler extends Handler {
        public WeakReference<NaviSearchActivity> reference;

        public NaviSearchHandler(NaviSearchActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            NaviSearchActivity activity = reference.get();
            // Messages that arrive after the weak reference has been cleared, or while the activity
            // is finishing, are dropped.
            if (activity == null || activity.isFinishing()) return;
            // Expects the text built in the route-search callbacks: formatted time, "-", formatted
            // length. Index 0 is used as the time and index 1 as the distance.
            if (msg.what == 0) {
                LogUtils.logDebug(TAG + " timeDistance:" + (String) msg.obj);
                String[] time_distance = ((String) msg.obj).split("-");
                activity.showNaviDialog(time_distance[0], time_distance[1]);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches every listener and pending message so no callback or handler message reaches
        // the destroyed activity. Then the MapView is destroyed.
        aMap.setOnMyLocationChangeListener(null);
        if (aMapNavi != null) aMapNavi.removeAMapNaviListener(this);
        if (naviHandler != null) naviHandler.removeCallbacksAndMessages(null);
        binding.gdMap.onDestroy();
        if (immersionBar != null) immersionBar.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The AMap MapView needs resume, pause and save-state forwarded from the activity; the two
        // methods below do the same.
        binding.gdMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.gdMap.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.gdMap.onSaveInstanceState(outState);
    }

    /**
     * This screen uses only route calculation, so the guidance callbacks here and below are empty.
     */
    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {
    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        // Error code 20 gets the navi_calcu_err_toolong message. Every other code gets the generic
        // failure message.
        if (aMapCalcRouteResult.getErrorCode() == 20) {
            RDToast.showText(getResources().getString(R.string.navi_calcu_err_toolong));
        } else {
            RDToast.showText(getResources().getString(R.string.navi_calcu_err_failed));
        }
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onArrivedWayPoint(int i) {
    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }


    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapNaviCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * Left empty; failures are reported through the AMapCalcRouteResult overload.
     */
    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only result code 1000 is handled; any other code is ignored.
        if (i == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Drops results for any query other than the newest poiQuery, since an older
                // search may answer after a newer one was sent.
                if (poiResult.getQuery().equals(poiQuery)) {// 是否是同一条
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键词附近的城市
                    if (poiItems != null && poiItems.size() > 0) {
                        // Stores the result for the field named by typePlace. The suggestion list
                        // is not changed here.
                        if (typePlace == typeDepart) {
                            LogUtils.logDebug(TAG + " onPoiSearched type:PLACE_OF_DEPART");
                            departPoiResult = poiResult;
                        } else if (typePlace == typeDestination) {
                            destinationPoiResult = poiResult;
                            LogUtils.logDebug(TAG + " onPoiSearched type:DESTINATION");
                        }
                    } else if (suggestionCities != null) {
                        suggestionCities.size();
                    }
                }
            }
        }
    }

    /**
     * Undoes the current field's selection when no tips come back. It clears the stored point, so
     * Go refuses until a new place is chosen, and hides the marker so it can be reused. For the
     * departure it also shows the my-location button as a way back to the first fix.
     */
    public final void onPoiNoData() {
        if (typePlace == typeDepart) {
            LogUtils.logDebug(TAG + " poiNoData typePlace:PLACE_OF_DEPART");
            departPoiResult = null;
            if (binding.recyclerView.getVisibility() != View.GONE) {
                binding.recyclerView.setVisibility(View.GONE);
            }
            if (binding.clMyLocation.getVisibility() != View.VISIBLE) {
                binding.clMyLocation.setVisibility(View.VISIBLE);
            }
            startLatLng = null;
            hideMarker(departMarker);
        } else {
            LogUtils.logDebug(TAG + " poiNoData typePlace:DESTINATION");
            destinationPoiResult = null;
            if (binding.recyclerView.getVisibility() != View.GONE) {
                binding.recyclerView.setVisibility(View.GONE);
            }
            endLatLng = null;
            hideMarker(destinationMarker);
        }
    }

    /**
     * Single-POI lookups are never sent by this class, so this stays empty.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onGetInputtips(List<Tip> list, int rColde) {
        if (typePlace == typeDepart) {
            LogUtils.logDebug(TAG + " onPoiSearched type:PLACE_OF_DEPART");
            binding.clMyLocation.setVisibility(View.VISIBLE);
        } else if (typePlace == typeDestination) {
            LogUtils.logDebug(TAG + " onPoiSearched type:DESTINATION");
            binding.clMyLocation.setVisibility(View.GONE);
        }
        if (list != null && list.size() > 0) {
            if (binding.recyclerView.getVisibility() != View.VISIBLE) {
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
            if (typePlace == typeDepart) {
                LogUtils.logDebug(TAG + " onPoiSearched type:PLACE_OF_DEPART");
            }
        } else {
            // A null or empty list clears the current field's selection instead of building a
            // list.
            onPoiNoData();
            return;
        }

        // 将Tip转换为MapPoiBean并更新列表，最多4条
            List<MapPoiBean> poiBeans = new ArrayList<>();
            // Takes at most the first four tips and skips any without coordinates, so the list can
            // hold fewer than four. For example, with 6 tips where the second has no point, i runs
            // 0 to 3 and 3 beans are built. The tip's name goes into poiId and its address into
            // name.
            for (int i = 0; i < (list.size() > 4 ? 4 : list.size()); i++) {
                Tip tip = list.get(i);
                if (tip.getPoint() == null) continue;
                MapPoiBean bean = new MapPoiBean();
                bean.setPoiId(tip.getName());
                bean.setName(tip.getAddress());
                bean.setLocation(new LatLng(
                        tip.getPoint().getLatitude(),
                        tip.getPoint().getLongitude()));
                poiBeans.add(bean);
            }
            updatePoiList(poiBeans);
    }

    /**
     * Hides the marker rather than removing it, so placeMarker can reuse it. Any failure is only
     * printed.
     */
    public final void hideMarker(Marker marker) {
        if (marker != null) {
            try {
                // 隐藏标记
                marker.setVisible(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        LogUtils.logDebug(TAG + " onRideRouteSearched");
        aMap.clear(true);// 清理地图上的所有覆盖物
        departMarker = null;
        destinationMarker = null;
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    driveRouteResult = result;
                    // Draws only the first path. addToMap, showRouteInfo and zoomToSpan run in
                    // that order, so the view frames the drawn route.
                    final DrivePath path = driveRouteResult.getPaths().get(0);
                    if (path == null) {
                        return;
                    }
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, path, driveRouteResult.getStartPos(), driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.showRouteInfo();
                    drivingRouteOverlay.zoomToSpan();
                    // Values are cut to int before formatting. For example, dis 1500.0 and dur 600
                    // post formatTime(600) + "-" + formatLength(1500) as message 0 for the
                    // handler.
                    int dis = (int) path.getDistance();
                    int dur = (int) path.getDuration();
                    LogUtils.logDebug(TAG + " dis:" + dis + " dur:" + dur);
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = AMapUtil.formatTime(this, dur) + "-" + AMapUtil.formatLength(dis);
                    naviHandler.sendMessage(msg);
                } else {
                    result.getPaths();
                }
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
        LogUtils.logDebug(TAG + " onRideRouteSearched");
        aMap.clear(true);// 清理地图上的所有覆盖物
        departMarker = null;
        destinationMarker = null;
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    rideRouteResult = result;
                    final RidePath path = rideRouteResult.getPaths().get(0);
                    if (path == null) {
                        return;
                    }
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(this, aMap, path, rideRouteResult.getStartPos(), rideRouteResult.getTargetPos());
                    rideRouteOverlay.addToMap();
                    rideRouteOverlay.showRouteInfo();
                    rideRouteOverlay.zoomToSpan();
                    int dis = (int) path.getDistance();
                    int dur = (int) path.getDuration();
                    LogUtils.logDebug(TAG + " dis:" + dis + " dur:" + dur);
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = AMapUtil.formatTime(this, dur) + "-" + AMapUtil.formatLength(dis);
                    naviHandler.sendMessage(msg);
                } else {
                    result.getPaths();
                }
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        LogUtils.logDebug(TAG + " onWalkRouteSearched");
        aMap.clear(true);// 清理地图上的所有覆盖物
        departMarker = null;
        destinationMarker = null;
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    walkRouteResult = result;
                    final WalkPath path = walkRouteResult.getPaths().get(0);
                    if (path == null) {
                        return;
                    }
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(this, aMap,
                            path, walkRouteResult.getStartPos(),
                            walkRouteResult.getTargetPos());
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.showRouteInfo();
                    walkRouteOverlay.zoomToSpan();
                    int dis = (int) path.getDistance();
                    int dur = (int) path.getDuration();
                    LogUtils.logDebug(TAG + " dis:" + dis + " dur:" + dur);
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = AMapUtil.formatTime(this, dur) + "-" + AMapUtil.formatLength(dis);
                    naviHandler.sendMessage(msg);
                } else {
                    result.getPaths();
                }
            }
        }
    }

    /**
     * Bus routes are never requested, so this stays empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Needs both points and otherwise only logs. It builds one FromAndTo and sends one
     * asynchronous request, chosen by vehicleType. Moto and car both send a DriveRouteQuery that
     * differs only in mode, and both return to onDriveRouteSearched. Any other vehicleType sends
     * nothing.
     */
    public void searchRoute(int vehicleType, int mode) {
        if (startLatLng == null) {
            LogUtils.logErrorMessage(TAG + " searchRouteResult startLatLng = null");
            return;
        }
        if (endLatLng == null) {
            LogUtils.logErrorMessage(TAG + " searchRouteResult endLatLng = null");
            return;
        }

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(startLatLng.latitude, startLatLng.longitude),// 出发点
                new LatLonPoint(endLatLng.latitude, endLatLng.longitude));// 目的地

        if (vehicleType == NAVI_RIDE) {
            //骑行
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, mode);
            routeSearch.calculateRideRouteAsyn(query);                                //发送请求，得到结果会回调到 onRideRouteSearched()
        } else if (vehicleType == NAVI_WALK) {
            //步行
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            routeSearch.calculateWalkRouteAsyn(query);                                //发送请求，得到结果会回调到 onWalkRouteSearched()
        } else if (vehicleType == NAVI_MOTO) {
            // 驾车---模式
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);                                //发送请求，得到结果会回调到 onDriveRouteSearched()
        } else if (vehicleType == NAVI_DRIVE) {
            // 驾车---模式
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);                                //发送请求，得到结果会回调到 onDriveRouteSearched()
        }
    }

    public void zoomToRoute(List<LatLng> pathPoints) {
        // With no points there is nothing to frame.
        if (pathPoints.isEmpty()) return;

        // Builds the smallest box holding every point and fits it with 100 px of padding.
        // moveCamera jumps straight there, unlike the animated moves elsewhere.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng point : pathPoints) {
            boundsBuilder.include(point);
        }

        // Move the camera to the bounds of the path
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100));
    }
}
