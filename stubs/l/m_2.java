// Stands in for androidx.appcompat's MenuItemImpl (shrunk name): a menu row's item; b is its sub menu, if any.
package l;

public class m_2 {
    public k_2 b;
    public boolean enabled = true;
}
