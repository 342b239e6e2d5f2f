// Stands in for media3's DashMediaSource.Iso8601Parser: reads a UTC time response.
package n2;

public final class g_2 {
}
