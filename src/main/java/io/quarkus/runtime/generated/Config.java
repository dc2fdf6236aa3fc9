/*
 * Creates one SmallRyeConfig when the class initializes, registers it with the MicroProfile
 * resolver, and then fills each public root field in text order by calling root. root turns the
 * root's annotation into a property prefix and hands it to group. group instantiates the class and
 * walks its annotated fields: nested groups recurse, Map fields are collected by scanning property
 * names, and every other field goes through leaf and value to a converter. Defaults that value
 * falls back on are recorded in DEFAULTS, the map behind CONFIG's low-ordinal source.
 */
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
import java.util.OptionalInt;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

import io.quarkus.jaeger.runtime.JaegerConfig;
import io.quarkus.jaeger.runtime.ZipkinConfig;
import io.quarkus.micrometer.runtime.config.MicrometerConfig;
import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.runtime.ApplicationConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.config.common.MapBackedConfigSource;

/**
 * Stand-in for the config reader that Quarkus's build generates: builds the SmallRye config (application.properties,
 * system properties, environment), registers it as the global config, and fills each config root by reflection
 * from its {@code @ConfigRoot}, {@code @ConfigItem} and {@code @ConfigGroup} annotations.
 */
public final class Config {
    /**
     * Tried in this order and the first match wins, so a longer suffix is stripped before the
     * shorter Config can match. For example, HttpBuildTimeConfig becomes http; if Config were
     * tried first it would become http-build-time.
     */
    private static final String[] ROOT_SUFFIXES = { "BuildTimeConfig", "RuntimeConfig", "Configuration", "Config" };
    /** The defaults of the items read so far, which the config then shows to every other reader. */
    private static final Map<String, String> DEFAULTS = new ConcurrentHashMap<>();

    /**
     * ConfigUtils builds the config for the NORMAL launch mode and adds one source over DEFAULTS.
     * Its ordinal of Integer.MIN_VALUE + 100 ranks it below the usual sources, so a real property
     * wins over a recorded default.
     */
    public static final SmallRyeConfig CONFIG = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
            .withSources(new MapBackedConfigSource("Config root defaults", DEFAULTS, Integer.MIN_VALUE + 100, false) {
            }).build();
    static {
        // Static initializers run in text order, so this registration happens before any root
        // field below is filled.
        ConfigProviderResolver.instance().registerConfig(CONFIG, Thread.currentThread().getContextClassLoader());
    }

    /**
     * Each root is filled during class initialization; an exception in any one fails Config's
     * initialization, and by Java's rules later uses of the class then fail with
     * NoClassDefFoundError.
     */
    public static final HttpBuildTimeConfig HttpBuildTimeConfig = root(HttpBuildTimeConfig.class);
    public static final HttpConfiguration HttpConfiguration = root(HttpConfiguration.class);
    public static final MicrometerConfig MicrometerConfig = root(MicrometerConfig.class);
    public static final OidcConfig OidcConfig = root(OidcConfig.class);
    public static final TlsConfig TlsConfig = root(TlsConfig.class);
    public static final LiveReloadConfig LiveReloadConfig = root(LiveReloadConfig.class);
    public static final ShutdownConfig ShutdownConfig = root(ShutdownConfig.class);
    public static final ConsoleRuntimeConfig ConsoleRuntimeConfig = root(ConsoleRuntimeConfig.class);
    public static final LogConfig LogConfig = root(LogConfig.class);
    public static final LogBuildTimeConfig LogBuildTimeConfig = root(LogBuildTimeConfig.class);
    public static final JaegerConfig JaegerConfig = root(JaegerConfig.class);
    public static final ApplicationConfig ApplicationConfig = root(ApplicationConfig.class);
    public static final ZipkinConfig ZipkinConfig = root(ZipkinConfig.class);
    public static final VertxConfiguration VertxConfiguration = root(VertxConfiguration.class);
    public static final ThreadPoolConfig ThreadPoolConfig = root(ThreadPoolConfig.class);
    public static final SwaggerUiRuntimeConfig SwaggerUiRuntimeConfig = root(SwaggerUiRuntimeConfig.class);
    public static final OpenApiRuntimeConfig OpenApiRuntimeConfig = root(OpenApiRuntimeConfig.class);

