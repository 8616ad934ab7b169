package com.norsafen.config.screen;

import com.norsafen.lib.container.ScrollablePanel;
import com.norsafen.lib.container.SectionCard;
import com.norsafen.lib.container.VerticalTabBar;
import com.norsafen.lib.render.RenderBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main configuration screen with vertical tabs, search filtering, and save/cancel actions.
 *
 * <p>Layout:</p>
 * <pre>
 * +8 margin from screen edges
 * +---------------------------------------------------+
 * |              [Title Text - centered]               |  y=14
 * +---------------------------------------------------+
 * | [Search field - full content width]                |  y=28, h=18
 * +---------------------------------------------------+
 * | [VerticalTabBar | ScrollablePanel (SectionCards)]    |  y=49
 * |   w=64    4     | (fills remaining width + height) |
 * +---------------------------------------------------+
 * | [N changed] ... [Reset All] [Cancel] [Done]        |  footer
 * +---------------------------------------------------+
 * </pre>
 *
 * <p>Search: typing filters all entries across all tabs by matching
 * the label and description text (case-insensitive). While searching,
 * the active tab is ignored and results from all tabs are shown.</p>
 */
public class ConfigScreen extends class_437 {

	private static final Logger LOGGER = LoggerFactory.getLogger("norsafen");

	/** Height of the footer bar (buttons + changed count). */
	private static final int FOOTER_HEIGHT = 30;

	/** Padding inside the footer bar. */
	private static final int FOOTER_PADDING = 6;

	/** Width of the Done / Cancel buttons in the footer. */
	private static final int BUTTON_WIDTH = 100;

	/** Height of the buttons in the footer. */
	private static final int BUTTON_HEIGHT = 20;

	/** Top area reserved for the title text. */
	private static final int TITLE_HEIGHT = 20;

	/** Height of the search field. */
	private static final int SEARCH_HEIGHT = 18;

	/** Vertical gap between search field and tab content area. */
	private static final int SEARCH_GAP = 3;

	/** Horizontal gap between footer buttons and between tab bar and scroll panel. */
	private static final int BUTTON_GAP = 4;

	private final class_437 parent;
	private final List<ConfigTab> tabs;
	private final Runnable onSave;

	private VerticalTabBar tabBar;
	private ScrollablePanel scrollPanel;
	private class_342 searchField;
	private class_4185 resetAllButton;
	private class_4185 cancelButton;
	private class_4185 doneButton;

	/** Currently active tab index. */
	private int activeTabIndex;

	/** Cache of section cards per tab. Key = tab index. */
	private final Map<Integer, List<SectionCard>> sectionCardCache = new HashMap<>();

	/** Current search query (empty = show active tab). */
	private String currentSearchQuery = "";

	/**
	 * Creates a new config screen.
	 *
	 * @param title translated title
	 * @param parent the screen to return to on cancel/done
	 * @param tabs the config tabs to display
	 * @param onSave callback invoked after applyAll() on done
	 */
	public ConfigScreen(class_2561 title, class_437 parent, List<ConfigTab> tabs, Runnable onSave) {
		// The tab list is copied, so later changes to the caller's list do not affect this screen.
		super(title);
		this.parent = parent;
		this.tabs = new ArrayList<>(tabs);
		this.onSave = onSave;
	}

