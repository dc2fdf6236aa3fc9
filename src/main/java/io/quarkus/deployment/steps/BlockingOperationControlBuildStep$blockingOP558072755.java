package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives BlockingOperationRecorder.control a one-element list of blocking-operation detectors. The
 * single detector is the value an earlier task stored under proxykey2, so that task must run
 * before this one. This task stores nothing in the context.
 */
public class BlockingOperationControlBuildStep$blockingOP558072755 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        BlockingOperationRecorder blockingOperationRecorder = new BlockingOperationRecorder();
        // Raw list sized for exactly the one detector added below.
        List detectors = new ArrayList<>(1);
        detectors.add(startupContext.getValue("proxykey2"));
        blockingOperationRecorder.control(detectors);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
