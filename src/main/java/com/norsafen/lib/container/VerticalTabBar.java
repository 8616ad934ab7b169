/*
 * Draws a column of tabs stacked at fixed 30-pixel steps from the widget's top, with icons and
 * labels kept in two parallel lists that addTab fills together. A click picks the tab from the
 * mouse's y, stores it as selected and passes its index to the listener. setSelected changes only
 * the highlight. render fills the whole bar's background, then a lighter band and yellow label for
 * the selected tab.
 */
package com.norsafen.lib.container;

import com.norsafen.lib.render.RenderBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;

/**
 * A column of tabs, each with its icon above its label. A click on a tab selects and highlights it
 * and passes its index to the listener.
 */
public class VerticalTabBar extends class_339 {

    private static final int TAB_HEIGHT = 30;

    private final IntConsumer onTabChanged;
    private final List<class_1799> icons = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    private int selected;

    public VerticalTabBar(int x, int y, int width, int height, IntConsumer onTabChanged) {
        super(x, y, width, height, class_2561.method_43473());
        this.onTabChanged = onTabChanged;
    }

    public void addTab(class_1799 icon, String label) {
        icons.add(icon);
        labels.add(label);
    }

    /** Highlights a tab without telling the listener. */
    public void setSelected(int index) {
        selected = index;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // The cast truncates before the division by TAB_HEIGHT. With the bar at y 40, a click at y
        // 95 gives 55 / 30 = 1, the second tab. A click below the last tab yields an index past
        // the list and is ignored.
        int index = (int) (mouseY - method_46427()) / TAB_HEIGHT;
        if (index < labels.size()) {
            selected = index;
            onTabChanged.accept(index);
        }
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int width = method_25368();
        RenderBridge.fill(context, x, method_46427(), x + width, method_46427() + method_25364(), 0x60000000);
        for (int i = 0; i < labels.size(); i++) {
            int tabY = method_46427() + i * TAB_HEIGHT;
            if (i == selected) {
                RenderBridge.fill(context, x, tabY, x + width, tabY + TAB_HEIGHT, 0x40FFFFFF);
            }
            // The 16-pixel item icon is centred horizontally, 2 pixels below the tab's top. The
            // label starts at 20 pixels, under the icon.
            RenderBridge.drawItem(context, icons.get(i), x + (width - 16) / 2, tabY + 2);
            RenderBridge.drawCenteredText(context, class_310.method_1551().field_1772, labels.get(i), x + width / 2,
                    tabY + 20, i == selected ? 0xFFFFFF55 : 0xFFFFFFFF);
        }
    }
}
