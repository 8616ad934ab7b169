/*
 * Builds a tabbed config screen by reflecting over the declared fields of a bean class marked with
 * StarConfig. create reads the class annotation, then collectFields turns each eligible field into
 * a FieldMeta carrying its inherited tab, section and sort keys. groupByTabAndSection buckets
 * those metas by tab and section in first-seen order, and buildTabs sorts each section and creates
 * one entry per supported field type, storing it back on FieldMeta.entry. wireEnabledConditions
 * must run after buildTabs, because it links entries through those stored references.
 */
package com.norsafen.config.annotation;

import com.norsafen.config.binding.FieldBinding;
import com.norsafen.config.binding.ValueBinding;
import com.norsafen.config.entry.BooleanConfigEntry;
import com.norsafen.config.entry.ConfigEntry;
import com.norsafen.config.entry.EnumConfigEntry;
import com.norsafen.config.entry.IntConfigEntry;
import com.norsafen.config.entry.StringConfigEntry;
import com.norsafen.config.screen.ConfigScreen;
import com.norsafen.config.screen.ConfigSection;
import com.norsafen.config.screen.ConfigTab;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_437;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generates a ConfigScreen from an annotated config bean via reflection.
 * 
 * Usage:
 * <pre>
 * AnnotatedConfigScreen.create(MyConfigBean.class, configInstance, parentScreen);
 * </pre>
 * 
 * The config class must:
 * 1. Be annotated with {@link StarConfig}
 * 2. Have {@link Tab}/{@link Section}/{@link DefaultValue} on its fields
 * 3. Have lang keys following the naming convention
 */
public final class AnnotatedConfigScreen {

    /**
     * Skipped fields, unresolvable icons and bad EnabledWhen references are reported here as
     * warnings rather than failing the build.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("norsafen");

    /**
     * Only static entry points exist; the private constructor prevents instances.
     */
    private AnnotatedConfigScreen() {}

    /**
     * Creates a ConfigScreen from the given annotated config class.
     *
     * @param configClass the config bean class
     * @param instance    the config bean instance with current values
     * @param parent      the parent screen (where to return on close)
     * @return a fully configured ConfigScreen
     */
    public static <T> class_437 create(Class<T> configClass, T instance, class_437 parent) {
        // Delegates with a null save callback, which is handed unchanged to ConfigScreen.
        return create(configClass, instance, parent, null);
    }

    /**
     * Creates a ConfigScreen from the given annotated config class.
     *
     * @param configClass the config bean class
     * @param instance    the config bean instance with current values
     * @param parent      the parent screen
     * @param onSave      callback to save the config, may be null
     * @return a fully configured ConfigScreen
     */
    public static <T> class_437 create(Class<T> configClass, T instance, class_437 parent, Runnable onSave) {
        // StarConfig is not marked as inherited, so a subclass of an annotated bean is rejected
        // here unless it carries the annotation itself.
        StarConfig starConfig = configClass.getAnnotation(StarConfig.class);
        if (starConfig == null) {
            throw new IllegalArgumentException("Class " + configClass.getName()
                    + " is not annotated with @StarConfig");
        }

        String modId = starConfig.modId();
        // The annotation default of an empty title selects the lang key config.<modId>.title; any
        // other value is shown as raw text, not looked up as a key.
        class_2561 title = starConfig.title().isEmpty()
                ? class_2561.method_43471("config." + modId + ".title")
                : class_2561.method_43470(starConfig.title());

        // Collect all config fields
        List<FieldMeta> fieldMetas = collectFields(configClass, instance, modId);

        // Group fields by tab → section
        Map<String, TabMeta> tabMap = groupByTabAndSection(fieldMetas);

        // Build tabs
        List<ConfigTab> tabs = buildTabs(tabMap, modId);

        // Wire up @EnabledWhen conditions (needs all entries built first)
        wireEnabledConditions(fieldMetas);

        // Create the screen with save callback
        return new ConfigScreen(title, parent, tabs, onSave);
    }

