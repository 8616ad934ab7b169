package com.norsafen.config.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * A named category of config sections that becomes one vertical tab
 * in the {@link ConfigScreen}.
 *
 * <p>Each tab has an item stack icon, a translated label,
 * and a sequential list of {@link ConfigSection} groups.</p>
 */
public class ConfigTab {

	private final String tabId;
	private final String label;
	private final class_1799 icon;
	private final List<ConfigSection> sections;

	/**
	 * Creates a new config tab.
	 *
	 * @param tabId stable identifier for this tab
	 * @param label translated tab label
	 * @param icon item stack displayed as the tab icon in the vertical tab bar
	 */
	public ConfigTab(String tabId, String label, class_1799 icon) {
		this.tabId = tabId;
		this.label = label;
		this.icon = icon;
		this.sections = new ArrayList<>();
	}

	/**
	 * Creates a new config tab with an icon stack constructed from an item.
	 *
	 * @param tabId stable identifier for this tab
	 * @param label translated tab label
	 * @param item item used to construct the tab icon stack
	 */
	public ConfigTab(String tabId, String label, class_1792 item) {
		// The icon stack is built from the item with the stack's default count.
		this(tabId, label, new class_1799(item));
	}

	/**
	 * Adds a config section to this tab. Supports method chaining.
	 *
	 * @param section the section to add
	 * @return this tab for chaining
	 */
	public ConfigTab addSection(ConfigSection section) {
		sections.add(section);
		return this;
	}

	/**
	 * Returns the count of modified entries across all sections.
	 *
	 * @return number of modified entries in this tab
	 */
	public int getModifiedCount() {
		int count = 0;
		for (ConfigSection section : sections) {
			// The sum covers all sections, so ConfigScreen can total all tabs without reaching
			// into sections or entries.
			count += section.getModifiedCount();
		}
		return count;
	}

	/**
	 * Resets all entries across all sections to their declared defaults.
	 */
	public void resetAllToDefaults() {
		for (ConfigSection section : sections) {
			section.resetAllToDefaults();
		}
	}

	/**
	 * Commits all pending edits across all sections.
	 */
	public void applyAll() {
		for (ConfigSection section : sections) {
			// Sections are applied in insertion order, and entries in each section in their own
			// order.
			section.applyAll();
		}
	}

	/** Returns the tab identifier. */
	public String getTabId() {
		return tabId;
	}

	/** Returns the tab label. */
	public String getLabel() {
		return label;
	}

	/** Returns the tab icon stack. */
	public class_1799 getIcon() {
		return icon;
	}

	/** Returns an immutable copy of the sections in this tab. */
	public List<ConfigSection> getSections() {
		// A copy is returned each call; ConfigScreen relies on the order matching insertion when
		// it builds cards per tab.
		return List.copyOf(sections);
	}
}
