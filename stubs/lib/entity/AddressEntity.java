// Stand-in for AndroidPicker (com.github.gzuliyujiang:wheelpicker), which is not served; only the members this app calls.
package entity;

/** A named, coded place; its wheel text is its name. */
public abstract class AddressEntity {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