    /**
     * Collects all annotated fields from the config class.
     */
    static <T> List<FieldMeta> collectFields(Class<T> configClass, T instance, String modId) {
        List<FieldMeta> metas = new ArrayList<>();
        // Tab and section survive across loop iterations, which is how unannotated fields inherit
        // the last declared ones.
        String currentTabId = null;
        String currentTabIcon = "minecraft:stone";
        String currentSection = null;
        // Counts only accepted fields, so skipped fields leave no gaps; it is both the default
        // sort key and the tie-breaker.
        int declarationOrder = 0;

        // Only fields declared on this class are scanned; superclass fields never become entries.
        for (Field field : configClass.getDeclaredFields()) {
            // Skip static, transient, @Hidden fields
            int mods = field.getModifiers();
            // These checks run before the DefaultValue check, so a static or transient field is
            // ignored even when fully annotated.
            if (Modifier.isStatic(mods) || Modifier.isTransient(mods)) continue;
            if (field.isAnnotationPresent(Hidden.class)) continue;

            // Must have @DefaultValue to be a config entry
            DefaultValue defaultValueAnn = field.getAnnotation(DefaultValue.class);
            // Skipping happens before @Tab and @Section are read, so those annotations on a field
            // without DefaultValue never change the current tab or section.
            if (defaultValueAnn == null) continue;

            // Inherit tab from previous sibling if not explicitly annotated
            Tab tabAnn = field.getAnnotation(Tab.class);
            // Every @Tab overwrites the current icon, but only the icon of the field that first
            // creates a tab is used, so @Tab(id="basic") after @Tab(id="basic",
            // icon="minecraft:paper") leaves the tab's icon as paper.
            if (tabAnn != null) {
                currentTabId = tabAnn.id();
                currentTabIcon = tabAnn.icon();
            }
            // currentTabId is never reset to null, so this can only fire when the first accepted
            // field lacks @Tab.
            if (currentTabId == null) {
                throw new IllegalStateException("Field '" + field.getName() + "' in " + configClass.getName()
                        + " has no @Tab and no previous @Tab to inherit from");
            }

            // Section
            Section sectionAnn = field.getAnnotation(Section.class);
            // The section is not reset when the tab changes, so a field opening a new tab without
            // @Section keeps the previous section name.
            if (sectionAnn != null) {
                currentSection = sectionAnn.value();
            }
            if (currentSection == null) {
                throw new IllegalStateException("Field '" + field.getName() + "' in " + configClass.getName()
                        + " has no @Section and no previous @Section to inherit from");
            }

            // Order
            Order orderAnn = field.getAnnotation(Order.class);
            // Explicit orders share one scale with declaration indexes: for fields at indexes 0,
            // 1, 2 where index 2 has @Order(0), the keys are (0,0), (1,1), (0,2) and the sorted
            // result is index 0, index 2, index 1.
            int order = orderAnn != null ? orderAnn.value() : declarationOrder;

            FieldMeta meta = new FieldMeta();
            meta.field = field;
            // The instance is kept so each binding reads and writes this specific bean object.
            meta.instance = instance;
            meta.modId = modId;
            meta.tabId = currentTabId;
            meta.tabIcon = currentTabIcon;
            meta.sectionId = currentSection;
            meta.defaultValueStr = defaultValueAnn.value();
            meta.order = order;
            meta.declarationOrder = declarationOrder;

            metas.add(meta);
            declarationOrder++;
        }

        return metas;
    }

    /**
     * LinkedHashMap keeps tabs and sections in first-seen order; fields for a tab that reappears
     * after another tab are merged into its earlier position, and equal section names under
     * different tabs stay separate lists.
     */
    static Map<String, TabMeta> groupByTabAndSection(List<FieldMeta> fieldMetas) {
        Map<String, TabMeta> tabMap = new LinkedHashMap<>();

        for (FieldMeta meta : fieldMetas) {
            TabMeta tabMeta = tabMap.computeIfAbsent(meta.tabId, id -> {
                TabMeta tm = new TabMeta();
                tm.tabId = id;
                // The icon comes from the meta that first creates the tab; icons on later fields
                // of that tab are ignored.
                tm.tabIcon = meta.tabIcon;
                tm.sections = new LinkedHashMap<>();
                return tm;
            });

            List<FieldMeta> sectionFields = tabMeta.sections.computeIfAbsent(meta.sectionId, k -> new ArrayList<>());
            sectionFields.add(meta);
        }

        return tabMap;
    }

