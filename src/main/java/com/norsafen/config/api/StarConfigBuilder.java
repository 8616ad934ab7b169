package com.norsafen.config.api;

import com.norsafen.config.binding.LambdaBinding;
import com.norsafen.config.binding.ValueBinding;
import com.norsafen.config.entry.BooleanConfigEntry;
import com.norsafen.config.entry.ConfigEntry;
import com.norsafen.config.entry.DescriptionEntry;
import com.norsafen.config.entry.EnumConfigEntry;
import com.norsafen.config.entry.IntConfigEntry;
import com.norsafen.config.entry.StringConfigEntry;
import com.norsafen.config.screen.ConfigScreen;
import com.norsafen.config.screen.ConfigSection;
import com.norsafen.config.screen.ConfigTab;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Entry point for building a Norsafen config screen.
 *
 * <p>Usage pattern:</p>
 * <pre>{@code
 * StarConfigBuilder.create("mymod")
 *     .parent(previousScreen)
 *     .title(Text.literal("My Mod Settings"))
 *     .tab("general", tab -> tab
 *         .icon(Items.DIAMOND)
 *         .section("core", sec -> sec
 *             .toggle("enabled", b -> b
 *                 .defaultValue(true)
 *                 .binding(() -> config.enabled, v -> config.enabled = v)
 *                 .description(Text.literal("Enables the core feature"))
 *             )
 *         )
 *     )
 *     .onSave(() -> config.save())
 *     .build()
 * }</pre>
 */
public final class StarConfigBuilder {

    /**
     * modId is the first segment after "config." in every translation key built here.
     */
    private final String modId;
    private final List<ConfigTab> tabs;
    private class_437 parent;
    private class_2561 title;
    private Runnable onSave;

    /**
     * Creates a new builder for the given mod ID.
     * The modId is used to resolve translation keys: {@code config.{modId}.{entryKey}}.
     *
     * @param modId the mod identifier
     */
    private StarConfigBuilder(String modId) {
        this.modId = modId;
        this.tabs = new ArrayList<>();
    }

    // -------------------------------------------------------------------------
    // Static factory
    // -------------------------------------------------------------------------

    /**
     * Creates a new {@code StarConfigBuilder} for the given mod id.
     *
     * @param modId the mod identifier used for translation keys
     * @return a new builder instance
     */
    public static StarConfigBuilder create(String modId) {
        return new StarConfigBuilder(modId);
    }

    // -------------------------------------------------------------------------
    // Top-level configuration
    // -------------------------------------------------------------------------

    /**
     * Sets the parent screen handed to the config screen.
     *
     * @param parent the parent screen; may be null
     * @return this builder
     */
    public StarConfigBuilder parent(class_437 parent) {
        this.parent = parent;
        return this;
    }

    /**
     * Sets the title displayed on the config screen.
     * Defaults to the translation {@code config.{modId}.title} if not set.
     *
     * @param title the screen title; null resets to default
     * @return this builder
     */
    public StarConfigBuilder title(class_2561 title) {
        this.title = title;
        return this;
    }

    /**
     * Adds a tab to the config screen.
     *
     * <p>The consumer receives a {@link TabBuilder} to configure the tab.
     * Tab labels are resolved from {@code config.{modId}.tab.{tabId}} if not
     * explicitly set on the {@link TabBuilder}.</p>
     *
     * @param tabId    unique identifier for this tab within the mod's config
     * @param configurer consumer to configure the tab via a {@link TabBuilder}
     * @return this builder
     */
    public StarConfigBuilder tab(String tabId, Consumer<TabBuilder> configurer) {
        TabBuilder tabBuilder = new TabBuilder(modId, tabId);
        // The configurer runs to completion before build(), so everything set inside the lambda is
        // in the tab. Calls on the TabBuilder after this returns have no effect. Tabs appear in
        // call order, and a repeated tabId adds a second tab rather than replacing the first.
        configurer.accept(tabBuilder);
        // Tabs are built eagerly, so their labels and sections are already fixed before
        // StarConfigBuilder.build() runs.
        tabs.add(tabBuilder.build());
        return this;
    }