	@Override
	protected void method_25426() {
		// This runs again on every resize, so all widget fields are replaced here and the cached
		// cards must be dropped because they were sized for the old layout.
		super.method_25426();

		// Clear cached section cards for fresh rebuild
		sectionCardCache.clear();

		// Layout: content area spans from y=28 to (height - FOOTER_HEIGHT - 8)
		int screenX = 8;
		int screenY = 28;
		int screenW = field_22789 - 16;

		// Search field spans full content width
		searchField = new class_342(
			class_310.method_1551().field_1772,
			screenX, screenY, screenW, SEARCH_HEIGHT,
			class_2561.method_43471("norsafen.config.search")
		);
		searchField.method_1880(128);
		// The query is restored so a search survives a resize.
		searchField.method_1852(currentSearchQuery);
		searchField.method_1863(this::onSearchChanged);
		if (currentSearchQuery.isEmpty()) {
			searchField.method_1887(class_2561.method_43471("norsafen.config.search").getString());
		}
		method_37063(searchField);

		// Vertical tab bar
		int contentTop = screenY + SEARCH_HEIGHT + SEARCH_GAP;
		// With the default margins contentTop is 28 + 18 + 3 = 49, so on a 240 tall screen
		// contentH is 240 - 49 - 30 - 8 = 153.
		int contentH = field_22790 - contentTop - FOOTER_HEIGHT - 8; // 8px bottom margin

		int tabBarWidth = 64;
		tabBar = new VerticalTabBar(screenX, contentTop, tabBarWidth, contentH, this::onTabChanged);
		for (ConfigTab tab : tabs) {
			tabBar.addTab(tab.getIcon(), tab.getLabel());
		}
		// A resize keeps the active tab, so the new bar highlights it.
		tabBar.setSelected(activeTabIndex);
		method_37063(tabBar);

		// Scroll panel for section cards
		int panelX = screenX + tabBarWidth + BUTTON_GAP;
		// For a 427 wide screen, screenW is 411 and the panel is 411 - 64 - 4 = 343 wide, starting
		// at x = 76.
		int panelWidth = screenW - tabBarWidth - BUTTON_GAP;
		scrollPanel = new ScrollablePanel(panelX, contentTop, panelWidth, contentH);
		method_37063(scrollPanel);

		// Build the active tab content
		rebuildScrollContent();

		// Footer buttons (right-aligned)
		int footerY = field_22790 - 8 - FOOTER_HEIGHT + FOOTER_PADDING;
		// Buttons are placed right to left: Done hugs the right margin, then Cancel and Reset All
		// each sit one gap further left.
		int doneX = field_22789 - 8 - BUTTON_WIDTH;

		doneButton = class_4185.method_46430(
				class_2561.method_43471("norsafen.config.done"), button -> onDone())
			.method_46433(doneX, footerY)
			.method_46437(BUTTON_WIDTH, BUTTON_HEIGHT)
			.method_46431();
		method_37063(doneButton);

		int cancelX = doneX - BUTTON_WIDTH - BUTTON_GAP;
		cancelButton = class_4185.method_46430(
				class_2561.method_43471("norsafen.config.cancel"), button -> onCancel())
			.method_46433(cancelX, footerY)
			.method_46437(BUTTON_WIDTH, BUTTON_HEIGHT)
			.method_46431();
		method_37063(cancelButton);

		int resetW = 130;
		int resetX = cancelX - resetW - BUTTON_GAP;
		resetAllButton = class_4185.method_46430(
				class_2561.method_43471("norsafen.config.resetAll"), button -> onResetAll())
			.method_46433(resetX, footerY)
			.method_46437(resetW, BUTTON_HEIGHT)
			.method_46431();
		method_37063(resetAllButton);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Background and footer are drawn before super so the widgets are painted on top of them.
		method_25420(context);

		// Title
		RenderBridge.drawCenteredText(context, field_22793,
			method_25440().getString(), field_22789 / 2, 14, 0xFFFFFFFF);

		// Footer background
		int footerTop = field_22790 - 8 - FOOTER_HEIGHT;
		RenderBridge.fill(context, 8, footerTop, field_22789 - 8, field_22790 - 8, 0xC0101010);

		// Changed count
		int totalModified = getTotalModifiedCount();
		String changedText = totalModified + " " + class_2561.method_43471("norsafen.config.changed").getString();
		// (20 - 8) / 2 = 6 centers the 8 pixel text line vertically against a footer button.
		int changedY = footerTop + FOOTER_PADDING + (BUTTON_HEIGHT - 8) / 2;
		int changedColor = totalModified > 0 ? 0xFFFFAA00 : 0xFF555555;
		RenderBridge.drawTextWithShadow(context, field_22793, changedText, 14, changedY, changedColor);

		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_25419() {
		// The client reference can be null before the screen is attached, so closing does nothing
		// then.
		if (field_22787 != null) {
			field_22787.method_1507(parent);
		}
	}

	/**
	 * Returns the total count of modified config entries across all tabs.
	 *
	 * @return number of modified entries
	 */
	public int getTotalModifiedCount() {
		int count = 0;
		for (ConfigTab tab : tabs) {
			count += tab.getModifiedCount();
		}
		return count;
	}

	/**
	 * Called when the active tab changes.
	 */
	private void onTabChanged(int newIndex) {
		// Out of range indices are ignored so activeTabIndex always stays a valid tab index.
		if (newIndex < 0 || newIndex >= tabs.size()) return;
		activeTabIndex = newIndex;
		// While a search is active the tab switch is only recorded; the panel keeps the search
		// results until the query is cleared.
		if (currentSearchQuery.isEmpty()) {
			rebuildScrollContent();
		}
	}

	/**
	 * Called when the search field text changes. Rebuilds the scroll panel
	 * with filtered results across all tabs.
	 */
	private void onSearchChanged(String query) {
		currentSearchQuery = query;
		if (searchField != null) {
			// The hint text is shown only while the field is empty, otherwise it would overlap
			// typed text.
			searchField.method_1887(query.isEmpty()
				? class_2561.method_43471("norsafen.config.search").getString()
				: null);
		}
		rebuildScrollContent();
	}

	/**
	 * Rebuilds the scroll panel content based on current state: active tab
	 * (no search) or filtered results (search active).
	 */
	private void rebuildScrollContent() {
		// Cards from the previous view are removed first, otherwise rebuilding would append
		// duplicates.
		scrollPanel.clearSections();

		if (!currentSearchQuery.isEmpty()) {
			// Search mode: filter across all tabs. Search rows take over the entries' widgets, so
			// the cached tab cards would show stale values afterwards and are dropped.
			sectionCardCache.clear();
			buildSearchResults(currentSearchQuery);
		} else {
			// Normal mode: show active tab sections
			buildTabContent(activeTabIndex);
		}

		scrollPanel.layoutContent();
	}

	/**
	 * Adds section cards from the given tab to the scroll panel.
	 * Cached section cards are reused if available to avoid rebuilding widgets.
	 */
	private void buildTabContent(int tabIndex) {
		if (tabIndex < 0 || tabIndex >= tabs.size()) return;

		List<SectionCard> cached = sectionCardCache.get(tabIndex);
		// Cards are built lazily once per tab and reused, so switching back to a tab keeps its
		// widgets and any pending edits shown in them.
		if (cached == null) {
			// Build and cache section cards for this tab
			cached = new ArrayList<>();
			ConfigTab activeTab = tabs.get(tabIndex);
			for (ConfigSection section : activeTab.getSections()) {
				cached.add(section.buildSectionCard());
			}
			sectionCardCache.put(tabIndex, cached);
		}

		for (SectionCard card : cached) {
			scrollPanel.addSection(card);
		}
	}

	/**
	 * Builds search results: for each tab, collects sections with matching
	 * entries, filters entries, and adds the resulting section cards.
	 *
	 * @param query the search query (case-insensitive)
	 */
	private void buildSearchResults(String query) {
		for (ConfigTab tab : tabs) {
			for (ConfigSection section : tab.getSections()) {
				// Search cards are never cached; each keystroke rebuilds fresh rows for every
				// matching section.
				SectionCard filtered = section.buildFilteredSectionCard(query);
				if (filtered != null) {
					scrollPanel.addSection(filtered);
				}
			}
		}
	}

	/**
	 * Commits all pending edits and saves the config.
	 */
	private void onDone() {
		for (ConfigTab tab : tabs) {
			// All pending edits are committed before onSave runs, so the callback sees the applied
			// values.
			tab.applyAll();
		}
		if (onSave != null) {
			onSave.run();
		}
		// This count is taken after applyAll, so it reflects whatever modified state entries
		// report after committing.
		LOGGER.debug("[norsafen-config] Config saved with {} modified entries", getTotalModifiedCount());
		method_25419();
	}

	/**
	 * Returns to the parent screen without applying pending edits.
	 */
	private void onCancel() {
		LOGGER.debug("[norsafen-config] Config changes discarded");
		method_25419();
	}

	/**
	 * Resets all entries across all tabs to their declared defaults.
	 * Does not auto-save — the user must click "Done" to commit.
	 */
	private void onResetAll() {
		for (ConfigTab tab : tabs) {
			tab.resetAllToDefaults();
		}
		// Invalidate cached section cards so they rebuild with reset values
		sectionCardCache.clear();
		rebuildScrollContent();
		LOGGER.debug("[norsafen-config] All config entries reset to defaults");
	}
}
