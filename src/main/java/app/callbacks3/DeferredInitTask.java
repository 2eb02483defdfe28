/*
 * Runs one deferred job chosen by kind, casting target to whatever that job needs. Kinds 0 to 3
 * are small UI steps: showing a view, leaving the splash screen, relayouting a page list and
 * updating a controller. Kind 4 is an SDK start-up on a Context. Once, it builds an SSL context
 * that trusts two bundled certificates plus the system CA store and stores it in DigitalGovCerts.
 * On every run it collects device data, starts the session tracker, flushes queued scan tasks,
 * sends a launch event and finally installs the certificates with the client identity. Any other
 * kind runs a PendingTask.
 */
package app.callbacks3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.spw.system.Controller;
import com.google.android.spw.system.beans.pagelist.APageListView;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.KotlinVersion;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;

import ads.video.ClientInfo;
import ads.video.ContextHolder;
import ads.video.ErrorEvent;
import ads.video.FingerprintDataProvider;
import ads.video.ScanExecutors;
import ads.video.SessionTracker;
import app.cert2.CertificateLoader;
import app.certs.DigitalGovCerts;
import app.log.SdkLog;
import app.insets.ActivityExtKt;
import app.tasks.PendingTask;
import app.tls.CertData;
import app.viewer.ControlHolder;

