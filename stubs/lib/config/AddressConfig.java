// Stand-in for AndroidPicker (com.github.gzuliyujiang:wheelpicker), which is not served; only the members this app calls.
package config;

/** The JSON keys of an address file: province code/name/city list, city code/name/area list, area code/name. */
public class AddressConfig {

    public final String codeKey;
    public final String nameKey;
    public final String cityListKey;
    public final String cityCodeKey;
    public final String cityNameKey;
    public final String areaListKey;
    public final String areaCodeKey;
    public final String areaNameKey;

    private AddressConfig(Builder builder) {
        codeKey = builder.codeKey;
        nameKey = builder.nameKey;
        cityListKey = builder.cityListKey;
        cityCodeKey = builder.cityCodeKey;
        cityNameKey = builder.cityNameKey;
        areaListKey = builder.areaListKey;
        areaCodeKey = builder.areaCodeKey;
        areaNameKey = builder.areaNameKey;
    }

    public static class Builder {
        private String codeKey = "code";
        private String nameKey = "name";
        private String cityListKey = "cityList";
        private String cityCodeKey = "code";
        private String cityNameKey = "name";
        private String areaListKey = "areaList";
        private String areaCodeKey = "code";
        private String areaNameKey = "name";

        public Builder setCodeKey(String key) {
            codeKey = key;
            return this;
        }

        public Builder setNameKey(String key) {
            nameKey = key;
            return this;
        }

        public Builder setCityListKey(String key) {
            cityListKey = key;
            return this;
        }

        public Builder setCityCodeKey(String key) {
            cityCodeKey = key;
            return this;
        }

        public Builder setCityNameKey(String key) {
            cityNameKey = key;
            return this;
        }

        public Builder setAreaListKey(String key) {
            areaListKey = key;
            return this;
        }

        public Builder setAreaCodeKey(String key) {
            areaCodeKey = key;
            return this;
        }

        public Builder setAreaNameKey(String key) {
            areaNameKey = key;
            return this;
        }

        public AddressConfig build() {
            return new AddressConfig(this);
        }
    }
}
