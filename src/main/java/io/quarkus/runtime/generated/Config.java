package io.quarkus.runtime.generated;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.config.common.MapBackedConfigSource;

/**
 * Stand-in for the config reader that Quarkus's build generates. It builds the SmallRye config from
 * application.properties, system properties and the environment, registers it as the global config,
 * and fills each config root by reflection from its {@code @ConfigRoot}, {@code @ConfigItem} and
 * {@code @ConfigGroup} annotations.
 */
public final class Config {
    private static final String[] ROOT_SUFFIXES = { "BuildTimeConfiguration", "BuildTimeConfig", "RuntimeConfiguration",
            "RuntimeConfig", "Configuration", "Config" };

    /** The defaults of the items read so far, seen through the config by whoever reads it after this class. */
    private static final Map<String, String> DEFAULTS = new ConcurrentHashMap<>();

    public static final SmallRyeConfig CONFIG = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
            .withSources(new MapBackedConfigSource("Config root defaults", DEFAULTS, Integer.MIN_VALUE + 100, false) {
            }).build();
    static {
        ConfigProviderResolver.instance().registerConfig(CONFIG, Thread.currentThread().getContextClassLoader());
    }

    public static final io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig = root(
            io.quarkus.vertx.http.runtime.HttpBuildTimeConfig.class);
    public static final io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2 = root(
            io.quarkus.vertx.http.runtime.HttpConfiguration.class);
    public static final io.quarkus.micrometer.runtime.config.MicrometerConfig MicrometerConfig = root(
            io.quarkus.micrometer.runtime.config.MicrometerConfig.class);
    public static final io.quarkus.oidc.runtime.OidcConfig OidcConfig = root(io.quarkus.oidc.runtime.OidcConfig.class);
    public static final io.quarkus.runtime.TlsConfig TlsConfig = root(io.quarkus.runtime.TlsConfig.class);
    public static final io.quarkus.runtime.LiveReloadConfig LiveReloadConfig_2 = root(
            io.quarkus.runtime.LiveReloadConfig.class);
    public static final io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig = root(
            io.quarkus.runtime.shutdown.ShutdownConfig.class);
    public static final io.quarkus.runtime.console.ConsoleRuntimeConfig ConsoleRuntimeConfig = root(io.quarkus.runtime.console.ConsoleRuntimeConfig.class);
    public static final io.quarkus.runtime.logging.LogConfig LogConfig = root(io.quarkus.runtime.logging.LogConfig.class);
    public static final io.quarkus.runtime.logging.LogBuildTimeConfig LogBuildTimeConfig = root(io.quarkus.runtime.logging.LogBuildTimeConfig.class);
    public static final io.quarkus.jaeger.runtime.JaegerConfig JaegerConfig = root(io.quarkus.jaeger.runtime.JaegerConfig.class);
    public static final io.quarkus.runtime.ApplicationConfig ApplicationConfig = root(io.quarkus.runtime.ApplicationConfig.class);
    public static final io.quarkus.jaeger.runtime.ZipkinConfig ZipkinConfig = root(io.quarkus.jaeger.runtime.ZipkinConfig.class);
    public static final io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration = root(io.quarkus.vertx.core.runtime.config.VertxConfiguration.class);
    public static final io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig = root(io.quarkus.runtime.ThreadPoolConfig.class);
    public static final io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig SwaggerUiRuntimeConfig = root(io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig.class);
    public static final io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig OpenApiRuntimeConfig = root(io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig.class);

    private Config() {
    }

    /** Loads this class, and with it the global config, before anything reads it. */
    public static void ensureInitialized() {
    }

