/*
 * Sets up the OIDC token cache from the generated OidcConfig and stores the result under
 * "proxykey73". The second argument is read from the context at "proxykey60" and cast to Supplier,
 * so a task that stores a Supplier under that key must run first. The OIDC setup and RESTEasy boot
 * tasks read the same key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {

        final io.quarkus.oidc.runtime.OidcConfig oidcConfig = Config.OidcConfig;
        OidcRecorder oidcRecorder = new OidcRecorder();
        startupContext.putValue("proxykey73",
                oidcRecorder.setupTokenCache(oidcConfig, (Supplier) startupContext.getValue("proxykey60")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