    /**
     * Sets the save callback handed to the config screen.
     *
     * @param onSave the save callback; may be null
     * @return this builder
     */
    public StarConfigBuilder onSave(Runnable onSave) {
        this.onSave = onSave;
        return this;
    }

    /**
     * Builds and returns the configured {@link ConfigScreen}.
     *
     * @return a new screen ready to display
     */
    public class_437 build() {
        // A null title, never set or reset with title(null), falls back to "config.{modId}.title".
        class_2561 screenTitle = title != null
            ? title
            : class_2561.method_43471("config." + modId + ".title");
        // ConfigScreen copies the tabs list, so tabs added through this builder afterwards do not
        // reach the returned screen. parent and onSave may be null here.
        return new ConfigScreen(screenTitle, parent, tabs, onSave);
    }

    // =========================================================================
    // TabBuilder
    // =========================================================================

    /**
     * Builder for a single config tab. Accumulates sections.
     */
    public static final class TabBuilder {

        private final String modId;
        private final String tabId;
        private final List<ConfigSection> sections;
        private class_1799 icon;
        private class_2561 label;

        TabBuilder(String modId, String tabId) {
            this.modId = modId;
            this.tabId = tabId;
            this.sections = new ArrayList<>();
            // The tab icon defaults to a stack of this item until icon() is called.
            this.icon = new class_1799(class_1802.field_20391);
        }

        /**
         * Sets the item to use as the tab's sidebar icon.
         *
         * @param item the item
         * @return this builder
         */
        public TabBuilder icon(class_1792 item) {
            // A fresh single stack is created from the item on each call.
            this.icon = new class_1799(item);
            return this;
        }

        /**
         * Sets the item stack to use as the tab's sidebar icon.
         *
         * @param stack the item stack
         * @return this builder
         */
        public TabBuilder icon(class_1799 stack) {
            // The stack is stored as given rather than copied, so later changes to it show on the
            // tab. A null stack is not rejected here.
            this.icon = stack;
            return this;
        }

        /**
         * Overrides the auto-resolved label for this tab.
         * By default the label is resolved from {@code config.{modId}.tab.{tabId}}.
         *
         * @param label the tab label
         * @return this builder
         */
        public TabBuilder label(class_2561 label) {
            this.label = label;
            return this;
        }

        /**
         * Adds a section to this tab.
         *
         * @param sectionId the section identifier
         * @param configurer consumer to configure the section via a {@link SectionBuilder}
         * @return this builder
         */
        public TabBuilder section(String sectionId, Consumer<SectionBuilder> configurer) {
            SectionBuilder sectionBuilder = new SectionBuilder(modId, sectionId);
            configurer.accept(sectionBuilder);
            // Sections are built and added in call order. A repeated sectionId is not rejected.
            sections.add(sectionBuilder.build());
            return this;
        }

        /**
         * Builds and returns the configured {@link ConfigTab}.
         * Called internally by {@link StarConfigBuilder#tab}.
         *
         * @return the constructed {@link ConfigTab}
         */
        ConfigTab build() {
            // Resolve label if not explicitly set
            class_2561 resolvedLabel = label != null
                ? label
                : class_2561.method_43471("config." + modId + ".tab." + tabId);
            ConfigTab configTab = new ConfigTab(tabId, resolvedLabel.getString(), icon);
            for (ConfigSection section : sections) {
                configTab.addSection(section);
            }
            return configTab;
        }
    }

    // =========================================================================
    // SectionBuilder
    // =========================================================================

    /**
     * Builder for a section within a tab. Accumulates config entries.
     */
    public static final class SectionBuilder {

        private final String modId;
        private final String sectionId;
        private final List<ConfigEntry<?>> entries;
        private class_2561 header;

