/*
 * Part of the Google Maps stand-in (see ShadowSupportMapFragment): in place of the renderer that
 * Google Play services would load, the delegates behind a real GoogleMap and the camera-update and
 * marker-icon factories. It records the markers placed and every camera move, and lets a test tap a
 * marker or leave the camera somewhere else, as a user's hand on the map would.
 */
package stubs.gms;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class RecordingMap {

    /** The markers on the map now, in the order they were placed. */
    public final List<MarkerOptions> markers = new ArrayList<>();
    /** Every camera move and animation, in order. */
    public final List<CameraPosition> cameraMoves = new ArrayList<>();
    public boolean myLocationEnabled;
    /** Titles of the markers whose info window was opened. */
    public final List<String> infoWindows = new ArrayList<>();

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private Listener markerClickListener;
    private Listener cameraIdleListener;
    private final GoogleMap googleMap;

    RecordingMap() {
        installFactories();
        googleMap = new GoogleMap(proxy(IGoogleMapDelegate.class, this::onMapCall));
    }

    GoogleMap googleMap() {
        return googleMap;
    }

    public CameraPosition camera() {
        return camera;
    }

    /** A tap on the marker at this index, handed to the app's marker listener. */
    public void tapMarker(int index) {
        MarkerOptions options = markers.get(index);
        // The listener's return value is dropped. On a real GoogleMap, a false return makes the
        // map move the camera to the marker and open its info window, which this stub never does.
        markerClickListener.call(proxy(markerType(), (method, args) -> onMarkerCall(options, method)));
    }

    /** The user drags the map here and lets go: the camera stops and the idle listener hears it. */
    public void dragTo(double latitude, double longitude) {
        camera = new CameraPosition(new LatLng(latitude, longitude), camera.zoom, 0, 0);
        cameraIdleListener.call();
    }

    private Object onMapCall(Method method, Object[] args) {
        switch (method.getName()) {
            case "addMarker":
                markers.add((MarkerOptions) args[0]);
                return proxy(method.getReturnType(), (m, a) -> onMarkerCall((MarkerOptions) args[0], m));
            case "clear":
                markers.clear();
                return null;
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                // Every move takes effect at once, and a callback passed with an animation is
                // never called, unlike a real GoogleMap, which calls onFinish when the animation
                // completes.
                camera = (CameraPosition) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                cameraMoves.add(camera);
                return null;
            case "getCameraPosition":
                return camera;
            case "setMyLocationEnabled":
                myLocationEnabled = (Boolean) args[0];
                return null;
            case "getUiSettings":
                // Every UiSettings setter is ignored here and every getter gives false or zero,
                // whereas a real map keeps the settings and returns them.
                return proxy(IUiSettingsDelegate.class, (m, a) -> defaultValue(m.getReturnType()));
            case "setOnMarkerClickListener":
                markerClickListener = args[0] == null ? null : new Listener(method.getParameterTypes()[0], args[0]);
                return null;
            case "setOnCameraIdleListener":
                cameraIdleListener = args[0] == null ? null : new Listener(method.getParameterTypes()[0], args[0]);
                return null;
            default:
                return defaultValue(method.getReturnType());
        }
    }

    private Object onMarkerCall(MarkerOptions options, Method method) {
        switch (method.getName()) {
            case "getPosition":
                return options.getPosition();
            case "getTitle":
                return options.getTitle();
            case "getSnippet":
                return options.getSnippet();
            case "getId":
                return "m" + markers.indexOf(options);
            case "showInfoWindow":
                infoWindows.add(options.getTitle());
                return null;
            default:
                return defaultValue(method.getReturnType());
        }
    }

    private static Class<?> markerType() {
        try {
            return IGoogleMapDelegate.class.getMethod("addMarker", MarkerOptions.class).getReturnType();
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the renderer would set up when the maps library starts: the two static factories. */
    private static void installFactories() {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (method, args) -> {
            switch (method.getName()) {
                case "newLatLngZoom":
                    return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0));
                case "newLatLng":
                    // The zoom becomes 0 here, whereas the real CameraUpdateFactory.newLatLng
                    // keeps the current zoom.
                    return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], 0, 0, 0));
                case "newCameraPosition":
                    return ObjectWrapper.wrap(args[0]);
                default:
                    // Any other update, such as zoomIn or newLatLngBounds, throws here, though the
                    // real factory supports them.
                    throw new UnsupportedOperationException("camera update " + method.getName());
            }
        }));
        Method factory;
        try {
            factory = BitmapDescriptorFactory.class.getMethod("zza", markerIconFactoryType());
            factory.invoke(null, proxy(markerIconFactoryType(),
                    (method, args) -> ObjectWrapper.wrap(args == null || args.length == 0 ? "default" : args[0])));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The icon factory's delegate interface, named only by BitmapDescriptorFactory's setter. */
    private static Class<?> markerIconFactoryType() {
        for (Method method : BitmapDescriptorFactory.class.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.getParameterTypes().length == 1
                    && method.getReturnType() == void.class && method.getParameterTypes()[0].isInterface()) {
                return method.getParameterTypes()[0];
            }
        }
        throw new IllegalStateException("no icon factory setter");
    }

    private interface Handler {
        Object handle(Method method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Handler handler) {
        InvocationHandler invocation = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return type.getSimpleName() + " stand-in";
                }
            }
            return handler.handle(method, args);
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, invocation);
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        } else if (type == long.class) {
            return 0L;
        }
        return null;
    }

    /** A listener the map library handed the delegate: the one method of its interface. */
    private static final class Listener {

        private final Class<?> type;
        private final Object target;

        Listener(Class<?> type, Object target) {
            this.type = type;
            this.target = target;
        }

        Object call(Object... args) {
            for (Method method : type.getDeclaredMethods()) {
                if (Modifier.isAbstract(method.getModifiers()) && method.getParameterTypes().length == args.length) {
                    try {
                        return method.invoke(target, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            throw new IllegalStateException("no listener method in " + type);
        }
    }
}
