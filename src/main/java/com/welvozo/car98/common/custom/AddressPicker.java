/*
 * Lets the user choose a province, city and area from a tree of ProviceCityBean and reports the
 * choice through OnAddressSelectListener. The constructor seeds each wheel from the first entry at
 * each level. Each wheel's change listener updates its selected bean and rebuilds the adapters
 * below it, and its scroll listener re-applies the text sizes once scrolling stops. initCitys and
 * initAreas refill the shared citys and areas lists in place, and these are the same list objects
 * the city and area adapters read. setAddress can preselect by name, and confirm passes the names
 * and ids to the listener.
 */
package com.welvozo.car98.common.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.ProviceCityBean;
import com.welvozo.car98.common.custom.wheelview.adapter.AbstractWheelAdapter;
import com.welvozo.car98.common.custom.wheelview.OnWheelChangedListener;
import com.welvozo.car98.common.custom.wheelview.OnWheelScrollListener;
import com.welvozo.car98.common.custom.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen popup with three linked wheels: province, city and area. Each level's children come
 * from getSub(). The list must be non-empty and its first province must have at least one city;
 * a city may have no areas.
 */
public class AddressPicker extends PopupWindow implements View.OnClickListener {
    // 省
    private List<ProviceCityBean> provinces = new ArrayList<>();
    // 市
    private List<ProviceCityBean> citys = new ArrayList<>();
    // 区
    private List<ProviceCityBean> areas = new ArrayList<>();

    // 传入的全部省份数据
    private List<ProviceCityBean> sourceProvinces;

    // 当前选中省
    private ProviceCityBean selectedProvince = null;
    // 当前选中市
    private ProviceCityBean selectedCity = null;
    //当前选中区县
    private ProviceCityBean selectedArea = null;

    /**
     * The centred item is drawn at 16 and every other item at 14. Both values go to each adapter
     * and to setTextviewSize.
     */
    private int selectedTextSize = 16;
    private int normalTextSize = 14;

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView areaWheel;

    private TextView confirmView, cancelView;
    private View overlayView, headerView;
    /**
     * May stay null; onClick then just dismisses without reporting anything.
     */
    private OnAddressSelectListener addressListener;
    private AddressWheelAdapter provinceAdapter;
    private AddressWheelAdapter cityAdapter;
    private AddressWheelAdapter areaAdapter;

