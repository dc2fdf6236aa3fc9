/*
 * Creates a Micrometer-backed connection pool listener for MongoDB and stores it under
 * "proxykey30". The MongoClientProcessor build task reads that key back into its listener list, so
 * this task has to run before it on the same StartupContext.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mongodb.runtime.MongoClientRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class MongoClientProcessor$setupMetrics1473648737 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MongoClientProcessor.setupMetrics");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {

        MongoClientRecorder mongoClientRecorder = new MongoClientRecorder();
        startupContext.putValue("proxykey30", mongoClientRecorder.createMicrometerConnectionPoolListener());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
