// Stand-in for AndroidPicker (com.github.gzuliyujiang:wheelpicker), which is not served; only the members this app calls.
package picker;

import android.app.Activity;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import config.AddressConfig;
import entity.City;
import entity.County;
import entity.Province;
import listener.OnAddressSelectedListener;

/** Picks a province, city and area from a JSON asset; ok reports the three choices. */
public class AddressPickerDialog extends ModalDialog {

    private final LinkageWheelLayout wheelLayout;
    private OnAddressSelectedListener onAddressSelectedListener;

    public AddressPickerDialog(Activity activity) {
        super(activity);
        wheelLayout = new LinkageWheelLayout(activity);
        setBody(wheelLayout);
    }

    /** Loads the provinces from the asset; mode 0 (province, city, area) is the only one supported. */
    public void setJsonData(String assetName, int mode, AddressConfig config) {
        List<Province> provinces = new ArrayList<>();
        try (InputStream in = activity.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            JSONArray provinceArray = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject p = provinceArray.getJSONObject(i);
                Province province = new Province();
                province.setCode(p.optString(config.codeKey));
                province.setName(p.optString(config.nameKey));
                JSONArray cityArray = p.optJSONArray(config.cityListKey);
                for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    City city = new City();
                    city.setCode(c.optString(config.cityCodeKey));
                    city.setName(c.optString(config.cityNameKey));
                    JSONArray areaArray = c.optJSONArray(config.areaListKey);
                    for (int k = 0; areaArray != null && k < areaArray.length(); k++) {
                        JSONObject a = areaArray.getJSONObject(k);
                        County county = new County();
                        county.setCode(a.optString(config.areaCodeKey));
                        county.setName(a.optString(config.areaNameKey));
                        city.getCountyList().add(county);
                    }
                    province.getCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        wheelLayout.setData(provinces);
    }

    public void setSelectedItems(String province, String city, String area) {
        wheelLayout.setDefaultValue(province, city, area);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.onAddressSelectedListener = listener;
    }

    public LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    /** Shows the choice while the wheels turn (the title line). */
    public TextView getResultView() {
        return getTitleView();
    }

    public OptionWheel getProvinceWheel() {
        return wheelLayout.getFirstWheelView();
    }

    public OptionWheel getCityWheel() {
        return wheelLayout.getSecondWheelView();
    }

    public OptionWheel getAreaWheel() {
        return wheelLayout.getThirdWheelView();
    }

    @Override
    protected void onOk() {
        if (onAddressSelectedListener != null) {
            onAddressSelectedListener.onAddressSelected((Province) getProvinceWheel().getCurrentItem(),
                    (City) getCityWheel().getCurrentItem(), (County) getAreaWheel().getCurrentItem());
        }
    }
}