    public AddressPicker(final Context context, List<ProviceCityBean> list) {
        super(context);
        // 保存地址数据
        sourceProvinces = list;

        View contentView = View.inflate(context, R.layout.wheel_address_picker, null);
        provinceWheel = contentView.findViewById(R.id.wl_country);
        cityWheel = contentView.findViewById(R.id.wl_province);
        areaWheel = contentView.findViewById(R.id.wl_city);
        headerView = contentView.findViewById(R.id.header_view);
        overlayView = contentView.findViewById(R.id.overlay_view);
        confirmView = contentView.findViewById(R.id.tv_confirm);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // With MATCH_PARENT width and height, this dark translucent background fills the whole
        // screen behind the wheels.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        overlayView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // provinces holds the same beans as sourceProvinces. Index lookups use provinces, while
        // name lookups use sourceProvinces.
        provinces.addAll(sourceProvinces);
        // 初始化，设置默认选中的省市
        selectedProvince = sourceProvinces.get(0);  //获得第一个省的数据
        selectedCity = selectedProvince.getSub().get(0); //获得第一个省的第一个市的数据
        // A city whose sub list is null or empty leaves selectedArea null here. getAreaItem later
        // replaces it with an empty bean.
        if (selectedCity.getSub() != null && selectedCity.getSub().size() >= 1) {  //获得第一个省的第一个市的区县的数据
            selectedArea = selectedCity.getSub().get(0);
        }

        provinceAdapter = new AddressWheelAdapter(context, provinces, getProvinceItem(selectedProvince), selectedTextSize, normalTextSize);
        provinceWheel.setVisibleItems(5);
        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setCurrentItem(getProvinceItem(selectedProvince));

        // Java evaluates arguments left to right, so initCitys fills citys before getCityItem
        // searches it. For example, with cities [X, Y], X is found at index 0.
        cityAdapter = new AddressWheelAdapter(context, initCitys(selectedProvince), getCityItem(selectedCity), selectedTextSize, normalTextSize);
        cityWheel.setVisibleItems(5);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(getCityItem(selectedCity));

        // If the first city has no areas, areas is empty and getAreaItem(null) skips its loop. It
        // sets selectedArea to an empty bean and returns 0, so onClick never meets a null area.
        areaAdapter = new AddressWheelAdapter(context, initAreas(selectedCity), getAreaItem(selectedArea), selectedTextSize, normalTextSize);
        areaWheel.setVisibleItems(5);
        areaWheel.setViewAdapter(areaAdapter);
        areaWheel.setCurrentItem(getAreaItem(selectedArea));


        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The province is resolved from the displayed shortname, not from the index. Names
                // must therefore be unique for the lookup to pick the intended bean.
                String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
                selectedProvince = findProvinceByName(currentText);
                setTextviewSize(currentText, provinceAdapter);
                citys = initCitys(selectedProvince);
                // A province change always rebuilds the city wheel on its first city. This
                // requires every province to have at least one city, because citys.get(0) follows.
                cityAdapter = new AddressWheelAdapter(context, citys, 0, selectedTextSize, normalTextSize);
                cityWheel.setVisibleItems(5);
                cityWheel.setViewAdapter(cityAdapter);
                cityWheel.setCurrentItem(0);
                setTextviewSize("0", cityAdapter);

                //市区县级联
                selectedCity = citys.get(0);
                // This is the same city as citys.get(0). A city with no areas leaves a blank area.
                areas = initAreas(selectedProvince.getSub().get(0));
                areaAdapter = new AddressWheelAdapter(context, areas, 0, selectedTextSize, normalTextSize);
                areaWheel.setVisibleItems(5);
                areaWheel.setViewAdapter(areaAdapter);
                areaWheel.setCurrentItem(0);
                selectedArea = areas.isEmpty() ? new ProviceCityBean() : areas.get(0);
                setTextviewSize("0", areaAdapter);
            }
        });

        provinceWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Once scrolling stops, the wheel's final item is enlarged and the rest are shrunk
                // again.
                String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, provinceAdapter);
            }
        });

        /** 市级正在改变时 */
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
                // findCityByName searches the current citys list, which holds the cities of
                // selectedProvince.
                selectedCity = findCityByName(currentText);
                setTextviewSize(currentText, cityAdapter);

                //区县级联
                areas = initAreas(selectedCity);
                // Each city change resets the area wheel to index 0 with a fresh adapter over the
                // refilled areas list.
                areaAdapter = new AddressWheelAdapter(context, areas, 0, selectedTextSize, normalTextSize);
                areaWheel.setVisibleItems(5);
                areaWheel.setViewAdapter(areaAdapter);
                areaWheel.setCurrentItem(0);
                setTextviewSize("0", areaAdapter);
                // The area selection is looked up from the text at index 0, not kept from the
                // previous city; a city with no areas leaves a blank area.
                String  currentArea = areas.isEmpty() ? null : (String) areaAdapter.getItemText(0);
                selectedArea = currentArea == null ? new ProviceCityBean() : findAreaByName(currentArea);
            }
        });
        /** 正在滚动时 */
        cityWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, cityAdapter);
            }
        });

        /** 区县正在改变时 */
        areaWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) areaAdapter.getItemText(wheel.getCurrentItem());
                // Only selectedArea changes here; province and city stay as they were.
                selectedArea = findAreaByName(currentText);
                setTextviewSize(currentText, areaAdapter);
            }
        });
        /** 正在滚动时 */
        areaWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) areaAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, areaAdapter);
            }
        });
    }

        /**
         * Clears and refills the shared citys list and returns that same instance, not a new list.
         * A null province, or one with a null sub list, leaves it empty.
         */
        public List<ProviceCityBean> initCitys(ProviceCityBean provice) {
        citys.clear();
        if (provice != null && provice.getSub() != null) {
            citys.addAll(provice.getSub());
        }
        return citys;
    }

        /**
         * Works like initCitys for areas. A null city or null sub list yields the shared areas
         * list emptied.
         */
        public List<ProviceCityBean> initAreas(ProviceCityBean city) {
        areas.clear();
        if (city != null && city.getSub() != null) {
            areas.addAll(city.getSub());
        }
        return areas;
    }

        /**
         * Searches provinces for a matching shortname and returns its index; for example, B in [A,
         * B, C] gives 1. With no match it replaces selectedProvince with an empty bean and returns
         * 0, so the wheel falls back to the first row.
         */
        public int getProvinceItem(ProviceCityBean province) {
        int length = provinces.size();
        int i = 0;
        while (i < length) {

            if (province.getShortname().equals(provinces.get(i).getShortname())) {
                return i;
            }
            i++;
        }
        selectedProvince = new ProviceCityBean();
        return 0;
    }

        /**
         * Same search over citys. A miss resets selectedCity to an empty bean and returns 0.
         */
        public int getCityItem(ProviceCityBean city) {
        int length = citys.size();
        int i = 0;
        while (i < length) {
            System.out.println(citys.get(i).getShortname());
            if (city.getShortname().equals(citys.get(i).getShortname())) {
                return i;
            }
            i++;
        }
        selectedCity = new ProviceCityBean();
        return 0;
    }

        /**
         * Same search over areas. When areas is empty the loop never reads area, so a null
         * argument reaches only the reset to an empty bean.
         */
        public int getAreaItem(ProviceCityBean area) {
        int length = areas.size();
        int i = 0;
        while (i < length) {
            System.out.println(areas.get(i).getShortname());
            if (area.getShortname().equals(areas.get(i).getShortname())) {
                return i;
            }
            i++;
        }
        selectedArea = new ProviceCityBean();
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Confirm reports the current province, city and area. It then falls through to dismiss().
        if (v == confirmView) {
            String street = selectedArea.getShortname();
            if (addressListener != null) {
                // An area with an empty shortname, such as the empty bean used for a city without
                // areas, is reported as name "" and id "-1".
                addressListener.onClick(selectedProvince.getShortname(), selectedProvince.getId(), selectedCity.getShortname(), selectedCity.getId(), !TextUtils.isEmpty(selectedArea.getShortname()) ? selectedArea.getShortname() :"", !TextUtils.isEmpty(selectedArea.getShortname()) ? selectedArea.getId():"-1");
            }
        } else if (v == cancelView) {

        } else if (v == overlayView) { // do nothing
            // Returning here skips dismiss(), so a tap on the overlay keeps the popup open. Cancel
            // and confirm both reach dismiss().
            return;
        }
        dismiss();
    }

        /**
         * Preselects by shortname, one level at a time. It stops at the first level whose name is
         * empty or not found, and leaves lower wheels as they were. For example, setAddress("A",
         * "Z", "q") with no city Z under A moves only the province wheel and refills citys.
         */
        public void setAddress(String province, String city, String area) {
        if (province == null || province.length() <= 0 || provinces == null) {
            return;
        }

        int provinceIndex = -1;
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getShortname().equals(province)) {
                provinceIndex = i;
                break;
            }
        }

        if (provinceIndex < 0) {
            return;
        }

        // provinceIndex ≥ 0 guarantees this lookup finds a bean, so getProvinceItem will match it.
        ProviceCityBean bean = findProvinceByName(province);
        provinceWheel.setCurrentItem(getProvinceItem(bean));
        selectedProvince = bean;

        // Refills the list the existing city adapter already holds; no new adapter is built here.
        initCitys(selectedProvince);

        if (city == null || city.length() <= 0 || citys == null) {
            return;
        }

        int cityIndex = -1;
        for (int i = 0; i < citys.size(); i++) {
            if (citys.get(i).getShortname().equals(city)) {
                cityIndex = i;
                break;
            }
        }

        if (cityIndex < 0) {
            return;
        }

        // The bean comes straight from citys at the matched index, so getCityItem returns that
        // same index.
        selectedCity = citys.get(cityIndex);
        cityWheel.setCurrentItem(getCityItem(selectedCity));

        initAreas(selectedCity);

        if (area == null || area.length() <= 0 || areas == null) {
            return;
        }

        int areaIndex = -1;
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getShortname().equals(area)) {
                areaIndex = i;
                break;
            }
        }

        if (areaIndex < 0) {
            return;
        }
        // areas was filled from selectedCity.getSub() in the same order, so areaIndex points to
        // the same bean in both lists.
        selectedArea = selectedCity.getSub().get(areaIndex);
        areaWheel.setCurrentItem(getAreaItem(selectedArea));
    }

    public void setAddresskListener(OnAddressSelectListener addresskListener) {
        addressListener = addresskListener;
    }

    /**
     * Every text view the adapter has created is compared with the given text. Each exact match
     * gets selectedTextSize and each other view gets normalTextSize, so duplicate names are
     * enlarged together.
     */
    public void setTextviewSize(String curriteItemText, AddressWheelAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTextViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(selectedTextSize);
            } else {
                textvew.setTextSize(normalTextSize);
            }
        }
    }

    /**
     * Returns the first province in sourceProvinces whose shortname equals pro, or null when none
     * does. findCityByName and findAreaByName do the same over the current citys and areas.
     */
    ProviceCityBean findProvinceByName(String pro) {
        for (ProviceCityBean provinceCityBean : sourceProvinces) {
            if(provinceCityBean.getShortname().equals(pro)){
                return provinceCityBean;
            }
        }
        return null;
    }

    ProviceCityBean findCityByName(String p) {
        for (ProviceCityBean pro : citys) {
            if(pro.getShortname().equals(p)){
                return pro;
            }
        }
        return null;
    }

    ProviceCityBean findAreaByName(String p) {
        for (ProviceCityBean pro : areas) {
            if(pro.getShortname().equals(p)){
                return pro;
            }
        }
        return null;
    }

    /** 数据加载 */
    private class AddressWheelAdapter extends AbstractWheelAdapter.TextWheelAdapter {

        /**
         * Holds the list passed in, not a copy, so refilling citys or areas changes what this
         * adapter reports.
         */
        List<ProviceCityBean> mProvinceCityDatas;

        protected AddressWheelAdapter(Context context, List<ProviceCityBean> data, int currentItem, int selectedTextSize, int normalTextSize) {
            super(context, R.layout.wheel_item, 0, currentItem, selectedTextSize, normalTextSize);
            mProvinceCityDatas = data;
            setItemTextResource(R.id.wheel_text_view); // 设置显示文字的控件
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return mProvinceCityDatas.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Concatenating with "" turns a null shortname into the text "null" instead of
            // returning null.
            return "" + mProvinceCityDatas.get(index).getShortname();
        }
    }

    /** 回调函数 */
    public static interface OnAddressSelectListener {
        /**
         * streetId is "-1" and street is "" when no area is selected.
         */
        public void onClick(String province, String provinceId, String city, String cityId, String street, String streetId);
    }
}
