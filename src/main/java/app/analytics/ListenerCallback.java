/*
 * Listener event whose behaviour is set by a single tag, chosen by whichever constructor is
 * called. Several overloads hard-wire a tag from their parameter types, and the rest take it from
 * the caller. invoke switches on that tag, and each branch casts the listener to
 * AnalyticsListener, so a null or differently typed listener throws. Because overload resolution
 * decides the tag, the argument types at the call site matter: in AnalyticsCollector, the (Object)
 * casts and the byte marker are what reach the caller-tag overloads.
 */
package app.analytics;

import source.LoadEventInfo;
import source.MediaLoadData;

import util.ListenerEvent;

public final class ListenerCallback implements ListenerEvent {
    /**
     * Set once by a constructor and read only by invoke.
     */
    public final int type;

    @Override
    public final void invoke(Object obj) {
        int type = this.type;
        // Tags 0 to 28 and the default branch all act the same way.
        switch (type) {
            case 0:
                ((AnalyticsListener) obj).getClass();
                return;
            case 1:
                ((AnalyticsListener) obj).getClass();
                return;
            case 2:
                ((AnalyticsListener) obj).getClass();
                return;
            case 3:
                ((AnalyticsListener) obj).getClass();
                return;
            case 4:
                ((AnalyticsListener) obj).getClass();
                return;
            case 5:
                ((AnalyticsListener) obj).getClass();
                return;
            case 6:
                ((AnalyticsListener) obj).getClass();
                return;
            case 7:
                ((AnalyticsListener) obj).getClass();
                return;
            case 8:
                ((AnalyticsListener) obj).getClass();
                return;
            case 9:
                ((AnalyticsListener) obj).getClass();
                return;
            case 10:
                ((AnalyticsListener) obj).getClass();
                return;
            case 11:
                ((AnalyticsListener) obj).getClass();
                return;
            case 12:
                ((AnalyticsListener) obj).getClass();
                return;
            case 13:
                ((AnalyticsListener) obj).getClass();
                return;
            case 14:
                ((AnalyticsListener) obj).getClass();
                return;
            case 15:
                ((AnalyticsListener) obj).getClass();
                return;
            case 16:
                ((AnalyticsListener) obj).getClass();
                return;
            case 17:
                ((AnalyticsListener) obj).getClass();
                return;
            case 18:
                ((AnalyticsListener) obj).getClass();
                return;
            case 19:
                ((AnalyticsListener) obj).getClass();
                return;
            case 20:
                ((AnalyticsListener) obj).getClass();
                return;
            case 21:
                ((AnalyticsListener) obj).getClass();
                return;
            case 22:
                ((AnalyticsListener) obj).getClass();
                return;
            case 23:
                ((AnalyticsListener) obj).getClass();
                return;
            case 24:
                ((AnalyticsListener) obj).getClass();
                return;
            case 25:
                ((AnalyticsListener) obj).getClass();
                return;
            case 26:
                ((AnalyticsListener) obj).getClass();
                return;
            case 27:
                ((AnalyticsListener) obj).getClass();
                return;
            case 28:
                ((AnalyticsListener) obj).getClass();
                return;
            default:
                ((AnalyticsListener) obj).getClass();
                return;
        }
    }

    /**
     * Tags fixed by signature: (long, int) gives 7, (String, long, long) 0, (int, long, long) 24,
     * (int, int) 1, (int, long) 6, (long) 26, and (LoadEventInfo, MediaLoadData, int) 2; the
     * trailing int in (long, int) is not the tag.
     */
    public ListenerCallback(EventTime eventTime, long value, int extra) {
        this.type = 7;
    }

    public ListenerCallback(EventTime eventTime, String name, long first, long second) {
        this.type = 0;
    }

    /**
     * Takes its tag from the third argument; AnalyticsCollector passes values such as 22, 29 and 5
     * for parameter and metadata events.
     */
    public ListenerCallback(EventTime eventTime, Object value, int type) {
        this.type = type;
    }

    public ListenerCallback(EventTime eventTime, int value, long first, long second) {
        this.type = 24;
    }

    public ListenerCallback(EventTime eventTime, int type) {
        this.type = type;
    }

    public ListenerCallback(EventTime eventTime, int first, int second) {
        this.type = 1;
    }

    public ListenerCallback(EventTime eventTime, int value, long time) {
        this.type = 6;
    }

    /**
     * The trailing byte only tells this caller-tag overload apart from (EventTime, int, int),
     * which fixes the tag at 1.
     */
    public ListenerCallback(EventTime eventTime, int value, int type, byte marker) {
        this.type = type;
    }

    public ListenerCallback(EventTime eventTime, long value) {
        this.type = 26;
    }

    /**
     * More specific than the (Object, Object, int) overload, so typed LoadEventInfo and
     * MediaLoadData arguments land here with tag 2, whatever the int.
     */
    public ListenerCallback(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int extra) {
        this.type = 2;
    }

    public ListenerCallback(EventTime eventTime, boolean value, int type) {
        this.type = type;
    }

    /**
     * Reached when the two payloads are not typed as LoadEventInfo and MediaLoadData, for example
     * after (Object) casts; the tag is the last argument.
     */
    public ListenerCallback(EventTime eventTime, Object first, Object second, int type) {
        this.type = type;
    }
}
