// Stands in for Play services' location callback registration: b is its shared state.
package u7;

public final class i_2 {
    public final app.clicks.j0_2 b;

    public i_2(app.clicks.j0_2 registration) {
        this.b = registration;
    }
}
