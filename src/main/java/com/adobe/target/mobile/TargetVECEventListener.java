/*
 * Receives events from the extension framework and routes each by the last dot-separated segment
 * of its type, upper-cased and looked up in EventSource. Types with no matching constant are
 * logged as warnings and dropped. Lifecycle, identity and analytics events with data are logged at
 * debug level, and lifecycle and identity data are also parsed through jsonUtilityService; a
 * JsonException is logged and ends handling.
 */
package com.adobe.target.mobile;

import androidx.transition.ViewGroupUtilsApi14;

import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.ExtensionApi;
import com.adobe.marketing.mobile.ExtensionListener;
import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;

import java.util.Locale;

public class TargetVECEventListener extends ExtensionListener {

    /**
     * Parser used by the lifecycle and identity branches, with JsonUtility as the instance created
     * with the listener.
     */
    public JsonUtilityService jsonUtilityService = new JsonUtility();

    public TargetVECEventListener(ExtensionApi extensionApi, String type, String source) {
        super(extensionApi, type, source);
    }

    @Override
    public void hear(Event event) {
        EventSource eventSource;

        try {
            String name = event.getType(); // Obtaining the event type name of the target event
            // A type with no dot gives lastIndexOf -1 and keeps the whole string; e.g.
            // "a.b.lifecycle" becomes "LIFECYCLE". Locale.ROOT keeps the upper-casing independent
            // of the device locale.
            String value = name.substring(name.lastIndexOf('.') + 1).toUpperCase(Locale.ROOT);

            // valueOf throws IllegalArgumentException when no constant matches, and a null type
            // fails on substring; the catch below handles both.
            eventSource = EventSource.valueOf(value);
        } catch (Exception e) {
            String tag = LogTags.TAG;
            String message = "Received unrecognized event type: " + event.getType();
            MobileCore.log(LoggingMode.WARNING, tag, message);
            return;
        }

        switch (eventSource) {
            case TARGET:
                // Only these two event names with non-null data go further; any other target event
                // falls through to break.
                if (
                        ("TargetViewPrefetchResponse".equals(event.getName()) || "TargetPreviewLifecycle".equals(event.getName())) &&
                        event.getEventData() != null
                ) {
                    ClassInitializer.init();
                    // Handling these target events always fails.
                    throw null;
                }
                break;
            case LIFECYCLE:
                // Lifecycle events without data end silently, with nothing logged.
                if (event.getEventData() == null) {
                    return;
                }

                // Log the lifecycle event data
                String tag = LogTags.TAG;
                String message = "LifeCycleEventJSON: " + event.getEventData().toString();
                MobileCore.log(LoggingMode.DEBUG, tag, message);

                try {
                    jsonUtilityService.parseEventData(event.getEventData());
                    ClassInitializer.init();
                    throw null;
                } catch (JsonException e) {
                    String eventDetail = "Unable to handle Lifecycle event";
                    eventDetail += e;
                    MobileCore.log(LoggingMode.DEBUG, tag, eventDetail);
                }
                break;
            case IDENTITY:
                if (event.getEventData() == null) {
                    return;
                }
                // Log the identity event data
                String tag1 = LogTags.TAG;
                String message1 = "IdentityEventJSON: " + event.getEventData().toString();
                MobileCore.log(LoggingMode.DEBUG, tag1, message1);

                try {
                    // The parsed result goes to ViewGroupUtilsApi14.a, and the branch continues
                    // only when that check is false.
                    if (!ViewGroupUtilsApi14.a(jsonUtilityService.parseEventData(event.getEventData()))) {
                        ClassInitializer.init();
                        throw null;
                    }
                } catch (JsonException e) {
                    String eventDetail = "Unable to handle Identity event";
                    eventDetail += e;
                    MobileCore.log(LoggingMode.DEBUG, tag1, eventDetail);
                    return;
                }

                break;
            case ANALYTICS:
                if (event.getEventData() == null) {
                    return;
                }

                // Log the analytics event data
                String tag2 = LogTags.TAG;
                String message2 = "AnalyticsEventJSON: " + event.getEventData().toString();
                MobileCore.log(LoggingMode.DEBUG, tag2, message2);
                // Analytics data is only logged here, never parsed.
                break;
            case CONFIGURATION:
                ClassInitializer.init();
                // Handling configuration events always fails.
                throw null;
            // Sources without a case above are ignored.
            default:
                break;
        }

    }

}
