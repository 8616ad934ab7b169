/*
 * Lays out and draws one card of a scrollable panel. setPosition must run before getHeight,
 * children or render, because it places every row and computes the height they use. render draws a
 * translucent background, then the header text, a one-pixel divider 10 pixels below the text's
 * top, and each row in order.
 */
package com.norsafen.lib.container;

import com.norsafen.lib.layout.EntryRow;
import com.norsafen.lib.render.RenderBridge;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;

/**
 * A card holding one section: the header, a divider, and its rows one under another.
 */
public class SectionCard {

    private static final int PADDING = 6;
    private static final int HEADER_HEIGHT = 14;
    private static final int ROW_GAP = 2;

    private final String header;
    private final List<EntryRow> rows = new ArrayList<>();

    private int x;
    private int y;
    private int width;
    private int height;

    public SectionCard(String header) {
        this.header = header;
    }

    public void addEntry(EntryRow row) {
        rows.add(row);
    }

    /** Places the card and its rows; the height follows from the rows. */
    public void setPosition(int x, int y, int width) {
        this.x = x;
        this.y = y;
        this.width = width;
        // Rows start below the top padding plus the HEADER_HEIGHT band that holds the header and
        // divider.
        int rowY = y + PADDING + HEADER_HEIGHT;
        for (EntryRow row : rows) {
            row.setPosition(x + PADDING, rowY, width - 2 * PADDING);
            rowY += row.getHeight() + ROW_GAP;
        }
        // The height covers top padding, the header band, each row plus a 2-pixel gap (the last
        // gap included), and bottom padding. For example, two 20-high rows give 6+14+22+22+6 = 70.
        height = rowY - y + PADDING;
    }

    public int getHeight() {
        return height;
    }

    /** The widgets of all rows, in row order. */
    public List<class_339> children() {
        List<class_339> children = new ArrayList<>();
        for (EntryRow row : rows) {
            // EntryRow.children also sets which of its widgets are active, so every call refreshes
            // that state for the caller.
            children.addAll(row.children());
        }
        return children;
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        RenderBridge.fill(context, x, y, x + width, y + height, 0x60000000);
        RenderBridge.drawTextWithShadow(context, class_310.method_1551().field_1772, header, x + PADDING, y + PADDING, 0xFFFFCC55);
        RenderBridge.fill(context, x + PADDING, y + PADDING + 10, x + width - PADDING, y + PADDING + 11, 0xFF606060);
        for (EntryRow row : rows) {
            row.render(context, mouseX, mouseY, delta);
        }
    }
}
