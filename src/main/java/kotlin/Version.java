/*
 * Immutable three-part version number that compares and orders by a single packed int code
 * computed once in the constructor. The constructor rejects any component outside 0..255, so equal
 * versions share the same code and hashCode. equals accepts only other Version instances. CURRENT
 * is a fixed constant, and companion is an empty holder created in the static block.
 */
package kotlin;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Version implements Comparable<Version> {

    private final int major;
    private final int minor;
    private final int patch;
    private final int code;
    public static final Version CURRENT = new Version(1, 3, 41);
    public static final Version.Companion companion;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.code = encode(major, minor, patch);
    }

    // packs the three components into one comparable int, each must fit in 0..255
    private final int encode(int major, int minor, int patch) {
        byte inRange;
        if (major >= 0 && 255 >= major) {
            if (minor >= 0 && 255 >= minor) {
                if (patch >= 0 && 255 >= patch) {
                    inRange = 1;
                } else {
                    inRange = 0;
                }
            } else {
                inRange = 0;
            }
        } else {
            inRange = 0;
        }

        // inRange stays 1 only if all three checks pass; for example 1.256.0 fails the minor check
        // and throws.
        if (inRange == 0) {
            throw new IllegalArgumentException("Version components are out of range: " + major + '.' + minor + '.' + patch);
        } else {
            // Each component gets its own byte: 2.1.5 becomes 131072 + 256 + 5 = 131333, so the
            // numeric order of codes matches ordering by major, then minor, then patch.
            return (major << 16) + (minor << 8) + patch;
        }
    }

    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    public int hashCode() {
        return this.code;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            Version otherVersion = (Version)(other instanceof Version ? other : null);
            return otherVersion != null ? this.code == otherVersion.code : false;
        }
    }

    public int compareTo(Version other) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        // Codes lie in 0..16777215, so the difference can't overflow and its sign gives the
        // ordering.
        return this.code - other.code;
    }

    static {
        companion = new Version.Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
