// Stands in for an outside view host callback (obfuscated): invalidateView redraws the view.
package sf;

public interface i1_2 {
    void invalidateView();
}
