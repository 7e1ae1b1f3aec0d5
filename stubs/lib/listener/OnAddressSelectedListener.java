// Stand-in for AndroidPicker (com.github.gzuliyujiang:wheelpicker), which is not served; only the members this app calls.
package listener;

import entity.City;
import entity.County;
import entity.Province;

public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county);
}
