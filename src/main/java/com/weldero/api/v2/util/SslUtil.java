/*
 * Builds OkHttp clients whose TLS trusts a given set of certificates. The chain runs defaultCerts,
 * then getKeyStore, getTrustManager and getSslContext, and the resulting socket factory is cached
 * in a static field after its first build. With defaultCerts empty, buildClient keeps OkHttp's
 * default TLS setup. The stream helpers locate certificate files on the classpath or, for the main
 * certificate, through the SR_CERT_PATH environment variable, and getCertificate parses one X.509
 * certificate.
 */
package com.weldero.api.v2.util;

import com.weldero.api.v2.core.exceptions.SrApiRuntimeException;
import com.weldero.api.v2.log.SrLogger;
import com.weldero.api.v2.log.SrLoggerFactory;
import com.squareup.okhttp.OkHttpClient;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SslUtil {

	private static final SrLogger Log = SrLoggerFactory.get().buildLogger(SslUtil.class);

	private static final String ENV_CERT_PATH = "SR_CERT_PATH";
	protected static final String CERT_NAME = "weldero.com.crt";

	/**
	 * Built on first use and kept for the life of the class.
	 */
	private static SSLSocketFactory sSslSocketFactory;

	public static SSLSocketFactory getSslSocketFactory(Map<String, Certificate> certs) throws IOException, KeyStoreException,
			NoSuchAlgorithmException, KeyManagementException, CertificateException {

		// Once the factory is cached, the certs argument of later calls is ignored.
		if (sSslSocketFactory == null) {

			KeyStore keyStore = getKeyStore(certs);
			TrustManagerFactory trustManagerFactory = getTrustManager(keyStore);
			SSLContext sslContext = getSslContext(trustManagerFactory);

			sSslSocketFactory = sslContext.getSocketFactory();
		}

		return sSslSocketFactory;
	}

	/**
	 * Looks for "/charles.crt" at the classpath root; getResourceAsStream gives null when the
	 * resource is absent, so callers must handle null.
	 */
	public static InputStream getCharlesStream() {
		InputStream charlesStream = null;
		try {
			charlesStream = Object.class.getResourceAsStream("/charles.crt");
		} catch (NullPointerException npe) {
			throw new SrApiRuntimeException("Could not locate charles.crt on classpath checking env variable");
		}

		return charlesStream;

	}

	/**
	 * Tries the classpath resource first and falls back to the file named by SR_CERT_PATH; throws
	 * when that variable is unset or empty, or when the file cannot be opened.
	 */
	public static InputStream getSrCertStream() {

		InputStream certStream = null;

		try {
			certStream = SslUtil.class.getResourceAsStream("/weldero.com.crt");
		} catch (NullPointerException npe) {
			Log.e(npe, "Could not locate weldero.com.crt on classpath checking env variable");
		}

		if (certStream == null) {

			Log.w("Cert stream is null");

			String certPath = System.getenv(ENV_CERT_PATH);

			if (certPath == null || certPath.isEmpty()) {
				throw new SrApiRuntimeException("Must set env variable: " + ENV_CERT_PATH);
			}

			try {
				certStream = new FileInputStream(certPath);
			} catch (FileNotFoundException e) {
				throw new SrApiRuntimeException("Could not find certificate at: " + certPath, e);
			}
		}

		return certStream;
	}

	/**
	 * Parses one X.509 certificate and closes the input in every case, even when parsing throws;
	 * it also prints the subject DN to standard output.
	 */
	public static Certificate getCertificate(InputStream certificateInput) throws CertificateException, IOException {

		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		Certificate ca;
		try {
			ca = cf.generateCertificate(certificateInput);
			System.out.println("ca=" + ((X509Certificate) ca).getSubjectDN());
		} finally {
			certificateInput.close();
		}

		return ca;
	}

	public static KeyStore getKeyStore(Map<String, Certificate> certs) throws KeyStoreException, NoSuchAlgorithmException, IOException,
			CertificateException {

		// Create a KeyStore containing our trusted CAs
		String keyStoreType = KeyStore.getDefaultType();

		KeyStore keyStore = KeyStore.getInstance(keyStoreType);
		// Loading with null initializes an empty keystore; setCertificateEntry throws
		// KeyStoreException without this step.
		keyStore.load(null, null);

		// Map keys become the entry aliases, and null certificates are skipped rather than stored.
		for (String key : certs.keySet()) {
			Certificate ca = certs.get(key);
			if (ca != null) {
				keyStore.setCertificateEntry(key, ca);
			}
		}

		return keyStore;
	}

	public static TrustManagerFactory getTrustManager(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException {

		// Create a TrustManager that trusts the CAs in our KeyStore
		String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);

		// The trust managers accept only chains that lead to the certificates in this keystore.
		tmf.init(keyStore);

		return tmf;
	}

	public static SSLContext getSslContext(TrustManagerFactory tmf) throws KeyManagementException, NoSuchAlgorithmException {

		SSLContext context = SSLContext.getInstance("TLS");
		// Null key managers mean no client certificate, and a null SecureRandom selects the
		// default source.
		context.init(null, tmf.getTrustManagers(), null);

		return context;
	}

	public static OkHttpClient buildClient() {

		OkHttpClient client = new OkHttpClient();

		try {

			Map<String, Certificate> certs = defaultCerts();
			// An empty map skips the custom factory, so the client keeps OkHttp's default trust.
			if (certs.size() > 0) {
				client.setSslSocketFactory(getSslSocketFactory(certs));
			}

		} catch (Exception e) {
			// Any checked failure from loading or the TLS setup is rethrown unchecked.
			throw new SrApiRuntimeException(e);
		}

		return client;
	}

	/**
	 * Default certs to import into our SSL context.
	 */
	protected static Map<String, Certificate> defaultCerts() throws CertificateException, IOException {

		// Returns a new, empty map, so buildClient never installs a custom socket factory.
		Map<String, Certificate> certs = new HashMap<>();

		return certs;

	}

}
