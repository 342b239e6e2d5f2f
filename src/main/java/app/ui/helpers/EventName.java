package app.ui.helpers;

/** Names of logged on-device model events. */
public enum EventName {
    ON_DEVICE_IMAGE_LABEL_LOAD,
    ON_DEVICE_IMAGE_LABEL_CLOSE,
    ON_DEVICE_IMAGE_LABEL_DETECT,
    ON_DEVICE_TRANSLATOR_CREATE,
    ON_DEVICE_TRANSLATOR_LOAD,
    ON_DEVICE_TRANSLATOR_TRANSLATE
}
