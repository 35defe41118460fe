/*
 * Sets up OkHttp TLS for https base addresses so that the client trusts only the certificates in a
 * BKS keystore packaged as a raw resource. It replaces the builder's socket factory and trust
 * manager, and hostname checks are delegated to the platform default verifier. Any failure is
 * logged and leaves the builder unchanged. A lazily created singleton serves every caller.
 */
package com.rd.rdhttp.utils;

import android.content.Context;

import com.rd.rdhttp.R;
import com.rd.rdutils.LogUtils;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SSLUtils {

    public static SSLUtils instance;

    public static SSLUtils getInstance() {
        if (instance == null) {
            instance = new SSLUtils();
        }
        return instance;
    }

    /**
     * 处理 Https
     */
    public void configureSsl(Context context, OkHttpClient.Builder builder, String baseUrl) {
        if (baseUrl.startsWith("https")) {
            try {

                KeyStore keyStore = KeyStore.getInstance("BKS");
                // A null context throws here and falls into the catch below. The
                // try-with-resources closes the resource stream even when loading fails.
                try (InputStream inputStream = context.getResources().openRawResource(R.raw.key)) {
                    keyStore.load(inputStream, "KEYSTORE_PASSWORD".toCharArray());
                }

                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Seeding the factory with this keystore makes its trust managers accept only
                // certificates chained to entries in that keystore.
                trustManagerFactory.init(keyStore);

                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
                // The default verifier is looked up on each check, so a later change to the
                // platform default also applies to this client.
                HostnameVerifier hostnameVerifier = (hostname, session) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                // The builder is changed only in this last statement, so an exception in any step
                // before it leaves the client with default TLS.
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                        .hostnameVerifier(hostnameVerifier)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
                // Failures are logged and swallowed, so the caller still gets a working client,
                // just without the packaged trust store.
                LogUtils.logNetwork("https error : 证书错误 === " + e.toString());
            }

        }


    }

}
