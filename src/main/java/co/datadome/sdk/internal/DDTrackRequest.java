/*
 * Builds a form-encoded tracking request from device details gathered once in the constructor. The
 * constructor reads the default display's size and density and, when the camera permission is
 * granted, the first camera's characteristics. getRequestBody later combines these final fields
 * with the TrackingData values and the TrackingRequest static device strings into an OkHttp
 * FormBody. If the application reference is cleared, the screen step and the camera step each
 * report error 504 to the listener, screenSize stays null and the camera info is empty.
 */
package co.datadome.sdk.internal;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.transition.ViewGroupUtilsApi14;

import co.datadome.sdk.DataDomeEvent;
import co.datadome.sdk.DataDomeSDKListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class DDTrackRequest extends TrackingRequest {

	public DataDomeSDKListener listener;

	public WeakReference<Application> applicationRef;

	public final TrackingData trackingData;

	public final CameraData cameraData;

	public final ScreenSize screenSize;

	public DDTrackRequest(
			DataDomeSDKListener listener,
			WeakReference<Application> applicationRef,
			TrackingData trackingData
	) {
		this.applicationRef = applicationRef;
		this.listener = listener;
		this.trackingData = trackingData;

		ScreenSize screenSize = null;
		if (this.applicationRef.get() == null) {
			if (this.listener != null) {
				this.listener.onError(504, "Empty application context.");
			}
		} else {
			WindowManager windowManager = (WindowManager) this.applicationRef.get().getSystemService(Context.WINDOW_SERVICE);
			if (windowManager != null) {
				Display display = windowManager.getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics();
				display.getMetrics(outMetrics);

				// getSize fills x and y on this object, so ScreenSize is used as a Point; density
				// holds densityDpi, e.g. 420 on a 420 dpi display.
				screenSize = new ScreenSize(outMetrics.densityDpi);
				display.getSize(screenSize);
			}
		}
		this.screenSize = screenSize;

		CameraData cameraData;
		ArrayMap<String, String> info = new ArrayMap<>();
		// A null reference skips to the else branch, where hasPermission evaluates to false and
		// info stays empty.
		if (applicationRef != null && applicationRef.get() == null) {
			if (this.listener != null) {
				this.listener.onError(504, "Empty application context.");
			}
			cameraData = new CameraData(false, info);
		} else {
			boolean hasPermission = applicationRef != null &&
				applicationRef.get() != null &&
				ContextCompat.checkSelfPermission(
					this.applicationRef.get(), Manifest.permission.CAMERA
				) == PackageManager.PERMISSION_GRANTED;

			if (hasPermission) {
				info = new ArrayMap<>();
				// Any exception from the camera service is swallowed, leaving info as the empty
				// map while auth still reflects the granted permission.
				try {
					CameraManager manager =
						(CameraManager) this.applicationRef.get().getSystemService(Context.CAMERA_SERVICE);
					if (manager != null) {
						String[] cameraIds = manager.getCameraIdList();
						// Only the first listed camera is read; a device with no cameras keeps the
						// empty map.
						if (cameraIds.length > 0) {
							CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraIds[0]);
							info = readCameraCharacteristics(characteristics);
						}
					}
				} catch (Exception ignore) {}
			}
			cameraData = new CameraData(hasPermission, info);
		}
		this.cameraData = cameraData;
	}

	public RequestBody getRequestBody() {
		String request = ViewGroupUtilsApi14.stringOrEmpty(trackingData.request);
		String ua = ViewGroupUtilsApi14.stringOrEmpty(trackingData.ua);
		// Null events are sent as an empty JSON array.
		String events = "[]";
		if (trackingData.events != null) {
			ArrayList<String> eventsJson = new ArrayList<>();
			for (DataDomeEvent event : trackingData.events) {
				eventsJson.add(event.customJsonString());
			}
			// ArrayList.toString wraps the entries in brackets and joins them with ", ", so two
			// events give "[{...}, {...}]".
			events = eventsJson.toString();
		}
		// info is inserted through its toString text inside quotes, so it is sent as a JSON string
		// value rather than a nested object.
		String camera = String.format(Locale.getDefault(), "{\"auth\":\"%s\", \"info\":\"%s\"}",
				cameraData.auth, cameraData.info);

		// Null static device strings are sent as empty values instead of being passed to the
		// builder.
		String mdl = TrackingRequest.MDL != null ? TrackingRequest.MDL : "";
		String prd = TrackingRequest.PRD != null ? TrackingRequest.PRD : "";
		String mnf = TrackingRequest.MNF != null ? TrackingRequest.MNF : "";
		String dev = TrackingRequest.DEV != null ? TrackingRequest.DEV : "";
		String hrd = TrackingRequest.HRD != null ? TrackingRequest.HRD : "";
		String fgp = TrackingRequest.FGP != null ? TrackingRequest.FGP : "";
		String tgs =  TrackingRequest.TGS != null ? TrackingRequest.TGS : "";

		return new FormBody.Builder()
			.add("cid", trackingData.cid)
			.add("ddv", "1.6.3")
			.add("ddvc", trackingData.ddvc)
			.add("ddk", trackingData.ddk)
			.add("request", request)
			.add("os", "Android")
			.add("osr", TrackingRequest.OSR)
			.add("osn", TrackingRequest.OSN)
			.add("osv", "" + TrackingRequest.OSV)
			.add("ua", ua)
			.add("screen_x", screenSize != null ? "" + screenSize.x : "")
			.add("screen_y", screenSize != null ? "" + screenSize.y : "")
			.add("screen_d", screenSize != null ? "" + screenSize.density : "")
			.add("events", events)
			.add("camera", camera)
			.add("mdl", mdl)
			.add("prd", prd)
			.add("mnf", mnf)
			.add("dev", dev)
			.add("hrd", hrd)
			.add("fgp", fgp)
			.add("tgs", tgs)
			.build();
	}

	public final ArrayMap<String, String> readCameraCharacteristics(CameraCharacteristics characteristics) {
		ArrayMap<String, String> info = new ArrayMap<>();
		// INFO_VERSION exists only from API 28, so older devices send no "name" entry.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			info.put("name", characteristics.get(CameraCharacteristics.INFO_VERSION));
		}
		// A missing flash characteristic is treated as no flash, so "flash" is always "true" or
		// "false".
		Boolean flash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
		if (flash == null) {
			flash = false;
		}
		info.put("flash", flash ? "true" : "false");
		return info;
	}
}
