/*
 * Adapts Bouncy Castle JSSE sockets to the SocketPlatform interface. It recognizes BCSSLSocket
 * instances, sets the ALPN list from OkHttp Protocol values, and reads back the negotiated
 * protocol. The companion factory lets DeferredSocketPlatform build this class for a socket only
 * when the availability check passes and the socket is a BCSSLSocket.
 */
package app.jalnerel

import okhttp3.Protocol

import org.bouncycastle.jsse.BCSSLParameters
import org.bouncycastle.jsse.BCSSLSocket

import platform.TlsPlatform

import javax.net.ssl.SSLSocket

class BouncyCastlePlatform : SocketPlatform {

    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return sslSocket is BCSSLSocket
    }

    /**
     * Callers must pass a socket that isSupported accepts, or the cast throws. A null and an empty
     * negotiated protocol both come back as null.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        sslSocket as BCSSLSocket
        val protocol = sslSocket.applicationProtocol
        return if (protocol == null || protocol == "") null else protocol
    }

    override fun isAvailable(): Boolean {
        return okhttp3.internal.platform.a_2.f.b()
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (isSupported(sslSocket)) {
            sslSocket as BCSSLSocket
            val sslParameters: BCSSLParameters = sslSocket.parameters
            val protocolNames = TlsPlatform.protocolNames(protocols).toTypedArray()
            sslParameters.applicationProtocols = protocolNames
            sslSocket.parameters = sslParameters
        }
    }

    companion object {
        private val FACTORY = object : DeferredSocketPlatform.Factory {
            override fun isSupported(sslSocket: SSLSocket): Boolean {
                return okhttp3.internal.platform.a_2.f.b() && sslSocket is BCSSLSocket
            }

            override fun create(sslSocket: SSLSocket): SocketPlatform {
                return BouncyCastlePlatform()
            }
        }

        val factory: DeferredSocketPlatform.Factory get() = FACTORY
    }
}
