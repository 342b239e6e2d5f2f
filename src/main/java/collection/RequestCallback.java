package collection;

import java.util.HashMap;

/** Objects by id (users or chats of an answer), for the step that stores them. */
public class RequestCallback extends HashMap<Long, Object> {

    public void put(Object object, long id) {
        put(id, object);
    }
}
