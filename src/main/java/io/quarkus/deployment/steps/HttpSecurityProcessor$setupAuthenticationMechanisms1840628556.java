/*
 * Builds the two HTTP security handlers at startup and stores them in the shared StartupContext
 * under "proxykey47" and "proxykey48", where later tasks can fetch them by key. deploy names the
 * step on the context, then deploy_0 makes one HttpSecurityRecorder from the build-time HTTP
 * config and an empty runtime holder and calls it twice.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$setupAuthenticationMechanisms1840628556 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        final io.quarkus.vertx.http.runtime.HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        // Empty holder; no value is set at this point
        RuntimeValue httpConfigurationRuntimeValue = new RuntimeValue<>();

        HttpSecurityRecorder httpSecurityRecorder = new HttpSecurityRecorder(httpConfigurationRuntimeValue, httpBuildTimeConfig);
        // authenticationMechanismHandler is called with true, and the handler it returns is what
        // gets stored, not the recorder itself.
        startupContext.putValue("proxykey47", httpSecurityRecorder.authenticationMechanismHandler(true));
        startupContext.putValue("proxykey48", httpSecurityRecorder.permissionCheckHandler());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
