// Stand-in for Play services' GooglePlayServicesNotAvailableException.
package n6;

public final class f_2 extends Exception {
    public final int errorCode;

    public f_2(int errorCode) {
        this.errorCode = errorCode;
    }
}
