package app.ui.helpers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The protobuf field annotation: the field's tag. */
@Retention(RetentionPolicy.RUNTIME)
public @interface k0_2 {
    int tag();
}
