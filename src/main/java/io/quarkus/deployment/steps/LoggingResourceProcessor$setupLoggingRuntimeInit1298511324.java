package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.Optional;

/**
 * Initializes runtime logging from the log config and the build-time log config. The recorder is
 * built with the console runtime config wrapped in RuntimeValue. The task reads and stores no
 * startup-context values.
 */
public class LoggingResourceProcessor$setupLoggingRuntimeInit1298511324 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        LoggingSetupRecorder loggingSetupRecorder = new LoggingSetupRecorder(new RuntimeValue<>(Config.ConsoleRuntimeConfig));
        // Everything beyond the two configs is fixed here: false, null, three empty lists, an
        // empty optional wrapped in RuntimeValue, and the NORMAL launch mode.
        loggingSetupRecorder.initializeLogging(Config.LogConfig, Config.LogBuildTimeConfig, false, null, new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>(), new RuntimeValue<>(Optional.empty()), LaunchMode.NORMAL);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