    static List<ConfigTab> buildTabs(Map<String, TabMeta> tabMap, String modId) {
        List<ConfigTab> tabs = new ArrayList<>();
        for (TabMeta tabMeta : tabMap.values()) {
            // Labels are resolved to plain strings once, at build time, from
            // config.<modId>.tab.<tabId>.
            String tabLabel = class_2561.method_43471("config." + modId + ".tab." + tabMeta.tabId).getString();
            class_1799 icon = resolveItemStack(tabMeta.tabIcon);

            ConfigTab tab = new ConfigTab(tabMeta.tabId, tabLabel, icon);

            for (Map.Entry<String, List<FieldMeta>> sectionEntry : tabMeta.sections.entrySet()) {
                String sectionId = sectionEntry.getKey();
                // The sort below reorders this list in place inside TabMeta.
                List<FieldMeta> fields = sectionEntry.getValue();

                // Sort by @Order, then by declaration order
                fields.sort(Comparator.comparingInt((FieldMeta m) -> m.order)
                        .thenComparingInt(m -> m.declarationOrder));

                String sectionHeader = class_2561.method_43471("config." + modId + ".section." + sectionId)
                        .getString();

                ConfigSection section = new ConfigSection(sectionId, sectionHeader);

                for (FieldMeta meta : fields) {
                    // Unsupported types yield null, leaving meta.entry null; wireEnabledConditions
                    // later skips such fields or warns when they are referenced.
                    ConfigEntry<?> entry = buildEntry(meta);
                    if (entry != null) {
                        meta.entry = entry;
                        section.addEntry(entry);
                    }
                }

                // The section is added even if every field in it was skipped, leaving a header
                // with no entries.
                tab.addSection(section);
            }

            tabs.add(tab);
        }
        return tabs;
    }

