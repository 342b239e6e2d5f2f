// Stands in for Play services' telemetry logging client (ClientTelemetry GmsClient).
package s6;

public class f_2 extends q6.d {
}
