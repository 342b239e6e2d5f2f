// Stands in for androidx.car.app's Screen (obfuscated name m_2), which the car app host creates and drives. There
// is no car host here: a screen is a plain lifecycle owner, and a screen that observes its own lifecycle (e) gets
// create/destroy when create() and destroy() are called as the host would.
package androidx.car.app;

import androidx.lifecycle.e;
import androidx.lifecycle.t_2;

public class m_2 implements t_2 {
    public void create() {
        if (this instanceof e) {
            ((e) this).b(this);
        }
    }

    public void destroy() {
        if (this instanceof e) {
            ((e) this).g(this);
        }
    }
}
