/*
 * Declares the sample mod's settings as public fields whose initializers equal their @DefaultValue
 * strings. As a result, the instance made by ExampleConfig::new, which is the supplier ExampleMod
 * hands to GsonConfigSerializer, already holds every default. ExampleMod passes the loaded
 * instance to AnnotatedConfigScreen.create.
 */
package com.norsafen.example;

import com.norsafen.config.annotation.DefaultValue;
import com.norsafen.config.annotation.Description;
import com.norsafen.config.annotation.EnabledWhen;
import com.norsafen.config.annotation.Hidden;
import com.norsafen.config.annotation.Order;
import com.norsafen.config.annotation.Range;
import com.norsafen.config.annotation.Section;
import com.norsafen.config.annotation.StarConfig;
import com.norsafen.config.annotation.Step;
import com.norsafen.config.annotation.Tab;
import com.norsafen.config.annotation.Widget;
import com.norsafen.config.annotation.WidgetType;

/**
 * The sample mod's config: every kind of field the library supports, on two tabs.
 */
@StarConfig(modId = "examplemod")
public class ExampleConfig {

    public enum Style { CLASSIC, COMPACT, WIDE }

    @Tab(id = "general", icon = "minecraft:paper") @Section("display")
    @DefaultValue("true")
    public boolean showHud = true;

    @EnabledWhen(field = "showHud", equals = "true")
    @DefaultValue("CLASSIC")
    public Style hudStyle = Style.CLASSIC;

    /**
     * The initializer 60 lies inside 0 to 100.
     */
    @Range(min = 0, max = 100)
    @Description("How opaque the HUD background is, in percent")
    @DefaultValue("60")
    public int hudOpacity = 60;

    @Section("profile")
    @DefaultValue("Steve")
    public String nickname = "Steve";

    @Tab(id = "advanced", icon = "minecraft:stone") @Section("network")
    @Order(2)
    @DefaultValue("3")
    public int retries = 3;

    @Order(1)
    @Widget(WidgetType.STEPPER) @Range(min = 0, max = 64) @Step(8)
    @DefaultValue("16")
    public int bufferSize = 16;

    @Hidden
    @DefaultValue("false")
    public boolean internalDebug = false;
}
