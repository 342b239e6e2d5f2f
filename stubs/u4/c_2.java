// Stands in for androidx.profileinstaller's DiagnosticsCallback: v is onResultReceived, d onDiagnosticReceived.
package u4;

public interface c_2 {
    void v(int resultCode, Object params);

    void d();
}
