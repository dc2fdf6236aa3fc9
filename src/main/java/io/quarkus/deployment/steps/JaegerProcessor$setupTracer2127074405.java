package io.quarkus.deployment.steps;

import io.quarkus.jaeger.runtime.JaegerDeploymentRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Registers a tracer without metrics from three runtime config roots: Jaeger, application and
 * Zipkin. The task neither reads nor stores any startup-context value, so its only inputs are the
 * config objects.
 */
public class JaegerProcessor$setupTracer2127074405 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("JaegerProcessor.setupTracer");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        JaegerDeploymentRecorder jaegerDeploymentRecorder = new JaegerDeploymentRecorder();
        // The three config objects are passed in this fixed order, matching the recorder method's
        // parameters.
        jaegerDeploymentRecorder.registerTracerWithoutMetrics(Config.JaegerConfig, Config.ApplicationConfig, Config.ZipkinConfig);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
