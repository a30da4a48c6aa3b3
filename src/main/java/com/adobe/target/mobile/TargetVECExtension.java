/*
 * Registers TargetVECEventListener with the extension framework when constructed and reports the
 * extension's name and version. The constructor makes six registrations, each pairing an
 * EventSource value with an EventType value, and every one routes errors to the shared
 * errorHandler. That handler logs the error code and name at ERROR level.
 */
package com.adobe.target.mobile;

import com.adobe.marketing.mobile.Extension;
import com.adobe.marketing.mobile.ExtensionApi;
import com.adobe.marketing.mobile.ExtensionError;
import com.adobe.marketing.mobile.ExtensionErrorCallback;
import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;

public class TargetVECExtension extends Extension {
    /**
     * One static callback shared by every registration in the constructor.
     */
    public static final ExtensionErrorCallback<ExtensionError> errorHandler = new ExtensionErrorCallback<ExtensionError>() {
        public void error(ExtensionError extensionError) {
            String tag = LogTags.TAG;
            // String.format uses the default locale here, and both values are rendered through %s.
            String message = String.format("An extension error has occurred: %s %s", extensionError.getErrorCode(), extensionError.getErrorName());
            MobileCore.log(LoggingMode.ERROR, tag, message);
        }
    };

    public TargetVECExtension(final ExtensionApi extensionApi) {
        super(extensionApi);

        String tag = LogTags.TAG;
        String message = "Extension Registered successfully.";
        // Logged before any listener is registered, so it appears even when a registration later
        // reports an error.
        MobileCore.log(LoggingMode.DEBUG, tag, message);
        // Register for events
        this.getApi().registerEventListener(EventSource.CONFIGURATION.value, EventType.RESPONSE_CONTENT.value, TargetVECEventListener.class, errorHandler);

        // Register for lifecycle events
        this.getApi().registerEventListener(EventSource.LIFECYCLE.value, EventType.RESPONSE_CONTENT.value, TargetVECEventListener.class, errorHandler);

        this.getApi().registerEventListener(EventSource.IDENTITY.value, EventType.RESPONSE_IDENTITY.value, TargetVECEventListener.class, errorHandler);
        this.getApi().registerEventListener(EventSource.ANALYTICS.value, EventType.RESPONSE_CONTENT.value, TargetVECEventListener.class, errorHandler);

        // Target is registered with two event types, so the listener's TARGET case can receive
        // both kinds.
        this.getApi().registerEventListener(EventSource.TARGET.value, EventType.RESPONSE_IDENTITY.value, TargetVECEventListener.class, errorHandler);
        this.getApi().registerEventListener(EventSource.TARGET.value, EventType.RESPONSE_CONTENT.value, TargetVECEventListener.class, errorHandler);
    }

    @Override
    public String getName() {
        // The name the framework uses to identify this extension.
        return "TargetVECExtension";
    }

    @Override
    public final String getVersion() {
        return "1.0";
    }

    @Override
    public void onUnregistered() {
        String tag = LogTags.TAG;
        String message = "Extension unregistered successfully";

        MobileCore.log(LoggingMode.DEBUG, tag, message);
    }

}
