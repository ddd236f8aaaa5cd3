/*
 * Platform for Android at SDK level Q (29) or above that chooses among socket adapters for TLS
 * setup. The constructor builds candidate adapters and keeps those whose isAvailable is true.
 * These are the Android adapter plus wrappers around the Jdk9Platform, ConscryptPlatform and
 * BouncyCastlePlatform factories. For each socket, the first kept adapter whose isSupported
 * accepts it sets TLS extensions and reports the selected protocol. When none accepts the socket,
 * configuration is skipped and null is reported.
 */
package platform.android;

import a2.t_2;

import android.annotation.SuppressLint;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import app.jalnerel.AndroidCertificateChainCleaner;
import app.jalnerel.AndroidSocketAdapter;
import app.jalnerel.BouncyCastlePlatform;
import app.jalnerel.ConscryptPlatform;
import app.jalnerel.Jdk9Platform;
import app.jalnerel.PlatformSocketAdapter;
import app.jalnerel.SocketPlatform;

import e3.a0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import m2.h_2;
import m2.o_2;

import r3.c;

public final class AndroidTlsPlatform extends BasePlatform {

    public static final Factory factory = new Factory(null);
    /**
     * Computed once when the class loads.
     */
    public static final boolean supported = BasePlatform.Companion.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    public final List<SocketPlatform> adapters;

    public AndroidTlsPlatform() {
        super();
        // Order matters, because lookups take the first adapter that accepts a socket.
        // AndroidSocketAdapter therefore wins over the factory-based wrappers when several accept
        // the same socket.
        Iterable adapter = t_2.n(new SocketPlatform[]{AndroidSocketAdapter.Companion.buildIfSupported(), new PlatformSocketAdapter(Jdk9Platform.Companion.getFactory()), new PlatformSocketAdapter(ConscryptPlatform.Companion.getFactory()), new PlatformSocketAdapter(BouncyCastlePlatform.Companion.getFactory())});

        // keep only the adapters usable on this device
        List<SocketPlatform> available = new ArrayList<>();
        for (Object element : adapter) {
            SocketPlatform it = (SocketPlatform) element;
            // Filtering once here means per-socket lookups only walk adapters that can work on
            // this device.
            if (it.isAvailable()) {
                available.add(it);
            }
        }
        this.adapters = available;
    }

    public static final boolean isSupported() {
        return supported;
    }

    @Override
    public c buildCertificateChainCleaner(X509TrustManager trustManager) {
        o_2.f(trustManager, "trustManager");
        c cleaner = AndroidCertificateChainCleaner.Companion.buildIfSupported(trustManager);
        // Falls back to the base class cleaner when the Android-specific one cannot be built for
        // this trust manager.
        return cleaner != null ? cleaner : super.buildCertificateChainCleaner(trustManager);
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends a0_2> protocols) {
        o_2.f(sslSocket, "sslSocket");
        o_2.f(protocols, "protocols");

        Iterator<SocketPlatform> iterator = this.adapters.iterator();
        SocketPlatform socketPlatform;
        // Linear search that stops at the first adapter whose isSupported is true, or sets
        // socketPlatform to null when the list runs out.
        do {
            if (!iterator.hasNext()) {
                socketPlatform = null;
                break;
            }
            socketPlatform = iterator.next();
        } while (!socketPlatform.isSupported(sslSocket));
        // With no matching adapter the socket is left as it is, without an error.
        if (socketPlatform != null) {
            socketPlatform.configureTls(sslSocket, hostname, protocols);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        o_2.f(sslSocket, "sslSocket");

        Iterator<SocketPlatform> iterator = this.adapters.iterator();
        SocketPlatform socketPlatForm;
        do {
            if (!iterator.hasNext()) {
                socketPlatForm = null;
                break;
            }
            socketPlatForm = iterator.next();
        } while (!socketPlatForm.isSupported(sslSocket));
        // null comes back when no adapter claims the socket.
        return socketPlatForm != null ? socketPlatForm.getSelectedProtocol(sslSocket) : null;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean isCleartextTrafficPermitted(String hostname) {
        o_2.f(hostname, "hostname");
        // The NewApi lint warning is suppressed because this policy method needs API 24, below the
        // Q level required to build this class.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    public static final class Factory {

        /**
         * The marker argument is ignored, and the call just runs the no-argument constructor.
         */
        public Factory(h_2 constructorMarker) {
            this();
        }

        public Factory() {
        }

        public final boolean isAvailable() {
            return AndroidTlsPlatform.isSupported();
        }

        /**
         * Returns null below the supported level, so callers must check for null before using the
         * result.
         */
        public final BasePlatform buildIfSupported() {
            return this.isAvailable() ? new AndroidTlsPlatform() : null;
        }
    }
}
