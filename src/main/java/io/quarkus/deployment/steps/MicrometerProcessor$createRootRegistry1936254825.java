/*
 * Creates the root meter registry from the generated MicrometerConfig and stores the recorder's
 * result under "proxykey258" in the StartupContext. The task reads nothing from the context, so no
 * earlier task has to have stored a value for it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.micrometer.runtime.MicrometerRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class MicrometerProcessor$createRootRegistry1936254825 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MicrometerProcessor.createRootRegistry");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {

        MicrometerRecorder micrometerRecorder = new MicrometerRecorder();
        startupContext.putValue("proxykey258",
                micrometerRecorder.createRootRegistry(Config.MicrometerConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
