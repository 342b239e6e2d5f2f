// Stand-in for Play services' OnDelegateCreatedListener: o hands on the map delegate once it exists.
package a7;

import app.messaging.MessageHolder;

public interface c_2 {
    void o(MessageHolder delegate);
}