    public static <T> T root(Class<T> type) {
        ConfigRoot root = type.getAnnotation(ConfigRoot.class);
        String name = root.name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            String simple = type.getSimpleName();
            for (String suffix : ROOT_SUFFIXES) {
                if (simple.endsWith(suffix)) {
                    simple = simple.substring(0, simple.length() - suffix.length());
                    break;
                }
            }
            name = hyphenate(simple);
        }
        String prefix = name.equals(ConfigItem.PARENT) ? root.prefix() : root.prefix() + "." + name;
        return type.cast(group(type, prefix));
    }

    private static Object group(Class<?> type, String prefix) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isSynthetic() || Modifier.isStatic(field.getModifiers())
                            || Modifier.isFinal(field.getModifiers())) {
                        continue;
                    }
                    ConfigItem item = field.getAnnotation(ConfigItem.class);
                    if (item == null && !field.getType().isAnnotationPresent(ConfigGroup.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(object, value(object, field, item, prefix));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read config group " + type.getName(), e);
        }
    }

    private static Object value(Object owner, Field field, ConfigItem item, String prefix)
            throws ReflectiveOperationException {
        String name = itemName(field, item);
        String fullName = name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name;
        Type type = field.getGenericType();
        if (field.getType() == Map.class) {
            return map(fullName, type, name.equals(ConfigItem.PARENT) ? siblingNames(owner.getClass()) : Set.of());
        }
        if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
            return group(field.getType(), fullName);
        }
        String defaultValue = item == null ? ConfigItem.NO_DEFAULT : item.defaultValue();
        return leaf(fullName, type, defaultValue);
    }

    private static String itemName(Field field, ConfigItem item) {
        String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            return hyphenate(field.getName());
        }
        return name.equals(ConfigItem.ELEMENT_NAME) ? field.getName() : name;
    }

    /** The first name segments of a group's own items, which a map named PARENT beside them must not take as keys. */
    private static Set<String> siblingNames(Class<?> type) {
        Set<String> names = new HashSet<>();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String name = itemName(field, field.getAnnotation(ConfigItem.class));
                if (!name.equals(ConfigItem.PARENT)) {
                    names.add(name.split("\\.")[0]);
                } else if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
                    names.addAll(siblingNames(field.getType()));
                }
            }
        }
        return names;
    }

    private static Map<String, Object> map(String fullName, Type type, Set<String> excluded)
            throws ReflectiveOperationException {
        Map<String, Object> map = new HashMap<>();
        Type valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
        String start = fullName + ".";
        for (String property : CONFIG.getPropertyNames()) {
            if (!property.startsWith(start)) {
                continue;
            }
            String rest = property.substring(start.length());
            String key = rest.startsWith("\"") ? rest.substring(1, rest.indexOf('"', 1)) : rest.split("\\.")[0];
            String segment = rest.startsWith("\"") ? "\"" + key + "\"" : key;
            if (excluded.contains(key) || map.containsKey(key)) {
                continue;
            }
            String keyName = start + segment;
            Class<?> raw = rawType(valueType);
            if (raw == Map.class) {
                map.put(key, map(keyName, valueType, Set.of()));
            } else if (raw.isAnnotationPresent(ConfigGroup.class)) {
                map.put(key, group(raw, keyName));
            } else {
                map.put(key, leaf(keyName, valueType, ConfigItem.NO_DEFAULT));
            }
        }
        return map;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object leaf(String fullName, Type type, String defaultValue) {
        Class<?> raw = rawType(type);
        if (raw == OptionalInt.class) {
            return optionalLeaf(fullName, Integer.class, defaultValue).map(v -> OptionalInt.of((Integer) v))
                    .orElse(OptionalInt.empty());
        } else if (raw == OptionalLong.class) {
            return optionalLeaf(fullName, Long.class, defaultValue).map(v -> OptionalLong.of((Long) v))
                    .orElse(OptionalLong.empty());
        } else if (raw == OptionalDouble.class) {
            return optionalLeaf(fullName, Double.class, defaultValue).map(v -> OptionalDouble.of((Double) v))
                    .orElse(OptionalDouble.empty());
        } else if (raw == Optional.class) {
            return optionalLeaf(fullName, ((ParameterizedType) type).getActualTypeArguments()[0], defaultValue);
        }
        Optional<?> value = optionalLeaf(fullName, type, defaultValue);
        if (value.isPresent()) {
            return value.get();
        }
        if (List.class.isAssignableFrom(raw)) {
            return new ArrayList<>();
        } else if (Set.class.isAssignableFrom(raw)) {
            return new HashSet<>();
        }
        return raw == boolean.class ? Boolean.FALSE : raw.isPrimitive() ? converter(raw).convert("0") : null;
    }

    private static Optional<?> optionalLeaf(String fullName, Type type, String defaultValue) {
        String value = CONFIG.getConfigValue(fullName).getValue();
        if (value == null || value.isEmpty()) {
            if (defaultValue.equals(ConfigItem.NO_DEFAULT)) {
                return Optional.empty();
            }
            value = defaultValue;
            DEFAULTS.put(fullName, defaultValue);
        }
        return Optional.ofNullable(converter(type).convert(value));
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Converter<?> converter(Type type) {
        Class<?> raw = rawType(type);
        if (raw.isEnum()) {
            return new HyphenateEnumConverter(raw);
        } else if (raw == List.class || raw == Set.class) {
            Converter<?> element = converter(((ParameterizedType) type).getActualTypeArguments()[0]);
            return raw == List.class ? Converters.newCollectionConverter(element, ArrayList::new)
                    : Converters.newCollectionConverter(element, HashSet::new);
        } else if (raw == Optional.class) {
            return Converters.newOptionalConverter(converter(((ParameterizedType) type).getActualTypeArguments()[0]));
        }
        return CONFIG.requireConverter(MethodType.methodType(raw).wrap().returnType());
    }

    private static Class<?> rawType(Type type) {
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
    }

    static String hyphenate(String name) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            boolean hump = i > 0 && Character.isUpperCase(c) && (!Character.isUpperCase(name.charAt(i - 1))
                    || i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1)));
            if (hump) {
                result.append('-');
            }
            result.append(Character.toLowerCase(c));
        }
        return result.toString();
    }
}
