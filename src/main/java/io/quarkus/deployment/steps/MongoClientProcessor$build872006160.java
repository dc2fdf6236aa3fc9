/*
 * Builds the MongoDB client support supplier and stores it under "proxykey93". It reads the
 * connection pool listener that the setupMetrics task stores under "proxykey30", so that task has
 * to run first on the same StartupContext. That listener is the only entry in the listener list.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mongodb.runtime.MongoClientRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

public class MongoClientProcessor$build872006160 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MongoClientProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {

        MongoClientRecorder mongoClientRecorder = new MongoClientRecorder();
        // No BSON discriminators are registered. The list is passed empty, not null.
        List bsonDiscriminators = new ArrayList<>();
        // Capacity 1 matches the single listener added on the next line.
        List connectionPoolListeners = new ArrayList<io.quarkus.runtime.RuntimeValue>(1);
        connectionPoolListeners.add(startupContext.getValue("proxykey30"));

        startupContext.putValue("proxykey93",
                mongoClientRecorder.mongoClientSupportSupplier(bsonDiscriminators, connectionPoolListeners, false));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
