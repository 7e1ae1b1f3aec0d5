// Stand-in for AndroidPicker (com.github.gzuliyujiang:wheelpicker), which is not served; only the members this app calls.
package entity;

public class County extends AddressEntity {
}
