package app.messaging;

import components.ComponentLookup;

/** Builds the phone-number request component from the app's components. */
public interface MessagingCallback {
    Object getPhoneRequest(ComponentLookup lookup);
}