        SectionBuilder(String modId, String sectionId) {
            this.modId = modId;
            this.sectionId = sectionId;
            this.entries = new ArrayList<>();
        }

        /**
         * Overrides the auto-resolved header label for this section.
         * Default: resolved from {@code config.{modId}.section.{sectionId}}.
         *
         * @param header the section header text
         * @return this builder
         */
        public SectionBuilder header(class_2561 header) {
            this.header = header;
            return this;
        }

        /**
         * Adds a boolean toggle entry.
         *
         * @param entryKey    unique key within this mod
         * @param configurer  consumer to configure via {@link BooleanEntryBuilder}
         * @return this builder
         */
        public SectionBuilder toggle(String entryKey, Consumer<BooleanEntryBuilder> configurer) {
            BooleanEntryBuilder builder = new BooleanEntryBuilder(modId, entryKey);
            configurer.accept(builder);
            // The entry is built as soon as the configurer returns. A missing binding therefore
            // throws from toggle() itself, and the entry becomes visible to later workingValue()
            // calls in this section.
            entries.add(builder.build());
            return this;
        }

        /**
         * Adds an integer slider entry.
         *
         * @param entryKey    unique key within this mod
         * @param configurer  consumer to configure via {@link IntEntryBuilder}
         * @return this builder
         */
        public SectionBuilder intSlider(String entryKey, Consumer<IntEntryBuilder> configurer) {
            IntEntryBuilder builder = new IntEntryBuilder(modId, entryKey, IntConfigEntry.Mode.SLIDER);
            configurer.accept(builder);
            entries.add(builder.build());
            return this;
        }

        /**
         * Adds an integer stepper entry.
         *
         * @param entryKey    unique key within this mod
         * @param configurer  consumer to configure via {@link IntEntryBuilder}
         * @return this builder
         */
        public SectionBuilder intStepper(String entryKey, Consumer<IntEntryBuilder> configurer) {
            IntEntryBuilder builder = new IntEntryBuilder(modId, entryKey, IntConfigEntry.Mode.STEPPER);
            configurer.accept(builder);
            entries.add(builder.build());
            return this;
        }

        /**
         * Adds an enum cycle entry.
         *
         * @param <E>         the enum type
         * @param entryKey    unique key within this mod
         * @param enumType    the enum class
         * @param configurer  consumer to configure via {@link EnumEntryBuilder}
         * @return this builder
         */
        public <E extends Enum<E>> SectionBuilder enumCycle(String entryKey, Class<E> enumType, Consumer<EnumEntryBuilder<E>> configurer) {
            EnumEntryBuilder<E> builder = new EnumEntryBuilder<>(modId, entryKey, enumType);
            configurer.accept(builder);
            entries.add(builder.build());
            return this;
        }

        /**
         * Adds a string text field entry.
         *
         * @param entryKey    unique key within this mod
         * @param configurer  consumer to configure via {@link StringEntryBuilder}
         * @return this builder
         */
        public SectionBuilder text(String entryKey, Consumer<StringEntryBuilder> configurer) {
            StringEntryBuilder builder = new StringEntryBuilder(modId, entryKey);
            configurer.accept(builder);
            entries.add(builder.build());
            return this;
        }

        /**
         * Adds a description entry with text resolved from
         * {@code config.{modId}.{entryKey}}.
         *
         * @param entryKey the key used to resolve the translation text
         * @return this builder
         */
        public SectionBuilder description(String entryKey) {
            class_2561 descText = class_2561.method_43471("config." + modId + "." + entryKey);
            // The description is stored as a translatable Text, not flattened to a String, so
            // resolving the key is left to the entry.
            entries.add(new DescriptionEntry(entryKey, descText));
            return this;
        }

        /**
         * Adds a description entry with explicit text.
         *
         * @param entryKey unique key within this mod
         * @param text     the description text
         * @return this builder
         */
        public SectionBuilder description(String entryKey, class_2561 text) {
            entries.add(new DescriptionEntry(entryKey, text));
            return this;
        }

