package app.ui.helpers;

/** Image formats of logged model inputs. */
public enum InputFormat {
    UNKNOWN_FORMAT,
    BITMAP,
    YUV_420_888,
    YV12,
    NV16,
    NV21
}