public final class DeferredInitTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredInitTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Index for the trust manager search in kind 4.
        int i = 0;
        switch (kind) {
            case 0:
                ((View) target).setVisibility(View.VISIBLE);
                return;
            case 1:
                SplashActivity splashActivity = (SplashActivity) target;
                // Moves on from the splash screen only while the activity is alive.
                if (!ActivityExtKt.isActivityDead(splashActivity)) {
                    splashActivity.startNext();
                }
                return;
            case 2:
                ((APageListView) target).requestLayout();
                return;
            case 3:
                ControlHolder controlHolder = (ControlHolder) target;
                // A disposed holder is skipped, and so is one that has no controller.
                if (!controlHolder.disposed) {
                    Controller controller = controlHolder.getController();
                    if (controller != null) {
                        controller.update();
                    }
                }
                return;
            case 4:
                Context context = (Context) target;
                // The certificate setup runs only while initialized is false. The flag is set at
                // the end even when certData stays null, so a failed setup is not retried by later
                // runs.
                if (!DigitalGovCerts.initialized) {
                    ArrayList<Integer> certResIds = new ArrayList<>();
                    certResIds.add(Integer.valueOf(R.raw.russian_trusted_root_ca));
                    certResIds.add(Integer.valueOf(R.raw.russian_trusted_sub_ca));
                    // certData stays null unless every step below succeeds. Each step swallows its
                    // exception and turns its result into null, and that null skips the remaining
                    // steps.
                    CertData certData = null;
                    CertificateFactory certificateFactory = null;
                    try {
                        certificateFactory = CertificateFactory.getInstance("X.509");
                    } catch (CertificateException unused) {
                    }
                    if (certificateFactory != null) {
                        KeyStore keyStore;
                        try {
                            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                            // Loading with a null stream creates an empty store. The bundled and
                            // system certificates are then added to it.
                            keyStore.load(null, null);
                        } catch (Throwable unused2) {
                            keyStore = null;
                        }
                        if (keyStore != null) {
                            CertificateLoader certificateLoader = new CertificateLoader(context, certificateFactory);
                            for (Integer resId : certResIds) {
                                int rawResId = resId;
                                ByteArrayInputStream inputStream;
                                try {
                                    // A resource that reads as empty, or that fails to read or
                                    // decode, gives no stream. That certificate is skipped without
                                    // stopping the other one.
                                    String pem = certificateLoader.readRawResource(rawResId);
                                    if (!TextUtils.isEmpty(pem)) {
                                        inputStream = CertificateLoader.decodePem(pem);
                                    } else {
                                        inputStream = null;
                                    }
                                } catch (Exception unused3) {
                                    inputStream = null;
                                }
                                Certificate certificate = null;
                                if (inputStream != null) {
                                    try {
                                        certificate = certificateLoader.certificateFactory.generateCertificate(inputStream);
                                    } catch (CertificateException unused4) {
                                    }
                                }
                                if (certificate != null) {
                                    try {
                                        // Each bundled certificate gets its own alias, taken from
                                        // its resource, so the root and sub entries do not
                                        // overwrite each other. An unknown id would get
                                        // russian_trusted_resid_ followed by the id.
                                        keyStore.setCertificateEntry("russian_trusted_" + (rawResId == R.raw.russian_trusted_root_ca ? "root_ca" : rawResId == R.raw.russian_trusted_sub_ca ? "sub_ca" : "resid_" + rawResId), certificate);
                                    } catch (KeyStoreException unused5) {
                                    }
                                }
                            }
                            // System CAs are copied into the same store, so the resulting trust
                            // manager also accepts the device's usual roots. If AndroidCAStore
                            // cannot be read, the list stays empty and only the bundled
                            // certificates are trusted.
                            ArrayList<X509Certificate> systemCertificates = new ArrayList<>();
                            try {
                                KeyStore systemStore = KeyStore.getInstance("AndroidCAStore");
                                if (systemStore != null) {
                                    systemStore.load(null, null);
                                    Enumeration<String> aliases = systemStore.aliases();
                                    while (aliases.hasMoreElements()) {
                                        try {
                                            X509Certificate x509Certificate = (X509Certificate) systemStore.getCertificate(aliases.nextElement());
                                            if (x509Certificate != null) {
                                                systemCertificates.add(x509Certificate);
                                            }
                                        } catch (Throwable unused6) {
                                        }
                                    }
                                }
                            } catch (Throwable unused7) {
                            }
                            for (X509Certificate x509Certificate : systemCertificates) {
                                try {
                                    keyStore.setCertificateEntry(x509Certificate.getIssuerDN().getName(), x509Certificate);
                                } catch (KeyStoreException unused8) {
                                }
                            }
                            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
                            TrustManagerFactory trustManagerFactory;
                            try {
                                trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
                                trustManagerFactory.init(keyStore);
                            } catch (Throwable unused9) {
                                trustManagerFactory = null;
                            }
                            if (trustManagerFactory != null) {
                                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                                int length = trustManagers.length;
                                X509TrustManager x509TrustManager;
                                // Looks for the first X509TrustManager. If there is none, no SSL
                                // context is built and certData remains null.
                                while (true) {
                                    if (i >= length) {
                                        x509TrustManager = null;
                                        break;
                                    }
                                    TrustManager trustManager = trustManagers[i];
                                    if (trustManager instanceof X509TrustManager) {
                                        x509TrustManager = (X509TrustManager) trustManager;
                                        break;
                                    }
                                    i++;
                                }
                                if (x509TrustManager != null) {
                                    SSLContext sslContext;
                                    try {
                                        sslContext = SSLContext.getInstance("SSL");
                                        // The context is initialised with every trust manager the
                                        // factory produced from the combined store, not only the
                                        // X509 one found above.
                                        sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
                                    } catch (Throwable unused10) {
                                        sslContext = null;
                                    }
                                    if (sslContext != null) {
                                        certData = new CertData(sslContext, trustManagerFactory);
                                    }
                                }
                            }
                        }
                    }
                    // Stored even when null, so any reader of DigitalGovCerts.certData has to
                    // handle a missing context.
                    DigitalGovCerts.certData = certData;
                    if (certData == null) {
                        SdkLog.error(null, "DigitalGovCertsUtils: can't init digital gov certs \u2013 certData is null");
                    }
                    DigitalGovCerts.initialized = true;
                }
                ContextHolder.init(context);
                FingerprintDataProvider provider = FingerprintDataProvider.INSTANCE;
                // The four providers collect data only off the main thread. On the main thread a
                // warning is logged and all collection is skipped for this run.
                if (ScanExecutors.isMainThread()) {
                    SdkLog.warn(null, "FingerprintDataProvider: You must not call collectData method from main thread");
                } else {
                    provider.deviceProvider.collect(context);
                    provider.appProvider.collectInfo(context);
                    provider.networkProvider.collect(context);
                    provider.hardwareProvider.collect(context);
                }
                SessionTracker.start(context);
                // The flush, the clear and the flag change all happen under the lock on
                // pendingTasks. So started becomes true only after every queued task has been
                // handed to the executor, and each queued task is handed over once.
                synchronized (ScanExecutors.pendingTasks) {
                    for (Runnable runnable : ScanExecutors.pendingTasks) {
                        ScanExecutors.executor.execute(runnable);
                    }
                    ScanExecutors.pendingTasks.clear();
                    ScanExecutors.started.set(true);
                }
                // The version falls back to "0" when the CURRENT field cannot be read by
                // reflection. Field.get ignores the object it is passed when the field is static.
                String kotlinVersion = "0";
                try {
                    Object version = KotlinVersion.class.getDeclaredField("CURRENT").get(new Object());
                    if (version != null) {
                        kotlinVersion = version.toString();
                    }
                } catch (Throwable unused11) {
                }
                // The params are joined as key=value pairs separated by &. With the single entry
                // here and the fallback value, the result is kotlin_version=0.
                HashMap<String, String> params = new HashMap<>(1);
                params.put("kotlin_version", kotlinVersion);
                ErrorEvent launchEvent = new ErrorEvent("SDK Launch", "info");
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (sb.length() > 0) {
                        sb.append("&");
                    }
                    sb.append(entry.getKey());
                    sb.append("=");
                    sb.append(entry.getValue());
                }
                launchEvent.params = sb.toString();
                launchEvent.send(context);
                ClientInfo clientInfo = FingerprintDataProvider.INSTANCE.appProvider.clientInfo;
                // Without client info, both identifiers are sent as the literal string undefined.
                if (clientInfo == null) {
                    DigitalGovCerts.install(context, "undefined", "undefined");
                } else {
                    DigitalGovCerts.install(context, clientInfo.clientId, clientInfo.installId);
                }
                return;
            // Any kind other than 0 to 4, including a negative one, runs the target as a
            // PendingTask.
            default:
                ((PendingTask) target).execute();
                return;
        }
    }
}
