/*
 * Runs the main OIDC setup with the generated OidcConfig, the TlsConfig and the Supplier stored
 * under "proxykey60", then stores the recorder's result under "proxykey75". It reads the same
 * Supplier key as the token cache task but writes a different key, so the two tasks do not
 * overwrite each other's results.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup635434700 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OidcBuildStep.setup");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {

        OidcRecorder oidcRecorder = new OidcRecorder();
        final io.quarkus.oidc.runtime.OidcConfig oidcConfig = Config.OidcConfig;
        final io.quarkus.runtime.TlsConfig tlsConfig = Config.TlsConfig;
        startupContext.putValue("proxykey75",
                oidcRecorder.setup(oidcConfig, (Supplier) startupContext.getValue("proxykey60"), tlsConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
