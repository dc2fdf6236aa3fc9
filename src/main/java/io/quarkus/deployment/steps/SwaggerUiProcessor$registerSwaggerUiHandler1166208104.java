package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.swaggerui.runtime.SwaggerUiRecorder;

import java.util.ArrayList;

/**
 * Builds the Swagger UI handler, which serves the files under META-INF/resources/openapi-ui at the
 * path /q/swagger-ui. It stores the handler under proxykey91 for later tasks to read.
 */
public class SwaggerUiProcessor$registerSwaggerUiHandler1166208104 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SwaggerUiProcessor.registerSwaggerUiHandler");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        SwaggerUiRecorder swaggerUiRecorder = new SwaggerUiRecorder();
        // Also passes an empty list, the Swagger UI runtime config and the shutdown context stored
        // under ShutdownContext's class name.
        startupContext.putValue("proxykey91", swaggerUiRecorder.handler("META-INF/resources/openapi-ui", "/q/swagger-ui",
                new ArrayList<>(), Config.SwaggerUiRuntimeConfig,
                (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