        /**
         * Returns a {@link Supplier} that delivers the current working value of the
         * entry registered under {@code entryKey} within this section.
         *
         * <p>The method searches the entries that have already been added to this section
         * (i.e. entries declared <em>before</em> the call site).  Call it
         * <em>after</em> registering the entry you want to observe, then pass the
         * returned supplier to a subsequent entry's
         * {@link BooleanEntryBuilder#enabledWhen(BooleanSupplier)} call.</p>
         *
         * <p>Example (boolean dependency):</p>
         * <pre>{@code
         * sec.toggle("parent_feature", b -> b.binding(...));
         *
         * Supplier<Object> parentEnabled = sec.workingValue("parent_feature");
         *
         * sec.toggle("child_option", b -> b
         *         .binding(...)
         *         .enabledWhen(() -> (boolean) parentEnabled.get())
         * );
         * }</pre>
         *
         * <p><strong>Note on type safety:</strong> the returned supplier is typed
         * {@code Supplier<T>} with {@code T} inferred at the call site.
         * The cast is unchecked at compile time but correct as long as {@code entryKey}
         * identifies an entry of that type.</p>
         *
         * @param entryKey the key of the entry whose working value to expose; must have
         *                 been registered earlier in this section
         * @param <T>      the inferred result type (unchecked cast from the entry's type)
         * @return a supplier that delivers the entry's current working value
         * @throws IllegalArgumentException if no entry with {@code entryKey} is found
         */
        @SuppressWarnings("unchecked")
        public <T> Supplier<T> workingValue(String entryKey) {
            // Only entries added to this section so far are searched, in insertion order, so an
            // entry declared later, or in another section, is not found and leads to the
            // exception. With duplicate keys the first match wins.
            for (ConfigEntry<?> entry : entries) {
                if (entry.getKey().equals(entryKey)) {
                    // Unchecked: the caller is responsible for requesting the entry's actual value type.
                    ConfigEntry<T> typed = (ConfigEntry<T>) entry;
                    // The supplier reads getWorkingValue on each call rather than copying the
                    // value now, so a condition built from it follows edits made on the screen
                    // before they are saved.
                    return typed::getWorkingValue;
                }
            }
            throw new IllegalArgumentException(
                "SectionBuilder: no entry with key '" + entryKey + "' found in section '"
                + sectionId + "'");
        }

        /**
         * Builds and returns the configured {@link ConfigSection}.
         * Called internally by {@link TabBuilder#section}.
         *
         * @return the constructed {@link ConfigSection}
         */
        ConfigSection build() {
            class_2561 resolvedHeader = header != null
                ? header
                : class_2561.method_43471("config." + modId + ".section." + sectionId);
            // As with tab labels, the header is resolved to a String at build time; the Text form
            // is not kept.
            ConfigSection configSection = new ConfigSection(sectionId, resolvedHeader.getString());
            for (ConfigEntry<?> entry : entries) {
                configSection.addEntry(entry);
            }
            return configSection;
        }
    }

    // =========================================================================
    // BooleanEntryBuilder
    // =========================================================================

    /**
     * Builder for a {@link BooleanConfigEntry}.
     */
    public static final class BooleanEntryBuilder {

        private final String modId;
        private final String entryKey;
        private boolean defaultValue;
        private Supplier<Boolean> getter;
        private Consumer<Boolean> setter;
        private class_2561 label;
        private class_2561 description;
        private BooleanSupplier enabledCondition;

        BooleanEntryBuilder(String modId, String entryKey) {
            this.modId = modId;
            this.entryKey = entryKey;
        }

