/*
 * Result values are held as plain Objects: a success is the value itself, which constructorImpl
 * returns unchanged, and a failure is a Failure wrapping a non-null Throwable. Failure compares
 * equal by its exception and hashes by it. Companion is an empty holder built once through its
 * marker constructor.
 */
package kotlin;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Result<T> implements Serializable {

    public static final Companion companion = new Companion(null);

    public static Object constructorImpl(Object value) {
        return value;
    }


    public static final class Failure implements Serializable {
        public final Throwable exception;

        public boolean equals(Object other) {
            return other instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure) other).exception);
        }

        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            return "Failure(" + this.exception + ')';
        }

        public Failure(Throwable exception) {
            Intrinsics.checkParameterIsNotNull(exception, "exception");
            this.exception = exception;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