    private Config() {
    }

    /** Loads this class, and with it the global config, before anything reads it. */
    public static void ensureInitialized() {
    }

    public static <T> T root(Class<T> type) {
        ConfigRoot root = type.getAnnotation(ConfigRoot.class);
        String name = root.name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            name = type.getSimpleName();
            // When no suffix matches, name keeps the simple class name exactly as it is, without
            // hyphenation.
            for (String suffix : ROOT_SUFFIXES) {
                if (name.endsWith(suffix)) {
                    name = hyphenate(name.substring(0, name.length() - suffix.length()));
                    break;
                }
            }
        }
        // A root named PARENT adds no segment of its own, and its items sit directly under the
        // annotation's prefix.
        return type.cast(group(type, name.equals(ConfigItem.PARENT) ? root.prefix() : root.prefix() + "." + name));
    }

    /**
     * Needs a no-argument constructor, which may be private because of setAccessible. Any
     * reflective failure is rethrown as an IllegalStateException that names the group.
     */
    private static Object group(Class<?> type, String prefix) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            for (Field field : fields(type)) {
                String name = name(field);
                String fullName = name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name;
                field.setAccessible(true);
                // A Map named PARENT shares its prefix with the group's other items, so their
                // first name segments are passed in as keys to skip; other maps skip none.
                if (field.getType() == Map.class) {
                    field.set(object, map(fullName, field.getGenericType(),
                            name.equals(ConfigItem.PARENT) ? itemNames(type) : Set.of()));
                } else if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
                    // The group's full name becomes the new prefix for recursion; such a field is
                    // included even without @ConfigItem.
                    field.set(object, group(field.getType(), fullName));
                } else {
                    // fields admits a field whose type is not a group only when it carries
                    // @ConfigItem, so getAnnotation is not null in this branch.
                    field.set(object, leaf(fullName, field.getGenericType(), field.getAnnotation(ConfigItem.class).defaultValue()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read config group " + type.getName(), e);
        }
    }

    /** The config items of a group, its superclasses' included. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Walks from the type up to Object, so the class's own fields come before inherited ones,
        // and static or final fields are left out.
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0 && (field.isAnnotationPresent(ConfigItem.class)
                        || field.getType().isAnnotationPresent(ConfigGroup.class))) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * No annotation, or the hyphenated-element name, gives hyphenate(fieldName), so maxBodySize
     * becomes max-body-size. ELEMENT_NAME keeps the Java name unchanged. Any other name, PARENT
     * included, is returned as written.
     */
    private static String name(Field field) {
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            return hyphenate(field.getName());
        }
        return name.equals(ConfigItem.ELEMENT_NAME) ? field.getName() : name;
    }

    /** The first name segments of a group's items, which a map named PARENT beside them must not take as keys. */
    private static Set<String> itemNames(Class<?> type) {
        Set<String> names = new HashSet<>();
        for (Field field : fields(type)) {
            String name = name(field);
            if (!name.equals(ConfigItem.PARENT)) {
                // Only the first dotted segment is kept, because a name a.b places its properties
                // under a.
                names.add(name.split("\\.")[0]);
            } else if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
                // A nested PARENT group's items sit at this same level, so its names are added
                // recursively; a PARENT field that is not a group adds nothing.
                names.addAll(itemNames(field.getType()));
            }
        }
        return names;
    }

    /**
     * The first property seen for a key decides whether that key is taken; later properties for
     * the same key are skipped, because the value is built from all of them at once.
     */
    private static Map<String, Object> map(String fullName, Type type, Set<String> excluded) {
        Map<String, Object> map = new HashMap<>();
        // The field must be a parameterized Map; only the value type V is read, and the keys are
        // always the strings cut from property names.
        Type valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
        Class<?> raw = rawType(valueType);
        // For a group value, the names that the group reads decide which properties belong to a
        // key; null marks a value that is not a group.
        Set<String> groupItems = raw.isAnnotationPresent(ConfigGroup.class) ? itemNames(raw) : null;
        for (String property : CONFIG.getPropertyNames()) {
            if (!property.startsWith(fullName + ".")) {
                continue;
            }
            String rest = property.substring(fullName.length() + 1);
            boolean quoted = rest.startsWith("\"");
            // With fullName a.m, the property a.m."x.y".level gives key x.y, because quotes let a
            // key contain dots, while a.m.x.level gives key x.
            String key = quoted ? rest.substring(1, rest.indexOf('"', 1)) : rest.split("\\.")[0];
            if (excluded.contains(key) || map.containsKey(key)) {
                continue;
            }
            // Rebuilds the key's full property name with its quotes, so the value is read only
            // from that key's properties.
            String keyName = fullName + "." + (quoted ? "\"" + key + "\"" : key);
            // The first segment after the key, or empty when the property ends at the key; for
            // example, a.m.x.level gives level, and a.m.x gives empty.
            String item = property.length() > keyName.length() ? property.substring(keyName.length() + 1).split("\\.")[0] : "";
            // A key counts only where the name under it is one that the value type reads.
            if (groupItems != null ? !groupItems.contains(item) : item.isEmpty() == (raw == Map.class)) {
                continue;
            }
            // Nested maps recurse with no exclusions and groups are built under keyName. Leaves
            // have no default, so a key whose value is empty gets leaf's fallback, such as null
            // for a String.
            map.put(key, raw == Map.class ? map(keyName, valueType, Set.of())
                    : groupItems != null ? group(raw, keyName)
                            : leaf(keyName, valueType, ConfigItem.NO_DEFAULT));
        }
        return map;
    }

    /**
     * OptionalInt and Optional wrap whatever value finds, with an empty result as absent. Other
     * types, when there is neither a value nor a default, fall back to an empty list, false, zero
     * for the other primitives, or null.
     */
    private static Object leaf(String fullName, Type type, String defaultValue) {
        Class<?> raw = rawType(type);
        if (raw == OptionalInt.class) {
            // Read through Integer's converter and then rewrapped, since OptionalInt is not an
            // Optional.
            return value(fullName, Integer.class, defaultValue).map(v -> OptionalInt.of((Integer) v)).orElse(OptionalInt.empty());
        } else if (raw == Optional.class) {
            return value(fullName, ((ParameterizedType) type).getActualTypeArguments()[0], defaultValue);
        }
        Optional<?> value = value(fullName, type, defaultValue);
        if (value.isPresent()) {
            return value.get();
        }
        return raw == List.class ? new ArrayList<>() : raw == boolean.class ? Boolean.FALSE
                : raw.isPrimitive() ? converter(raw).convert("0") : null;
    }

    /**
     * A null or empty configured value counts as unset and takes the item's default, which is also
     * recorded in DEFAULTS under the full name. NO_DEFAULT yields an empty Optional instead, as
     * does a converter that returns null.
     */
    private static Optional<?> value(String fullName, Type type, String defaultValue) {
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
        // Enums use HyphenateEnumConverter. A List converts a comma-separated value element by
        // element, so List<Integer> turns "1,2" into [1, 2]. Any other type asks CONFIG for the
        // converter of its boxed type, because wrap() maps int to Integer and leaves reference
        // types unchanged.
        Class<?> raw = rawType(type);
        if (raw.isEnum()) {
            return new HyphenateEnumConverter(raw);
        } else if (raw == List.class) {
            return Converters.newCollectionConverter(converter(((ParameterizedType) type).getActualTypeArguments()[0]),
                    ArrayList::new);
        }
        return CONFIG.requireConverter(MethodType.methodType(raw).wrap().returnType());
    }

    private static Class<?> rawType(Type type) {
        // Handles only Class and ParameterizedType; a wildcard or a type variable fails the cast.
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
    }

    /** camelCase to camel-case, an acronym kept whole: requestDNSTimeout to request-dns-timeout. */
    static String hyphenate(String name) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // A dash goes before a capital that follows a non-capital, or a capital that begins a
            // new word inside a run of capitals. In requestDNSTimeout, D follows t and T precedes
            // i, while N and S get no dash. A digit is not upper case, so s3Bucket gives
            // s3-bucket.
            if (i > 0 && Character.isUpperCase(c) && (!Character.isUpperCase(name.charAt(i - 1))
                    || i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1)))) {
                result.append('-');
            }
            result.append(Character.toLowerCase(c));
        }
        return result.toString();
    }
}