        /**
         * Sets the default value supplied to the entry's binding.
         *
         * @param defaultValue the default boolean value
         * @return this builder
         */
        public BooleanEntryBuilder defaultValue(boolean defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        /**
         * Sets the live value accessor pair for reading and writing the config.
         *
         * @param getter the getter for the config field
         * @param setter the setter for the config field
         * @return this builder
         */
        public BooleanEntryBuilder binding(Supplier<Boolean> getter,
                                           Consumer<Boolean> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        /**
         * Overrides the auto-resolved label.
         * Default: {@code config.{modId}.{entryKey}}
         *
         * @param label the label text
         * @return this builder
         */
        public BooleanEntryBuilder label(class_2561 label) {
            this.label = label;
            return this;
        }

        /**
         * Overrides the auto-resolved description.
         * Default: {@code config.{modId}.{entryKey}.description} or
         * {@code config.{modId}.{entryKey}.tooltip}
         *
         * @param description the description text
         * @return this builder
         */
        public BooleanEntryBuilder description(class_2561 description) {
            this.description = description;
            return this;
        }

        /**
         * Makes this entry conditionally enabled.
         *
         * @param condition supplier that returns {@code true} when the toggle should
         *                  be enabled
         * @return this builder
         */
        public BooleanEntryBuilder enabledWhen(BooleanSupplier condition) {
            this.enabledCondition = condition;
            return this;
        }

        /**
         * Builds and returns the configured {@link BooleanConfigEntry}.
         * Called internally by {@link SectionBuilder#toggle}.
         *
         * @return the constructed entry
         * @throws IllegalStateException if binding was not set
         */
        BooleanConfigEntry build() {
            // Both halves of the binding are required. Calling binding() with one null argument
            // fails here rather than when the screen is used.
            if (getter == null || setter == null) {
                throw new IllegalStateException(
                    "BooleanEntryBuilder.build(): binding() must be called before build() [entry: " + entryKey + "]");
            }
            // The default is copied into a local so the lambda captures the value as of build(). A
            // later defaultValue() call on this builder does not change an entry already built.
            boolean def = defaultValue;
            // The third argument is the binding's default, which reset and the changed count compare
            // against. When defaultValue() was never called it is false.
            ValueBinding<Boolean> binding = new LambdaBinding<>(getter, setter, () -> def);

            class_2561 resolvedLabel = label != null ? label : resolveLabel(modId, entryKey);
            class_2561 resolvedDesc  = description != null ? description : resolveDescription(modId, entryKey);

            BooleanConfigEntry entry = new BooleanConfigEntry(entryKey, binding, resolvedLabel, resolvedDesc);
            // Without a condition the setter is not called at all, leaving the entry's own enabled
            // default in place.
            if (enabledCondition != null) {
                entry.setEnabledCondition(enabledCondition);
            }
            return entry;
        }
    }

    // =========================================================================
    // IntEntryBuilder
    // =========================================================================

    /**
     * Builder for an {@link IntConfigEntry}.
     */
    public static final class IntEntryBuilder {

        private final String modId;
        private final String entryKey;
        private final IntConfigEntry.Mode mode;
        private int min;
        private int max = 100;
        private int step = 1;
        private int defaultValue;
        private Supplier<Integer> getter;
        private Consumer<Integer> setter;
        private class_2561 label;
        private class_2561 description;
        private BooleanSupplier enabledCondition;

        IntEntryBuilder(String modId, String entryKey, IntConfigEntry.Mode mode) {
            this.modId = modId;
            this.entryKey = entryKey;
            this.mode = mode;
        }

        /**
         * Sets the minimum and maximum allowed values.
         *
         * @param min minimum value
         * @param max maximum value; must be greater than {@code min}
         * @return this builder
         */
        public IntEntryBuilder range(int min, int max) {
            this.min = min;
            this.max = max;
            return this;
        }

        /**
         * Sets the step size.
         *
         * @param step step size
         * @return this builder
         */
        public IntEntryBuilder step(int step) {
            this.step = step;
            return this;
        }

        /**
         * Sets the default value supplied to the entry's binding.
         *
         * @param defaultValue the default integer value
         * @return this builder
         */
        public IntEntryBuilder defaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        /**
         * Sets the live value accessor pair.
         *
         * @param getter the getter for the config field
         * @param setter the setter for the config field
         * @return this builder
         */
        public IntEntryBuilder binding(Supplier<Integer> getter,
                                       Consumer<Integer> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        /**
         * Overrides the auto-resolved label.
         *
         * @param label the label text
         * @return this builder
         */
        public IntEntryBuilder label(class_2561 label) {
            this.label = label;
            return this;
        }

        /**
         * Overrides the auto-resolved description.
         *
         * @param description the description text
         * @return this builder
         */
        public IntEntryBuilder description(class_2561 description) {
            this.description = description;
            return this;
        }

        /**
         * Makes this entry conditionally enabled.
         *
         * @param condition supplier returning {@code true} when the entry should be
         *                  enabled
         * @return this builder
         */
        public IntEntryBuilder enabledWhen(BooleanSupplier condition) {
            this.enabledCondition = condition;
            return this;
        }

        /**
         * Builds and returns the configured {@link IntConfigEntry}.
         * Called internally by {@link SectionBuilder#intSlider} / {@link SectionBuilder#intStepper}.
         *
         * @return the constructed entry
         * @throws IllegalStateException if binding was not set or range is invalid
         */
        IntConfigEntry build() {
            if (getter == null || setter == null) {
                throw new IllegalStateException(
                    "IntEntryBuilder.build(): binding() must be called before build() [entry: " + entryKey + "]");
            }
            // min must be strictly below max, so a single-value range such as range(5, 5) is
            // rejected. The defaults give 0 to 100. step is not validated here, so zero or
            // negative values reach IntConfigEntry as is.
            if (min >= max) {
                throw new IllegalStateException(
                    "IntEntryBuilder.build(): range min (" + min + ") must be less than max (" + max
                    + ") [entry: " + entryKey + "]");
            }
            // Same capture as in the boolean builder. The default is 0 unless set, and nothing
            // here checks that it lies inside [min, max] or on a step.
            int def = defaultValue;
            ValueBinding<Integer> binding = new LambdaBinding<>(getter, setter, () -> def);

            class_2561 resolvedLabel = label != null ? label : resolveLabel(modId, entryKey);
            class_2561 resolvedDesc  = description != null ? description : resolveDescription(modId, entryKey);

            IntConfigEntry entry = new IntConfigEntry(entryKey, binding, resolvedLabel, resolvedDesc, min, max, step, mode);
            if (enabledCondition != null) {
                entry.setEnabledCondition(enabledCondition);
            }
            return entry;
        }
    }

    // =========================================================================
    // EnumEntryBuilder
    // =========================================================================

    /**
     * Builder for an {@link EnumConfigEntry}.
     *
     * @param <E> the enum type
     */
    public static final class EnumEntryBuilder<E extends Enum<E>> {

        private final String modId;
        private final String entryKey;
        private final Class<E> enumType;
        private E defaultValue;
        private Supplier<E> getter;
        private Consumer<E> setter;
        private Function<E, String> nameProvider;
        private class_2561 label;
        private class_2561 description;
        private BooleanSupplier enabledCondition;

        EnumEntryBuilder(String modId, String entryKey, Class<E> enumType) {
            this.modId = modId;
            this.entryKey = entryKey;
            this.enumType = enumType;
        }

        /**
         * Sets the default value supplied to the entry's binding.
         *
         * @param defaultValue the default enum constant
         * @return this builder
         */
        public EnumEntryBuilder<E> defaultValue(E defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        /**
         * Sets the live value accessor pair.
         *
         * @param getter the getter for the config field
         * @param setter the setter for the config field
         * @return this builder
         */
        public EnumEntryBuilder<E> binding(Supplier<E> getter,
                                           Consumer<E> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        /**
         * Overrides the default display name provider for enum constants.
         * Default: the translation of {@code config.{modId}.{entryKey}.value.{NAME}}
         *
         * @param nameProvider function mapping an enum constant to its display string
         * @return this builder
         */
        public EnumEntryBuilder<E> nameProvider(Function<E, String> nameProvider) {
            this.nameProvider = nameProvider;
            return this;
        }

        /**
         * Overrides the auto-resolved label.
         *
         * @param label the label text
         * @return this builder
         */
        public EnumEntryBuilder<E> label(class_2561 label) {
            this.label = label;
            return this;
        }

        /**
         * Overrides the auto-resolved description.
         *
         * @param description the description text
         * @return this builder
         */
        public EnumEntryBuilder<E> description(class_2561 description) {
            this.description = description;
            return this;
        }

        /**
         * Makes this entry conditionally enabled.
         *
         * @param condition supplier returning {@code true} when the entry should be
         *                  enabled
         * @return this builder
         */
        public EnumEntryBuilder<E> enabledWhen(BooleanSupplier condition) {
            this.enabledCondition = condition;
            return this;
        }

        /**
         * Builds and returns the configured {@link EnumConfigEntry}.
         * Called internally by {@link SectionBuilder#enumCycle}.
         *
         * @return the constructed entry
         * @throws IllegalStateException if binding was not set
         */
        EnumConfigEntry<E> build() {
            if (getter == null || setter == null) {
                throw new IllegalStateException(
                    "EnumEntryBuilder.build(): binding() must be called before build() [entry: " + entryKey + "]");
            }
            // enumType is checked after the binding check, so a builder missing both reports the
            // binding error first.
            Objects.requireNonNull(enumType, "EnumEntryBuilder.build(): enumType must not be null [entry: " + entryKey + "]");

            // The default may stay null when defaultValue() is never called, and the binding then
            // supplies null as its default.
            E def = defaultValue;
            ValueBinding<E> binding = new LambdaBinding<>(getter, setter, () -> def);

            class_2561 resolvedLabel = label != null ? label : resolveLabel(modId, entryKey);
            class_2561 resolvedDesc  = description != null ? description : resolveDescription(modId, entryKey);

            Function<E, String> resolvedNameProvider = nameProvider;
            if (resolvedNameProvider == null) {
                // The prefix is computed once and captured, so each call to the name provider only
                // appends the constant's name.
                final String keyPrefix = "config." + modId + "." + entryKey + ".value.";
                // The fallback name key is built per constant from name(), e.g. modId "mymod",
                // entryKey "mode" and constant FAST give "config.mymod.mode.value.FAST". Renaming
                // an enum constant therefore changes its translation key.
                resolvedNameProvider = e -> class_2561.method_43471(keyPrefix + e.name()).getString();
            }

            EnumConfigEntry<E> entry = new EnumConfigEntry<>(entryKey, binding, resolvedLabel, resolvedDesc, enumType, resolvedNameProvider);
            if (enabledCondition != null) {
                entry.setEnabledCondition(enabledCondition);
            }
            return entry;
        }
    }

    // =========================================================================
    // StringEntryBuilder
    // =========================================================================

    /**
     * Builder for a {@link StringConfigEntry}.
     */
    public static final class StringEntryBuilder {

        private final String modId;
        private final String entryKey;
        private String defaultValue = "";
        /**
         * The maximum length defaults to 256 characters. maxLength() accepts any int without a
         * check.
         */
        private int maxLength = 256;
        private Supplier<String> getter;
        private Consumer<String> setter;
        private class_2561 label;
        private class_2561 description;
        private BooleanSupplier enabledCondition;

        StringEntryBuilder(String modId, String entryKey) {
            this.modId = modId;
            this.entryKey = entryKey;
        }

        /**
         * Sets the default value supplied to the entry's binding.
         *
         * @param defaultValue the default string value
         * @return this builder
         */
        public StringEntryBuilder defaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        /**
         * Sets the maximum character length for the text field.
         *
         * @param maxLength max length
         * @return this builder
         */
        public StringEntryBuilder maxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        /**
         * Sets the live value accessor pair.
         *
         * @param getter the getter for the config field
         * @param setter the setter for the config field
         * @return this builder
         */
        public StringEntryBuilder binding(Supplier<String> getter,
                                          Consumer<String> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        /**
         * Overrides the auto-resolved label.
         *
         * @param label the label text
         * @return this builder
         */
        public StringEntryBuilder label(class_2561 label) {
            this.label = label;
            return this;
        }

        /**
         * Overrides the auto-resolved description.
         *
         * @param description the description text
         * @return this builder
         */
        public StringEntryBuilder description(class_2561 description) {
            this.description = description;
            return this;
        }

        /**
         * Makes this entry conditionally enabled.
         *
         * @param condition supplier returning {@code true} when the entry should be
         *                  enabled
         * @return this builder
         */
        public StringEntryBuilder enabledWhen(BooleanSupplier condition) {
            this.enabledCondition = condition;
            return this;
        }

        /**
         * Builds and returns the configured {@link StringConfigEntry}.
         * Called internally by {@link SectionBuilder#text}.
         *
         * @return the constructed entry
         * @throws IllegalStateException if binding was not set
         */
        StringConfigEntry build() {
            if (getter == null || setter == null) {
                throw new IllegalStateException(
                    "StringEntryBuilder.build(): binding() must be called before build() [entry: " + entryKey + "]");
            }
            // The default starts as the empty string. An explicit defaultValue(null) is passed
            // through unchanged.
            String def = defaultValue;
            ValueBinding<String> binding = new LambdaBinding<>(getter, setter, () -> def);

            class_2561 resolvedLabel = label != null ? label : resolveLabel(modId, entryKey);
            class_2561 resolvedDesc  = description != null ? description : resolveDescription(modId, entryKey);

            StringConfigEntry entry = new StringConfigEntry(entryKey, binding, resolvedLabel, resolvedDesc, maxLength);
            if (enabledCondition != null) {
                entry.setEnabledCondition(enabledCondition);
            }
            return entry;
        }
    }

    // =========================================================================
    // Shared translation key resolution helpers
    // =========================================================================

    /**
     * Resolves the label text for an entry using key pattern: {@code config.{modId}.{entryKey}}.
     *
     * @param modId    the mod identifier
     * @param entryKey the entry key
     * @return a translatable text for the label
     */
    private static class_2561 resolveLabel(String modId, String entryKey) {
        // The label has no fallback. A missing translation shows the raw key.
        return class_2561.method_43471("config." + modId + "." + entryKey);
    }

    /**
     * Resolves the description (tooltip) text for an entry. Tries {@code .description}
     * suffix first, then {@code .tooltip} suffix, then returns empty text.
     *
     * @param modId    the mod identifier
     * @param entryKey the entry key
     * @return the description text, or empty text if neither key resolves
     */
    private static class_2561 resolveDescription(String modId, String entryKey) {
        // Try .description first
        final String descKey = "config." + modId + "." + entryKey + ".description";
        // The lookup happens now, against whatever language is loaded when the builder runs;
        // resolveDescription returns the first key that has a translation.
        class_2561 result = class_2561.method_43471(descKey);
        // A translatable text whose key has no translation renders as the key itself, so equality
        // with the key means "missing" and the lookup moves on to the next suffix. A translation
        // whose text happens to equal its own key is treated as missing too.
        if (!result.getString().equals(descKey)) {
            return result;
        }
        // Fall back to .tooltip
        final String tooltipKey = "config." + modId + "." + entryKey + ".tooltip";
        result = class_2561.method_43471(tooltipKey);
        if (!result.getString().equals(tooltipKey)) {
            return result;
        }
        // Neither suffix resolved, so the entry gets empty text rather than a raw key shown as a
        // tooltip.
        return class_2561.method_43473();
    }
}
