/*
 * Completes the main HTTP router at startup: it creates a graceful-shutdown handler, mounts the
 * framework router under /q/ on the main router, collects four request filters and hands
 * everything to the recorder's finalizeRouter call. It reads values that other tasks must already
 * have put in the startup context. These are the main and Mutiny routers stored by
 * preinitializeRouter (proxykey87, proxykey88), the framework router stored by initializeRouter
 * (proxykey269) and the Vert.x supplier (proxykey60). Those tasks therefore have to run before
 * this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(startupContext,$quarkus$createArray());
    }
    public void deploy_0(StartupContext startupContext,Object[] args) {
HttpBuildTimeConfig buildTimeConfig =Config.HttpBuildTimeConfig;
HttpConfiguration httpConfiguration =Config.HttpConfiguration;
RuntimeValue<HttpConfiguration> runtimeConfiguration = new RuntimeValue(httpConfiguration);
VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig,runtimeConfiguration);
// The handler is stored under proxykey271 and read back further down as the GracefulShutdownFilter
// given to finalizeRouter, so this put must stay ahead of that read.
startupContext.putValue("proxykey271",recorder.createGracefulShutdownHandler());
Object mainRouterValue =startupContext.getValue("proxykey87");
Object frameworkRouter =startupContext.getValue("proxykey269");
// Attaches the framework router built by initializeRouter to the main router at the /q/ prefix,
// before the main router is finalized.
recorder.mountFrameworkRouter((RuntimeValue)mainRouterValue,(RuntimeValue)frameworkRouter,"/q/");
// Four filters are built, each wrapping a handler taken from the context, with priorities 300,
// 200, 100 and 100, so the last two share the same priority value.
List filters = new ArrayList<>(4);
Filters.SimpleFilter firstFilter = new Filters.SimpleFilter();
firstFilter.setHandler((Handler)startupContext.getValue("proxykey39"));
firstFilter.setPriority(300);
filters.add(firstFilter);
Filters.SimpleFilter secondFilter = new Filters.SimpleFilter();
secondFilter.setHandler((Handler)startupContext.getValue("proxykey47"));
secondFilter.setPriority(200);
filters.add(secondFilter);
Filters.SimpleFilter thirdFilter = new Filters.SimpleFilter();
thirdFilter.setHandler((Handler)startupContext.getValue("proxykey48"));
thirdFilter.setPriority(100);
filters.add(thirdFilter);
Filters.SimpleFilter fourthFilter = new Filters.SimpleFilter();
fourthFilter.setHandler((Handler)startupContext.getValue("proxykey251"));
fourthFilter.setPriority(100);
filters.add(fourthFilter);
LiveReloadConfig liveReloadConfig = Config.LiveReloadConfig;
ShutdownConfig shutdownConfig = Config.ShutdownConfig;
Object beanContainer =startupContext.getValue("proxykey255");
Object defaultRouteHandler =startupContext.getValue("proxykey260");
Object vertx =startupContext.getValue("proxykey60");
Object mutinyRouter =startupContext.getValue("proxykey88");
Object gracefulShutdownFilter =startupContext.getValue("proxykey271");
Object executor =startupContext.getValue("proxykey51");
// The same recorder that created the graceful-shutdown handler finalizes the router.
// Optional.empty(), the null, the LaunchMode and the boolean are passed as fixed values.
recorder.finalizeRouter((BeanContainer)beanContainer,(Consumer)defaultRouteHandler,filters,(Supplier)vertx,liveReloadConfig,Optional.empty(),(RuntimeValue)mainRouterValue,(RuntimeValue)mutinyRouter,"/",LaunchMode.NORMAL,false,null,(GracefulShutdownFilter)gracefulShutdownFilter,shutdownConfig,(Executor)executor);

    }





public Object[] $quarkus$createArray() {
    Object[] args = {};
    return args;
}
    }
