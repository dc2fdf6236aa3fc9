/*
 * Starts the HTTP server using the Vert.x supplier (proxykey60), the I/O thread supplier
 * (proxykey42) and the shared ShutdownContext, which is stored under its class name rather than a
 * proxykey. Any failure is rethrown unchanged, so the startup task fails with the original
 * exception.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(startupContext,$quarkus$createArray());
    }
    public void deploy_0(StartupContext startupContext,Object[] args) {
try {
HttpBuildTimeConfig buildTimeConfig =Config.HttpBuildTimeConfig;
HttpConfiguration httpConfiguration =Config.HttpConfiguration;
RuntimeValue<HttpConfiguration> runtimeConfiguration = new RuntimeValue(httpConfiguration);
VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig,runtimeConfiguration);
// An empty, mutable list, so no WebSocket subprotocols are passed to the server.
List websocketSubProtocols = new ArrayList<>();
Supplier vertx =(Supplier)startupContext.getValue("proxykey60");
ShutdownContext shutdownContext =(ShutdownContext)startupContext.getValue("io.quarkus.runtime.ShutdownContext");
Supplier ioThreads =(Supplier)startupContext.getValue("proxykey42");
recorder.startServer(vertx,shutdownContext,LaunchMode.NORMAL,false,true,ioThreads,websocketSubProtocols,false);

} catch (Throwable t) {
  // rethrow's generic throws clause lets checked exceptions from startServer leave deploy_0
  // without a throws clause or wrapping. The throw keyword only makes the statement end in a
  // throw, since rethrow itself never returns normally.
  throw rethrow(t);
}

    }





public Object[] $quarkus$createArray() {
    Object[] args = {};
    return args;
}
   // Rethrows any throwable unchecked, without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
