package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;

/**
 * Builds the OpenAPI document handler from the OpenAPI runtime config. It stores the handler under
 * proxykey97 for later tasks to read. The recorder is given the HTTP configuration wrapped in
 * RuntimeValue.
 */
public class SmallRyeOpenApiProcessor$handler839556836 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        OpenApiRecorder openApiRecorder = new OpenApiRecorder(new RuntimeValue<>(Config.HttpConfiguration));
        // Any task reading proxykey97 must run after this one.
        startupContext.putValue("proxykey97", openApiRecorder.handler(Config.OpenApiRuntimeConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