    /**
     * Builds a ConfigEntry from a FieldMeta based on the field's type.
     *
     * Returns null for unsupported field types. The raw cast for enum fields
     * is the unchecked boundary; the field is known to be an enum at that point.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static ConfigEntry<?> buildEntry(FieldMeta meta) {
        Field field = meta.field;
        String modId = meta.modId;
        String fieldName = field.getName();
        Class<?> fieldType = field.getType();

        // Determine widget type
        WidgetType widgetType = resolveWidgetType(field, fieldType);

        // Resolve labels
        class_2561 label = resolveLabel(modId, fieldName);
        // Labels and descriptions are looked up before the type check, so unsupported fields are
        // still looked up before being dropped.
        class_2561 description = resolveDescription(modId, fieldName);

        // Override with @Description if present
        Description descAnn = field.getAnnotation(Description.class);
        if (descAnn != null) {
            // The annotation replaces the lang lookup entirely, even with an empty string.
            description = class_2561.method_43470(descAnn.value());
        }

        // Build entry by field type
        if (fieldType == boolean.class || fieldType == Boolean.class) {
            // Only the int branch receives widgetType, so a @Widget override on boolean, String or
            // enum fields has no effect.
            return buildBooleanEntry(meta, fieldName, label, description);
        } else if (fieldType == int.class || fieldType == Integer.class) {
            return buildIntEntry(meta, fieldName, label, description, widgetType);
        } else if (fieldType == String.class) {
            return buildStringEntry(meta, fieldName, label, description);
        } else if (fieldType.isEnum()) {
            return buildEnumEntry(meta, fieldName, label, description, (Class) fieldType);
        } else {
            LOGGER.warn("[norsafen-config] Unsupported field type '{}' for field '{}', skipping",
                    fieldType.getName(), fieldName);
            // Null tells buildTabs to leave this field out of its section.
            return null;
        }
    }

    private static ConfigEntry<?> buildBooleanEntry(FieldMeta meta, String fieldName, class_2561 label, class_2561 description) {
        // Any text other than "true" in any case yields false without an error, so "yes" gives
        // false.
        boolean defaultValue = Boolean.parseBoolean(meta.defaultValueStr);
        ValueBinding<Boolean> binding = new FieldBinding<>(meta.instance, meta.field, defaultValue);
        return new BooleanConfigEntry(fieldName, binding, label, description);
    }

    private static ConfigEntry<?> buildIntEntry(FieldMeta meta, String fieldName, class_2561 label, class_2561 description, WidgetType widgetType) {
        // A non-numeric default such as "12.5" throws NumberFormatException, which propagates out
        // of create.
        int defaultValue = Integer.parseInt(meta.defaultValueStr);
        ValueBinding<Integer> binding = new FieldBinding<>(meta.instance, meta.field, defaultValue);

        // Check for @Range / @Step
        Range rangeAnn = meta.field.getAnnotation(Range.class);
        // Without @Range the bounds are 0 to 100; @Range(min=10, max=50) gives 10 to 50.
        int min = rangeAnn != null ? rangeAnn.min() : 0;
        int max = rangeAnn != null ? rangeAnn.max() : 100;
        Step stepAnn = meta.field.getAnnotation(Step.class);
        int step = stepAnn != null ? stepAnn.value() : 1;

        IntConfigEntry.Mode mode;
        // Every widget type other than STEPPER, including TOGGLE or TEXT_FIELD set by @Widget,
        // produces slider mode.
        if (widgetType == WidgetType.STEPPER) {
            mode = IntConfigEntry.Mode.STEPPER;
        } else {
            mode = IntConfigEntry.Mode.SLIDER;
        }

        return new IntConfigEntry(fieldName, binding, label, description, min, max, step, mode);
    }

    private static ConfigEntry<?> buildStringEntry(FieldMeta meta, String fieldName, class_2561 label, class_2561 description) {
        String defaultValue = meta.defaultValueStr;
        ValueBinding<String> binding = new FieldBinding<>(meta.instance, meta.field, defaultValue);
        // Every string entry gets the same constant 256; no annotation changes it.
        return new StringConfigEntry(fieldName, binding, label, description, 256);
    }

    /**
     * Builds an enum entry. The default value is the enum constant named by @DefaultValue.
     */
    private static <E extends Enum<E>> ConfigEntry<?> buildEnumEntry(FieldMeta meta, String fieldName, class_2561 label, class_2561 description, Class<E> enumType) {
        // valueOf needs the exact, case-sensitive constant name; "snake" for a constant SNAKE
        // throws IllegalArgumentException out of create.
        E defaultValue = Enum.valueOf(enumType, meta.defaultValueStr);
        ValueBinding<E> binding = new FieldBinding<>(meta.instance, meta.field, defaultValue);

        // Enum value names come from lang keys
        String keyPrefix = "config." + meta.modId + "." + fieldName + ".value.";
        // Names are looked up on each call under config.<modId>.<fieldName>.value.<CONSTANT>, not
        // cached.
        Function<E, String> nameProvider = value -> {
            String langKey = keyPrefix + value.name();
            return class_2561.method_43471(langKey).getString();
        };

        return new EnumConfigEntry<>(fieldName, binding, label, description, enumType, nameProvider);
    }

    /**
     * Wires up @EnabledWhen conditions after all entries are built.
     */
    static void wireEnabledConditions(List<FieldMeta> fieldMetas) {
        // Build a quick lookup: fieldName → FieldMeta
        Map<String, FieldMeta> metaByName = new LinkedHashMap<>();
        // Field names are unique within one class, so no meta overwrites another.
        for (FieldMeta meta : fieldMetas) {
            metaByName.put(meta.field.getName(), meta);
        }

        for (FieldMeta meta : fieldMetas) {
            EnabledWhen enabledWhen = meta.field.getAnnotation(EnabledWhen.class);
            // Fields whose entry was never built get no condition.
            if (enabledWhen == null || meta.entry == null) continue;

            String refFieldName = enabledWhen.field();
            // Only config fields of this bean that received an entry can be referenced; Hidden,
            // unannotated or unsupported fields log a warning and the dependent entry gets no
            // condition.
            FieldMeta refMeta = metaByName.get(refFieldName);
            if (refMeta == null || refMeta.entry == null) {
                LOGGER.warn("[norsafen-config] @EnabledWhen references unknown field '{}' from field '{}'",
                        refFieldName, meta.field.getName());
                continue;
            }

            ConfigEntry<?> refEntry = refMeta.entry;
            // notEquals wins when both are set; with neither set no condition is installed. Each
            // check reads refEntry's working value and compares its toString, so a boolean matches
            // "true"/"false" and notEquals="Off" disables the entry while the referenced value
            // prints as Off.
            String notEqualsVal = enabledWhen.notEquals();
            String equalsVal = enabledWhen.equals();

            if (!notEqualsVal.isEmpty()) {
                meta.entry.setEnabledCondition(() -> !refEntry.getWorkingValue().toString().equals(notEqualsVal));
            } else if (!equalsVal.isEmpty()) {
                meta.entry.setEnabledCondition(() -> refEntry.getWorkingValue().toString().equals(equalsVal));
            }
        }
    }

