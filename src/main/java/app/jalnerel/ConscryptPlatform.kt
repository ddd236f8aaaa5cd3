/*
 * Adapts Conscrypt sockets to the SocketPlatform interface, using Conscrypt's static helpers to
 * set ALPN protocols and session tickets and to read the negotiated protocol. Its companion
 * factory lets DeferredSocketPlatform create an instance for a socket only when the availability
 * check passes and the socket is a Conscrypt one.
 */
package app.jalnerel

import okhttp3.Protocol

import org.conscrypt.Conscrypt

import platform.TlsPlatform

import javax.net.ssl.SSLSocket

class ConscryptPlatform : SocketPlatform {

    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    /**
     * A non-Conscrypt socket yields null here instead of failing.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return if (isSupported(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }
    }

    override fun isAvailable(): Boolean {
        return okhttp3.internal.platform.b.f.c()
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (isSupported(sslSocket)) {
            // Both settings are applied only to Conscrypt sockets; any other socket is left
            // unchanged.
            Conscrypt.setUseSessionTickets(sslSocket, true)
            val protocolNames = TlsPlatform.protocolNames(protocols).toTypedArray()
            Conscrypt.setApplicationProtocols(sslSocket, protocolNames)
        }
    }

    companion object {
        private val FACTORY = object : DeferredSocketPlatform.Factory {
            override fun isSupported(sslSocket: SSLSocket): Boolean {
                return okhttp3.internal.platform.b.f.c() && Conscrypt.isConscrypt(sslSocket)
            }

            override fun create(sslSocket: SSLSocket): SocketPlatform {
                return ConscryptPlatform()
            }
        }

        val factory: DeferredSocketPlatform.Factory get() = FACTORY
    }
}
