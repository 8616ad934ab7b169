package com.norsafen.config.screen;

import com.norsafen.config.entry.ConfigEntry;
import com.norsafen.lib.container.SectionCard;
import com.norsafen.lib.layout.EntryRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A named group of config entries that becomes one {@link SectionCard} when
 * rendered. Each section has a header label and a list of entries.
 *
 * <p>Use builder-style {@link #addEntry(ConfigEntry)} for fluent declaration.
 * Supports filtering: {@link #buildFilteredSectionCard(String)} returns only
 * entries whose label or description contains the search query
 * (case-insensitive). Returns {@code null} if no entries match.</p>
 */
public class ConfigSection {

	private final String sectionId;
	private final String headerLabel;
	private final List<ConfigEntry<?>> entries;

	/**
	 * Creates a new config section.
	 *
	 * @param sectionId stable identifier for this section
	 * @param headerLabel translated header text shown above the entries
	 */
	public ConfigSection(String sectionId, String headerLabel) {
		this.sectionId = sectionId;
		this.headerLabel = headerLabel;
		this.entries = new ArrayList<>();
	}

	/**
	 * Adds a config entry to this section. Supports method chaining.
	 *
	 * @param entry the config entry to add
	 * @return this section for chaining
	 */
	public ConfigSection addEntry(ConfigEntry<?> entry) {
		entries.add(entry);
		return this;
	}

	/**
	 * Builds a {@link SectionCard} containing all entries in this section.
	 *
	 * @return a new SectionCard with all entries
	 */
	public SectionCard buildSectionCard() {
		SectionCard card = new SectionCard(headerLabel);
		for (ConfigEntry<?> entry : entries) {
			EntryRow row = entry.buildEntryRow();
			card.addEntry(row);
		}
		return card;
	}

	/**
	 * Builds a filtered {@link SectionCard} containing only entries whose
	 * label or description matches the search query (case-insensitive).
	 * Returns {@code null} if no entries match.
	 *
	 * @param query the search query
	 * @return a filtered SectionCard, or null if no entries match
	 */
	public SectionCard buildFilteredSectionCard(String query) {
		// Locale.ROOT keeps case folding independent of the user's locale, so the same query
		// matches the same entries everywhere.
		String lowerQuery = query.toLowerCase(Locale.ROOT);

		// First pass: find matching entries to avoid building cards for non-matches
		List<ConfigEntry<?>> matching = new ArrayList<>();
		for (ConfigEntry<?> entry : entries) {
			// The label and description are converted to plain strings, so formatting is ignored
			// and only visible text is matched.
			String label = entry.getLabel().getString().toLowerCase(Locale.ROOT);
			String desc = entry.getDescription().getString().toLowerCase(Locale.ROOT);

			// An empty query matches every entry, since every string contains the empty string.
			if (label.contains(lowerQuery) || desc.contains(lowerQuery)) {
				matching.add(entry);
			}
		}

		if (matching.isEmpty()) {
			return null;
		}

		// Second pass: build card with only matching entries
		SectionCard card = new SectionCard(headerLabel);
		for (ConfigEntry<?> entry : matching) {
			EntryRow row = entry.buildEntryRow();
			card.addEntry(row);
		}
		return card;
	}

	/**
	 * Returns the count of entries reported as modified.
	 *
	 * @return number of modified entries in this section
	 */
	public int getModifiedCount() {
		int count = 0;
		for (ConfigEntry<?> entry : entries) {
			if (entry.isModified()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Resets all entries in this section to their declared defaults.
	 */
	public void resetAllToDefaults() {
		for (ConfigEntry<?> entry : entries) {
			entry.resetToDefault();
		}
	}

	/**
	 * Commits all pending edits in this section.
	 */
	public void applyAll() {
		for (ConfigEntry<?> entry : entries) {
			entry.applyValue();
		}
	}

	/** Returns the section identifier. */
	public String getSectionId() {
		return sectionId;
	}

	/** Returns the section header label. */
	public String getHeaderLabel() {
		return headerLabel;
	}

	/** Returns an immutable copy of the entries in this section. */
	public List<ConfigEntry<?>> getEntries() {
		// A copy is returned, so callers cannot add entries except through addEntry.
		return List.copyOf(entries);
	}
}
