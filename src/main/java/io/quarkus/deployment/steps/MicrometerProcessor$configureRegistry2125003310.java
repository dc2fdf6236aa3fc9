package io.quarkus.deployment.steps;

import io.micrometer.prometheus.PrometheusMeterRegistry;
import io.quarkus.micrometer.runtime.MicrometerRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.HashSet;
import java.util.Set;

/**
 * Configures Micrometer meter registries from the Micrometer config, with PrometheusMeterRegistry
 * as the only registry class. It also passes the shutdown context stored under ShutdownContext's
 * class name. The task stores nothing for later tasks.
 */
public class MicrometerProcessor$configureRegistry2125003310 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MicrometerProcessor.configureRegistry");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        MicrometerRecorder micrometerRecorder = new MicrometerRecorder();
        // Raw set sized for the single registry class added below; adding more classes here would
        // add more registries to configure.
        Set registryClasses = new HashSet<>(1);
        registryClasses.add(PrometheusMeterRegistry.class);
        micrometerRecorder.configureRegistries(Config.MicrometerConfig, registryClasses,
                (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