    // ==================== Resolution helpers ====================

    static WidgetType resolveWidgetType(Field field, Class<?> fieldType) {
        Widget widgetAnn = field.getAnnotation(Widget.class);
        // An explicit @Widget wins, but AUTO is treated like no annotation.
        if (widgetAnn != null && widgetAnn.value() != WidgetType.AUTO) {
            return widgetAnn.value();
        }

        // AUTO: infer from type
        if (fieldType == boolean.class || fieldType == Boolean.class) {
            return WidgetType.TOGGLE;
        } else if (fieldType == int.class || fieldType == Integer.class) {
            // @Range alone switches an int from stepper to slider.
            return field.isAnnotationPresent(Range.class) ? WidgetType.SLIDER : WidgetType.STEPPER;
        } else if (fieldType == String.class) {
            return WidgetType.TEXT_FIELD;
        } else if (fieldType.isEnum()) {
            return WidgetType.ENUM_CYCLE;
        }
        // AUTO is returned for unsupported types; buildEntry drops those fields anyway.
        return WidgetType.AUTO;
    }

    static class_1799 resolveItemStack(String itemId) {
        try {
            // A malformed id can throw here; any exception is caught, logged and answered with the
            // fallback stack.
            class_2960 id = new class_2960(itemId);
            class_1792 item = class_7923.field_41178.method_10223(id);
            // When the lookup yields the item held in class_1802.field_8162, the id counts as
            // unresolved and falls through to the fallback without a warning.
            if (item != class_1802.field_8162) {
                return new class_1799(item);
            }
        } catch (Exception e) {
            LOGGER.warn("[norsafen-config] Failed to resolve item '{}': {}", itemId, e.getMessage());
        }
        return new class_1799(class_1802.field_20391); // fallback icon
    }

    private static class_2561 resolveLabel(String modId, String entryKey) {
        // Labels use config.<modId>.<fieldName>, the same prefix the description and tooltip keys
        // extend.
        return class_2561.method_43471("config." + modId + "." + entryKey);
    }

    private static class_2561 resolveDescription(String modId, String entryKey) {
        String descKey = "config." + modId + "." + entryKey + ".description";
        class_2561 descText = class_2561.method_43471(descKey);
        // A result whose text equals the key itself is treated as a missing translation, so
        // .description is tried first, then .tooltip, then empty text.
        if (descText.getString().equals(descKey)) {
            // No .description key, try .tooltip
            String tooltipKey = "config." + modId + "." + entryKey + ".tooltip";
            class_2561 tooltipText = class_2561.method_43471(tooltipKey);
            if (!tooltipText.getString().equals(tooltipKey)) {
                return tooltipText;
            }
            return class_2561.method_43473(); // empty
        }
        return descText;
    }

    // ==================== Internal data classes ====================

    static class FieldMeta {
        Field field;
        Object instance;
        String modId;
        String tabId;
        String tabIcon;
        String sectionId;
        String defaultValueStr;
        int order;
        /**
         * Tie-breaker so equal orders keep declaration sequence.
         */
        int declarationOrder;
        /**
         * Null until buildTabs sets it, and stays null for unsupported types.
         */
        ConfigEntry<?> entry;
    }

    static class TabMeta {
        String tabId;
        /**
         * Taken from the first field that created this tab.
         */
        String tabIcon;
        /** section name → list of FieldMeta (insertion order) */
        Map<String, List<FieldMeta>> sections;
    }
}
