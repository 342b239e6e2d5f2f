// Stands in for ML Kit's MlKitException (renamed): a failure of an on-device ML module, e.g. while its
// optional module is still being downloaded.
package segmentation;

public class ModuleException extends Exception {
    public final int code;

    public ModuleException(String message, int code) {
        super(message);
        this.code = code;
    }
}
