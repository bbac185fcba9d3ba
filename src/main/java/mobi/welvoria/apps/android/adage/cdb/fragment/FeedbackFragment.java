/*
 * Shows a form for recording a feedback event against a serial number, and keeps the entered
 * values in package-visible fields that separate listener classes read and write. onCreateView
 * inflates the layout, loads the event lists and hands each view a listener built with this
 * fragment. The static helpers act on a fragment passed in: fillFeedback turns the current fields
 * into a FeedbackInfoDao, and startLocationUpdates and stopLocationUpdates register and remove
 * three location listeners. onActivityResult handles three request codes: a scan fills the serial
 * number, a search starts an asynchronous location fetch, and a history pick fills the whole form
 * from the static pendingHistory. The history path resolves province, city and area ids against a
 * location tree that is read from an asset on first use.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import android.app.Activity;
import android.widget.Toast;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welvoria.mobile.base.core.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

import mobi.welvoria.adapter.android.adage.util.EventCatalog;
import mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao.FeedbackInfoDao;
import mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao.HistoryFeedbackInfoDao;
import mobi.welvoria.adapter.android.adage.po.event.EventBigType;
import mobi.welvoria.adapter.android.adage.po.event.EventInfo;
import mobi.welvoria.adapter.android.adage.po.location.GeoInfo;
import mobi.welvoria.adapter.android.adage.po.location.P1Info;
import mobi.welvoria.adapter.android.adage.po.location.P2Info;
import mobi.welvoria.adapter.android.adage.po.location.P3Info;
import mobi.welvoria.adapter.android.adage.po.poi.GeoPointInfo;
import mobi.welvoria.apps.android.adage.cdb.R;
import mobi.welvoria.apps.android.adage.cdb.support.AssetUtil;
import mobi.welvoria.apps.android.adage.utils.CityPicker;
import mobi.welvoria.apps.android.adage.utils.DateSelectCallback;

public final class FeedbackFragment extends Fragment {
    /**
     * Static cache shared by every instance; loadLocations fills it once and later calls return
     * the same list.
     */
    private static List<P1Info> locationTree = null;
    /**
     * Static handoff read only by the REQUEST_HISTORY branch of onActivityResult, which clears it
     * afterwards. It must be set before that result arrives, because a null value is dereferenced
     * no later than dao.getSn().
     */
    public static HistoryFeedbackInfoDao pendingHistory = null;
    EditText stateEdit;
    private RelativeLayout timeLayout;
    EditText timeEdit;
    EditText reasonEdit;
    EditText noteEdit;
    private Button submitButton;
    private ImageView uploadListImage;
    private LinearLayout syncLayout;
    /**
     * These strings mirror the form input; fillFeedback copies them into the record, and the
     * history branch sets them straight from the loaded record rather than from the views.
     */
    String eventCode;
    String eventName;
    String eventTime;
    String address;
    String reason;
    String remark;
    String eventBigTypeStr;
    /**
     * startLocationUpdates assigns the manager and the three listeners. If stopLocationUpdates
     * runs before that, they are still null and its try blocks swallow the failures.
     */
    LocationManager locationManager;
    LocationUpdateListener gpsListener;
    LocationUpdateListener networkListener;
    LocationUpdateListener passiveListener;
    ProgressDialog progressDialog;
    LocationFetchTask searchTask;
    GeoPointInfo geoPoint;
    List<HistoryFeedbackInfoDao> historyList;
    ArrayAdapter<String> suggestionAdapter;
    InputMethodManager inputMethodManager;
    ImageView originImage;
    ImageView destinationImage;
    ImageView atDestinationImage;
    private ImageView leftDividerImage;
    private ImageView rightDividerImage;
    private TextView originText;
    private TextView destinationText;
    private TextView atDestinationText;
    private RelativeLayout typeLayout;
    EditText eventTypeEdit;
    private RelativeLayout countryLayout;
    EditText countryEdit;
    private ImageView barCodeImage;
    AutoCompleteTextView searchInput;
    private LinearLayout locationLayout;
    EditText streetEdit;
    private RelativeLayout stateLayout;

    /**
     * Filled from EventCatalog in onCreateView; updateTypeSelection builds its item arrays from
     * the first three lists.
     */
    List<EventInfo> originEvents = null;
    List<EventInfo> destinationEvents = null;
    List<EventInfo> atDestinationEvents = null;
    List<EventInfo> otherEvents = null;
    /**
     * Parallel arrays: index i of eventNameItems and eventCodeItems describes the same event. Both
     * are null while no category is selected.
     */
    CharSequence[] eventNameItems = null;
    CharSequence[] eventCodeItems = null;
    CharSequence[] eventItems = null;
    /**
     * fillFeedback dereferences event, geoInfo and status, so all three must be set before it is
     * called.
     */
    String serialNumber = null;
    EventInfo event = null;
    GeoInfo geoInfo = null;
    EventInfo status = null;
    private EventBigType bigType = null;

    /**
     * Request codes that onActivityResult uses to tell results apart (10, 30 and 40 in decimal);
     * they must stay distinct.
     */
    final int REQUEST_SCAN = 0x000a;
    final int REQUEST_SEARCH = 0x001e;
    final int REQUEST_HISTORY = 0x0028;
    /**
     * Best last-known fix from startLocationUpdates; the history branch resets it to null.
     */
    Location lastLocation = null;
    FeedbackInfoDao feedback = null;
    Boolean needRefresh = true;
    String[] searchKeys = null;

    /**
     * Each listener receives this fragment at field initialisation, before any view exists, and is
     * attached to its view in onCreateView.
     */
    private TextWatcher searchTextWatcher = new FeedbackSearchTextWatcher(this);
    private View.OnClickListener syncClickListener = new FeedbackHistoryClickListener(this);
    private View.OnClickListener uploadListClickListener = new FeedbackUploadManagerClickListener(this);
    private View.OnClickListener barCodeClickListener = new FeedbackScanClickListener(this);
    /**
     * A single instance serves all three category images, so it has to tell them apart by the view
     * it is given.
     */
    private View.OnClickListener originClickListener = new EventCategoryClickListener(this);
    private View.OnClickListener typeClickListener = new EventTypeClickListener(this);
    private View.OnClickListener timeClickListener = new FeedbackTimeClickListener(this);
    /**
     * Package-visible, unlike the click listeners, so helper classes can pass it on as the date
     * callback.
     */
    DateSelectCallback timeCallback = new FeedbackTimeCallback(this);
    private View.OnClickListener countryClickListener = new GeoPickClickListener(this);
    private View.OnClickListener locationClickListener = new GpsCheckClickListener(this);
    private View.OnClickListener stateClickListener = new EventTypeDialogClickListener(this);
    private View.OnClickListener submitClickListener = new FeedbackSubmitClickListener(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // resolved against the container.
        View actview = inflater.inflate(R.layout.fragment_1, null);
        // Created with the current activity each time the view is built.
        progressDialog = new ProgressDialog(getActivity());
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        originImage = (ImageView) actview.findViewById(R.id.imgFromOrigin);
        destinationImage = (ImageView) actview.findViewById(R.id.imgToDestination);
        atDestinationImage = (ImageView) actview.findViewById(R.id.imgAtDestination);
        leftDividerImage = (ImageView) actview.findViewById(R.id.imgMiddleGreyLeft);
        rightDividerImage = (ImageView) actview.findViewById(R.id.imgMiddleGreyRight);
        originText = (TextView) actview.findViewById(R.id.txtFromOrigin);
        destinationText = (TextView) actview.findViewById(R.id.txtToDestination);
        atDestinationText = (TextView) actview.findViewById(R.id.txtAtDestination);
        typeLayout = (RelativeLayout) actview.findViewById(R.id.layoutChoseType);
        eventTypeEdit = (EditText) actview.findViewById(R.id.txtEventType);
        countryLayout = (RelativeLayout) actview.findViewById(R.id.layoutChoseCountry);
        countryEdit = (EditText) actview.findViewById(R.id.txtCountry);
        barCodeImage = (ImageView) actview.findViewById(R.id.imgBarCode);
        searchInput = (AutoCompleteTextView) actview.findViewById(R.id.editTxtSearchKey);
        stateLayout = (RelativeLayout) actview.findViewById(R.id.layoutChoseState);
        stateEdit = (EditText) actview.findViewById(R.id.txtState);
        streetEdit = (EditText) actview.findViewById(R.id.txtStreet);
        reasonEdit = (EditText) actview.findViewById(R.id.txtReason);
        noteEdit = (EditText) actview.findViewById(R.id.txtNote);
        timeLayout = (RelativeLayout) actview.findViewById(R.id.layoutChoseTime);
        timeEdit = (EditText) actview.findViewById(R.id.txtTime);
        locationLayout = (LinearLayout) actview.findViewById(R.id.linelayoutImgLocation);
        submitButton = (Button) actview.findViewById(R.id.btnSubmit);
        uploadListImage = (ImageView) actview.findViewById(R.id.imgFg1UpLoadList);
        syncLayout = (LinearLayout) actview.findViewById(R.id.linelayoutImgFg1Synch);
        // The event lists are fetched again on every view creation, so they reflect whatever
        // EventCatalog holds at that moment.
        originEvents = EventCatalog.getOriginEvents();
        destinationEvents = EventCatalog.getTransitEvents();
        atDestinationEvents = EventCatalog.getDestinationEvents();
        otherEvents = EventCatalog.getExceptionEvents();
        originImage.setOnClickListener(originClickListener);
        destinationImage.setOnClickListener(originClickListener);
        atDestinationImage.setOnClickListener(originClickListener);
        countryLayout.setOnClickListener(countryClickListener);
        typeLayout.setOnClickListener(typeClickListener);
        stateLayout.setOnClickListener(stateClickListener);
        barCodeImage.setOnClickListener(barCodeClickListener);
        timeLayout.setOnClickListener(timeClickListener);
        locationLayout.setOnClickListener(locationClickListener);
        submitButton.setOnClickListener(submitClickListener);
        uploadListImage.setOnClickListener(uploadListClickListener);
        syncLayout.setOnClickListener(syncClickListener);
        // AutoCompleteTextView treats a threshold of 0 or less as 1, so suggestions can appear
        // after the first typed character.
        searchInput.setThreshold(0);
        searchInput.addTextChangedListener(searchTextWatcher);

        return actview;
    }

    // builds the feedback record from the values currently entered in the form
    static void fillFeedback(FeedbackFragment fragment) {
        // A fresh record replaces any earlier one on each call. Both codes and display names are
        // stored: ids and codes for the event, area and status, plus their readable names.
        fragment.feedback = new FeedbackInfoDao();
        fragment.feedback.setSn(fragment.serialNumber);
        // The event code goes to the event field and its name to eventTypeStr, as the status code
        // and name do further down.
        fragment.feedback.setEvent(fragment.event.getEventCode());
        fragment.feedback.setEventTime(fragment.eventTime);
        fragment.feedback.setProvince(fragment.geoInfo.getP1id());
        fragment.feedback.setCity(fragment.geoInfo.getP2id());
        fragment.feedback.setArea(fragment.geoInfo.getP3id());
        fragment.feedback.setAddress(fragment.address);
        fragment.feedback.setStatus(fragment.status.getEventCode());
        fragment.feedback.setReason(fragment.reason);
        fragment.feedback.setRemark(fragment.remark);
        fragment.feedback.setEventBigTypeStr(fragment.eventBigTypeStr);
        fragment.feedback.setEventTypeStr(fragment.event.getEventName());
        fragment.feedback.setProvinceStr(fragment.geoInfo.getP1name());
        fragment.feedback.setCityStr(fragment.geoInfo.getP2name());
        fragment.feedback.setAreaStr(fragment.geoInfo.getP3name());
        fragment.feedback.setStatusStr(fragment.status.getEventName());
    }

    // unregisters all location listeners and tries to switch the providers off
    static void stopLocationUpdates(FeedbackFragment fragment) {
        // Each step has its own try, so a failure (for example a null listener or manager) does
        // not skip the steps after it.
        try {
            fragment.locationManager.removeUpdates(fragment.gpsListener);
        } catch (Exception ignored) {}
        try {
            fragment.locationManager.removeUpdates(fragment.networkListener);
        } catch (Exception ignored) {}
        try {
            fragment.locationManager.removeUpdates(fragment.passiveListener);
        } catch (Exception ignored) {}
        // Changing a provider's enabled state through secure settings can throw, for instance
        // without the needed permission. The exception is swallowed so the remaining providers are
        // still tried.
        try {
            Settings.Secure.setLocationProviderEnabled(fragment.getActivity().getContentResolver(), "gps", false);
        } catch (Exception ignored) {}
        try {
            Settings.Secure.setLocationProviderEnabled(fragment.getActivity().getContentResolver(), "network", false);
        } catch (Exception ignored) {}
        try {
            Settings.Secure.setLocationProviderEnabled(fragment.getActivity().getContentResolver(), "passive", false);
        } catch (Exception ignored) {}
    }

    // tries to switch the providers on, takes the last known location and listens for updates
    static void startLocationUpdates(FeedbackFragment fragment) {
        // The enable attempts come first so that the isProviderEnabled check below sees any change
        // they made.
        try {
            Settings.Secure.setLocationProviderEnabled(fragment.getActivity().getContentResolver(), "gps", true);
        } catch (Exception ignored) {}
        try {
            Settings.Secure.setLocationProviderEnabled(fragment.getActivity().getContentResolver(), "network", true);
        } catch (Exception ignored) {}
        try {
            Settings.Secure.setLocationProviderEnabled(fragment.getActivity().getContentResolver(), "passive", true);
        } catch (Exception ignored) {}
        // The manager is fetched again on every call and overwrites the field used by
        // stopLocationUpdates.
        fragment.locationManager = (LocationManager) fragment.getActivity().getSystemService(Context.LOCATION_SERVICE);
        // The warning toast appears only when all three providers are off; if any one is on, the
        // fix lookup and listener registration go ahead.
        if (!fragment.locationManager.isProviderEnabled("gps") && !fragment.locationManager.isProviderEnabled("network")
                && !fragment.locationManager.isProviderEnabled("passive")) {
            ToastUtil.makeText(fragment.getActivity(),
                    "\u8bf7\u786e\u8ba4\u60a8\u7684\u7f51\u7edc\u6216GPS\u662f\u5426\u5f00\u542f\uff01", Toast.LENGTH_SHORT).show();
        } else {
            // Falls back from gps to network to passive, and the first non-null last-known
            // location wins. If all three are null, lastLocation stays null.
            fragment.lastLocation = fragment.locationManager.getLastKnownLocation("gps");
            if (fragment.lastLocation == null) {
                fragment.lastLocation = fragment.locationManager.getLastKnownLocation("network");
            }
            if (fragment.lastLocation == null) {
                fragment.lastLocation = fragment.locationManager.getLastKnownLocation("passive");
            }
            // Each call creates new listener objects and overwrites the fields, so
            // stopLocationUpdates can only remove the most recently registered set.
            fragment.gpsListener = new LocationUpdateListener(fragment);
            // A minimum interval of 1000 ms and a distance of 0 ask for updates at most about once
            // a second, whether or not the device moves.
            fragment.locationManager.requestLocationUpdates("gps", 1000L, 0.0F, fragment.gpsListener);
            fragment.networkListener = new LocationUpdateListener(fragment);
            fragment.locationManager.requestLocationUpdates("network", 1000L, 0.0F, fragment.networkListener);
            fragment.passiveListener = new LocationUpdateListener(fragment);
            fragment.locationManager.requestLocationUpdates("passive", 1000L, 0.0F, fragment.passiveListener);
        }
    }

    /**
     * Lazy load into the static cache. If the asset text comes back null, Gson returns null, the
     * cache stays empty and the next call reads the asset again.
     */
    final List<P1Info> loadLocations() {
        if (locationTree == null) {
            String text = null;
            try {
                // If the read throws in the catch block too, that exception propagates to the
                // caller and nothing is cached.
                text = AssetUtil.readAsset(getActivity(), "locations_json.txt");
            } catch (Exception err) {
                text = AssetUtil.readAsset(getActivity(), "locations_json.txt");
            }

            Gson gson = new Gson();
            // The type object passed to Gson tells it to build a list of P1Info elements rather
            // than untyped maps.
            Type type = new P1InfoListType(this).getType();
            locationTree = gson.fromJson(text, type);
        }
        return locationTree;
    }

    /**
     * Picks one of three categories by a case-insensitive key, so "ToDestination" matches the
     * second branch. The chosen image and label are highlighted and the item arrays are rebuilt.
     * Any other key, including an empty one, clears every highlight and sets the arrays to null; a
     * null key throws at the first comparison.
     */
    final void updateTypeSelection(String type) {
        if (type.equalsIgnoreCase("orgin")) {
            originImage.setBackgroundResource(R.drawable.icon_circle_selected);
            destinationImage.setBackgroundResource(R.drawable.icon_circle_normal);
            atDestinationImage.setBackgroundResource(R.drawable.icon_circle_normal);
            originText.setTextColor(getResources().getColor(R.color.color_std_green_value));
            destinationText.setTextColor(getResources().getColor(R.color.color_std_black_value));
            atDestinationText.setTextColor(getResources().getColor(R.color.color_std_black_value));
            // Both arrays take the list's size, so for a list of 4 events indices 0 to 3 each hold
            // one name and its matching code.
            eventNameItems = new CharSequence[originEvents.size()];
            eventCodeItems = new CharSequence[originEvents.size()];
            for (int i1 = 0; i1 < originEvents.size(); i1++) {
                eventNameItems[i1] = originEvents.get(i1).getEventName();
                eventCodeItems[i1] = originEvents.get(i1).getEventCode();
            }
        } else if (type.equalsIgnoreCase("todestination")) {
            originImage.setBackgroundResource(R.drawable.icon_circle_normal);
            destinationImage.setBackgroundResource(R.drawable.icon_circle_selected);
            atDestinationImage.setBackgroundResource(R.drawable.icon_circle_normal);
            originText.setTextColor(getResources().getColor(R.color.color_std_black_value));
            destinationText.setTextColor(getResources().getColor(R.color.color_std_green_value));
            atDestinationText.setTextColor(getResources().getColor(R.color.color_std_black_value));
            eventNameItems = new CharSequence[destinationEvents.size()];
            eventCodeItems = new CharSequence[destinationEvents.size()];
            for (int i1 = 0; i1 < destinationEvents.size(); i1++) {
                eventNameItems[i1] = destinationEvents.get(i1).getEventName();
                eventCodeItems[i1] = destinationEvents.get(i1).getEventCode();
            }
        } else if (type.equalsIgnoreCase("atdestination")) {
            originImage.setBackgroundResource(R.drawable.icon_circle_normal);
            destinationImage.setBackgroundResource(R.drawable.icon_circle_normal);
            atDestinationImage.setBackgroundResource(R.drawable.icon_circle_selected);
            originText.setTextColor(getResources().getColor(R.color.color_std_black_value));
            destinationText.setTextColor(getResources().getColor(R.color.color_std_black_value));
            atDestinationText.setTextColor(getResources().getColor(R.color.color_std_green_value));
            eventNameItems = new CharSequence[atDestinationEvents.size()];
            eventCodeItems = new CharSequence[atDestinationEvents.size()];
            for (int i1 = 0; i1 < atDestinationEvents.size(); i1++) {
                eventNameItems[i1] = atDestinationEvents.get(i1).getEventName();
                eventCodeItems[i1] = atDestinationEvents.get(i1).getEventCode();
            }
        } else {
            originImage.setBackgroundResource(R.drawable.icon_circle_normal);
            destinationImage.setBackgroundResource(R.drawable.icon_circle_normal);
            atDestinationImage.setBackgroundResource(R.drawable.icon_circle_normal);
            originText.setTextColor(getResources().getColor(R.color.color_std_black_value));
            destinationText.setTextColor(getResources().getColor(R.color.color_std_black_value));
            atDestinationText.setTextColor(getResources().getColor(R.color.color_std_black_value));
            eventNameItems = null;
            eventCodeItems = null;
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on; cancelled or failed results fall through every
        // branch and change nothing.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SCAN) {
            // The scan branch reads the extra from data without a null check. serialNumber is then
            // read back from the view so that field and view agree.
            String sn = data.getStringExtra("SCAN_RESULT");
            searchInput.setText(sn);
            serialNumber = searchInput.getText().toString();
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SEARCH) {
            // needRefresh is set before the asynchronous task starts, and GeoPointReadyCallback
            // receives the fetched result later.
            needRefresh = true;
            searchTask = new LocationFetchTask(this, new GeoPointReadyCallback(this));
            searchTask.execute();
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_HISTORY) {
            HistoryFeedbackInfoDao dao = pendingHistory;

            // When no big type is found, the category highlight, the event and its text are left
            // as they were before the history pick.
            bigType = EventCatalog.getEventBigType(dao);
            if (bigType != null) {
                event = bigType.getEventInfo();
                // Passing the record's category key repaints the selector and rebuilds the item
                // arrays to match the restored event.
                updateTypeSelection(bigType.getBigType());
                if (event != null) {
                    eventCode = event.getEventCode();
                    eventName = event.getEventName();
                    eventTypeEdit.setText(event.getEventName());
                }
            }

            searchInput.setText(dao.getSn());
            timeEdit.setText(dao.getEventTime());

            // query geo info
            CityPicker.getInstance();
            // The tree may be null here, for example on an empty asset, and the lookup below is
            // then skipped.
            List<P1Info> locations = loadLocations();
            String p1id = dao.getProvince();
            String p2id = dao.getCity();
            String p3id = dao.getArea();
            GeoInfo geo = new GeoInfo();

            // Three-level lookup with case-insensitive id matching: the province first, then a
            // city among its children, then an area among the city's children. Each level stops at
            // its first match. For example, a matched province whose city id is not found leaves
            // only the P1 fields set.
            if (locations != null && p1id != null) {
                for (int i1 = 0; i1 < locations.size(); i1++) {
                    P1Info p1 = locations.get(i1);
                    if (p1.getId().equalsIgnoreCase(p1id)) {
                        geo.setP1id(p1.getId());
                        geo.setP1name(p1.getName());
                        geo.setP1parentId(p1.getParentId());
                        List<P2Info> cities = p1.getChildren();
                        if (cities != null && p2id != null) {
                            for (int i2 = 0; i2 < cities.size(); i2++) {
                                P2Info p2 = cities.get(i2);
                                if (p2.getId().equalsIgnoreCase(p2id)) {
                                    geo.setP2id(p2.getId());
                                    geo.setP2name(p2.getName());
                                    geo.setP2parentId(p2.getParentId());
                                    List<P3Info> areas = p2.getChildren();
                                    if (areas != null && p3id != null) {
                                        for (int i3 = 0; i3 < areas.size(); i3++) {
                                            P3Info p3 = areas.get(i3);
                                            if (p3.getId().equalsIgnoreCase(p3id)) {
                                                geo.setP3id(p3.getId());
                                                geo.setP3name(p3.getName());
                                                geo.setP3parentId(p3.getParentId());
                                                break;
                                            }
                                        }
                                    }
                                    // Ends the city loop once the city matches, whether or not an
                                    // area was found under it.
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            }
            // The result replaces geoInfo even when nothing matched, discarding any earlier
            // location choice.
            geoInfo = geo;

            if (geoInfo != null) {
                // Without an area the text shows two parts, "province/city"; otherwise it shows
                // all three joined by slashes.
                if (geoInfo.getP3id() == null) {
                    countryEdit.setText(geoInfo.getP1name() + "/" + geoInfo.getP2name());
                } else {
                    countryEdit.setText(geoInfo.getP1name() + "/" + geoInfo.getP2name() + "/" + geoInfo.getP3name());
                }
            } else {
                countryEdit.setText("");
            }

            streetEdit.setText(dao.getAddress());
            // When no matching exception status is found, status becomes null and the state field
            // keeps its previous text.
            status = EventCatalog.findExceptionByStatus(dao);
            if (status != null) {
                stateEdit.setText(status.getEventName());
            }
            reasonEdit.setText(dao.getReason());
            noteEdit.setText(dao.getRemark());

            // The working fields come directly from the record instead of the views, so
            // fillFeedback later sees the loaded values.
            serialNumber = dao.getSn();
            eventBigTypeStr = dao.getEventBigTypeStr();
            eventTime = dao.getEventTime();
            address = dao.getAddress();
            reason = dao.getReason();
            remark = dao.getRemark();
            // Clearing lastLocation drops a fix that belongs to the previous entry, and clearing
            // pendingHistory makes the handoff usable only once.
            lastLocation = null;
            pendingHistory = null;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the base setup; all view and listener work happens in onCreateView.
        super.onCreate(savedInstanceState);
    }

}
