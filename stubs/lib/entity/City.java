// Stand-in for AndroidPicker (com.github.gzuliyujiang:wheelpicker), which is not served; only the members this app calls.
package entity;

import java.util.ArrayList;
import java.util.List;

public class City extends AddressEntity {

    private List<County> countyList = new ArrayList<>();

    public List<County> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<County> countyList) {
        this.countyList = countyList;
    }
}
