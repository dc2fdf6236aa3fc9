/*
 * Creates a second router from the Vert.x supplier, publishes it under proxykey269 and registers
 * framework endpoints on it: metrics, Swagger UI, health checks and OpenAPI documents. Each route
 * is a BasicRoute with a path, paired with a handler and a handler type of BLOCKING or NORMAL.
 * Handlers come from earlier tasks through context keys, except the six health handlers, which are
 * created here. The last two routes go onto the main router from preinitializeRouter (proxykey87),
 * so that task must run first, and finalizeRouter later mounts this router under /q/.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(startupContext,$quarkus$createArray());
    }
    public void deploy_0(StartupContext startupContext,Object[] args) {
HttpBuildTimeConfig buildTimeConfig =Config.HttpBuildTimeConfig;
HttpConfiguration httpConfiguration =Config.HttpConfiguration;
RuntimeValue<HttpConfiguration> runtimeConfiguration = new RuntimeValue(httpConfiguration);
VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig,runtimeConfiguration);
// The router must be stored before any addRoute call below, because each call fetches it again
// from proxykey269 instead of keeping a local reference.
startupContext.putValue("proxykey269",recorder.initializeRouter((Supplier)startupContext.getValue("proxykey60")));
BasicRoute metricsRoute = new BasicRoute();
metricsRoute.setPath("/metrics");
metricsRoute.setCustomizer((Consumer)startupContext.getValue("proxykey54"));
Object metricsHandler =startupContext.getValue("proxykey69");
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey269"),metricsRoute,(Handler)metricsHandler,HandlerType.BLOCKING);
BasicRoute metricsWildcardRoute = new BasicRoute();
metricsWildcardRoute.setPath("/metrics/*");
metricsWildcardRoute.setCustomizer((Consumer)startupContext.getValue("proxykey76"));
Object metricsWildcardHandler =startupContext.getValue("proxykey77");
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey269"),metricsWildcardRoute,(Handler)metricsWildcardHandler,HandlerType.BLOCKING);
BasicRoute metricsNormalRoute = new BasicRoute();
metricsNormalRoute.setPath("/metrics");
metricsNormalRoute.setCustomizer((Consumer)startupContext.getValue("proxykey78"));
Object metricsNormalHandler =startupContext.getValue("proxykey80");
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey269"),metricsNormalRoute,(Handler)metricsNormalHandler,HandlerType.NORMAL);
BasicRoute metricsWildcardNormalRoute = new BasicRoute();
metricsWildcardNormalRoute.setPath("/metrics/*");
metricsWildcardNormalRoute.setCustomizer((Consumer)startupContext.getValue("proxykey81"));
Object metricsWildcardNormalHandler =startupContext.getValue("proxykey82");
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey269"),metricsWildcardNormalRoute,(Handler)metricsWildcardNormalHandler,HandlerType.NORMAL);
// Both Swagger UI paths share the handler under proxykey91. The second pattern ends in * without a
// slash, so it matches any path that starts with /swagger-ui, such as /swagger-ui/index.html.
BasicRoute swaggerRoute = new BasicRoute();
swaggerRoute.setPath("/swagger-ui");
Object swaggerHandler =startupContext.getValue("proxykey91");
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey269"),swaggerRoute,(Handler)swaggerHandler,HandlerType.NORMAL);
BasicRoute swaggerWildcardRoute = new BasicRoute();
swaggerWildcardRoute.setPath("/swagger-ui*");
Object swaggerWildcardHandler =startupContext.getValue("proxykey91");
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey269"),swaggerWildcardRoute,(Handler)swaggerWildcardHandler,HandlerType.NORMAL);
// Each health endpoint gets its own newly constructed handler rather than one from the context,
// and all six are registered as BLOCKING.
BasicRoute healthRoute = new BasicRoute();
healthRoute.setPath("/health");
SmallRyeHealthHandler healthHandler = new SmallRyeHealthHandler();
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey269"),healthRoute,healthHandler,HandlerType.BLOCKING);
BasicRoute liveRoute = new BasicRoute();
liveRoute.setPath("/health/live");
SmallRyeLivenessHandler livenessHandler = new SmallRyeLivenessHandler();
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey269"),liveRoute,livenessHandler,HandlerType.BLOCKING);
BasicRoute readyRoute = new BasicRoute();
readyRoute.setPath("/health/ready");
SmallRyeReadinessHandler readinessHandler = new SmallRyeReadinessHandler();
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey269"),readyRoute,readinessHandler,HandlerType.BLOCKING);
BasicRoute groupRoute = new BasicRoute();
groupRoute.setPath("/health/group");
SmallRyeHealthGroupHandler groupHandler = new SmallRyeHealthGroupHandler();
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey269"),groupRoute,groupHandler,HandlerType.BLOCKING);
BasicRoute wellRoute = new BasicRoute();
wellRoute.setPath("/health/well");
SmallRyeWellnessHandler wellnessHandler = new SmallRyeWellnessHandler();
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey269"),wellRoute,wellnessHandler,HandlerType.BLOCKING);
BasicRoute startedRoute = new BasicRoute();
startedRoute.setPath("/health/started");
SmallRyeStartupHandler startupHandler = new SmallRyeStartupHandler();
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey269"),startedRoute,startupHandler,HandlerType.BLOCKING);
// All four OpenAPI paths reuse the single handler under proxykey97. Only the bare /openapi route
// is BLOCKING, while the .json, .yaml and .yml variants are NORMAL.
BasicRoute openApiRoute = new BasicRoute();
openApiRoute.setPath("/openapi");
Object openApiHandler =startupContext.getValue("proxykey97");
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey269"),openApiRoute,(Handler)openApiHandler,HandlerType.BLOCKING);
BasicRoute openApiJsonRoute = new BasicRoute();
openApiJsonRoute.setPath("/openapi.json");
Object openApiJsonHandler =startupContext.getValue("proxykey97");
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey269"),openApiJsonRoute,(Handler)openApiJsonHandler,HandlerType.NORMAL);
BasicRoute openApiYamlRoute = new BasicRoute();
openApiYamlRoute.setPath("/openapi.yaml");
Object openApiYamlHandler =startupContext.getValue("proxykey97");
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey269"),openApiYamlRoute,(Handler)openApiYamlHandler,HandlerType.NORMAL);
BasicRoute openApiYmlRoute = new BasicRoute();
openApiYmlRoute.setPath("/openapi.yml");
Object openApiYmlHandler =startupContext.getValue("proxykey97");
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey269"),openApiYmlRoute,(Handler)openApiYmlHandler,HandlerType.NORMAL);
// These two routes target proxykey87, the main router, not the framework router, and both use the
// handler stored under proxykey267.
BasicRoute apiRoute = new BasicRoute();
apiRoute.setPath("/api/v1/");
// Only the two API routes set an order, both to 10001; the framework routes above keep the
// BasicRoute default.
apiRoute.setOrder(10001);
Object apiHandler =startupContext.getValue("proxykey267");
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey87"),apiRoute,(Handler)apiHandler,HandlerType.NORMAL);
BasicRoute apiWildcardRoute = new BasicRoute();
// The wildcard form extends the same handler to subpaths such as /api/v1/items.
apiWildcardRoute.setPath("/api/v1/*");
apiWildcardRoute.setOrder(10001);
Object apiWildcardHandler =startupContext.getValue("proxykey267");
recorder.addRoute((RuntimeValue)startupContext.getValue("proxykey87"),apiWildcardRoute,(Handler)apiWildcardHandler,HandlerType.NORMAL);

    }





/**
 * Returns a new empty array on each call, which deploy_0 receives as args.
 */
public Object[] $quarkus$createArray() {
    Object[] args = {};
    return args;
}
    }
