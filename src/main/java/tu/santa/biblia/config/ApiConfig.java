package tu.santa.biblia.config;

import com.loopj.android.http.AsyncHttpClient;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

/**
 * Network settings of the share-image client: HTTPS with TLS 1.2 (and 1.3 where the platform has
 * it), the platform's trusted certificates and a strict host name check.
 */
public final class ApiConfig {

    private ApiConfig() {
    }

    /** Gives the client a TLS 1.2 socket factory; on failure the client keeps its checked default. */
    public static void configureTls(AsyncHttpClient client) {
        try {
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            // null key and trust managers: the platform's defaults, so certificates stay verified.
            context.init(null, null, null);
            List<String> protocols = new ArrayList<>();
            for (String protocol : context.getSupportedSSLParameters().getProtocols()) {
                if (protocol.equals("TLSv1.2") || protocol.equals("TLSv1.3")) {
                    protocols.add(protocol);
                }
            }
            SSLSocketFactory factory = new SSLSocketFactory(context,
                    protocols.toArray(new String[0]), null, SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            client.setSSLSocketFactory(factory);
        } catch (GeneralSecurityException e) {
            // Leave the client's own factory in place; it checks certificates and hosts as well.
        }
    }
}
