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
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Registers the framework and application routes. It depends on "proxykey87" from
 * preinitializeRouter and stores "proxykey269", which finalizeRouter mounts.
 */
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
// Builds a second router from the same supplier as the main router and keeps it under its own key.
// Every route below, up to "/openapi.yml", is added to it.
startupContext.putValue("proxykey269",recorder.initializeRouter((Supplier)startupContext.getValue("proxykey60")));
BasicRoute metricsRoute = new BasicRoute();
metricsRoute.setPath("/metrics");
metricsRoute.setCustomizer((Consumer)startupContext.getValue("proxykey54"));
Object metricsRouter =startupContext.getValue("proxykey269");
Object metricsHandler =startupContext.getValue("proxykey69");
HandlerType metricsType = HandlerType.valueOf("BLOCKING");
// Each route fetches "proxykey269" again, and each fetch returns the router stored above. That
// router must be stored before the first addRoute.
recorder.addRoute((RuntimeValue)metricsRouter,(Function)metricsRoute,(Handler)metricsHandler,metricsType);
BasicRoute metricsWildcardRoute = new BasicRoute();
metricsWildcardRoute.setPath("/metrics/*");
metricsWildcardRoute.setCustomizer((Consumer)startupContext.getValue("proxykey76"));
Object metricsWildcardRouter =startupContext.getValue("proxykey269");
Object metricsWildcardHandler =startupContext.getValue("proxykey77");
HandlerType metricsWildcardType = HandlerType.valueOf("BLOCKING");
recorder.addRoute((RuntimeValue)metricsWildcardRouter,(Function)metricsWildcardRoute,(Handler)metricsWildcardHandler,metricsWildcardType);
BasicRoute metricsNormalRoute = new BasicRoute();
metricsNormalRoute.setPath("/metrics");
metricsNormalRoute.setCustomizer((Consumer)startupContext.getValue("proxykey78"));
Object metricsNormalRouter =startupContext.getValue("proxykey269");
Object metricsNormalHandler =startupContext.getValue("proxykey80");
HandlerType metricsNormalType = HandlerType.valueOf("NORMAL");
recorder.addRoute((RuntimeValue)metricsNormalRouter,(Function)metricsNormalRoute,(Handler)metricsNormalHandler,metricsNormalType);
BasicRoute metricsWildcardNormalRoute = new BasicRoute();
metricsWildcardNormalRoute.setPath("/metrics/*");
metricsWildcardNormalRoute.setCustomizer((Consumer)startupContext.getValue("proxykey81"));
Object metricsWildcardNormalRouter =startupContext.getValue("proxykey269");
Object metricsWildcardNormalHandler =startupContext.getValue("proxykey82");
HandlerType metricsWildcardNormalType = HandlerType.valueOf("NORMAL");
recorder.addRoute((RuntimeValue)metricsWildcardNormalRouter,(Function)metricsWildcardNormalRoute,(Handler)metricsWildcardNormalHandler,metricsWildcardNormalType);
// The exact path and the "/swagger-ui*" pattern both use handler "proxykey91", so one handler
// serves both.
BasicRoute swaggerRoute = new BasicRoute();
swaggerRoute.setPath("/swagger-ui");
Object swaggerRouter =startupContext.getValue("proxykey269");
Object swaggerHandler =startupContext.getValue("proxykey91");
HandlerType swaggerType = HandlerType.valueOf("NORMAL");
recorder.addRoute((RuntimeValue)swaggerRouter,(Function)swaggerRoute,(Handler)swaggerHandler,swaggerType);
BasicRoute swaggerWildcardRoute = new BasicRoute();
swaggerWildcardRoute.setPath("/swagger-ui*");
Object swaggerWildcardRouter =startupContext.getValue("proxykey269");
Object swaggerWildcardHandler =startupContext.getValue("proxykey91");
HandlerType swaggerWildcardType = HandlerType.valueOf("NORMAL");
recorder.addRoute((RuntimeValue)swaggerWildcardRouter,(Function)swaggerWildcardRoute,(Handler)swaggerWildcardHandler,swaggerWildcardType);
BasicRoute healthRoute = new BasicRoute();
healthRoute.setPath("/health");
// The health handlers are built directly here rather than read from the context. All of them are
// registered as BLOCKING.
SmallRyeHealthHandler healthHandler = new SmallRyeHealthHandler();
Object healthRouter =startupContext.getValue("proxykey269");
HandlerType healthType = HandlerType.valueOf("BLOCKING");
recorder.addRoute((RuntimeValue)healthRouter,(Function)healthRoute,healthHandler,healthType);
BasicRoute liveRoute = new BasicRoute();
liveRoute.setPath("/health/live");
SmallRyeLivenessHandler livenessHandler = new SmallRyeLivenessHandler();
Object liveRouter =startupContext.getValue("proxykey269");
HandlerType liveType = HandlerType.valueOf("BLOCKING");
recorder.addRoute((RuntimeValue)liveRouter,(Function)liveRoute,livenessHandler,liveType);
BasicRoute readyRoute = new BasicRoute();
readyRoute.setPath("/health/ready");
SmallRyeReadinessHandler readinessHandler = new SmallRyeReadinessHandler();
Object readyRouter =startupContext.getValue("proxykey269");
HandlerType readyType = HandlerType.valueOf("BLOCKING");
recorder.addRoute((RuntimeValue)readyRouter,(Function)readyRoute,readinessHandler,readyType);
BasicRoute groupRoute = new BasicRoute();
groupRoute.setPath("/health/group");
SmallRyeHealthGroupHandler groupHandler = new SmallRyeHealthGroupHandler();
Object groupRouter =startupContext.getValue("proxykey269");
HandlerType groupType = HandlerType.valueOf("BLOCKING");
recorder.addRoute((RuntimeValue)groupRouter,(Function)groupRoute,groupHandler,groupType);
BasicRoute wellRoute = new BasicRoute();
wellRoute.setPath("/health/well");
SmallRyeWellnessHandler wellnessHandler = new SmallRyeWellnessHandler();
Object wellRouter =startupContext.getValue("proxykey269");
HandlerType wellType = HandlerType.valueOf("BLOCKING");
recorder.addRoute((RuntimeValue)wellRouter,(Function)wellRoute,wellnessHandler,wellType);
BasicRoute startedRoute = new BasicRoute();
startedRoute.setPath("/health/started");
SmallRyeStartupHandler startupHandler = new SmallRyeStartupHandler();
Object startedRouter =startupContext.getValue("proxykey269");
HandlerType startedType = HandlerType.valueOf("BLOCKING");
recorder.addRoute((RuntimeValue)startedRouter,(Function)startedRoute,startupHandler,startedType);
// All four OpenAPI paths share handler "proxykey97". Only "/openapi" is BLOCKING; the suffixed
// paths are NORMAL.
BasicRoute openApiRoute = new BasicRoute();
openApiRoute.setPath("/openapi");
Object openApiRouter =startupContext.getValue("proxykey269");
Object openApiHandler =startupContext.getValue("proxykey97");
HandlerType openApiType = HandlerType.valueOf("BLOCKING");
recorder.addRoute((RuntimeValue)openApiRouter,(Function)openApiRoute,(Handler)openApiHandler,openApiType);
BasicRoute openApiJsonRoute = new BasicRoute();
openApiJsonRoute.setPath("/openapi.json");
Object openApiJsonRouter =startupContext.getValue("proxykey269");
Object openApiJsonHandler =startupContext.getValue("proxykey97");
HandlerType openApiJsonType = HandlerType.valueOf("NORMAL");
recorder.addRoute((RuntimeValue)openApiJsonRouter,(Function)openApiJsonRoute,(Handler)openApiJsonHandler,openApiJsonType);
BasicRoute openApiYamlRoute = new BasicRoute();
openApiYamlRoute.setPath("/openapi.yaml");
Object openApiYamlRouter =startupContext.getValue("proxykey269");
Object openApiYamlHandler =startupContext.getValue("proxykey97");
HandlerType openApiYamlType = HandlerType.valueOf("NORMAL");
recorder.addRoute((RuntimeValue)openApiYamlRouter,(Function)openApiYamlRoute,(Handler)openApiYamlHandler,openApiYamlType);
BasicRoute openApiYmlRoute = new BasicRoute();
openApiYmlRoute.setPath("/openapi.yml");
Object openApiYmlRouter =startupContext.getValue("proxykey269");
Object openApiYmlHandler =startupContext.getValue("proxykey97");
HandlerType openApiYmlType = HandlerType.valueOf("NORMAL");
recorder.addRoute((RuntimeValue)openApiYmlRouter,(Function)openApiYmlRoute,(Handler)openApiYmlHandler,openApiYmlType);
// Application routes go on the main router "proxykey87", not on the framework router used above.
BasicRoute apiRoute = new BasicRoute();
apiRoute.setPath("/api/v1/");
// Both API routes carry order 10001 and share handler "proxykey267", so change them together.
apiRoute.setOrder(10001);
Object apiRouter =startupContext.getValue("proxykey87");
Object apiHandler =startupContext.getValue("proxykey267");
HandlerType apiType = HandlerType.valueOf("NORMAL");
recorder.addRoute((RuntimeValue)apiRouter,(Function)apiRoute,(Handler)apiHandler,apiType);
BasicRoute apiWildcardRoute = new BasicRoute();
apiWildcardRoute.setPath("/api/v1/*");
apiWildcardRoute.setOrder(10001);
Object apiWildcardRouter =startupContext.getValue("proxykey87");
Object apiWildcardHandler =startupContext.getValue("proxykey267");
HandlerType apiWildcardType = HandlerType.valueOf("NORMAL");
recorder.addRoute((RuntimeValue)apiWildcardRouter,(Function)apiWildcardRoute,(Handler)apiWildcardHandler,apiWildcardType);

    }





public Object[] $quarkus$createArray() {
    Object[] args = {};
    return args;
}
    }
