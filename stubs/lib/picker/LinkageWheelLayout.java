// Stand-in for AndroidPicker (com.github.gzuliyujiang:wheelpicker), which is not served; only the members this app calls.
package picker;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import entity.City;
import entity.Province;
import listener.OnLinkageSelectedListener;

/** Province, city and area wheels; each wheel's choice refills the next. */
public class LinkageWheelLayout extends LinearLayout {

    private final OptionWheel provinceWheel;
    private final OptionWheel cityWheel;
    private final OptionWheel areaWheel;
    private OnLinkageSelectedListener listener;

    public LinkageWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        provinceWheel = new OptionWheel(context);
        cityWheel = new OptionWheel(context);
        areaWheel = new OptionWheel(context);
        for (OptionWheel wheel : new OptionWheel[]{provinceWheel, cityWheel, areaWheel}) {
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillCities();
            notifySelected();
        });
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillAreas();
            notifySelected();
        });
        areaWheel.setOnValueChangedListener((picker, oldVal, newVal) -> notifySelected());
    }

    /**
     * This stub takes the province list directly and reads each wheel's cities and counties from
     * the chosen item. The library's LinkageWheelLayout is fed through a linkage data provider
     * instead.
     */
    public void setData(List<Province> provinces) {
        provinceWheel.setItems(provinces);
        fillCities();
    }

    /** Selects the items with these names, as far as they are found. */
    public void setDefaultValue(String province, String city, String area) {
        provinceWheel.selectText(province);
        fillCities();
        cityWheel.selectText(city);
        fillAreas();
        areaWheel.selectText(area);
    }

    private void fillCities() {
        Province province = (Province) provinceWheel.getCurrentItem();
        cityWheel.setItems(province == null ? new ArrayList<>() : province.getCityList());
        fillAreas();
    }

    private void fillAreas() {
        City city = (City) cityWheel.getCurrentItem();
        areaWheel.setItems(city == null ? new ArrayList<>() : city.getCountyList());
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onLinkageSelected(provinceWheel.getCurrentItem(), cityWheel.getCurrentItem(), areaWheel.getCurrentItem());
        }
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        this.listener = listener;
    }

    public OptionWheel getFirstWheelView() {
        return provinceWheel;
    }

    public OptionWheel getSecondWheelView() {
        return cityWheel;
    }

    public OptionWheel getThirdWheelView() {
        return areaWheel;
    }
}
